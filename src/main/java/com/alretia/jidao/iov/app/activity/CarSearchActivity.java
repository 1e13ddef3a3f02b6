/*
 * Filters car locations passed in by the caller by license text and returns the car the user taps.
 * The search box takes focus on open. Each search rebuilds the result list from carList by
 * substring match. A tap on a row puts that car's id and plate into the result intent, sets
 * RESULT_OK and leaves through onBackBtnClick.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.SearchCarAdapter;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.webserver.result.one.CarLocationInfo;
import com.alretia.jidao.iov.app.widget.SearchLayout;

import java.util.ArrayList;

public class CarSearchActivity extends BaseActivity {

    @BindView(R.id.result)
    ListView mListView;
    @BindView(R.id.search_layout)
    SearchLayout mSearchLayout;

    private SearchCarAdapter mAdapter;

    /**
     * Replaced in onCreate by the list from the intent; the initial empty list exists only until
     * then.
     */
    private ArrayList<CarLocationInfo> carList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_search);
        bindHeaderView();
        ButterKnife.bind(this);

        carList = IntentExtra.getCarLocationInfo(getIntent());

        // Made focusable in touch mode and given focus so the user can type straight away.
        mSearchLayout.getEditText().setFocusable(true);
        mSearchLayout.getEditText().setFocusableInTouchMode(true);
        mSearchLayout.getEditText().requestFocus();
        mSearchLayout.setSearchCallback(new SearchLayout.SearchCallback() {
            @Override
            public void search(String word) {
                // A fresh list per search: an empty word gives no results rather than all cars,
                // and String.contains is case-sensitive, so "a12" does not match "A123".
                ArrayList<CarLocationInfo> search = new ArrayList<>();
                if (MyTextUtils.isNotEmpty(word)) {
                    for (CarLocationInfo c : carList) {
                        if (c.license.contains(word)) {
                            search.add(c);
                        }
                    }
                }
                // Runs only when a search fires, by which time onCreate has assigned mAdapter
                // below.
                mAdapter.setData(search);
            }
        });

        mAdapter = new SearchCarAdapter(mActivity);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes the adapter's current results, which is the list set by the
                // last search.
                CarLocationInfo carLocationInfo = mAdapter.getData().get(position);
                IntentExtra.setCarId(intent, carLocationInfo.carId);
                IntentExtra.setCarPlate(intent, carLocationInfo.license);
                setResult(RESULT_OK, intent);
                onBackBtnClick();
            }
        });
    }
}
