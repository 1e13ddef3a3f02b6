/*
 * Base activity for screens that show a map with a route line and start and end markers, and that
 * capture the map as an image. onCreate inflates the subclass layout from getContent, which must
 * contain R.id.map_view, then builds the polyline and both markers; resume, pause, save and
 * destroy are forwarded to the MapView. Posting MAP_SCREEN_MESSAGE to mHandler asks the map for a
 * screenshot 800 ms later. onMapScreenShot writes it as a PNG in the app's private files directory
 * and passes the file name to mBaseMapScreenListener. onDestroy drops pending messages and deletes
 * saved shot files.
 */
package com.alretia.jidao.iov.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.ViewUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class BaseMapScreenActivity extends BaseActivity implements AMap.OnMapScreenShotListener {

    private ZoomMapManager mMapManager;

    protected AMap aMap;
    protected Polyline mPolyline;
    protected Marker mBeginMarker;
    protected Marker mEndMarker;

    private MapView mapView;
    protected boolean isShot = false;

    protected static final int MAP_SCREEN_MESSAGE = 0x12fb;
    /**
     * Only MAP_SCREEN_MESSAGE is acted on, by posting a capture that runs 800 ms later and reports
     * back through onMapScreenShot(Bitmap).
     */
    protected Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MAP_SCREEN_MESSAGE) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        aMap.getMapScreenShot(BaseMapScreenActivity.this);
                    }
                }, 800);
            }
        }
    };

    protected BaseMapScreenListener mBaseMapScreenListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContent());
        mapView = (MapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    private void initMap() {
        // Marker icons are 28 by 32 dp and the route line is 3 dp, each converted to pixels for
        // this screen's density.
        mMapManager = ZoomMapManager.create(mActivity, mapView, false, false);
        aMap = mapView.getMap();
        mPolyline = mMapManager.getPolyline(mActivity, ViewUtils.dip2px(mActivity, 3));

        ImageView startView = TrackDetailUtils.getStartView(mActivity,
                ViewUtils.dip2px(mActivity, 28),
                ViewUtils.dip2px(mActivity, 32));
        // Anchor (0.5, 1.0) puts the bottom centre of the icon on the marker position, so the pin
        // tip marks the point.
        MarkerOptions startoption = new MarkerOptions().anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromView(startView));
        mBeginMarker = aMap.addMarker(startoption);

        ImageView endView = TrackDetailUtils.getEndView(mActivity,
                ViewUtils.dip2px(mActivity, 28),
                ViewUtils.dip2px(mActivity, 32));
        MarkerOptions endoption = new MarkerOptions().anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromView(endView));
        mEndMarker = aMap.addMarker(endoption);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {

    }

    /**
     * 截图回调
     * @param bitmap
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // A null bitmap ends the callback without writing a file.
        if (bitmap == null) {
            return;
        }
        try {
            // The name is the prefix plus a timestamp to the millisecond, so each shot gets its own file.
            String fileName = MAP_SCREEN_SHOT_ + sdf.format(new Date());
            // MODE_PRIVATE writes into getFilesDir, the directory deleteFolder later scans.
            FileOutputStream os = openFileOutput(fileName,
                    Context.MODE_PRIVATE);
            // PNG is lossless, so the quality argument 100 has no effect; compress reports whether
            // the bitmap was written.
            boolean compress = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);

            // flush and close each have their own try, so a failing flush still lets close run.
            try {
                os.flush();

            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            StringBuffer buffer = new StringBuffer();
            if (compress)
                buffer.append("截屏成功 ");
            else {
                buffer.append("截屏失败 ");
            }
            Log.e(tag, buffer.toString());
            // The listener is called only when compress returned true.
            if (compress && mBaseMapScreenListener != null) {
                mBaseMapScreenListener.onMapScreenShot(fileName);
            }
        } catch (FileNotFoundException e) {
            // If the file cannot be opened, nothing is saved and the listener is not called.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending capture posts are removed first, so none can run after the map view is destroyed
        // below.
        mHandler.removeCallbacksAndMessages(null);
        deleteFolder();
        super.onDestroy();
        mapView.onDestroy();
    }

    private static final String MAP_SCREEN_SHOT_ = "map_screen_shot_";

    /**
     * 删除截图缓存文件
     */
    public void deleteFolder() {
        // Removes plain files in the private files directory whose names contain the shot prefix;
        // subdirectories and other files are left alone.
        File dr = getFilesDir();
        if(!dr.exists())
            return;
        if (dr.isDirectory()) {
            File[] files = dr.listFiles();
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (!file.isDirectory()) {
                    if (file.getName().contains(MAP_SCREEN_SHOT_)) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Returns the first entry in insertion order; on an empty map next() throws
     * NoSuchElementException.
     */
    public <K, V> Map.Entry<K, V> getHead(LinkedHashMap<K, V> map){
        return map.entrySet().iterator().next();
    }

    /**
     * Subclasses override this to return their layout resource id; onCreate passes it to
     * setContentView.
     */
    protected  int getContent(){
        return 0;
    }

}
