/*
 * Builds fuel dictionary lists from two Android resource arrays, a string array of names and an
 * int array of values, paired by index. A lazily created singleton keeps the application context,
 * and every query re-reads the resources, so each call returns newly built entries. Lookups by
 * value or by name scan these lists in order and return an empty string or -1 when nothing
 * matches.
 */
package com.alretia.jidao.iov.app.data;

import android.content.Context;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.webserver.result.car.dict.CarGasNo;

import java.util.ArrayList;

/**
 * 字典表
 */
public final class CarDictData {
    public static final String TAG = "CarDictData";

    public static final int GAS_Q_Y = 1;
    public static final int GAS_C_D_D = 3;

    private static volatile CarDictData sInstance;

    private final Context mContext;

    private CarDictData(Context context) {
        mContext = context;
    }

    /**
     * Synchronized so concurrent first calls create one instance; it stores the application
     * context rather than the caller's possibly shorter-lived context.
     */
    public synchronized static CarDictData getInstance(final Context context) {
        if (sInstance == null) {
            sInstance = new CarDictData(context.getApplicationContext());
        }

        return sInstance;
    }

    public ArrayList<CarGasNo> getGasType() {
        ArrayList<CarGasNo> list = new ArrayList<CarGasNo>();
        String[] name = mContext.getResources().getStringArray(R.array.car_gas_type_list);
        int[] type = mContext.getResources().getIntArray(R.array.type_list);
        // Pairs names and values by index and skips indexes past the name array; e.g. 4 values and
        // 3 names give 3 entries, and names beyond the last value are ignored.
        for (int i = 0; i < type.length; i++) {
            int dictValue = type[i];
            if (i < name.length) {
                CarGasNo carGasNo = new CarGasNo();
                carGasNo.dicValue = dictValue;
                carGasNo.dicName = name[i];
                list.add(carGasNo);
            }
        }

        return list;
    }

    /**
     * Rebuilds the full list and returns the name of the first entry whose value equals gasType,
     * or an empty string.
     */
    public String getGasTypeStr(int gasType) {
        ArrayList<CarGasNo> list = getGasType();
        for (CarGasNo carGasNo : list) {
            if (carGasNo.dicValue == gasType) {
                return carGasNo.dicName;
            }
        }

        return "";
    }

    public ArrayList<CarGasNo> getGasNum(String gasType) {
        ArrayList<CarGasNo> list = new ArrayList<CarGasNo>();
        String[] name = mContext.getResources().getStringArray(R.array.car_gas_num_list);
        int[] type = mContext.getResources().getIntArray(R.array.num_list);
        for (int i = 0; i < type.length; i++) {
            int dictValue = type[i];
            if (i < name.length) {
                CarGasNo carGasNo = new CarGasNo();
                carGasNo.dicValue = dictValue;
                carGasNo.dicName = name[i];
                // An entry is kept if its name contains gasType, or whatever its name when gasType
                // is "其他"; otherwise entries whose name contains "汽油" are still kept unless
                // gasType is "柴油", so "柴油" keeps only names containing it.
                if (carGasNo.dicName.contains(gasType) || gasType.equals("其他")) {
                    list.add(carGasNo);
                } else if (carGasNo.dicName.contains("汽油") && !gasType.equals(
                        "柴油")) {
                    list.add(carGasNo);
                }
            }
        }

        return list;
    }

    public String getGasStr(int gasType) {
        // Searches every entry, not a list filtered by fuel type.
        ArrayList<CarGasNo> list = getGasNum();
        for (CarGasNo carGasNo : list) {
            if (carGasNo.dicValue == gasType) {
                return carGasNo.dicName;
            }
        }

        return "";
    }

    public int getGasNo(String gasStr) {
        ArrayList<CarGasNo> list = getGasNum();
        for (CarGasNo carGasNo : list) {
            // Exact name match; -1 when no entry's name equals gasStr.
            if (carGasNo.dicName.equals(gasStr)) {
                return carGasNo.dicValue;
            }
        }

        return -1;
    }

    /**
     * 获取所有油号
     */
    private ArrayList<CarGasNo> getGasNum() {
        ArrayList<CarGasNo> list = new ArrayList<CarGasNo>();
        String[] name = mContext.getResources().getStringArray(R.array.car_gas_num_list);
        int[] type = mContext.getResources().getIntArray(R.array.num_list);
        for (int i = 0; i < type.length; i++) {
            int dictValue = type[i];
            if (i < name.length) {
                CarGasNo carGasNo = new CarGasNo();
                carGasNo.dicValue = dictValue;
                carGasNo.dicName = name[i];
                list.add(carGasNo);
            }
        }

        return list;
    }

}
