/*
 * The home screen payload, bundling message items, top jump entries and the user's info.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;

import java.util.ArrayList;

public class HomeMsg {
    public ArrayList<HomeMsgItem> msgList;
    public ArrayList<MsgTop> msgTopJumpList;
    public UserInfoEntity userInfo;
}
