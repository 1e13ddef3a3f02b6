/*
 * Read-only holder for a user's trip state: two int counters, three description strings and four
 * float mileage and cost figures, all exposed only through getters. No constructor or setter is
 * declared, so every private field keeps its Java default (0, 0.0f or null) unless something
 * outside this class writes it.
 */
package com.alretia.jidao.iov.app.webserver.result.user;

public class UserTripState {

    /**
     * Int codes 0 through 6 for kinds of trip. Nothing in this class compares them with sport or
     * any other field.
     */
    public static final int TYPE_REST = 0;
    public static final int TYPE_DRVING = 1;
    public static final int TYPE_BUS = 2;
    public static final int TYPE_CAR = 3;
    public static final int TYPE_TRACK = 4;
    public static final int TYPE_WALK = 5;
    public static final int TYPE_RUN = 6;

    private int sport;
    private int acc;
    private String sportStatDesc;
    private String sportTypeDesc;
    private String sportTypeDetail;
    private float carMile;
    private float carCost;
    private float busMile;
    private float walkMile;

    public int getAcc() {
        return acc;
    }

    public int getSport() {
        return sport;
    }

    public String getSportStatDesc() {
        return sportStatDesc;
    }

    public String getSportTypeDesc() {
        return sportTypeDesc;
    }

    public String getSportTypeDetail() {
        return sportTypeDetail;
    }

    public float getCarMile() {
        return carMile;
    }

    public float getCarCost() {
        return carCost;
    }

    public float getBusMile() {
        return busMile;
    }

    public float getWalkMile() {
        return walkMile;
    }
}
