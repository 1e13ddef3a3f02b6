/*
 * A dispatch record used for rating a trip. It holds car and user details, app and actual start
 * and end times as longs, and the real addresses. Score options come as a dicList of score and
 * description pairs or as a dicMap. The user's existing evaluation is in userEvaluate.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.util.ArrayList;
import java.util.Map;

public class CommentDispatch {
    public String carId;
    public String headImg;
    public String license;
    public long appStarteDate;
    public long appEndDate;
    public long starteDate;
    public long endDate;
    public String userMobile;
    public String userName;
    public String realStarteAddress;
    public String realEndAddress;
    public String dispatchId;
    /**
     * Private with no setter, so code reads it only through isBind.
     */
    private int bindStatus;
    public ArrayList<DicList> dicList;
    public Map<Integer, String> dicMap;
    public UserEvaluate userEvaluate;
    public int dispatchStatus;
    /**
     * Any nonzero bindStatus, negatives included, counts as bound; the default 0 means unbound.
     */
    public boolean isBind() {
        return bindStatus != 0;
    }
    /**
     * These are inner, not static, classes, so creating one directly needs an enclosing
     * CommentDispatch instance.
     */
    public class DicList {
        public int score;
        public String evaluaDesc;
    }
    public class UserEvaluate {
        public long optTime;
        public int driverScore;
        public String userDes;
        public int carScore;
    }
}
