/*
 * Holds the last row of the search history list. It shows either a clear control or a cannot-clear
 * view, depending on whether the history is empty. A click on the clear control arrives through
 * the ButterKnife binding as onClear() and is passed to the shared listener as the adapter
 * position.
 */
package com.alretia.jidao.iov.app.navigation.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alretia.jidao.iov.app.navigation.entity.ClearHistoryEntity;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.RecyclerViewItemClickListener;

public class VHForClearHistory extends RecyclerView.ViewHolder {
    private RecyclerViewItemClickListener mListener;

    /**
     * Assigned by VHForClearHistory_ViewBinding; only this view has a click listener.
     */
    View mClearView;

    View mNotClearView;

    private ClearHistoryEntity mEntity;

    public VHForClearHistory(View itemView, Context context, RecyclerViewItemClickListener itemClickListener) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        mListener = itemClickListener;
    }

    public void bindData(ClearHistoryEntity entity){
        if(null == entity){
            return;
        }

        mEntity = entity;

        // Exactly one of the two views is visible: mIsEmpty true shows the cannot-clear view,
        // false shows the clear control.
        if(mEntity.mIsEmpty){
            ViewUtils.visible(mNotClearView);
            ViewUtils.gone(mClearView);
        }else{
            ViewUtils.visible(mClearView);
            ViewUtils.gone(mNotClearView);
        }
    }

    /**
     * Package-private so the binding's click listener can call it; the listener sees only the
     * position and must find the ClearHistoryEntity there itself.
     */
    void onClear(){
        if(null != mListener){
            mListener.onItemClick(getAdapterPosition());
        }
    }
}
