/*
 * Groups the home-page message list with a single notice string.
 */
package com.alretia.jidao.iov.app.webserver.result;

import java.util.ArrayList;

public class HomeMessageIndex {

    public ArrayList<HomeMessage> messages; // 消息集合
    public String notice; // 公示
}
