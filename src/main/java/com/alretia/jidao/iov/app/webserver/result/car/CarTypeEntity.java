package com.alretia.jidao.iov.app.webserver.result.car;

/**
 * One entry of the brand, series or model lists. Type 101 marks a group header whose name is the
 * group's title.
 */
public class CarTypeEntity {
    private int type;
    private String name;
    private String code;
    private String icon;
    private String keyId;
    private String gasNo;

    public CarTypeEntity(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getGasNo() {
        return gasNo;
    }
}
