/*
 * Lets the user pick a location on a map and hands it back to the caller as one delimited string.
 * On creation it binds the views, sets up the map manager with a single custom marker, shows the
 * last cached location, and then starts a device location request. That request's callback
 * recenters the map and marker. A search button opens a search screen. A LocationSearchEvent
 * either returns its result at once or moves the marker to it. Choosing returns the marker's
 * coordinates plus the title and address on screen. Each lifecycle callback is passed on to the
 * MapView.
 */
package com.alretia.jidao.iov.app.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.listener.OnDeviceLocationListener;
import com.alretia.jidao.iov.app.bmap.location.LocationClient;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.event.LocationSearchEvent;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

public class MapLocationChooseActivity extends BaseActivity {

    private AMap aMap;
    private LocationClient locationClient;
    private ZoomMapManager mMapManager;
    /**
     * The only overlay on the map. The cache, a device fix and a search event all move this
     * marker, and choose reads its coordinates back.
     */
    private ZoomMapMarker mMarker;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.search_text)
    TextView searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location_choose);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, which assigns mapView. The MapView needs onCreate with
        // the saved state before anything else uses it.
        mapView.onCreate(savedInstanceState);
        bindHeaderView();

        mMapManager = ZoomMapManager.create(mActivity, mapView, false, false);
        aMap = mapView.getMap();

        // The marker is added to the manager before showCacheLocation runs, because that method
        // and the location callback only update an overlay item that already exists.
        mMarker = new ZoomMapMarker();
        ImageView imageView = new ImageView(mActivity);
        imageView.setImageResource(R.drawable.work_map_location);
        // The marker icon is 30 by 38 dp, converted to pixels for the screen density.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewUtils.dip2px(mActivity, 30),
                ViewUtils.dip2px(mActivity, 38)
        ));

        mMarker.setMarkerView(imageView);
        mMapManager.addOverlayItem(mMarker);

        showCacheLocation();
        locationClient = new LocationClient(this, true, false);
        locationClient.setOnDeviceLocationListener(new OnDeviceLocationListener() {
            @Override
            public void onDeviceLocationLoaded(AMapLocation location) {
                // A fix is used only when latitude and longitude are both above zero and the
                // address is not empty. Any other result, including null, falls back to the cached
                // location.
                if (location != null && location.getLatitude() > 0 && location.getLongitude() > 0
                        && MyTextUtils.isNotEmpty(location.getAddress())) {
                    GpsLatLng position = new GpsLatLng(
                            location.getLatitude(),
                            location.getLongitude()
                    );
                    mMapManager.setCenter(position);
                    mMarker.setLatLng(position);
                    mMapManager.updateOverlayItem(mMarker);
                    // The title is the POI name followed directly by the city, with no separator
                    // between them.
                    title.setText(location.getPoiName() + location.getCity());
                    address.setText(location.getAddress());
                } else {
                    showCacheLocation();
                }
            }
        });
        locationClient.startLocation();
    }

    /**
     * Fills the map centre, marker, title and address from the location stored in shared
     * preferences. With nothing stored it only shows a failure toast and leaves the marker and
     * texts unchanged.
     */
    private void showCacheLocation() {
        GeoCodingAddressDO data = SharedPreferencesUtils.getLocationData(mActivity);
        if (data != null) {
            GpsLatLng position = new GpsLatLng(
                    data.lat,
                    data.lng
            );
            mMapManager.setCenter(position);
            mMarker.setLatLng(position);
            mMapManager.updateOverlayItem(mMarker);
            // Uses the building name when present; otherwise it joins township, street and street
            // number.
            title.setText(MyTextUtils.isNotEmpty(data.addressBuilding) ? data.addressBuilding :
                    data.addressTownship + data.addressStreet + data.addressStreetNumber);
            address.setText(data.addressFormatted);
        } else {
            ToastUtils.show(mActivity, "定位失败");
        }
    }

    @OnClick(R.id.choose)
    void choose() {
        Intent intent = new Intent();
        // The result is four fields (longitude, latitude, title, address) joined by the separator
        // quote-comma-quote. For example, lng 116.4, lat 39.9, title A and address B give
        // 116.4','39.9','A','B.
        IntentExtra.setContent(intent, mMarker.getLatLng().getLng() + "','" +
                mMarker.getLatLng().getLat() + "','" + title.getText() + "','" +
                address.getText());
        // The result is set before onBackBtnClick, so it is already in place when the screen is
        // left.
        setResult(Activity.RESULT_OK, intent);
        onBackBtnClick();
    }

    @OnClick(R.id.search)
    void search() {
        // Opens the search screen with the REQUEST_LOCATION_SEARCH request code.
        ActivityNav.user().startLocationSearchActivity(mActivity, ActivityRequestCode.REQUEST_LOCATION_SEARCH);
    }

    @OnClick(R.id.location)
    void location() {
        // Clears the search keyword, then asks for a fresh device fix. The listener set in
        // onCreate either applies that fix or falls back to the cache.
        searchText.setText("");
        locationClient.startLocation();
    }

    /**
     * When the event is not a mark, this returns at once, in the same four-field format that
     * choose uses. When it is a mark, it moves the marker and texts to the search result and keeps
     * the screen open.
     */
    public void onEventMainThread(LocationSearchEvent event) {
        if (event != null) {
            if (!event.isMark()) {
                Intent intent = new Intent();
                if (event.getResult() != null) {
                    IntentExtra.setContent(intent, event.getResult().getLocation().getLng() + "','"
                            + event.getResult().getLocation().getLat() + "','" + event.getResult().getDistrict()
                            + "','" + event.getResult().getAddress());
                } else {
                    // Without a result, both coordinates are the literal text null and the address
                    // fills both the title and address fields. For example, address X gives
                    // null','null','X','X.
                    IntentExtra.setContent(intent, "null','null','" + event.getAddress() + "','" + event.getAddress());
                }
                setResult(Activity.RESULT_OK, intent);
                onBackBtnClick();
            } else {
                // Shows the result's keyword in the search box. The district becomes the title and
                // the full address goes below it.
                searchText.setText(event.getResult().getKeyString());
                mMarker.setLatLng(event.getResult().getLocation());
                mMapManager.updateOverlayItem(mMarker);
                mMapManager.setCenter(event.getResult().getLocation());
                title.setText(event.getResult().getDistrict());
                address.setText(event.getResult().getAddress());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs every lifecycle step passed on to it to manage rendering and release
        // its resources.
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
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

}
