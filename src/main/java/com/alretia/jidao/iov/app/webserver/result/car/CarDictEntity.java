/*
 * Serializable bundle of option lists, one ArrayList per car attribute: output, emission, body,
 * seat count, gas number, nature, license color and energy. Each list stays null until filled.
 * Java serialization of an instance only succeeds if the element classes are serializable too.
 */
package com.alretia.jidao.iov.app.webserver.result.car;

import com.alretia.jidao.iov.app.webserver.result.car.dict.CarBody;
import com.alretia.jidao.iov.app.webserver.result.car.dict.CarEmission;
import com.alretia.jidao.iov.app.webserver.result.car.dict.CarEnergy;
import com.alretia.jidao.iov.app.webserver.result.car.dict.CarGasNo;
import com.alretia.jidao.iov.app.webserver.result.car.dict.CarLicenseColor;
import com.alretia.jidao.iov.app.webserver.result.car.dict.CarNature;
import com.alretia.jidao.iov.app.webserver.result.car.dict.CarOutput;
import com.alretia.jidao.iov.app.webserver.result.car.dict.CarSeat;

import java.io.Serializable;
import java.util.ArrayList;

public class CarDictEntity implements Serializable {

    /**
     * 多少升
     */
    public ArrayList<CarOutput> carOutputList;

    /**
     * 排放标准
     */
    public ArrayList<CarEmission> carEmissionList;

    /**
     * 版型
     */
    public ArrayList<CarBody> carBodyList;

    /**
     * 几座
     */
    public ArrayList<CarSeat> carSeatList;

    /**
     * These four lists have no description comments. The last two drop the car prefix, so they are
     * named licenseColorList and energyList.
     */
    public ArrayList<CarGasNo> carGasNoList;

    public ArrayList<CarNature> carNatureList;

    public ArrayList<CarLicenseColor> licenseColorList;

    public ArrayList<CarEnergy> energyList;

}
