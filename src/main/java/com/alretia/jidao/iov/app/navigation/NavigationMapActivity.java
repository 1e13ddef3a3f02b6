/*
 * Searches for places that match a keyword in a city and shows them as map markers and as pages of
 * a looping pager, keeping the map centred on the current page. onCreate reads the keyword and
 * city from the intent and starts the search. onSuggestionSearch rebuilds the place list and the
 * markers from the results. chosen maps the pager position to a place, which is used both for
 * centring the map and for starting navigation. The place list is shared by these methods and is
 * refilled on every search.
 */
package com.alretia.jidao.iov.app.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.ZoomMapNavigation;
import com.alretia.jidao.iov.app.bmap.model.SuggestionOption;
import com.alretia.jidao.iov.app.bmap.model.SuggestionSearchResult;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.navigation.adapter.PoiSearchResultAdapter;
import com.alretia.jidao.iov.app.navigation.entity.PoiSearchResultEntity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.widget.looppager.LoopRecyclerViewPager;
import com.alretia.jidao.iov.app.widget.looppager.RecyclerViewPager;
import com.amap.api.maps.MapView;

import java.util.ArrayList;
import java.util.List;

/**
 * The places found for a keyword in a city, on the map and in a pager below it, the chosen one
 * centred. Navigation starts to the chosen place; tapping the search field goes back to the
 * keyword input with the keyword, for the input screen (NavAddressSearchActivity) to search again.
 */
public class NavigationMapActivity extends BaseActivity implements ISearch.OnSuggestionSearchListener {

