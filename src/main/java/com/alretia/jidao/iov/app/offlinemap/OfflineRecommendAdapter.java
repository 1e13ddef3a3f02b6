/*
 * Feeds a list of offline-map cities into a list view, one OfflineChild row per city.
 * notifyDataChange replaces the whole list and redraws. getView reuses a recycled row's
 * OfflineChild, kept in the view's tag, and binds it to the city at that position.
 */
package com.alretia.jidao.iov.app.offlinemap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended offline maps (the city the phone is in), one OfflineChild row each.
 */
public class OfflineRecommendAdapter extends BaseAdapter {

    private final Activity mActivity;
    private final OfflineMapManager mAmapManager;
    /**
     * Holds its own copy of the last list handed to notifyDataChange, so later changes to the
     * caller's list show only after another call.
     */
    protected final List<OfflineMapCity> mCities = new ArrayList<>();

    public OfflineRecommendAdapter(Activity activity, OfflineMapManager amapManager) {
        mActivity = activity;
        mAmapManager = amapManager;
    }

    public void notifyDataChange(List<OfflineMapCity> cities) {
        mCities.clear();
        mCities.addAll(cities);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public Object getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfflineChild child;
        // A recycled view whose tag is not an OfflineChild cannot be rebound, so a fresh row is
        // built as if nothing had been recycled.
        if (convertView == null || !(convertView.getTag() instanceof OfflineChild)) {
            child = new OfflineChild(mActivity, mAmapManager);
            convertView = child.getOffLineChildView();
            convertView.setTag(child);
        } else {
            child = (OfflineChild) convertView.getTag();
        }
        child.setOffLineCity(mCities.get(position), true);
        return convertView;
    }
}
