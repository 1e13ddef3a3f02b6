/*
 * Shows the home map screen. On view creation it builds a ZoomMapManager in the mapFragment
 * container and hands it, with the bound function panel, to a HomeMapController. Panel callbacks
 * (overview, marker deselect, car item click) are routed to that controller. Lifecycle events
 * drive the controller: the first onResume, onVisible and un-hiding call refreshData, which
 * resumes it only when a global team id is set. onPause and hiding pause it, and onDestroy
 * destroys it. changeOrg and chooseCar let the host push organisation and vehicle selections in
 * from outside.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class HomeMapFragment extends BaseFragment {
    @BindView(R.id.function_layout)
    HomeMapDetailFunctionView mFunctionView;

    /**
     * Built in intiMap and shared with both the controller and the panel's traffic button, so they
     * all act on the same map.
     */
    private ZoomMapManager mMapManager;
    private HomeMapController mHomeMapController;
    /**
     * Login user, read in intiMap and re-read on every refreshData call.
     */
    private UserInfoEntity mUserInfo;

    public static HomeMapFragment newInstance() {
        return new HomeMapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_map_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        intiMap();
    }

    private void intiMap() {
        // The manager is created before the controller and the panel setup below, because both
        // take it as an argument.
        mMapManager = ZoomMapManager.create(mActivity, this, R.id.mapFragment, false);
        // The own-location display is turned off when the map is set up.
        mMapManager.setMyLocation(false);
        // The controller receives the same panel that later gets it through setController, so the
        // panel and the controller each hold the other.
        mHomeMapController = new HomeMapController(mActivity, mMapManager, mFunctionView);
        mUserInfo = AppHelper.getInstance().getUserData().getLoginUserData();
        mFunctionView.setController(mHomeMapController);
        mFunctionView.setMapTrafficBtn(mMapManager);
        mFunctionView.setFunctionCallBack(new HomeMapDetailFunctionView.FunctionCallBack() {
            @Override
            public void onOverview() {
                // Follow status is cleared before the frame is widened to fit all of the screen's
                // content.
                mHomeMapController.setFollowStatus(false);
                mHomeMapController.setMapFrameForAllScreen();
            }

            @Override
            public void unClickMarker() {
                mHomeMapController.unClickMarker();
            }
        });

        mFunctionView.setCarItemClick(new HomeMapDetailFunctionView.CarItemClick() {
            @Override
            public void onCarItemClick(ZoomMapMarker zoomMapMarker) {
                mHomeMapController.clickMarker(zoomMapMarker);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The controller exists only after onViewCreated has run intiMap, so every lifecycle
        // callback checks it for null first.
        if (mHomeMapController != null) {
            Log.e("LIU", "HomeMapFragment停止请求数据");
            mHomeMapController.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHomeMapController != null) {
            mHomeMapController.onDestroy();
        }
    }

    /**
     * Called by the host when this page becomes the visible one; unlike onResume, it refreshes
     * every time.
     */
    public void onVisible() {
        Log.e("LIU", "HomeMapFragment");
        refreshData();
    }

    /**
     * True until the first onResume, so onResume triggers refreshData only once; later refreshes
     * come from onVisible and onHiddenChanged.
     */
    private boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        Log.e("LIU", "HomeMapFragment onResume");

        // The location permission group is requested on every resume while it is missing. Both
        // result callbacks are empty, so a grant or denial changes nothing here, and a denied
        // request is repeated on the next resume.
        if (!XXPermissions.isHasPermission(mActivity, Permission.Group.LOCATION)) {
            XXPermissions.with(mActivity)
                    .permission(Permission.Group.LOCATION)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                        }
                    });
        }

        if (isFirst) {
            refreshData();
            isFirst = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment refreshes its data; hiding it pauses the controller the same way
        // onPause does.
        if (!hidden) {
            Log.e("LIU", "HomeMapFragment  onHiddenChanged");
            refreshData();
        } else {
            if (mHomeMapController != null) {
                Log.e("LIU", "HomeMapFragment停止请求数据");
                mHomeMapController.onPause();
            }
        }
    }

    private void refreshData() {
        Log.e("LIU", "HomeMapFragment请求数据");
        mUserInfo = AppHelper.getInstance().getUserData().getLoginUserData();
        // With a non-empty global team id the controller resumes its work; with none, the panel
        // shows its web view instead.
        if (MyTextUtils.isNotEmpty(AppHelper.getInstance().getGlobalTeamId())) {
            if (mHomeMapController != null) {
                mHomeMapController.onResume();
            }
        } else {
            mFunctionView.showWebView(true, 1, false);
        }
    }

    public void changeOrg(ArrayList<String> orgId, boolean isOrg) {
        // Joins the ids with a trailing comma only for the log line. For example, ["3","7"] logs
        // "2  3,7,".
        StringBuilder stringBuilder = new StringBuilder();
        for (String org : orgId) {
            stringBuilder.append(org);
            stringBuilder.append(",");
        }


        Log.e("liu", orgId.size() + "  " + stringBuilder.toString());
        // The controller and the panel are each null-checked, because this public method does not
        // depend on the view having been created.
        if (mHomeMapController != null) {
            mHomeMapController.setOrgId(orgId, isOrg);
        }
        if (mFunctionView != null) {
            mFunctionView.setOrg(orgId);
        }
    }

    public void chooseCar(String vehicleId, String carPlate, boolean isOrg) {
        // The controller's chooseCar runs 500 ms later on a Handler tied to the calling thread's
        // looper, while the panel's search view is updated with the plate right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mHomeMapController.chooseCar(vehicleId, isOrg);
            }
        }, 500);
        mFunctionView.showSearchFun(carPlate);
    }
}
