/*
 * Shows where one vehicle message happened on an AMap map, with the message type (3 ignition, 7
 * collision, 9 device unplugged) choosing the title, visible buttons, marker icon, background
 * drawable and share type. onCreate reads the message from the Intent, sets up the views for its
 * type, then initMap converts the point to map coordinates and adds a pop-up marker and an
 * animated background. It also starts a reverse geocode that fills in the street and address and
 * keeps them for sharing, and re-centres the map 800 ms later. MapView lifecycle calls are
 * forwarded from the matching activity callbacks.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.car.MapCarStateController;
import com.alretia.jidao.iov.app.share.ShareServerUtils;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.request.ShareRequestData;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;
import com.alretia.jidao.iov.app.widget.MapTrafficSwitchButton;

public class MessageDetailMapActivity extends BaseActivity {
  // 点火通知
  public static final int DIAN_HUO = 0;
  // 碰撞告警
  public static final int PENG_ZHUANG = 1;
  // 拔出告警
  public static final int BA_CHU = 2;

  @BindView(R.id.road_condition_cb)
  MapTrafficSwitchButton mMapTrafficBtn;

  @BindView(R.id.map_point_cb)
  MapTrafficSwitchButton mMapPointBtn;

  @BindView(R.id.share)
  ImageView share;

  @BindView(R.id.car_location_btn)
  ImageView car_location_btn;

  @BindView(R.id.device)
  ImageView device;

  @BindView(R.id.person_location_btn)
  ImageView person_location_btn;


  /**
   * Looked up with findViewById rather than bound, because its onCreate must receive the saved
   * state.
   */
  private MapView mapView;
  private ZoomMapManager mMapManager;
  /**
   * Converted point shared by the marker, the background and the centre-on-message button.
   */
  private GpsLatLng gpsLatLng;
  private AMap aMap;

  /**
   * Pop-up marker whose title and address text are filled in once geocoding returns.
   */
  private ZoomMapMarker mMarker;
  /**
   * Animated background drawn under the marker (z-index 3 versus 5).
   */
  private ZoomMapMarker mCarBg1;

  // 详细地址
  private RegeocodeAddress mRegeocodeAddress;
  private MessageListEntity mMessageListEntity;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message_detail_map);
    bindHeaderView(); //设置头部
    ButterKnife.bind(this);

    mapView = findViewById(R.id.map_view);
    mapView.onCreate(savedInstanceState);

    // Every later step reads msgType and msgContent from this entity without a null check, so the
    // Intent must carry it.
    mMessageListEntity = IntentExtra.getMessageListEntity(getIntent());

    // These params are changed in place for types 7 and 9 to give share a 6 dp top margin, the two
    // cases where the traffic switch is hidden.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) share.getLayoutParams();

    // Types other than 3, 7 and 9 leave the layout's default title and button visibility.
    switch (mMessageListEntity.msgType) {
      case 3: // 点火
        setHeaderTitle("点火通知");
        ViewUtils.visible(mMapTrafficBtn, share, car_location_btn, person_location_btn);
        ViewUtils.gone(device);
        break;
      case 7: // 碰撞
        setHeaderTitle("疑似碰撞位置");
        layoutParams.setMargins(0, ViewUtils.dip2px(mActivity, 6), 0, 0);
        share.setLayoutParams(layoutParams);
        ViewUtils.visible(share);
        ViewUtils.gone(mMapTrafficBtn, device, car_location_btn, person_location_btn);
        break;
      case 9: // 设备拔出
        setHeaderTitle("拔出告警详情");
        layoutParams.setMargins(0, ViewUtils.dip2px(mActivity, 6), 0, 0);
        share.setLayoutParams(layoutParams);
        ViewUtils.visible(device, share, person_location_btn);
        ViewUtils.gone(mMapTrafficBtn, car_location_btn);
        break;
    }

    initMap();
  }

  private void initMap() {
    // The last argument is false only for collision messages (type 7).
    mMapManager = ZoomMapManager.create(mActivity, mapView, false, mMessageListEntity.msgType != 7);
    mMapTrafficBtn.setMapManager(mMapManager);

    mMarker = new ZoomMapMarker();

    // The message holds WGS-84 coordinates; they are converted to the AMap (GaoDe) system so the
    // marker lines up with the map tiles.
    gpsLatLng = ZoomMapUtils.fromWgs84ToGaoDe(new GpsLatLng(mMessageListEntity.msgContent.latitude, mMessageListEntity.msgContent.longitude));
    View view = getLayoutInflater().inflate(R.layout.marker_with_pop_layout, null);
    TextView time = view.findViewById(R.id.time);
    ImageView car_icon = view.findViewById(R.id.car_icon);
    // msgTime is shown as month/day hour:minute.
    time.setText(TimeUtils.getDate(mMessageListEntity.msgTime, "MM/dd HH:mm"));

    switch (mMessageListEntity.msgType) {
      case 3:
        car_icon.setImageResource(R.drawable.pos_position_car_nor2);
        break;
      case 7:
        car_icon.setImageResource(R.drawable.pos_position_car_abn2);
        break;
      case 9:
        car_icon.setImageResource(R.drawable.pos_position_shebei2);
        break;
    }

    mMarker.setMarkerView(view);
    mMarker.setLatLng(gpsLatLng);
    // A y anchor near the bottom of the view keeps the pop-up above the point rather than centred
    // on it.
    mMarker.setAnchorY(0.86f);
    mMarker.setZIndex(5);
    mMarker.setType("pop_info_window_no_click");

    // Asynchronous; the answer may come after the marker is added below, so the view is refreshed
    // and the overlay updated. A null result or onFail leaves the text empty and mRegeocodeAddress
    // null, so share sends no street or address.
    ZoomMapSearch.regeocodeAdd(false, gpsLatLng.latitude, gpsLatLng.longitude, new ISearch.OnReverseGeocodeListener() {
      @Override
      public void onReverseGeoCodeResult(RegeocodeAddress regeocodeAddress) {
        if (regeocodeAddress != null) {
          mRegeocodeAddress = regeocodeAddress;

          // Assumes the root of marker_with_pop_layout is a LinearLayout.
          LinearLayout linearLayout = (LinearLayout) mMarker.getMarkerView();
          TextView title = linearLayout.findViewById(R.id.title);
          TextView address = linearLayout.findViewById(R.id.address);
          title.setText(regeocodeAddress.getStreet());
          address.setText(regeocodeAddress.getAddress());
          mMarker.refreshMarkerView();
          mMapManager.updateOverlayItem(mMarker);
        }
      }

      @Override
      public void onFail() {

      }
    });

    // 添加车辆背景
    mCarBg1 = new ZoomMapMarker();
    mCarBg1.setAnchorY(0.5f); // 设置背景为中心点
    mCarBg1.setClickable(false);
    mCarBg1.setZIndex(3);
    // Types 7 and 9 share the same background drawable.
    if (mMessageListEntity.msgType == 3) {
      mCarBg1.setMarkerDrawable(mActivity.getResources().getDrawable(R.drawable.pos_position_bg1));
    } else if (mMessageListEntity.msgType == 7) {
      mCarBg1.setMarkerDrawable(mActivity.getResources().getDrawable(R.drawable.pos_position_bg2));
    } else if (mMessageListEntity.msgType == 9) {
      mCarBg1.setMarkerDrawable(mActivity.getResources().getDrawable(R.drawable.pos_position_bg2));
    }
    mCarBg1.setAnimation(MapCarStateController.getAnim());
    mCarBg1.setLatLng(gpsLatLng);
    // The animation is started only after the background has been added to the map.
    mMapManager.addOverlayItem(mMarker, mCarBg1);
    mMapManager.starAnimation(mCarBg1);
    // Centres the map on the message point 800 ms after setup, through the same method the buttons
    // use.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        car_location_btn();
      }
    }, 800);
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
  protected void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();
  }

  /**
   * Both the car and device buttons centre on the message point; an invalid point does nothing.
   */
  @OnClick({R.id.car_location_btn, R.id.device})
  void car_location_btn() {
    if (isValidLatLng(gpsLatLng)) {
      mMapManager.setCenter(gpsLatLng);
    }
  }

  @OnClick(R.id.person_location_btn)
  void person_location_btn() {
    // Uses the last location saved in preferences; if it is missing or invalid, a failure toast is
    // shown instead.
    if (isValidLatLng(getUserLatLng())) {
      mMapManager.setCenter(getUserLatLng());
    } else {
      ToastUtils.showFailure(mActivity, mActivity.getString(R.string.poi_failure));
    }
  }

  /**
   * Rejects null and any latitude or longitude of 1 or less, so a 0,0 default fails, as does any
   * negative coordinate.
   */
  public boolean isValidLatLng(GpsLatLng latLng) {
    return latLng != null && latLng.latitude > 1 && latLng.longitude > 1;
  }


  public GpsLatLng getUserLatLng() {
    return SharedPreferencesUtils.getLastLatlng(mActivity);
  }

  @OnClick(R.id.share)
  void share() {
    ShareRequestData shareRequestData = new ShareRequestData();
    // Shares the raw WGS-84 values from the message, not the converted gpsLatLng.
    shareRequestData.longitude = mMessageListEntity.msgContent.longitude;
    shareRequestData.latitude = mMessageListEntity.msgContent.latitude;
    if (mRegeocodeAddress != null) {
      shareRequestData.street = mRegeocodeAddress.getStreet();
      shareRequestData.address = mRegeocodeAddress.getAddress();
    }
    // Message types 3, 7 and 9 map to share types 2, 3 and 4; any other type passes -1.
    int shareType = -1;

    switch (mMessageListEntity.msgType) {
      case 3:
        shareType = 2;
        break;
      case 7:
        shareType = 3;
        break;
      case 9:
        shareType = 4;
        break;
    }

    ShareServerUtils.showShareDialog(mActivity, shareType, shareRequestData);
  }

}
