/*
 * Fills the card with a car's registration details from the car web service. setData asks for the
 * car by id and, on success, replaces the card's rows with one label and value per field.
 */
package com.alretia.jidao.iov.app.dynamic.card;

import android.content.Context;
import android.util.AttributeSet;

import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;

/**
 * The property tab of the car dynamic screen: the car's registration data, loaded from the server
 * each time setData is called.
 */
public class CarInfoCard extends BaseCard {

    public CarInfoCard(Context context, AttributeSet attrs) {
        super(context, attrs, "车辆信息");
    }

    public void setData(String carId) {
        // Each call sends a new request. The rows change only when a success arrives, so errors
        // and failures leave the card as it was.
        CarWebService.getInstance().getCarInfo(true, carId, new MyAppServerCallBack<CarInfoEntity>() {
            @Override
            public void onSucceed(CarInfoEntity car) {
                clearRows();
                // A null car leaves the card with no rows, because the rows were already cleared.
                if (car == null) {
                    return;
                }
                addRow("车牌号", car.getLisence());
                addRow("车辆所有人", car.getCarOwner());
                addRow("品牌", car.getCarBrand());
                addRow("车型", car.getCarTypeName());
                addRow("车架号", car.getVin());
                addRow("发动机号", car.getEin());
                addRow("注册日期", car.getRegisterTime());
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFailed(Throwable t) {
            }
        });
    }
}
