/*
 * Screen for tracking one car live. onCreate reads the car id, plate and type from the intent,
 * sets up the map and hands it, together with a callback, to FollowOnLineController. The
 * controller reports car data back through setCarInfo, and showCarInfo writes it into the three
 * text fields. The three buttons only forward to the controller. Both the MapView and the
 * controller are resumed, paused and destroyed along with the activity, and the map also saves its
 * state.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.controller.FollowOnLineController;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.webserver.result.one.SingleCarLocationEntity;
import com.amap.api.maps.MapView;

/**
 * Follows one car online on the map: FollowOnLineController polls the car's position and trace
 * every few seconds, draws them and keeps the car centred. The header shows the plate; the panel
 * below shows the car's speed, how long it has been driving or standing, and its driver. The type
 * extra is the controller's view type (1 follow, 2 camera).
 */
public class FollowOnLineActivity extends BaseActivity {

    private MapView mMapView;
    private ZoomMapManager mMapManager;
    private FollowOnLineController mController;
    private TextView mSpeed;
    private TextView mTime;
    private TextView mDriver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_on_line);
        bindHeaderView();

        // All three extras are read once; the controller keeps the car id and the type for the
        // life of the screen.
        String carId = IntentExtra.getCarId(getIntent());
        String license = IntentExtra.getCarPlate(getIntent());
        int type = IntentExtra.getType(getIntent());
        // The plate is used as the title when it is present; otherwise a fixed tracking title is
        // shown.
        setHeaderTitle(MyTextUtils.isNotEmpty(license) ? license : "实时跟踪");

        mSpeed = findViewById(R.id.speed);
        mTime = findViewById(R.id.time);
        mDriver = findViewById(R.id.driver);

        mMapView = findViewById(R.id.map_view);
        // The MapView needs its onCreate with the saved state before ZoomMapManager wraps it;
        // every later lifecycle call is forwarded to it below.
        mMapView.onCreate(savedInstanceState);
        mMapManager = ZoomMapManager.create(mActivity, mMapView, false, false);
        // The controller is created last because it needs the map manager; car data returns
        // through the callback.
        mController = new FollowOnLineController(mActivity, carId, mMapManager, type,
                new FollowOnLineController.CarDataCallBack() {
                    @Override
                    public void setCarInfo(SingleCarLocationEntity info) {
                        showCarInfo(info);
                    }
                });

        findViewById(R.id.loc_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mController.locCar();
            }
        });
        findViewById(R.id.loc_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mController.locPerson();
            }
        });
        findViewById(R.id.overview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false is passed to the controller's overview for this button.
                mController.overview(false);
            }
        });
    }

    private void showCarInfo(SingleCarLocationEntity info) {
        // A null report returns early, so the last values shown stay on screen.
        if (info == null) {
            return;
        }
        // A null speed shows --; otherwise a speed of 60 reads 60 km/h.
        mSpeed.setText(info.carSpeed == null ? "--" : String.format("%d km/h", info.carSpeed));
        // time is divided by 1000 and truncated before getDurationTime, so 90500 becomes 90; a
        // null or non-positive time shows --.
        mTime.setText(info.time == null || info.time <= 0 ? "--" : TimeUtils.getDurationTime((int) (info.time / 1000)));
        // driverName wins over useName, and when both are empty the field shows --.
        String driver = MyTextUtils.isNotEmpty(info.driverName) ? info.driverName : info.useName;
        mDriver.setText(MyTextUtils.isNotEmpty(driver) ? driver : "--");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // The controller's polling follows the screen: it resumes here and stops again in onPause.
        mController.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        mController.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is torn down before the map it draws on.
        mController.onDestroy();
        mMapView.onDestroy();
    }
}
