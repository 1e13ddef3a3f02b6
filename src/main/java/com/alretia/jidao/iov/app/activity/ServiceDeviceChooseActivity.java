/*
 * Lets the user pick one of the device entries passed in the intent, then opens the bind screen
 * for that pick. The first row is preselected and Next is enabled on create, so Next works without
 * a tap. A RESULT_OK from the bind screen is forwarded as this activity's own result and the
 * activity closes; ServiceCarInfoActivity responds to that result by reloading the car.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.DeviceAdapter;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;

/**
 * 选择要绑定的智能终端
 */
public class ServiceDeviceChooseActivity extends BaseActivity {

    @BindView(R.id.list)
    ListView mList;
    @BindView(R.id.next)
    Button mNext;

    private DeviceAdapter mAdapter;

    private CarInfoEntity mCarInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_device_choose);
        bindHeaderView();
        ButterKnife.bind(this);
        // next writes the chosen device type into this entity before passing it to the bind
        // screen.
        mCarInfoEntity = IntentExtra.getCarInfoEntity(getIntent());

        mAdapter = new DeviceAdapter(mActivity);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only records the row; navigation waits for Next.
                mAdapter.choose(position);
            }
        });
        mAdapter.setData(IntentExtra.getDeviceEntitys(getIntent()));

        //默认选择第一项
        mAdapter.choose(0);
        mNext.setEnabled(true);
    }

    @OnClick(R.id.next)
    void next() {
        // Dispatches on the value getChoose returns. Values 1, 2 and 3 set that type on the car
        // and open its bind screen with REQUEST_EDIT_CAR_BIND_DEVICE; any other value shows the
        // new-version tip dialog.
        int choose = mAdapter.getChoose();
        switch (choose) {
            case 1:
                mCarInfoEntity.setDeviceType(1);
                ActivityNav.car().startCarDeviceEditActivity(mActivity, mCarInfoEntity, ActivityRequestCode.REQUEST_EDIT_CAR_BIND_DEVICE);
                break;
            case 2:
                mCarInfoEntity.setDeviceType(2);
                ActivityNav.car().startYunYanBindActivity(mActivity, mCarInfoEntity, ActivityRequestCode.REQUEST_EDIT_CAR_BIND_DEVICE);
                break;
            case 3:
                mCarInfoEntity.setDeviceType(3);
                ActivityNav.car().startAdasBindActivity(mActivity, mCarInfoEntity, ActivityRequestCode.REQUEST_EDIT_CAR_BIND_DEVICE);
                break;
            default:
                DialogUtils.showNewVersionTipDialog(mActivity);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the success up to the caller, which started this screen with the same request
        // code and reloads the car on RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == ActivityRequestCode.REQUEST_EDIT_CAR_BIND_DEVICE) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

}
