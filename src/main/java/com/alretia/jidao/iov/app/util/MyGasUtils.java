/*
 * Converts between fuel grade labels and numeric grades using two parallel resource arrays,
 * pairing entries by index. Each call rebuilds the lookup map, and entries beyond the shorter
 * array are ignored.
 */
package com.alretia.jidao.iov.app.util;

import android.content.Context;

import com.alretia.jidao.R;

import java.util.HashMap;
import java.util.Map;

public class MyGasUtils {

    public static int getGasNum(Context context, String gasName) {
        Map<String, Integer> gasNumMap = new HashMap<>();

        String[] stringArray = context.getResources().getStringArray(R.array.car_gas_num_list);
        int[] intArray = context.getResources().getIntArray(R.array.num_list);

        for (int i = 0; i < stringArray.length; i++) {
            String temp = stringArray[i];

            if (i < intArray.length) {
                // A label repeated in the array keeps the number at its last index, because put
                // overwrites.
                gasNumMap.put(temp, intArray[i]);
            }
        }

        // An unknown or unmapped name falls back to grade 93.
        return gasNumMap.get(gasName) == null ? 93 : gasNumMap.get(gasName);
    }


    public static String getGasStr(Context context, int gasNum) {
        Map<Integer, String> gasStrMap = new HashMap<>();

        String[] stringArray = context.getResources().getStringArray(R.array.car_gas_num_list);
        int[] intArray = context.getResources().getIntArray(R.array.num_list);

        for (int i = 0; i < intArray.length; i++) {
            int temp = intArray[i];

            if (i < stringArray.length) {
                gasStrMap.put(temp, stringArray[i]);
            }
        }

        // An unknown number falls back to the fixed label "92号(原93)汽油".
        return gasStrMap.get(gasNum) == null ? "92号(原93)汽油" : gasStrMap.get(gasNum);
    }
}
