/*
 * Serializable name and int value pair, shared by every subtype here.
 */
package com.alretia.jidao.iov.app.webserver.result.car.dict;

import java.io.Serializable;

public class Dict implements Serializable {
    // 中文名
    public String dicName;
    // 数值
    public int dicValue;

}
