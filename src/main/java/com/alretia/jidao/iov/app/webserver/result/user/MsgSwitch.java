/*
 * Four nullable on/off settings: new-message alerts, no-disturb period, vibration and sound. Each
 * is-method returns true only for 1, so 2, null or any other value reads as off.
 */
package com.alretia.jidao.iov.app.webserver.result.user;

public class MsgSwitch {
    public Integer newMsgSwitch;
    public Integer noHarassSwitch;
    public Integer shockSwitch;
    public Integer voiceSwitch;

    //是否开启新消息提醒 1:开启 2:关闭
    public boolean isNewOn() {
        return newMsgSwitch != null && newMsgSwitch == 1;
    }

    //是否开启免扰时段 1:开启 2:关闭
    public boolean isNoHarassOn() {
        return noHarassSwitch != null && noHarassSwitch == 1;
    }

    //是否开启震动 1:开启 2:关闭
    public boolean isShockOn() {
        return shockSwitch != null && shockSwitch == 1;
    }

    //是否开启声音 1:开启 2:关闭
    public boolean isVoiceOn() {
        return voiceSwitch != null && voiceSwitch == 1;
    }
}
