/*
 * Serializable car record that exposes its data mostly through plain getters and setters, plus a
 * few derived checks. isBind and isCarManager turn nullable Integer flags into booleans that are
 * true only for 1. hasService tests serviceId through MyTextUtils.isNotEmpty, and getDeviceType
 * maps an unset device type to 0. Several fields have no setter, including the Str descriptions,
 * applyName, signId, status and isCarManager, so nothing inside this class assigns them.
 */
package com.alretia.jidao.iov.app.webserver.result.car;

import com.alretia.jidao.iov.app.util.MyTextUtils;

import java.io.Serializable;

/**
 * Because the class implements Serializable, any field added here must also be serializable. Every
 * current field is a String, a boxed number or a primitive.
 */
public class CarInfoEntity implements Serializable {

    private String lisence;
    private String signId;
    private String sn;
    private String serviceId;
    /**
     * acc is public with no accessor, so callers read and write it directly; it defaults to 0.
     */
    public int acc;
    private String serviceEndTimeStr;
    /**
     * Boxed so the flag can be absent. Only isCarManager() reads it, and there is no setter.
     */
    private Integer isCarManager;
    /**
     * Raw code read by isBind() and exposed through getIsBind and setIsBind. Null, 0 and any value
     * other than 1 all read as not bound.
     */
    private Integer isBind;
    /**
     * Boxed Long, so it may be null; unboxing it into a long without a check throws
     * NullPointerException.
     */
    private Long bindTime;
    private String applyName;
    /**
     * Public and unrelated to any accessor; it defaults to false and callers toggle it directly.
     */
    public boolean isChoose;
    //版型
    private Integer carBody;
    //版型描述
    private String carBodyStr;
    //车辆标志代码
    private String vehicleCarBrand;
    //车辆类型
    private String vehicleCarType;
    //品牌名称
    private String carBrand;
    //档案编号
    private String vehicleArchivesNumber;
    //车头照
    private String carHeadUrl;
    //行驶证首次登记日期
    private String vehicleCarPubTime;
    //	通信标识码
    private String ein;
    //车辆所有人
    private String carOwner;
    //车牌号
    private String carId;
    //进气形式
    private Integer carNature;
    //进气形式描述
    private String carNatureStr;
    //使用性质
    private String vehicleCarUseType;
    //资源ID
    private String dptId;
    //燃油标号
    private Integer gasNo;
    //		车辆识别代码
    private String vin;
    //设备类型
    private Integer deviceType;

    //车辆主图片连接
    private String carMainImg;

    /**
     * Counterpart of dptId, exposed by getDptName and setDptName; nothing here keeps the two in
     * step.
     */
    private String dptName;
    //		电子信息识别码
    private String din;
    //排气量
    private Integer carOutput;
    //多少座
    private Integer carSeat;

    private String teamId;
    //座位数描述
    private String carSeatStr;
    //排气量
    private String carOutputStr;
    //车身右侧照照片
    private String carRightUrl;
    //备注
    private String remark;
    //车型描述
    private String modelName;
    /**
     * Stored as a String, like vehicleCarPubTime and unlike the Long timestamps; no parsing
     * happens in this class.
     */
    private String registerTime;
    //加油卡
    private String oilCard;
    //车架照
    private String carRegistrationUrl;
    //车辆车身副图
    private String carSecondImg;
    //车尾照照片
    private String carTailUrl;
    //车型id
    private String modelId;
    //排放标准
    private Integer carEmission;
    //排放标准描述
    private String carEmissionStr;
    //品牌
    private String carFamily;
    //车身左侧照照片
    private String carLeftUrl;
    //		车辆认证照
    private String carCertificateUrl;
    //	车龄
    private String carAge;
    //	车型名称
    private String carTypeName;
    //初次购车价格
    private Double carBuyPrice;
    //要求燃料
    private Integer energy;
    //能源种类描述
    private String energyStr;
    //上次保养时的里程
    private Double lastRepairMile;
    //商业保险到期时间
    private Long insuranceCommercialTime;
    //保险公司
    private String insuranceCompany;
    //强制保险到期时间
    private Long insuranceCompulsoryTime;
    //初始里程
    private Double firstMile;
    //车辆维修时间
    private Long lastRepairTime;
    //行驶证照片
    private String drivingLicensePic;
    /**
     * Primitive int with no setter, so it stays 0 unless Java deserialization or reflection writes
     * it.
     */
    private int status;
    private String picPath;
    private String qrCode;

