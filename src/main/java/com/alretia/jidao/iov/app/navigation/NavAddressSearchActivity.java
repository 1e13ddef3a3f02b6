/*
 * Runs the destination search screen. Each edit of the search field sends a keyword suggestion
 * request, scoped to the city of the saved location. The results, or a history row, fill one list
 * that the adapter draws. That list object is shared with the adapter, so every change is made in
 * place and followed by a refresh. Tapping a suggestion opens the location input screen for a
 * result, and the keyword it returns is written back into the field, which starts a new search.
 */
package com.alretia.jidao.iov.app.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.location.LocationClient;
import com.alretia.jidao.iov.app.bmap.model.SuggestionOption;
import com.alretia.jidao.iov.app.bmap.model.SuggestionSearchResult;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.navigation.adapter.NavSearchListAdapter;
import com.alretia.jidao.iov.app.navigation.entity.ClearHistoryEntity;
import com.alretia.jidao.iov.app.navigation.entity.PoiSearchResultEntity;
import com.alretia.jidao.iov.app.sys.PageInfo;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.RecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NavAddressSearchActivity extends BaseActivity implements TextWatcher, ISearch.OnSuggestionSearchListener, RecyclerViewItemClickListener {
    /**
     * Extra name under which the location input screen's result carries the keyword read back in
     * onActivityResult.
     */
    public static final String KEY_WORD = "key_word";
    /**
     * True from initData until onDestroy; while false, dismissAllLocation leaves the POI list
     * untouched.
     */
    private boolean canUpdate;

    public static Intent newIntent(Context context, PageInfo pageInfo) {
        return new Intent(context, NavAddressSearchActivity.class);
    }
    ImageButton mEditClearBtn;
    TextView mBackTv;
    EditText mSearchEdt;
    ProgressBar mSearchProgress;
    ViewGroup mContentLayout;
    RecyclerView mContentList;

    private ZoomMapManager mMapManager;

    private LocationClient mLocationClient;

    private ArrayList<PoiSearchResultEntity> mPoiList = new ArrayList<>();

    private NavSearchListAdapter mListAdapter = null;

    /**
     * Rows shown by the list, shared by reference with the adapter: suggestion results, optionally
     * followed by one ClearHistoryEntity row.
     */
    private List<Object> mList = new ArrayList<>();

    /**
     * Request code passed when opening the location input screen and matched in onActivityResult
     * to pick up its keyword.
     */
    private static final int RQ_CODE_SEARCH = 2069;

    /**
     * Order matters here: views are bound before any init step touches them, and the search client
     * is created in initMap before initListener attaches the text watcher that calls it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_input_dest);
        ButterKnife.bind(NavAddressSearchActivity.this);
        setPageInfoStatic();
        initData();
        initRecycler();
        initSearchLayout();
        initMap();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(mLocationClient != null) {
            mLocationClient.startLocation();
        }
        // Each time the screen becomes visible, the list is reset to the history view, dropping
        // any suggestions shown before.
        showHistory();
    }

    private void initRecycler() {
        mListAdapter = new NavSearchListAdapter(mActivity, mList, this);
        mContentList.setLayoutManager(new LinearLayoutManager(mActivity));
        mContentList.setAdapter(mListAdapter);
    }

    private void showHistory() {
        // The program keeps no search history, so the history view is only its nothing-to-clear row.
        showData(new ArrayList<SuggestionSearchResult>(), true);
    }

    /**
     * Replaces the shared row list in place and refreshes the adapter. With history set, a
     * ClearHistoryEntity row is appended, flagged by whether the list was empty before it. Three
     * results give four rows with the flag false; no results give one row with the flag true.
     */
    private void showData(List<SuggestionSearchResult> list, boolean history) {
        ViewUtils.visible(mContentLayout);

        mList.clear();
        mList.addAll(list);
        if(history) {
            mList.add(new ClearHistoryEntity(mList.isEmpty()));
        }

        mListAdapter.notifyDataSetChanged();
    }

    private void initSearchLayout() {
        ViewUtils.visible(mBackTv);
        mSearchEdt.requestFocus();
    }

    private Handler mHandle;

    private ZoomMapSearch mZoomMapSearch;

    private String mKeyString;

    private void initMap() {
        mZoomMapSearch = new ZoomMapSearch();
    }

    private void initListener() {
        mSearchEdt.addTextChangedListener(this);

        mContentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard as soon as a finger lands on the list.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismissSoftInput();
                }


                // Returning false leaves the touch unconsumed, so the list still scrolls and
                // handles item taps after the keyboard is hidden.
                return false;
            }
        });
    }

    private void initData() {
        mBlockDialog = new BlockDialog(mActivity);
        mBlockDialog.setCancelable(false);
        canUpdate = true;

        mHandle = new Handler();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Clearing the field runs afterTextChanged with empty text, so a restored screen shows the
        // history view rather than stale text.
        mSearchEdt.setText("");
    }



    @Override
    protected void onResume() {
        super.onResume();
        if(mMapManager != null) {
            mMapManager.onResume();
        }
    }



    @Override
    protected void onStop() {
        super.onStop();
        if(mMapManager != null) {
            mMapManager.onStop();
        }
        if(mLocationClient != null) {
            mLocationClient.cancelLocation();
        }
    }



    @Override
    protected void onDestroy() {
        // Cleared first so dismissAllLocation stops touching the POI list during teardown. The
        // pending dismiss runnable is also removed so it cannot fire on a destroyed screen.
        canUpdate = false;
        if(mHandle != null) {
            mHandle.removeCallbacks(runnableDismiss);
        }

        if (mZoomMapSearch != null) {
            mZoomMapSearch.destroy();
        }
        if(mMapManager != null) {
            mMapManager.onDestroy();
            mMapManager = null;
        }
        super.onDestroy();
    }

    private void dismissSoftInput() {
        // Only hides the keyboard when a view holds focus, since that view's window token is
        // needed for the call.
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void dismissAllLocation() {
        if(canUpdate) {
            mPoiList.clear();
        }
    }

    private void searchInputClear() {
        mEditClearBtn.setVisibility(View.GONE);
        mSearchProgress.setVisibility(View.GONE);
        dismissAllLocation();
    }


    /**
     * On failure the list is hidden, the clear button comes back and a toast reports the failed
     * query.
     */
    private void searchSuggestionFaild() {
        mEditClearBtn.setVisibility(View.VISIBLE);
        mSearchProgress.setVisibility(View.GONE);
        ViewUtils.gone(mContentLayout);

        ToastUtils.showToast(mActivity, "查询失败", false);
    }

    private void searchSuggestionSucceed(List<SuggestionSearchResult> list) {
        // Results arriving after the field was emptied are dropped, so a late reply cannot replace
        // the history view that afterTextChanged already showed.
        if(!mSearchEdt.getText().toString().equals("")) {
            mEditClearBtn.setVisibility(View.VISIBLE);
            mSearchProgress.setVisibility(View.GONE);
            showData(list, false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every edit takes one of two paths. Empty text resets to the history view. Otherwise the
     * clear button is swapped for the progress bar and a suggestion request is sent for the full
     * current text. The city comes from the saved location data and is an empty string when none
     * is stored. The reply arrives through onSuggestionSearch or onSuggestionSearchFailed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().equals("")) {
            searchInputClear();
            showHistory();
        } else {
            mEditClearBtn.setVisibility(View.GONE);
            mSearchProgress.setVisibility(View.VISIBLE);
            //城市检索
            GeoCodingAddressDO locationData = SharedPreferencesUtils.getLocationData(mActivity);
            if(locationData != null) {
                SuggestionOption option = new SuggestionOption();
                option.setCity(locationData.addressCity + "");
                option.setKeyword(s.toString());
                mZoomMapSearch.requestSuggestion(option, this);
            }else {
                SuggestionOption option = new SuggestionOption();
                option.setCity("");
                option.setKeyword(s.toString());
                mZoomMapSearch.requestSuggestion(option, this);
            }
        }
    }

    /**
     * Acts only if the block dialog is still showing: it closes the dialog, restores the clear
     * button, empties the POI list and tells the user nothing was found.
     */
    private Runnable runnableDismiss = new Runnable() {
        @Override
        public void run() {
            if(mBlockDialog.isShowing()) {
                mBlockDialog.dismiss();
                mSearchProgress.setVisibility(View.GONE);
                mEditClearBtn.setVisibility(View.VISIBLE);
                dismissAllLocation();
                ToastUtils.show(mActivity, getString(R.string.no_search_recult));
            }
        }
    };

    void onClickClearBtn() {
        mSearchEdt.setText("");
    }

    @Override
    public void onSuggestionSearch(List<SuggestionSearchResult> list) {
        searchSuggestionSucceed(list);
    }

    @Override
    public void onSuggestionSearchFailed() {
        searchSuggestionFaild();
    }

    void back() {
        finish();
    }


    @Override
    public void onItemClick(int position) {
        // Positions at or past the end of the row list are ignored.
        if (mList == null || mList.size() <= position) {
            return;
        }
        Object object = mList.get(position);
        // The clear row empties the list. A suggestion hides the keyboard and opens the location
        // input screen with its keyword and city, expecting a result under RQ_CODE_SEARCH.
        if(object instanceof ClearHistoryEntity) {
            clearSearchHistory();
        }else if(object instanceof SuggestionSearchResult) {
            dismissSoftInput();

            SuggestionSearchResult entity = (SuggestionSearchResult) object;

            ActivityNav.car().startNaviInputLocForResult(mActivity, entity.getKeyString(), entity.getCity(), RQ_CODE_SEARCH, ((BaseActivity)mActivity).getPageInfo());
        }
    }

    /**
     * Leaves only a clear row flagged as empty, the same single row that showHistory produces.
     */
    private void clearSearchHistory() {
        mList.clear();
        mList.add(new ClearHistoryEntity(true));
        mListAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Setting the returned keyword fires the text watcher, so a new suggestion search starts;
        // the cursor is then moved to the end of the text.
        if (requestCode == RQ_CODE_SEARCH) {
            if(resultCode == RESULT_OK && data != null) {
                String key = data.getStringExtra(KEY_WORD);
                if(MyTextUtils.isNotEmpty(key)) {
                    mSearchEdt.setText(key);
                    mSearchEdt.setSelection(key.length());
                }
            }
        }

    }
}
