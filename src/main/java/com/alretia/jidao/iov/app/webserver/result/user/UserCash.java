/*
 * Cash summary with the amounts as strings and two bind status ints. bindAli and bindWx return
 * true only when their code is 1.
 */
package com.alretia.jidao.iov.app.webserver.result.user;

public class UserCash {
    public String userCash;
    public String totalMoney;
    public String dayMoney;
    public String textContent;
    public int aliBindStatus;
    public int wxBindStatus;

    public boolean bindAli() {
        return aliBindStatus == 1;
    }

    public boolean bindWx() {
        return wxBindStatus == 1;
    }
}
