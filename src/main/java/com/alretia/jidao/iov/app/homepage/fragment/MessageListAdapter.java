/*
 * Shows a list of MessageIndex entries in a RecyclerView, inflating one message_list_item per row.
 * setData swaps in a new list and redraws every row. Each ViewHolder binds its views through
 * ButterKnife when it is created, and bindData fills them from the entry at its position. Tapping
 * a row opens the message screen for that entry's msgType.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.webserver.result.three.MessageIndex;

import java.util.ArrayList;

class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

    private LayoutInflater mInflater = null;
    /**
     * The list is held by reference, not copied; null counts as empty in getItemCount.
     */
    private ArrayList<MessageIndex> mData;
    private Activity mActivity;

    public MessageListAdapter(Activity activity) {
        mInflater = LayoutInflater.from(activity);
        mActivity = activity;

    }

    public void setData(ArrayList<MessageIndex> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.message_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so an entry's id changes when it moves in the list.
        return i;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View message;
        ImageView icon;
        TextView title;
        ImageView msg_dot;
        TextView time;
        TextView content;
        ImageView msg_switch;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(final MessageIndex messageIndex) {
            ImageLoaderHelper.displayAvatar(messageIndex.icon, icon);
            title.setText(messageIndex.title);
            // The red dot shows only for a positive redNum; zero or a negative count hides it.
            msg_dot.setVisibility(messageIndex.redNum > 0 ? View.VISIBLE : View.GONE);
            time.setText(TimeUtils.getHHMM(messageIndex.messageTime));
            content.setText(messageIndex.content);
            // msg_switch is hidden only when msgSwitch is exactly 0; any other value shows it.
            msg_switch.setVisibility(messageIndex.msgSwitch == 0 ? View.GONE : View.VISIBLE);

            // A new listener is set on every bind so that a recycled holder opens the type of its
            // current entry, captured through the final parameter.
            message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNav.user().startMessageActivity(mActivity, messageIndex.msgType);
                }
            });
        }
    }
}
