package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class CheckVersionTask extends BaseTask {
    /**
     * 升级接口[Post]
     * 无必填参数
     * 数据类型	返回定义
     * description	升级描述
     * versionName	版本名称
     * updateUrl	更新地址
     * isUpdate	是否升级0否1是
     * isForceUpdate	是否强制升级0否1是
     */
    public CheckVersionTask(boolean isAsync, MyAppServerCallBack<ResJO> callBack) {
        super(BaseTask.TaskType.POST,
                UserWebUrl.CHECK_VERSION,
                isAsync,
                null,
                callBack,
                null);
    }

    public static final class ResJO {
        public String description;
        public String versionName;
        public String updateUrl;
        public int isUpdate;
        public int isForceUpdate;
        public String apkMd5;

        /**
         * isIgnorable and isForce both test isForceUpdate. A value other than 0 or 1 makes both
         * false.
         */
        public boolean isIgnorable() {
            return isForceUpdate == 0;
        }

        public boolean isForce() {
            return isForceUpdate == 1;
        }

        public boolean isUpdate() {
            return isUpdate == 1;
        }

        /**
         * Gives each dot-separated part three digits, so "2.1.3" gives 2001003 and "1.10.0" is
         * above "1.9.0"; a missing part counts as 0. A null or non-numeric versionName returns 0.
         */
        public int versionCode() {
            try {
                String[] parts = versionName.split("\\.");
                int code = 0;
                for (int i = 0; i < Math.max(parts.length, 3); i++) {
                    code = code * 1000 + (i < parts.length ? Integer.parseInt(parts[i]) : 0);
                }
                return code;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }
}
