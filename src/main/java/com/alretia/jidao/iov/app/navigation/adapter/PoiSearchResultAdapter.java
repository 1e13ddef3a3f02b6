/*
 * Feeds POI search results into a RecyclerView, with each row a PoiSearchResultView wrapped in a
 * VHForPoiSearchResult. getItemViewType maps each entity's numeric type to a row kind, which
 * decides whether that row may show a distance. setDataList replaces the adapter's own copy of the
 * list and redraws it. Binding passes the whole list and the row position to the holder.
 */
package com.alretia.jidao.iov.app.navigation.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alretia.jidao.iov.app.navigation.entity.PoiSearchResultEntity;
import com.alretia.jidao.iov.app.navigation.viewholder.VHForPoiSearchResult;
import com.alretia.jidao.iov.app.widget.PoiSearchResultView;

import java.util.ArrayList;

public class PoiSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entity type 1 maps to TYPE_MY_LOCATION and 3 to TYPE_NAVI_LOCATION; any other value, such as
     * 2, falls to TYPE_POI_LOCATION.
     */
    private static final int TYPE_MY_LOCATION = 0;  //我的位置
    private static final int TYPE_POI_LOCATION = 1; //POI搜索Marker
    private static final int TYPE_NAVI_LOCATION = 2; //导航搜索Marker

    private static final int TYPE_UNKNOWN = -1; //未知类型

    private Context mContext = null;
    /**
     * Nothing in this class sets this, so every bind passes 0 as the default icon.
     */
    private int mIconResId = 0;
    private ArrayList<PoiSearchResultEntity> mPoiResultEntities;

    /**
     * Applies to POI and navigation rows only; the my-location row always gets false.
     */
    private boolean mShowDistance;

    public PoiSearchResultAdapter(Context context, boolean showDistance) {
        mPoiResultEntities = new ArrayList<>();
        mContext = context;
        mShowDistance = showDistance;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType){
            case TYPE_MY_LOCATION: {
                // The user's own position never shows a distance, whatever mShowDistance is.
                viewHolder = new VHForPoiSearchResult(new PoiSearchResultView(mContext), mContext, false);
                break;
            }

            case TYPE_POI_LOCATION: {
                viewHolder = new VHForPoiSearchResult(new PoiSearchResultView(mContext), mContext, mShowDistance);
                break;
            }

            case TYPE_NAVI_LOCATION:{
                viewHolder = new VHForPoiSearchResult(new PoiSearchResultView(mContext), mContext, mShowDistance);
                break;
            }

            // Gives a blank, GONE view. getItemViewType returns this type only while the list is
            // empty.
            case TYPE_UNKNOWN:{
                View view = new View(mContext);
                view.setVisibility(View.GONE);
                viewHolder = new RecyclerView.ViewHolder(view) {
                };
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no data there is nothing to index, and the holder may be the plain blank one, so
        // the cast is skipped.
        if(mPoiResultEntities.isEmpty()){
            return;
        }

        ((VHForPoiSearchResult)holder).bindData(position, mPoiResultEntities, mIconResId);
    }

    @Override
    public int getItemViewType(int position) {
        if(mPoiResultEntities.isEmpty()){
            return TYPE_UNKNOWN;
        }else{
            if(mPoiResultEntities.get(position).getType() == 1){
                return TYPE_MY_LOCATION;
            }else if(mPoiResultEntities.get(position).getType() == 3){
                return TYPE_NAVI_LOCATION;
            }else{
                return TYPE_POI_LOCATION;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mPoiResultEntities.size();
    }

    /*
     * 外部设置POI数据
     */
    public void setDataList(ArrayList<PoiSearchResultEntity> list) {
        // A null list is ignored and the current rows stay. Otherwise the entries are copied into
        // the adapter's own list, so later changes to the caller's list do not affect it.
        if(null == list){
            return;
        }

        mPoiResultEntities.clear();
        mPoiResultEntities.addAll(list);

        notifyDataSetChanged();
    }
}
