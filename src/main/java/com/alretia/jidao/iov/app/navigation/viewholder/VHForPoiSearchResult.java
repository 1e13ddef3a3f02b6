/*
 * Wraps a PoiSearchResultView as a RecyclerView row and passes each bind to it, along with whether
 * the list holds more than one result and whether this row shows a distance.
 */
package com.alretia.jidao.iov.app.navigation.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alretia.jidao.iov.app.navigation.entity.PoiSearchResultEntity;
import com.alretia.jidao.iov.app.widget.PoiSearchResultView;

import java.util.ArrayList;

public class VHForPoiSearchResult extends RecyclerView.ViewHolder {
    private PoiSearchResultView mItemView;

    private boolean mShowDistance;

    public VHForPoiSearchResult(View itemView, Context context, boolean showDistance) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        // The cast means itemView must be a PoiSearchResultView, which PoiSearchResultAdapter
        // always supplies; any other view throws ClassCastException.
        mItemView = (PoiSearchResultView)itemView;

        mShowDistance = showDistance;

    }

    public void bindData(int position, ArrayList<PoiSearchResultEntity> entities, int defaultIcon){
        // A null or empty list binds nothing, so the view keeps its earlier content.
        if(null == entities || entities.size() < 1){
            return;
        }

        PoiSearchResultEntity entity = entities.get(position);
        if(null == entity){
            return;
        }

        // The last argument is false for a single result and true otherwise. For example, a list
        // of 3 gives true at each position.
        mItemView.bindData(position, entity, defaultIcon, (entities.size() == 1)? false : true);

        mItemView.showDistance(mShowDistance);
    }
}
