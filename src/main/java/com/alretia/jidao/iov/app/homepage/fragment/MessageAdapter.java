/*
 * Shows home messages in a RecyclerView. The caller sets the list, and each row binds its item's
 * icon, title, time, text and unread dot. A tap opens the item's jump url and marks it read. A
 * long press passes the row's position to the registered listener, which can then call remove.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.webserver.result.one.HomeMsgItem;
import com.alretia.jidao.iov.app.webview.data.GoZoomDataUtils;

import java.util.ArrayList;

/**
 * Rows of the message tab, one per HomeMsgItem. Pinned messages get a grey background, a tap
 * opens the message's jump url and a long press asks the listener to delete the row.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * Receives the adapter position of the row that was long-pressed.
     */
    public interface OnLongClickListener {
        void delete(int pos);
    }

    private final LayoutInflater mInflater;
    private final Activity mActivity;
    private ArrayList<HomeMsgItem> mData = new ArrayList<>();
    private OnLongClickListener mOnLongClickListener;

    public MessageAdapter(Activity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    /**
     * A null list empties the rows.
     */
    public void setData(ArrayList<HomeMsgItem> data) {
        // The caller's list is kept as is, not copied, so remove and clearRed change that same
        // list.
        mData = data != null ? data : new ArrayList<HomeMsgItem>();
        notifyDataSetChanged();
    }

    public void remove(int pos) {
        // Out-of-range positions are ignored, such as -1 when a long-pressed row is no longer
        // bound.
        if (pos >= 0 && pos < mData.size()) {
            mData.remove(pos);
            notifyDataSetChanged();
        }
    }

    /**
     * Marks every row read, hiding the red dots.
     */
    public void clearRed() {
        for (HomeMsgItem item : mData) {
            // redNum only decides the dot here, so setting it to zero is enough to hide the dot on
            // the next bind.
            item.redNum = 0;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.message_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View message;
        ImageView icon;
        TextView title;
        ImageView msgDot;
        TextView time;
        TextView content;
        ImageView msgSwitch;

        ViewHolder(View view) {
            super(view);
            message = view.findViewById(R.id.message);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            msgDot = view.findViewById(R.id.msg_dot);
            time = view.findViewById(R.id.time);
            content = view.findViewById(R.id.content);
            msgSwitch = view.findViewById(R.id.msg_switch);
        }

        /**
         * Listeners are set again on every bind because holders are reused and each listener
         * captures the item it was bound with.
         */
        void bindData(final HomeMsgItem item) {
            ImageLoaderHelper.displayAvatar(item.icon, icon);
            title.setText(item.title);
            msgDot.setVisibility(item.redNum > 0 ? View.VISIBLE : View.GONE);
            // A time of zero or less shows an empty time instead of a formatted one.
            time.setText(item.messageTime > 0 ? TimeUtils.getHHMM(item.messageTime) : "");
            content.setText(item.content);
            // A msgSwitch of 0 hides this icon, and any other value shows it.
            msgSwitch.setVisibility(item.msgSwitch == 0 ? View.GONE : View.VISIBLE);
            message.setBackgroundColor(item.isTop() ? Color.parseColor("#F5F5F5") : Color.WHITE);

            message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An item without a jump url does nothing on tap and keeps its dot.
                    if (MyTextUtils.isNotEmpty(item.jumpUrl)) {
                        // The dot is hidden directly on the view without a rebind, and the zeroed
                        // redNum keeps it hidden when the row binds again.
                        item.redNum = 0;
                        msgDot.setVisibility(View.GONE);
                        GoZoomDataUtils.openUrl(mActivity, item.jumpUrl, GoZoomDataUtils.JUMP_MODE_NORMAL);
                    }
                }
            });
            message.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongClickListener != null) {
                        // Returning true consumes the long press so no click follows. With no
                        // listener it returns false and the press is not consumed.
                        mOnLongClickListener.delete(getAdapterPosition());
                        return true;
                    }
                    return false;
                }
            });
        }
    }
}
