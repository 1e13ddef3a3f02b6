/*
 * Processor for a list of CarInfoEntity.
 */
package com.alretia.jidao.iov.app.webserver.processor;

import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.cc680.http.processor.BaseProcessor;

import java.util.ArrayList;

public class SaveCarTaskProcessor implements BaseProcessor<ArrayList<CarInfoEntity>, ArrayList<CarInfoEntity>> {

    @Override
    public ArrayList<CarInfoEntity> onProcessor(ArrayList<CarInfoEntity> carInfoEntities) {
        // Returns the same list instance it received, so later changes to that list are seen by
        // every holder of the result.
        return carInfoEntities;
    }
}
