/*
 * Shows one photo above a map marking where it was taken, with a toggle into a landscape,
 * full-screen view of the photo alone. onCreate reads the photo's name, path, time, size and
 * device ids from the intent extras keyed by the KEY_ constants, then loads the image. It then
 * asks the car web service for the GPS point at the photo's timestamp and places it on a
 * MapTrackView. Resolution and address are filled into fields as their asynchronous results
 * arrive. While landscape is requested, back leaves full screen instead of closing.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.carvideo.carassist.map.MapTrackView;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceDetailDto;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceDetailEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.media.tool.GPSData;

import java.util.ArrayList;
import java.util.List;

public class PictureMapActivity extends BaseActivity implements MapTrackView.MapListener {
    /**
     * Extra keys for the launching code: KEY_PHOTO_TIME is read as a long, KEY_REMOTE and
     * KEY_REMOTE_4G as booleans defaulting to false, and the rest as strings.
     */
    public static final String KEY_DIN = "key_din";
    public static final String KEY_CID = "key_cid";
    public static final String KEY_PHOTO_SIZE = "key_photo_size";
    public static final String KEY_PHOTO_NAME = "key_photo_name";
    public static final String KEY_PHOTO_PATH = "key_photo_path";
    public static final String KEY_PHOTO_TIME = "key_photo_time";
    public static final String KEY_REMOTE = "key_remote";
    public static final String KEY_REMOTE_4G = "key_remote_4g";
    @BindView(R.id.img_layout)
    View imgLayout;

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    View mTitleLayout;
    private MapTrackView mMapTrackView;
    @BindView(R.id.video_map_container)
    View mMapContainer;
    @BindView(R.id.fullscreen)
    ImageView mFullScreen;
    /**
     * fbl is set when Glide decodes the bitmap and location when reverse geocoding returns an
     * address, so either may still be null while the screen is in use.
     */
    private String time;
    private String size;
    private String location;
    private String fbl;
    private String mDin;
    private String mCid;
    private String name;
    private String path;
    private boolean mRemote;
    private boolean mRemote4g;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_map);
        ButterKnife.bind(this);
        setStatusColor(mActivity, getTranslate(), false, R.color.blue_3642FF);

        mDin = getIntent().getStringExtra(KEY_DIN);
        mCid = getIntent().getStringExtra(KEY_CID);
        name = getIntent().getStringExtra(KEY_PHOTO_NAME);
        path = getIntent().getStringExtra(KEY_PHOTO_PATH);
        mRemote = getIntent().getBooleanExtra(KEY_REMOTE, false);
        mRemote4g = getIntent().getBooleanExtra(KEY_REMOTE_4G, false);
        title.setText(name);
        // The image is displayed through ImageLoaderHelper; the Glide load below decodes it
        // separately and only reads its pixel size.
        ImageLoaderHelper.displayIcon(path, img);

        Glide.with(this).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                // fbl becomes the size as text, e.g. a 1920 by 1080 bitmap gives "1920*1080".
                fbl = width + "*" + height;
            }
        });

        // A missing time extra defaults to 0. That value is still formatted and is passed twice to
        // the point query below.
        long photoTime = getIntent().getLongExtra(KEY_PHOTO_TIME, 0);
        // A formatting failure is caught and printed, leaving time null rather than stopping
        // onCreate.
        try {
            time = TimeUtils.getDate(photoTime, "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }
        size = getIntent().getStringExtra(KEY_PHOTO_SIZE);

        // 地图
        mMapTrackView = MapTrackView.create(this);
        // The map view is built in code; it receives the saved state and its listener before it is
        // added to tarck_map_parent_view.
        mMapTrackView.onCreate(savedInstanceState);
        mMapTrackView.setMapListener(this);
        mMapTrackView.setTipTitle("照片拍摄位置");
        RelativeLayout view = findViewById(R.id.tarck_map_parent_view);
        view.addView(mMapTrackView);
        CarTraceDetailDto timeDto = new CarTraceDetailDto(mCid, mDin, photoTime, photoTime);
        mBlockDialog.show();
        CarWebService.getInstance().getPicPoint(timeDto, new MyAppServerCallBack<CarTraceDetailEntity>() {
            @Override
            public void onSucceed(CarTraceDetailEntity data) {
                mBlockDialog.dismiss();
                // A null result and an empty point list both show the no-GPS state. Otherwise only
                // the first point is used, to place the car and as the reverse-geocode input.
                if (data == null) {
                    mMapTrackView.noGps();
                    return;
                }
                ArrayList<GpsLatLng> gpsDtos = data.getGpsDtos();
                if (gpsDtos == null || gpsDtos.isEmpty()) {
                    mMapTrackView.noGps();
                } else {
                    mMapTrackView.showCar(gpsDtos.get(0));

                    // The reverse-geocode result only updates location; a null result or failure
                    // leaves it unchanged and shows nothing.
                    ZoomMapSearch.regeocodeAdd(true, gpsDtos.get(0).latitude, gpsDtos.get(0).longitude, new ISearch.OnReverseGeocodeListener() {
                        @Override
                        public void onReverseGeoCodeResult(RegeocodeAddress regeocodeResult) {
                            if (regeocodeResult != null) {
                                location = regeocodeResult.getAddress();
                            }
                        }

                        @Override
                        public void onFail() {
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable cause) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Checks the requested orientation, which fullScreen sets to landscape, so back while full
        // screen restores portrait instead of leaving.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.fullscreen)
    void fullscreen() {
        int orientation = getResources().getConfiguration().orientation;
        // This toggle reads the actual configuration instead, so any non-portrait orientation
        // counts as full screen and is exited.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullScreen();
        } else {
            exitFullScreen();
        }
    }

    /**
     * 退出全屏
     */
    public void exitFullScreen() {
        // 强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Each flag is cleared only on the API level that defines it, undoing what fullScreen set;
        // clearing FLAG_FULLSCREEN brings the status bar back.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility(); //当前ui
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            uiOptions &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mMapContainer.setVisibility(View.VISIBLE);
        mTitleLayout.setVisibility(View.VISIBLE);
        // Puts the photo area back to a fixed 212dp height.
        imgLayout.getLayoutParams().height = ViewUtils.dip2px(mActivity, 212);
        mFullScreen.setImageResource(R.drawable.video_fullscreen);
    }

    /**
     * 全屏，强制横屏
     */
    private void fullScreen() {
        // 这行代码强制横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Flags are OR-ed into the current visibility so other bits survive; IMMERSIVE_STICKY
        // keeps the bars hidden after a swipe reveals them briefly.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // GONE rather than INVISIBLE lets the map and title give up their space; the photo area
        // then takes the window width as its height.
        mMapContainer.setVisibility(View.GONE);
        mTitleLayout.setVisibility(View.GONE);
        imgLayout.getLayoutParams().height = ViewUtils.getWindowWidth(mActivity);

        mFullScreen.setImageResource(R.drawable.video_fullscreen_s);
    }

    /**
     * This screen shows a single car point, so both MapListener track callbacks do nothing.
     */
    @Override
    public void onPreDrawLineTrack() {
    }

    @Override
    public void onAfterDrawLineTrack(List<GPSData> data) {

    }
}
