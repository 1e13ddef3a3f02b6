/*
 * Shows a place search screen: each keyword typed into the search layout requests map suggestions
 * in the user's last saved city, and the results are listed. onCreate wires the search callback
 * and the adapter. ZoomMapSearch answers through onSuggestionSearch on this activity, which fills
 * or clears the list. A LocationSearchEvent received in onEventMainThread closes the screen, and
 * onDestroy releases the search object.
 */
package com.alretia.jidao.iov.app.activity.map;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.SearchLocationAdapter;
import com.alretia.jidao.iov.app.bmap.model.SuggestionOption;
import com.alretia.jidao.iov.app.bmap.model.SuggestionSearchResult;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.event.LocationSearchEvent;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.widget.SearchLayout;

import java.util.List;

/**
 * 搜索地址页
 */
public class HomeMapCarSearchActivity extends BaseActivity implements ISearch.OnSuggestionSearchListener {

    @BindView(R.id.search_layout)
    SearchLayout mSearchLayout;
    @BindView(R.id.result)
    ListView mListView;

    private ZoomMapSearch mZoomMapSearch = new ZoomMapSearch();
    private SearchLocationAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        bindHeaderView();
        ButterKnife.bind(this);

        // Focus is requested here so that typing goes straight to the search field when the screen
        // opens.
        mSearchLayout.getEditText().setFocusable(true);
        mSearchLayout.getEditText().setFocusableInTouchMode(true);
        mSearchLayout.getEditText().requestFocus();
        mSearchLayout.setSearchCallback(new SearchLayout.SearchCallback() {
            @Override
            public void search(String keyword) {
                // If no location has been saved, the city is an empty string and only the keyword
                // narrows the search.
                GeoCodingAddressDO geoCodingAddressDO = SharedPreferencesUtils.getLocationData(mActivity);

                SuggestionOption option = new SuggestionOption();
                option.setCity(geoCodingAddressDO != null ? geoCodingAddressDO.addressCity : "");
                option.setKeyword(keyword);
                // This activity is the listener, so the results arrive in onSuggestionSearch.
                mZoomMapSearch.requestSuggestion(option, HomeMapCarSearchActivity.this);
            }
        });
        mAdapter = new SearchLocationAdapter(mActivity);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mZoomMapSearch.destroy();
    }


    @Override
    public void onSuggestionSearch(List<SuggestionSearchResult> list) {
        // Null and empty results are treated alike: the list is cleared so suggestions for the
        // previous keyword do not remain.
        if (list != null && !list.isEmpty()) {
            mAdapter.setData(list);
        } else {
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
