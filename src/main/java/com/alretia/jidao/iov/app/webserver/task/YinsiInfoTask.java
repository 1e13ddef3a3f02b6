/*
 * Requests the current privacy settings with a POST that has no body. The two int flags it returns
 * are exposed as booleans.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class YinsiInfoTask extends BaseTask {
    public YinsiInfoTask(boolean isAsync, MyAppServerCallBack<ResJO> callBack) {
        super(BaseTask.TaskType.POST, UserWebUrl.YIN_SI_INFO, isAsync, null, callBack, null);
    }

    public static final class ResJO {
        public int personalRecommend;
        public int teamAddVerify;

        /**
         * @return 是否允许他人搜到我的手机号
         */
        public boolean isPersonalRecommend() {
            // Only exactly 1 means enabled. Zero, any other value, or an unset field reads as
            // false, and the same rule holds for teamAddVerify.
            return personalRecommend == 1;
        }

        /**
         * @return 团队成员手机号是否需要验证
         */
        public boolean isTeamAddVerify() {
            return teamAddVerify == 1;
        }
    }
}
