/*
 * Mutable bean for a car's use summary: stop time and place, the yes-prefixed oil, fee, distance
 * and duration totals, the YesTrace items behind them, a gas number and a use state. The five
 * status constants run from -3 to 1, with the same names and values as in UseCarJournalDto.
 * isUseCarDes carries the text for the state.
 */
package com.alretia.jidao.iov.app.webserver.result.cardynamic;

import java.util.ArrayList;

public class CarJournal {
    /**
     * Nothing here ties these constants to isUseCar, so the setter accepts any int.
     */
    public final static int NO_BIND = -2;
    public final static int NO_NET = -3;
    public final static int NO_USE_CAR = -1;
    public final static int NO_FIRE_OR_OVER = 0;
    public final static int DRIVING = 1;
    private String stopTime;
    /**
     * latitude is a double while longitude is a String, so each half of the pair needs different
     * handling.
     */
    private double latitude;
    private String longitude;
    private String address;
    private double yesOil;
    private float yesFee;
    private int gasNo;
    private float yesDistance;
    private float yesDuration;
    private ArrayList<YesTrace> yesTraceList;
    /**
     * An unset field reads 0, which equals NO_FIRE_OR_OVER, so a missing value cannot be told
     * apart from that state.
     */
    private int isUseCar;
    private String isUseCarDes;

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public float getYesDistance() {
        return yesDistance;
    }

    public void setYesDistance(float yesDistance) {
        this.yesDistance = yesDistance;
    }

    public float getYesDuration() {
        return yesDuration;
    }

    public void setYesDuration(float yesDuration) {
        this.yesDuration = yesDuration;
    }

    public float getYesFee() {
        return yesFee;
    }

    public void setYesFee(float yesFee) {
        this.yesFee = yesFee;
    }

    public double getYesOil() {
        return yesOil;
    }

    public void setYesOil(double yesOil) {
        this.yesOil = yesOil;
    }

    /**
     * Returns the stored list reference, so a caller's changes show up here; it is null if never
     * set.
     */
    public ArrayList<YesTrace> getYesTraceList() {
        return yesTraceList;
    }

    public void setYesTraceList(ArrayList<YesTrace> yesTraceList) {
        this.yesTraceList = yesTraceList;
    }

    public int getIsUseCar() {
        return isUseCar;
    }

    public void setIsUseCar(int isUseCar) {
        this.isUseCar = isUseCar;
    }

    public String getIsUseCarDes() {
        return isUseCarDes;
    }

    public void setIsUseCarDes(String isUseCarDes) {
        this.isUseCarDes = isUseCarDes;
    }

    public int getGasNo() {
        return gasNo;
    }

    public void setGasNo(int gasNo) {
        this.gasNo = gasNo;
    }
}
