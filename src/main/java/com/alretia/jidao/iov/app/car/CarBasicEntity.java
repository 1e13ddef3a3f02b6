/*
 * Serializable car record that Gson fills from JSON. Short keys such as vin, cid, vfn and path map
 * onto descriptive field names. Most members are plain getters and setters. Two getters derive
 * values: one substitutes placeholder text for a missing plate, and the other upper-cases the
 * frame number and stores the result back.
 */
package com.alretia.jidao.iov.app.car;

import android.text.TextUtils;

import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

/**
 * 车辆基本对象
 */

public class CarBasicEntity implements Serializable, Cloneable {

    /**
     * The JSON key "vin" is stored as carFrameNo; renaming the field is safe, but changing the key
     * breaks parsing.
     */
    @SerializedName("vin")
    private String carFrameNo;
    @SerializedName("cid")
    private String carId;
    @SerializedName("engine")
    private String engine;
    @SerializedName("plate")
    private String plate;
    @SerializedName("owner")
    private String owner;
    /**
     * The JSON key "vfn" fills drivingFileNum.
     */
    @SerializedName("vfn")
    private String drivingFileNum;
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("path")
    private String carTypePath;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getPlate() {
        return plate;
    }

    /**
     * 车牌为空时返回默认描述
     */
    public String getPlateDes() {
        // A null or empty plate yields the fixed placeholder text instead; for example, plate ""
        // returns the placeholder, while "ABC123" returns itself.
        return TextUtils.isEmpty(plate) ? "新车未上牌" : plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getCarFrameNo() {
        return carFrameNo;
    }

    public String getCarFrameNoToUpper() {
        // Overwrites the stored field, so later getCarFrameNo calls also return upper case; for
        // example, "abc1" becomes "ABC1". A null or blank value is returned unchanged.
        // Locale.ENGLISH avoids locale-specific case rules such as the Turkish dotless i.
        if (MyTextUtils.isNotBlank(carFrameNo)) {
            carFrameNo = carFrameNo.toUpperCase(Locale.ENGLISH);
        }
        return carFrameNo;
    }

    public void setCarFrameNo(String carFrameNo) {
        this.carFrameNo = carFrameNo;
    }

    public String getDrivingFileNum() {
        return drivingFileNum;
    }

    public void setDrivingFileNum(String drivingFileNum) {
        this.drivingFileNum = drivingFileNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCarTypePath() {
        return carTypePath;
    }

    public void setCarTypePath(String carTypePath) {
        this.carTypePath = carTypePath;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }
}
