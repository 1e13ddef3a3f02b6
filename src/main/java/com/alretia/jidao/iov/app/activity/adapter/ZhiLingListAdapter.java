/*
 * Deleting takes two steps. The delete button only hands the entity to the listener, and the
 * caller then removes it with removeItem by keyId, which edits the shared list and refreshes every
 * row.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.webserver.result.three.TTSEntity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The voice command templates, one row each; tapping a row's delete button hands its entity to
 * the listener. The list is the caller's own instance.
 */
public class ZhiLingListAdapter extends RecyclerView.Adapter<ZhiLingListAdapter.Holder> {
    private final Context mContext;
    /**
     * The caller's list. removeItem changes it in place.
     */
    private final ArrayList<TTSEntity> mData;
    /**
     * Optional. Delete taps do nothing while it is null.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(Object entity);
    }

    public ZhiLingListAdapter(Context context, ArrayList<TTSEntity> data) {
        mContext = context;
        mData = data;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Removes the row with the given key, if any.
     */
    public void removeItem(String keyId) {
        // Iterator.remove avoids a ConcurrentModificationException. Every entity with a matching
        // keyId is dropped, not just the first, and a null keyId removes nothing.
        Iterator<TTSEntity> iterator = mData.iterator();
        while (iterator.hasNext()) {
            TTSEntity entity = iterator.next();
            if (keyId != null && keyId.equals(entity.keyId)) {
                iterator.remove();
            }
        }
        // Notifies even when nothing matched.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_zhi_ling, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final TTSEntity entity = mData.get(position);
        holder.name.setText(entity.commandName);
        // Replaced on each bind, so a recycled holder reports the entity it now shows.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return mData == null ? 0 : mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final View delete;

        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            delete = view.findViewById(R.id.delete);
        }
    }
}
