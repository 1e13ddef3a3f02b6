/*
 * Holds one car's identity, registration and certification details as plain fields with getters
 * and setters. It implements Serializable, so a whole record can be passed as one object. Several
 * getters substitute defaults for missing values: getValid gives CAR_LICENSE_NOT_VALID, the two
 * time getters give 0, and getLisenceDes gives a fixed label. toString, by contrast, shows the raw
 * stored values.
 */
package com.alretia.jidao.iov.app.webserver.result.car;

import java.io.Serializable;
import java.util.ArrayList;

public class RealCarEntity implements Serializable {
    /**
     * Codes for the certification state; getValid returns CAR_LICENSE_NOT_VALID when none was
     * stored.
     */
    public static final int CAR_LICENSE_ADD_CAR_MAX = -1;
    public static final int CAR_LICENSE_NOT_VALID = 0;
    public static final int CAR_LICENSE_VALID = 1;
    public static final int CAR_LICENSE_HAS_CAR_VALID = 2;
    public static final int CAR_LICENSE_REFRESH_SAME = 3;


    private String carFamily;//车系
    private String carId;//车的id
    private String iconPath;//图标路径
    private ArrayList<ValidModelInfo> modelInfoArrs;
    /**
     * Boxed so that a missing value stays null and getValid can map it to CAR_LICENSE_NOT_VALID;
     * setValid takes an int, so once it is set it cannot be made null again through the setter.
     */
    private Integer valid;//是否认证
    private String vehicleId;
    private String vehicleCarBrand;
    private Long vehicleCarPubTime;


    private String vehicleCarUseType;//汽车使用类型
    private String ein;//汽车的引擎编号
    private String lisence;//车牌号
    private String vehicleOwner;//车主姓名
    private String vehicleAdr;//车主地址

    /**
     * Boxed like vehicleCarPubTime; its getter turns null into 0.
     */
    private Long registerTime;

    private String vin;//汽车识别码
    private String vehicleCarType;//汽车类型
    private String vehicleArchivesNumber;//汽车档案编号

    private String vehicleCardMainImg;
    private String vehicleCardSecondImg;

    /**
     * Primitive, so it reads 0 until setSource is called.
     */
    private int source;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * For display: a null plate gives a fixed Chinese label for a new, unplated car, while an
     * empty string is returned unchanged; getLisence returns the raw value.
     */
    public String getLisenceDes() {
        if (lisence == null) {
            return "新车未上牌";
        }
        return lisence;
    }

    //认证状态
    public int getValid() {
        // Example: a record whose valid field was never set reads as 0, the same as an explicit
        // not-valid state.
        if (valid == null) {
            return CAR_LICENSE_NOT_VALID;
        }
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getLisence() {
        return lisence;
    }

    public void setLisence(String lisence) {
        this.lisence = lisence;
    }

    public String getVehicleOwner() {
        return vehicleOwner;
    }

    public void setVehicleOwner(String vehicleOwner) {
        this.vehicleOwner = vehicleOwner;
    }

    public String getCarFamily() {
        return carFamily;
    }

    public void setCarFamily(String carFamily) {
        this.carFamily = carFamily;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this entity.
     */
    public ArrayList<ValidModelInfo> getModelInfoArrs() {
        return modelInfoArrs;
    }

    public void setModelInfoArrs(ArrayList<ValidModelInfo> modelInfoArrs) {
        this.modelInfoArrs = modelInfoArrs;
    }

    /**
     * Null becomes 0L, so callers cannot tell a missing registration time from 0; the return type
     * is still Long, but it is never null here.
     */
    public Long getRegisterTime() {
        return registerTime == null?0L:registerTime;
    }

    public void setRegisterTime(Long registerTime) {
        this.registerTime = registerTime;
    }

    public String getVehicleCarBrand() {
        return vehicleCarBrand;
    }

    public void setVehicleCarBrand(String vehicleCarBrand) {
        this.vehicleCarBrand = vehicleCarBrand;
    }

    /**
     * Same null-to-0L rule as getRegisterTime.
     */
    public Long getVehicleCarPubTime() {
        return vehicleCarPubTime==null?0L:vehicleCarPubTime;
    }

    public void setVehicleCarPubTime(Long vehicleCarPubTime) {
        this.vehicleCarPubTime = vehicleCarPubTime;
    }

    public String getVehicleCarUseType() {
        return vehicleCarUseType;
    }

    public void setVehicleCarUseType(String vehicleCarUseType) {
        this.vehicleCarUseType = vehicleCarUseType;
    }

    public String getEin() {
        return ein;
    }

    public void setEin(String ein) {
        this.ein = ein;
    }

    public String getVehicleAdr() {
        return vehicleAdr;
    }

    public void setVehicleAdr(String vehicleAdr) {
        this.vehicleAdr = vehicleAdr;
    }


    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicleCarType() {
        return vehicleCarType;
    }

    public void setVehicleCarType(String vehicleCarType) {
        this.vehicleCarType = vehicleCarType;
    }

    public String getVehicleArchivesNumber() {
        return vehicleArchivesNumber;
    }

    public void setVehicleArchivesNumber(String vehicleArchivesNumber) {
        this.vehicleArchivesNumber = vehicleArchivesNumber;
    }

    public String getVehicleCardMainImg() {
        return vehicleCardMainImg;
    }

    public void setVehicleCardMainImg(String vehicleCardMainImg) {
        this.vehicleCardMainImg = vehicleCardMainImg;
    }

    public String getVehicleCardSecondImg() {
        return vehicleCardSecondImg;
    }

    public void setVehicleCardSecondImg(String vehicleCardSecondImg) {
        this.vehicleCardSecondImg = vehicleCardSecondImg;
    }

    /**
     * Prints the raw fields, so missing values appear as null here even where the getters
     * substitute 0 or a label.
     */
    @Override
    public String toString() {
        return "RealCarEntity{" +
                "carFamily='" + carFamily + '\'' +
                ", carId='" + carId + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", modelInfoArrs=" + modelInfoArrs +
                ", valid=" + valid +
                ", vehicleId='" + vehicleId + '\'' +
                ", vehicleCarBrand='" + vehicleCarBrand + '\'' +
                ", vehicleCarPubTime=" + vehicleCarPubTime +
                ", vehicleCarUseType='" + vehicleCarUseType + '\'' +
                ", ein='" + ein + '\'' +
                ", lisence='" + lisence + '\'' +
                ", vehicleOwner='" + vehicleOwner + '\'' +
                ", vehicleAdr='" + vehicleAdr + '\'' +
                ", registerTime=" + registerTime +
                ", vin='" + vin + '\'' +
                ", vehicleCarType='" + vehicleCarType + '\'' +
                ", vehicleArchivesNumber='" + vehicleArchivesNumber + '\'' +
                ", vehicleCardMainImg='" + vehicleCardMainImg + '\'' +
                ", vehicleCardSecondImg='" + vehicleCardSecondImg + '\'' +
                '}';
    }
}