    /**
     * The field, getter and setter all use the spelling lisence, so any JavaBeans property name
     * derived from them is lisence as well.
     */
    public String getLisence() {
        return lisence;
    }

    public void setLisence(String lisence) {
        this.lisence = lisence;
    }

    public String getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }

    public String getVehicleCarBrand() {
        return vehicleCarBrand;
    }

    public void setVehicleCarBrand(String vehicleCarBrand) {
        this.vehicleCarBrand = vehicleCarBrand;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEin() {
        return ein;
    }

    public void setEin(String ein) {
        this.ein = ein;
    }

    public String getVehicleArchivesNumber() {
        return vehicleArchivesNumber;
    }

    public void setVehicleArchivesNumber(String vehicleArchivesNumber) {
        this.vehicleArchivesNumber = vehicleArchivesNumber;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getVehicleCarPubTime() {
        return vehicleCarPubTime;
    }

    public void setVehicleCarPubTime(String vehicleCarPubTime) {
        this.vehicleCarPubTime = vehicleCarPubTime;
    }

    public String getVehicleCarUseType() {
        return vehicleCarUseType;
    }

    public void setVehicleCarUseType(String vehicleCarUseType) {
        this.vehicleCarUseType = vehicleCarUseType;
    }

    public String getVehicleCarType() {
        return vehicleCarType;
    }

    public void setVehicleCarType(String vehicleCarType) {
        this.vehicleCarType = vehicleCarType;
    }

    public String getCarMainImg() {
        return carMainImg;
    }

    public void setCarMainImg(String carMainImg) {
        this.carMainImg = carMainImg;
    }

    public String getCarSecondImg() {
        return carSecondImg;
    }

    public void setCarSecondImg(String carSecondImg) {
        this.carSecondImg = carSecondImg;
    }

    /**
     * applyName, status and signId have no setters here, so these getters return null or 0 unless
     * the fields were filled by deserialization or reflection.
     */
    public String getApplyName() {
        return applyName;
    }

    public int getStatus() {
        return status;
    }

    public String getSignId() {
        return signId;
    }

    public boolean isBind() {
        // The null test short-circuits before the Integer is unboxed, so a null flag yields false
        // rather than a NullPointerException. For example, 1 gives true, while 0, 2 and null give
        // false.
        return isBind != null && isBind == 1;
    }

    public boolean hasService() {
        // The result depends only on serviceId, which setServiceId is the only method here that
        // changes.
        return MyTextUtils.isNotEmpty(serviceId);
    }

    public boolean isCarManager() {
        // Same rule as isBind: a null check comes before intValue(), so null gives false and only
        // 1 gives true.
        return isCarManager != null && isCarManager.intValue() == 1;
    }

    /**
     * 绑定时间
     */
    public Long getBindTime() {
        // May return null; the Long is handed out as stored, with no default.
        return bindTime;
    }

    public void setBindTime(Long bindTime) {
        this.bindTime = bindTime;
    }

    /**
     * 	版型
     */
    public Integer getCarBody() {
        return carBody;
    }

    /**
     * Changes only the numeric code. carBodyStr has no setter and is not recomputed here, so the
     * description can disagree with a newly set code.
     */
    public void setCarBody(Integer carBody) {
        this.carBody = carBody;
    }

    /**
     * 	版型描述
     */
    public String getCarBodyStr() {
        return carBodyStr;
    }

    /**
     * 	品牌名称
     */
    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }


    /**
     * 初次购车价格
     */
    public Double getCarBuyPrice() {
        return carBuyPrice;
    }

    /**
     * Accepts null to mean no purchase price; callers of getCarBuyPrice must check for it before
     * unboxing to double.
     */
    public void setCarBuyPrice(Double carBuyPrice) {
        this.carBuyPrice = carBuyPrice;
    }

    /**
     * 	车身证件照
     */
    public String getCarCertificateUrl() {
        return carCertificateUrl;
    }

    public void setCarCertificateUrl(String carCertificateUrl) {
        this.carCertificateUrl = carCertificateUrl;
    }

    /**
     * 排放标准
     */
    public Integer getCarEmission() {
        return carEmission;
    }

    /**
     * As with setCarBody, carEmissionStr is left unchanged by this call.
     */
    public void setCarEmission(Integer carEmission) {
        this.carEmission = carEmission;
    }

    /**
     * 排放标准描述
     */
    public String getCarEmissionStr() {
        return carEmissionStr;
    }

    /**
     * 品牌id
     */
    public String getCarFamily() {
        return carFamily;
    }

    public void setCarFamily(String carFamily) {
        this.carFamily = carFamily;
    }

    /**
     * 	车头照
     */
    public String getCarHeadUrl() {
        return carHeadUrl;
    }

    public void setCarHeadUrl(String carHeadUrl) {
        this.carHeadUrl = carHeadUrl;
    }

    /**
     * 车牌号
     */
    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    /**
     * 车身左侧照
     */
    public String getCarLeftUrl() {
        return carLeftUrl;
    }

    public void setCarLeftUrl(String carLeftUrl) {
        this.carLeftUrl = carLeftUrl;
    }

    public Integer getCarNature() {
        return carNature;
    }

    public void setCarNature(Integer carNature) {
        // As with setCarBody, carNatureStr is left unchanged by this call.
        this.carNature = carNature;
    }

    public String getCarNatureStr() {
        return carNatureStr;
    }

    /**
     * 排气量
     */
    public Integer getCarOutput() {
        return carOutput;
    }

    public void setCarOutput(Integer carOutput) {
        // As with setCarBody, carOutputStr is left unchanged by this call.
        this.carOutput = carOutput;
    }

    /**
     * 排气量
     */
    public String getCarOutputStr() {
        return carOutputStr;
    }

    /**
     * 	车架照
     */
    public String getCarRegistrationUrl() {
        return carRegistrationUrl;
    }

    public void setCarRegistrationUrl(String carRegistrationUrl) {
        this.carRegistrationUrl = carRegistrationUrl;
    }

    /**
     * 车身右侧照
     */
    public String getCarRightUrl() {
        return carRightUrl;
    }

    public void setCarRightUrl(String carRightUrl) {
        this.carRightUrl = carRightUrl;
    }

    /**
     * 多少座
     */
    public Integer getCarSeat() {
        return carSeat;
    }

    public void setCarSeat(Integer carSeat) {
        // As with setCarBody, carSeatStr is left unchanged by this call.
        this.carSeat = carSeat;
    }

    /**
     * 多少乘座
     */
    public String getCarSeatStr() {
        return carSeatStr;
    }

    /**
     * 车尾照片
     */
    public String getCarTailUrl() {
        return carTailUrl;
    }

    public void setCarTailUrl(String carTailUrl) {
        this.carTailUrl = carTailUrl;
    }

    /**
     * 	电子信息识别码
     */
    public String getDin() {
        return din;
    }

    public void setDin(String din) {
        this.din = din;
    }

    /**
     * 资源id
     */
    public String getDptId() {
        return dptId;
    }

    public void setDptId(String dptId) {
        this.dptId = dptId;
    }

    /**
     * 行驶证照片
     */
    public String getDrivingLicensePic() {
        return drivingLicensePic;
    }

    public void setDrivingLicensePic(String drivingLicensePic) {
        this.drivingLicensePic = drivingLicensePic;
    }

    /**
     * 能源种类
     */
    public Integer getEnergy() {
        return energy;
    }

    public void setEnergy(Integer energy) {
        // As with setCarBody, energyStr is left unchanged by this call.
        this.energy = energy;
    }

    /**
     * 能源种类描述
     */
    public String getEnergyStr() {
        return energyStr;
    }

    /**
     * 初始里程
     */
    public Double getFirstMile() {
        // Boxed Double, so null means no value was given; the same holds for lastRepairMile.
        return firstMile;
    }

    public void setFirstMile(Double firstMile) {
        this.firstMile = firstMile;
    }

    public Integer getGasNo() {
        // Boxed Integer that may be null; it has no paired description field, unlike carBody or
        // energy.
        return gasNo;
    }

    public void setGasNo(Integer gasNo) {
        this.gasNo = gasNo;
    }

    /**
     * 商业保险到期时间
     */
    public Long getInsuranceCommercialTime() {
        // Boxed Long that may be null; this class applies no unit or conversion, and the same
        // holds for the other Long time fields.
        return insuranceCommercialTime;
    }

    public void setInsuranceCommercialTime(Long insuranceCommercialTime) {
        this.insuranceCommercialTime = insuranceCommercialTime;
    }

    /**
     * 保险公司
     */
    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    /**
     * 强制保险到期时间
     */
    public Long getInsuranceCompulsoryTime() {
        return insuranceCompulsoryTime;
    }

    public void setInsuranceCompulsoryTime(Long insuranceCompulsoryTime) {
        this.insuranceCompulsoryTime = insuranceCompulsoryTime;
    }

    /**
     * 上次保养时的里程
     */
    public Double getLastRepairMile() {
        return lastRepairMile;
    }

    public void setLastRepairMile(Double lastRepairMile) {
        this.lastRepairMile = lastRepairMile;
    }

    /**
     * 最近维修时间
     */
    public Long getLastRepairTime() {
        return lastRepairTime;
    }

    public void setLastRepairTime(Long lastRepairTime) {
        this.lastRepairTime = lastRepairTime;
    }

    /**
     * 车型id
     */
    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    /**
     * 车型描述
     */
    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getOilCard() {
        return oilCard;
    }

    public void setOilCard(String oilCard) {
        this.oilCard = oilCard;
    }

    /**
     * 备注
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * 车龄
     */
    public String getCarAge() {
        return carAge;
    }

    public void setCarAge(String carAge) {
        this.carAge = carAge;
    }

    /**
     * 车型名称
     */
    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getDptName() {
        return dptName;
    }

    public void setDptName(String dptName) {
        this.dptName = dptName;
    }

    /**
     * 是否绑定 零是未绑定
     */
    public Integer getIsBind() {
        // Returns the raw nullable code, whereas isBind() folds it into a boolean.
        return isBind;
    }

    public void setIsBind(Integer isBind) {
        // This setter is the only in-class way to change isBind(); only setIsBind(1) makes
        // isBind() return true.
        this.isBind = isBind;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }


    public String getServiceEndTimeStr() {
        // Returned as the stored text; unlike the Long time fields, it is never parsed or
        // converted.
        return serviceEndTimeStr;
    }

    public void setServiceEndTimeStr(String serviceEndTimeStr) {
        this.serviceEndTimeStr = serviceEndTimeStr;
    }


    /**
     * 服务id
     */
    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        // Also decides the result of hasService(), since that check reads this field.
        this.serviceId = serviceId;
    }

    /**
     * 设备类型，未设置时为 0
     */
    public int getDeviceType() {
        // The null guard keeps unboxing from throwing. Because null becomes 0, a caller cannot
        // tell an unset type from one set to 0, while a stored 3 comes back as 3.
        return deviceType == null ? 0 : deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        // Accepts null, which getDeviceType then reports as 0.
        this.deviceType = deviceType;
    }
}
