/*
 * Carries check data: a day, a description, a tip, a flag, a day count and a button state. The
 * button is stored as an int but read back as a boolean, so only the value 1 turns it on.
 */
package com.alretia.jidao.iov.app.webserver.result.cardynamic;

public class CarCheck {
    private String checkDay;

    private String checkDes;

    private int checkButton;

    private String tip;

    private int checkFlag;

    private int days;

    /**
     * Any other value, such as the default 0, 2 or -1, reads as false, while the setter takes the
     * raw int.
     */
    public boolean getCheckButton() {
        return checkButton == 1;
    }

    public void setCheckButton(int checkButton) {
        this.checkButton = checkButton;
    }

    public String getCheckDay() {
        return checkDay;
    }

    public void setCheckDay(String checkDay) {
        this.checkDay = checkDay;
    }

    public String getCheckDes() {
        return checkDes;
    }

    public void setCheckDes(String checkDes) {
        this.checkDes = checkDes;
    }

    public int getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(int checkFlag) {
        this.checkFlag = checkFlag;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
