/*
 * A list row that shows a title, a spinner or a location icon, and a clickable address that
 * reports its city to a listener. Callers build it with the title-and-listener constructor, call
 * startSearchLoc while a location lookup runs, and then call refresh with the city found. refresh
 * swaps the spinner back to the icon and makes the address text clickable. startSearchLoc and
 * endSearchLoc only toggle which of the two indicators is visible.
 */
package com.alretia.jidao.iov.app.util.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.city.entity.CityProvinceEntity;

public class CityItemView extends LinearLayout {

    /**
     * May be null; it is checked each time the address is clicked.
     */
    OnItemClickListener mListener;

    public static interface OnItemClickListener {
        void onItemClick(CityProvinceEntity bean);
    }

    @BindView(R.id.location_index_tv)
    TextView mTextTitle;
    @BindView(R.id.search_progress)
    ProgressBar mSearchPro;
    @BindView(R.id.location_icon)
    ImageView mLocationIcon;
    @BindView(R.id.flow_address)
    TextView mFlowAdd;

    /**
     * Used for inflation from XML; it does not inflate city_itme_layout or bind the view fields.
     */
    public CityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CityItemView(Context context, String title, OnItemClickListener listener) {
        super(context);
        mListener = listener;
        init(title);
    }

    private void init(String title) {
        // Inflated without a parent and then added, so the row's own layout params are set
        // explicitly, as AbsListView params so the row can sit in a list view.
        View view = inflate(getContext(), R.layout.city_itme_layout, null);
        addView(view);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // Binds against the inflated child view; the fields must be bound before mTextTitle is set
        // on the next line.
        ButterKnife.bind(this, view);
        mTextTitle.setText(title);
    }

    public void startSearchLoc() {
        ViewUtils.visible(mSearchPro);
        ViewUtils.gone(mLocationIcon);
    }

    public void endSearchLoc() {
        ViewUtils.gone(mSearchPro);
        ViewUtils.visible(mLocationIcon);
    }

    /**
     * bean must not be null. Each call replaces the click listener with one that captures the new
     * bean.
     */
    public void refresh(final CityProvinceEntity bean) {
        ViewUtils.gone(mSearchPro);
        ViewUtils.visible(mLocationIcon);

        mFlowAdd.setText(bean.name);
        mFlowAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    mListener.onItemClick(bean);
                }
            }
        });
    }
}
