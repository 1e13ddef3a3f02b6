/*
 * Lists navigation search history in a RecyclerView as two kinds of row, chosen by the runtime
 * class of each list element. SuggestionSearchResult items become address rows and a
 * ClearHistoryEntity becomes the clear-history row. Both holder types share one click listener,
 * which receives only the adapter position. The caller's list is stored as given, so the caller
 * changes its contents and then notifies the adapter.
 */
package com.alretia.jidao.iov.app.navigation.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.model.SuggestionSearchResult;
import com.alretia.jidao.iov.app.navigation.entity.ClearHistoryEntity;
import com.alretia.jidao.iov.app.navigation.viewholder.VHForAddress;
import com.alretia.jidao.iov.app.navigation.viewholder.VHForClearHistory;
import com.alretia.jidao.iov.app.util.ui.RecyclerViewItemClickListener;

import java.util.List;

public class NavSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerViewItemClickListener mListener;

    /**
     * View type codes; onCreateViewHolder and onBindViewHolder both switch on them.
     */
    private static final int TYPE_HISTORY_SEARCH = 1; //查询历史类型
    private static final int TYPE_CLEAR_HISTORY = 2;  //清楚历史记录类型

    private List<Object> mList = null;

    private LayoutInflater mInflater = null;
    private Activity mContext = null;

    //传入数据
    public NavSearchListAdapter(Activity context, List<Object> list, RecyclerViewItemClickListener itemClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
        mListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Each type inflates its own row layout and pairs it with its holder. The listener cannot
        // tell the row kinds apart, so it must look at mList at the given position.
        switch (viewType){
            case TYPE_HISTORY_SEARCH:{
                View view = mInflater.inflate(R.layout.navi_search_address_list_item, null, false);
                viewHolder = new VHForAddress(view, mContext, mListener);
                break;
            }

            case TYPE_CLEAR_HISTORY:{
                View view = mInflater.inflate(R.layout.navi_search_history_clear_item, null, false);
                viewHolder = new VHForClearHistory(view, mContext, mListener);
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the same element, so each cast below matches the class
        // that getItemViewType tested.
        int viewType = getItemViewType(position);
        Object data = mList.get(position);

        switch (viewType){
            case TYPE_HISTORY_SEARCH:{
                ((VHForAddress)holder).bindData((SuggestionSearchResult) data);
                break;
            }

            case TYPE_CLEAR_HISTORY:{
                ((VHForClearHistory)holder).bindData((ClearHistoryEntity) data);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than throwing.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list of three suggestions followed by one ClearHistoryEntity gives types 1,
        // 1, 1, 2.
        Object object = mList.get(position);
        if(object instanceof ClearHistoryEntity){
            return TYPE_CLEAR_HISTORY;
        }else if(object instanceof SuggestionSearchResult){
            return TYPE_HISTORY_SEARCH;
        }else{
            return 0;
        }
    }
}
