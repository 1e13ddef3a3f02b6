/*
 * Rows read and write the isCheck flag on the caller's entities, so the check state outlives row
 * recycling and the caller can see it. showAll shows or hides the check boxes on every row. Each
 * click writes the box's new state into its entity, then checks the whole list with isAllChoose
 * before calling the listener.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity;

import java.util.ArrayList;

/**
 * The team's services: service name, car, expiry and state. In select mode each row has a check
 * box; checking one tells the listener whether every row is now checked. The list is the
 * caller's own instance.
 */
public class ServiceAllListAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<ServiceEntity> mData;
    private final ChooseListener mChooseListener;
    /**
     * Whether check boxes are shown. Changed only through showAll.
     */
    private boolean mShowChoice;

    public interface ChooseListener {
        void choose(boolean isAllChoose, ServiceEntity serviceEntity);
    }

    public ServiceAllListAdapter(Context context, ArrayList<ServiceEntity> data, ChooseListener chooseListener) {
        mContext = context;
        mData = data;
        mChooseListener = chooseListener;
    }

    public boolean isShowChoice() {
        return mShowChoice;
    }

    public void showAll(boolean showChoice) {
        mShowChoice = showChoice;
        notifyDataSetChanged();
    }

    /**
     * False on an empty list, so an empty list never reports everything chosen. Otherwise true
     * only when every entity's isCheck is set.
     */
    private boolean isAllChoose() {
        if (mData.isEmpty()) {
            return false;
        }
        for (ServiceEntity entity : mData) {
            if (!entity.isCheck) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ServiceEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_service_all, parent, false);
        }
        final ServiceEntity entity = mData.get(position);
        ((TextView) convertView.findViewById(R.id.service_name)).setText(entity.serviceName);
        ((TextView) convertView.findViewById(R.id.license)).setText(entity.lisence);
        ((TextView) convertView.findViewById(R.id.end_time)).setText(
                "到期时间 " + TimeUtils.getDate(entity.endTimestamp, TimeUtils.FORMAT_YYYY_MM_DD_ALL));
        // Status text by serviceStatus: 1 and 2 each have their own text, and any other value gets
        // the default one.
        TextView status = (TextView) convertView.findViewById(R.id.status);
        switch (entity.serviceStatus) {
            case 1:
                status.setText("即将到期");
                break;
            case 2:
                status.setText("已到期");
                break;
            default:
                status.setText("正常");
                break;
        }
        CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
        // The box is only shown or hidden, and its state is still set below, so a hidden box keeps
        // its entity's state.
        if (mShowChoice) {
            ViewUtils.visible(check);
        } else {
            ViewUtils.gone(check);
        }
        // Set before the listener is replaced. setChecked doesn't fire an OnClickListener, so
        // binding never writes back into the entity.
        check.setChecked(entity.isCheck);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time the click arrives the box already shows its new state, and that
                // state becomes the entity's flag.
                entity.isCheck = ((CheckBox) v).isChecked();
                // The listener may be null, in which case only the entity is updated.
                if (mChooseListener != null) {
                    mChooseListener.choose(isAllChoose(), entity);
                }
            }
        });
        return convertView;
    }
}
