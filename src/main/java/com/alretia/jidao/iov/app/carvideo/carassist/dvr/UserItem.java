/*
 * Holds one user on the car unit: a nickname and uuid set by the constructor, an avatar, and an
 * online state starting at 0.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.dvr;

/**
 * 车机上的用户
 */
public class UserItem {
    /**
     * 昵称nickname
     */
    public String name;
    /**
     * 在线状态
     */
    public int online = 0;
    // uuid
    public String uuid;
    /**
     * 头像
     */
    public String headImg;

    public UserItem(String name, String uuid) {
        this.name = name;
        this.uuid = uuid;
    }
}
