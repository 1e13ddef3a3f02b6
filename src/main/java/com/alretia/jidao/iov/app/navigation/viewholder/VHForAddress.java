/*
 * Holds one search-history address row: a title and a city line. bindData fills them from a
 * SuggestionSearchResult. When the suggestion has no name but has a location, it asks
 * AddressLoader to reverse-geocode the coordinates and fills the title later. A click reports the
 * row's adapter position to the shared listener.
 */
package com.alretia.jidao.iov.app.navigation.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.com.zoom.android.geocoding.addressloader.AddressLoader;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.TextAware;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.assist.FailReason;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.listener.AddressLoadingListener;
import com.alretia.jidao.com.zoom.android.util.location.CoordinateType;
import com.alretia.jidao.iov.app.bmap.model.SuggestionSearchResult;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.RecyclerViewItemClickListener;

public class VHForAddress extends RecyclerView.ViewHolder {
    /**
     * Set on every bind and read by the async callback to check whether the row still shows the
     * entity it asked about.
     */
    private View mItemView;
    private RecyclerViewItemClickListener mListener;
    private SuggestionSearchResult mEntity;

    /**
     * Package-private so that VHForAddress_ViewBinding can assign it during ButterKnife.bind.
     */
    TextView mNameTextView;

    TextView mAddressTextView;

    public VHForAddress(View itemView, Context context, RecyclerViewItemClickListener itemClickListener) {
        super(itemView);

        mItemView = itemView;
        mListener = itemClickListener;
        // Fills mNameTextView and mAddressTextView, and throws if the layout lacks either id.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(SuggestionSearchResult entity){
        // A null entity leaves the row showing whatever it held before.
        if(null == entity){
            return;
        }

        mEntity = entity;

        //设置详细地址
        String cityName = mEntity.getCity();
        // An empty or null city removes the second line from the layout instead of leaving a blank
        // gap.
        if (TextUtils.isEmpty(cityName)) {
            ViewUtils.gone(mAddressTextView);
        }else{
            mAddressTextView.setVisibility(View.VISIBLE);
            mAddressTextView.setText(cityName);
        }

        //设置地址
        String name = mEntity.getKeyString();
        // The stored name is shown directly. With neither a name nor a location, the title is not
        // touched and keeps the text the view held before.
        if(MyTextUtils.isNotEmpty(name)){
            mNameTextView.setText(name);
        }else{
            if(null != mEntity.getLocation()){
                // Coordinates are passed as BD09_LL, so getLocation() must be in that system. The
                // lookup runs in the background; the title is cleared and set only in onLoadingComplete
                // while this row still shows the same entity; failure or cancel leaves it empty.
                mNameTextView.setText("");
                final SuggestionSearchResult boundEntity = mEntity;
                AddressLoader.getInstance().loadAddress(mEntity.getLocation().latitude,
                        mEntity.getLocation().longitude,
                        CoordinateType.BD09_LL,
                        new AddressLoadingListener() {
                    @Override
                    public void onLoadingStarted(double latitude, double longitude, CoordinateType type, TextAware aware) {

                    }

                    @Override
                    public void onLoadingFailed(double latitude, double longitude, CoordinateType type, TextAware aware, FailReason reason) {

                    }

                    @Override
                    public void onLoadingComplete(double latitude, double longitude, CoordinateType type, TextAware aware, CharSequence address) {
                        if (boundEntity == mEntity) {
                            mNameTextView.setText(address);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(double latitude, double longitude, CoordinateType type, TextAware aware) {

                    }
                });
            }
        }

        // The listener is replaced on every bind and reads the position only at click time, so it
        // reports the row's current place, which is RecyclerView.NO_POSITION (-1) if the item has
        // been removed.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mListener){
                    mListener.onItemClick(getAdapterPosition());
                }
            }
        });
    }
}
