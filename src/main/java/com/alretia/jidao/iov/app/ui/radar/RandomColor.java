package com.alretia.jidao.iov.app.ui.radar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Hands out colors from a fixed palette, keeping a use count per color so repeated calls spread
 * picks across it.
 */
public class RandomColor {

    private HashMap<Integer, Integer> BrightColor = new HashMap();
    private HashMap<Integer, Integer> LightColor = new HashMap();

    public RandomColor() {
        LightColor.put(0xFFE84E40, 0);
        LightColor.put(0xFFAB47BC, 0);
        LightColor.put(0xFF7E57C2, 0);
        LightColor.put(0xFF738FFE, 0);
        LightColor.put(0xFF29B6F6, 0);
        LightColor.put(0xFF26C6DA, 0);
        LightColor.put(0xFF9CCC65, 0);
        LightColor.put(0xFFD4E157, 0);
        LightColor.put(0xFFFFCA28, 0);
        LightColor.put(0xFFFF7043, 0);
        LightColor.put(0xFF8D6E63, 0);
    }

    public int randomColor() {

        List<Integer> list= new ArrayList(LightColor.keySet());
        // prefer colors used least often; after too many tries accept higher use counts
        int randNum = 0;
        int usedCount = 0;
        int number;
        do {
            int index = new Random().nextInt(list.size());
            number = list.get(index);
            randNum++;
            // With 11 colors, draws 1 to 11 accept only a count of 0. Each later draw raises the
            // accepted count by one, so draw 12 accepts up to 1 and draw 13 accepts up to 2.
            if(randNum > list.size()) {
                usedCount++;
            }
        } while (LightColor.get(number) > usedCount);
        // The higher count makes this color skipped in early draws of later calls.
        LightColor.put(number, LightColor.get(number) + 1);
        return number;
    }
}
