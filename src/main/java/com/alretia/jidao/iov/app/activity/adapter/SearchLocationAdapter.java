/*
 * Keeps its own copy of the suggestion list, so later changes to the caller's list don't reach the
 * rows. Each bind fills one row and attaches a click that posts that row's result on the global
 * event bus.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.model.SuggestionSearchResult;
import com.alretia.jidao.iov.app.event.LocationSearchEvent;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The places suggested for a keyword, name above address. Tapping one posts it as a marking
 * LocationSearchEvent: the map screen moves its marker there and the search screen closes.
 */
public class SearchLocationAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * Owned copy. setData and clearData replace its contents and then notify the list.
     */
    private final ArrayList<SuggestionSearchResult> mData = new ArrayList<>();

    public SearchLocationAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<SuggestionSearchResult> data) {
        mData.clear();
        // data must not be null, as addAll throws on null.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.search_location_item, parent, false);
        }
        // Final so the click listener below can capture it.
        final SuggestionSearchResult result = mData.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(result.getKeyString());
        ((TextView) convertView.findViewById(R.id.address)).setText(result.getAddress());
        // A new listener is set on every bind, so a recycled row posts the result it now shows,
        // not the one it held before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusManager.global().post(new LocationSearchEvent(true, result));
            }
        });
        return convertView;
    }
}