    /**
     * Tag for this screen's markers, so that each new search clears only these markers from the
     * map.
     */
    private static final String MARKER_TYPE = "navi_poi";

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.search_input)
    EditText mSearchEdt;
    @BindView(R.id.search_btn)
    TextView mSearchBtn;
    @BindView(R.id.search_back)
    TextView mSearchBack;
    @BindView(R.id.search_progress)
    ProgressBar searchProgress;
    @BindView(R.id.poi_pager)
    LoopRecyclerViewPager poiPager;
    @BindView(R.id.navi_layout)
    LinearLayout mNaviBtn;
    @BindView(R.id.view_pager_layout)
    LinearLayout mPoiPagerLayout;
    @BindView(R.id.kplay_arrow_layout)
    RelativeLayout mViewPagerArrowLayout;

    private ZoomMapManager mMapManager;
    private ZoomMapSearch mZoomMapSearch;
    private PoiSearchResultAdapter mAdapter;
    private final ArrayList<PoiSearchResultEntity> mPoiList = new ArrayList<>();
    private String mKeyword;
    private String mCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_map);
        ButterKnife.bind(this);

        // The map view must receive the activity's lifecycle calls for the map SDK to run: here,
        // and in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
        mMapManager = ZoomMapManager.create(mActivity, mMapView, false, false);
        mZoomMapSearch = new ZoomMapSearch();

        mKeyword = IntentExtra.getSearchContent(getIntent());
        mCity = IntentExtra.getCityName(getIntent());
        mSearchEdt.setText(mKeyword);
        // The field is not focusable, so a tap on it fires toInputDest instead of opening the
        // keyboard.
        mSearchEdt.setFocusable(false);

        mAdapter = new PoiSearchResultAdapter(mActivity, true);
        poiPager.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        poiPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void onPageChanged(boolean isNext, int oldPosition, int newPosition) {
                // Each page change recentres the map on the newly chosen place.
                showChosen();
            }
        });
        search();
    }

    private void search() {
        // The pager and arrows stay hidden until results arrive, so the previous places do not
        // show in the pager during a new search.
        ViewUtils.visible(searchProgress);
        ViewUtils.gone(mPoiPagerLayout, mViewPagerArrowLayout);
        SuggestionOption option = mZoomMapSearch.getSuggestionOption(mKeyword, mCity, SharedPreferencesUtils.getLastLatlng(mActivity));
        mZoomMapSearch.requestSuggestion(option, this);
    }

    @Override
    public void onSuggestionSearch(List<SuggestionSearchResult> results) {
        ViewUtils.gone(searchProgress);
        // The list and markers are cleared first, so a repeated search replaces the previous
        // places instead of adding to them.
        mPoiList.clear();
        mMapManager.clearMapMarkers(MARKER_TYPE);
        GpsLatLng me = SharedPreferencesUtils.getLastLatlng(mActivity);
        if (results != null) {
            for (SuggestionSearchResult result : results) {
                PoiSearchResultEntity entity = new PoiSearchResultEntity();
                // Type 2 marks the entry as a POI, as opposed to my location (1) or a navigation
                // marker (3).
                entity.setType(2);
                entity.setName(result.getKeyString());
                entity.setAddress(result.getAddress());
                entity.setAddressDistrict(result.getDistrict());
                entity.setLocation(result.getLocation());
                // Distance is filled only when both the saved position and the result's location
                // exist; otherwise it is left unset.
                if (me != null && result.getLocation() != null) {
                    entity.setDistance(ZoomMapUtils.getDistance(me, result.getLocation()));
                }
                mPoiList.add(entity);
                mMapManager.addOverlayItem(marker(result.getLocation()));
            }
        }
        // With no results, the pager stays hidden since search() and only a toast is shown.
        if (mPoiList.isEmpty()) {
            ToastUtils.show(mActivity, "未找到相关地点");
            return;
        }
        ViewUtils.visible(mPoiPagerLayout);
        if (mPoiList.size() > 1) {
            ViewUtils.visible(mViewPagerArrowLayout);
        }
        mAdapter.setDataList(mPoiList);
        // The adapter is set again after the list is filled, which rebinds the pager to the new
        // places before the map is centred on the current page.
        poiPager.setAdapter(mAdapter);
        showChosen();
    }

    @Override
    public void onSuggestionSearchFailed() {
        ViewUtils.gone(searchProgress);
        ToastUtils.showError(mActivity);
    }

    private ZoomMapMarker marker(GpsLatLng location) {
        ZoomMapMarker marker = new ZoomMapMarker();
        ImageView imageView = new ImageView(mActivity);
        imageView.setImageResource(R.drawable.work_map_location);
        marker.setMarkerView(imageView);
        marker.setLatLng(location);
        marker.setType(MARKER_TYPE);
        return marker;
    }

    private PoiSearchResultEntity chosen() {
        // The position is reduced modulo the list size to fit the looping pager. With three
        // places, position 7 gives index 1.
        return mPoiList.isEmpty() ? null : mPoiList.get(poiPager.getActualCurrentPosition() % mPoiList.size());
    }

    private void showChosen() {
        PoiSearchResultEntity entity = chosen();
        if (entity != null && entity.getLocation() != null) {
            // Every chosen place is shown at zoom level 16. A place without a location leaves the
            // map where it is.
            mMapManager.zoomAndCenterTo(16f, entity.getLocation());
        }
    }

    @OnClick(R.id.search_input)
    void toInputDest() {
        Intent intent = new Intent();
        // Returns the keyword as an OK result and closes, so the input screen can edit the keyword
        // and search again.
        intent.putExtra(NavAddressSearchActivity.KEY_WORD, mKeyword);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.search_btn)
    void onClickSearchBtn() {
        search();
    }

    @OnClick(R.id.search_back)
    void back() {
        finish();
    }

    @OnClick(R.id.navi_layout)
    void navigation() {
        PoiSearchResultEntity entity = chosen();
        if (entity == null || entity.getLocation() == null) {
            // Navigation needs a place with a location. Otherwise a failure toast is shown and
            // nothing opens.
            ToastUtils.showFailure(mActivity, "位置点错误");
            return;
        }
        ZoomMapNavigation.openAMapNavi(mActivity, entity.getName(), entity.getLocation());
    }

    @OnClick(R.id.left_arrow)
    void onLeftArrowClick() {
        // Clamped at 0 so the left arrow never asks for a negative position. The right arrow only
        // adds one.
        poiPager.smoothScrollToPosition(Math.max(0, poiPager.getCurrentPosition() - 1));
    }

    @OnClick(R.id.right_arrow)
    void onRightArrowClick() {
        poiPager.smoothScrollToPosition(poiPager.getCurrentPosition() + 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The search object is released together with the map when the screen is destroyed.
        mZoomMapSearch.destroy();
    }
}
