/*
 * Bundles the currentDptId list with a car id and a car license string in public fields. The list
 * reference is stored as passed in.
 */
package com.alretia.jidao.iov.app.event;

import java.util.ArrayList;

public class ChooseDptCarEvent {

    public ArrayList<String> currentDptId;
    public String carId;
    public String carLicense;

    public ChooseDptCarEvent(ArrayList<String> currentDptId, String carId, String carLicense) {
        this.currentDptId = currentDptId;
        this.carId = carId;
        this.carLicense = carLicense;
    }

}
