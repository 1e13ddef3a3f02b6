/*
 * Mutable bean for a rule record with a description, a flag, a deduction count, money and a score.
 * The flag is stored as an int but read as a boolean through isRuleFlag.
 */
package com.alretia.jidao.iov.app.webserver.result.cardynamic;

public class CarRule {
    private String ruleDes;

    private int ruleFlag;

    private int delNumer;

    private int money;

    private int score;

    public int getDelNumer() {
        return delNumer;
    }

    public void setDelNumer(int delNumer) {
        this.delNumer = delNumer;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getRuleDes() {
        return ruleDes;
    }

    public void setRuleDes(String ruleDes) {
        this.ruleDes = ruleDes;
    }

    /**
     * True only for 1; the values 0, 2 and -1 all read as false.
     */
    public boolean isRuleFlag() {
        return ruleFlag == 1;
    }

    public void setRuleFlag(int ruleFlag) {
        this.ruleFlag = ruleFlag;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
