/*
 * Backs a ListView of renewable devices that has an optional select mode. showAll toggles the
 * check boxes, and setAll marks every entity at once. A tap on one box writes isCheck straight
 * into that row's FeeEntity and tells the ChooseListener whether all rows are now checked. The
 * checked state lives in the entities themselves, so it survives scrolling and is visible to
 * anyone holding the list from getData.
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
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.FeeEntity;

import java.util.ArrayList;

/**
 * The devices whose service fee can be renewed: license, serial number, expiry and service state
 * (0 normal, 1 about to expire, 2 expired). In select mode each row has a check box; checking one
 * tells the listener whether every listed row is now checked.
 */
public class FeeListAdapter extends BaseAdapter {
    private final Context mContext;
    private final ChooseListener mChooseListener;
    /**
     * Never null, because setData swaps a null for a new empty list, so getCount and isAllChoose
     * use it directly.
     */
    private ArrayList<FeeEntity> mData = new ArrayList<>();
    /** The serviceStatus the list is filtered on, -1 for none. */
    private int mDataType = -1;
    private boolean mShowAll;

    public interface ChooseListener {
        void choose(boolean isAllChoose, FeeEntity din);
    }

    public FeeListAdapter(Context context, ChooseListener chooseListener) {
        mContext = context;
        mChooseListener = chooseListener;
    }

    public void setData(ArrayList<FeeEntity> data) {
        mData = data == null ? new ArrayList<FeeEntity>() : data;
        notifyDataSetChanged();
    }

    public ArrayList<FeeEntity> getData() {
        return mData;
    }

    public int getDataType() {
        return mDataType;
    }

    /**
     * Only stores the value for getDataType; it neither filters mData nor redraws the rows.
     */
    public void setDataType(int dataType) {
        mDataType = dataType;
    }

    /**
     * Checks or unchecks every listed row.
     */
    public void setAll(boolean isAll) {
        // Sets the flags without calling the ChooseListener, so the caller must update any
        // select-all state it keeps.
        for (FeeEntity entity : mData) {
            entity.isCheck = isAll;
        }
        notifyDataSetChanged();
    }

    /**
     * Shows or hides the check boxes (select mode).
     */
    public void showAll(boolean showAll) {
        mShowAll = showAll;
        notifyDataSetChanged();
    }

    private boolean isAllChoose() {
        // An empty list counts as not all chosen, so select-all is never reported as true when
        // there are no rows.
        if (mData.isEmpty()) {
            return false;
        }
        for (FeeEntity entity : mData) {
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
    public FeeEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fee_list, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final FeeEntity entity = mData.get(position);
        holder.license.setText(entity.lisence);
        holder.sn.setText(entity.sn);
        holder.expireTime.setText(entity.expireTime);
        switch (entity.serviceStatus) {
            case 1:
                holder.status.setText("即将到期");
                break;
            case 2:
                holder.status.setText("已到期");
                break;
            default:
                holder.status.setText("正常");
                break;
        }
        if (mShowAll) {
            ViewUtils.visible(holder.check);
        } else {
            ViewUtils.gone(holder.check);
        }
        // Set on every bind because a recycled row's box still shows the previous entity's state.
        holder.check.setChecked(entity.isCheck);
        // A new listener replaces the old one on each bind, which ties the box to the entity now
        // shown in it.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already toggled when onClick runs, so isChecked gives the new
                // state.
                entity.isCheck = ((CheckBox) v).isChecked();
                if (mChooseListener != null) {
                    // With three rows of which two are checked, checking the third reports true;
                    // unchecking any row then reports false.
                    mChooseListener.choose(isAllChoose(), entity);
                }
            }
        });
        return convertView;
    }

    private static class Holder {
        final CheckBox check;
        final TextView license;
        final TextView sn;
        final TextView expireTime;
        final TextView status;

        Holder(View view) {
            check = (CheckBox) view.findViewById(R.id.check);
            license = (TextView) view.findViewById(R.id.license);
            sn = (TextView) view.findViewById(R.id.sn);
            expireTime = (TextView) view.findViewById(R.id.expire_time);
            status = (TextView) view.findViewById(R.id.status);
        }
    }
}
