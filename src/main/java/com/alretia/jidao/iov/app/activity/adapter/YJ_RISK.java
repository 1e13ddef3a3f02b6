package com.alretia.jidao.iov.app.activity.adapter;

/**
 * Risk level codes from 1, the most severe, to 4, a tip only, as labelled beside each constant.
 */
public class YJ_RISK
{
    public final static int YuJingRiskHigh = 1;//严重
    public final static int YuJingRiskMid = 2;//一般
    public final static int YuJingRiskLow = 3;//低
    public final static int YuJingRiskTip = 4;//提示
}
