package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.enums.NaviType;

/**
 * Turn-by-turn guidance along the route that the shared AMapNavi calculated before this screen
 * was opened (the driver's to-do screen plans it), shown in the SDK's guidance view.
 */
public class AMapNavActivity extends BaseActivity {

    @BindView(R.id.navi_view)
    AMapNaviView mAMapNaviView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_nav);
        bindHeaderView();
        setHeaderTitle("导航");
        ButterKnife.bind(this);
        mAMapNaviView.onCreate(savedInstanceState);
        AMapNavi.getInstance(getApplicationContext()).startNavi(NaviType.GPS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAMapNaviView.onDestroy();
        AMapNavi.getInstance(getApplicationContext()).stopNavi();
    }
}
