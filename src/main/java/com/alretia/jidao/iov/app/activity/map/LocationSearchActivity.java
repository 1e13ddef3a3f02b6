/*
 * Runs a place search screen with hints. An empty keyword shows a typing prompt, a search with no
 * results shows a not-found tip, and the no_want link appears once a search answers. Each keyword
 * requests suggestions from ZoomMapSearch in the user's last saved city, and onSuggestionSearch
 * fills or clears the adapter. A LocationSearchEvent closes the screen, and onDestroy releases the
 * search object.
 */
package com.alretia.jidao.iov.app.activity.map;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.SearchLocationAdapter;
import com.alretia.jidao.iov.app.bmap.model.SuggestionOption;
import com.alretia.jidao.iov.app.bmap.model.SuggestionSearchResult;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.event.LocationSearchEvent;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.widget.SearchLayout;

import java.util.List;

/**
 * 搜索地址页
 */
public class LocationSearchActivity extends BaseActivity implements ISearch.OnSuggestionSearchListener {

    @BindView(R.id.search_layout)
    SearchLayout mSearchLayout;
    @BindView(R.id.result)
    ListView mListView;
    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.no_want)
    TextView noWant;

    private ZoomMapSearch mZoomMapSearch = new ZoomMapSearch();
    private SearchLocationAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        bindHeaderView();
        ButterKnife.bind(this);

        mSearchLayout.getEditText().setFocusable(true);
        mSearchLayout.getEditText().setFocusableInTouchMode(true);
        mSearchLayout.getEditText().requestFocus();
        mSearchLayout.setSearchCallback(new SearchLayout.SearchCallback() {
            @Override
            public void search(String keyword) {
                // An empty keyword shows the typing prompt and hides the no_want link. The request
                // below is still sent with the empty keyword.
                if (keyword.length() == 0) {
                    mTip.setText("输入关键词，搜索任意地点");
                    ViewUtils.visible(mTip);
                    ViewUtils.gone(noWant);
                } else {
                    ViewUtils.gone(mTip);
                }
                // If no location has been saved, the city is an empty string and only the keyword
                // narrows the search.
                GeoCodingAddressDO geoCodingAddressDO = SharedPreferencesUtils.getLocationData(mActivity);

                SuggestionOption option = new SuggestionOption();
                option.setCity(geoCodingAddressDO != null ? geoCodingAddressDO.addressCity : "");
                option.setKeyword(keyword);
                mZoomMapSearch.requestSuggestion(option, LocationSearchActivity.this);
            }
        });
        mAdapter = new SearchLocationAdapter(mActivity);
        mListView.setAdapter(mAdapter);
    }

    @OnClick(R.id.no_want)
    void no_want() {
        ActivityNav.user().startNoWantPlaceActivity(mActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mZoomMapSearch.destroy();
    }


    @Override
    public void onSuggestionSearch(List<SuggestionSearchResult> list) {
        // A non-empty result shows the no_want link next to the list.
        if (list != null && !list.isEmpty()) {
            ViewUtils.visible(noWant);
            mAdapter.setData(list);
        } else {
            // The tip text is overwritten here, so the not-found message replaces the typing
            // prompt whenever a reply is null or empty.
            mTip.setText("未找到匹配的地点");
            ViewUtils.visible(mTip, noWant);
            mAdapter.clearData();
        }
    }

    @Override
    public void onSuggestionSearchFailed() {
        // ignore
    }

    // 选中地点后返回
    public void onEventMainThread(LocationSearchEvent event) {
        // Any non-null event closes the screen, whatever place it carries.
        if (event != null) {
            onBackBtnClick();
        }
    }
}
