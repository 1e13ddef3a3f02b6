package com.alretia.jidao.iov.app.car;

/**
 * 表的类型
 */
public enum TableType {
    /**
     * Tables are grouped by the initial letter of their name in three ranges, plus ALL for every
     * table.
     */
    ALL, //所有表
    AToH, //A-H
    IToP, //I-P
    QToZ //Q-Z
}
