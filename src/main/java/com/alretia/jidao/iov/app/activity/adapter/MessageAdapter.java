/*
 * Backs a chat-style ListView of messages that grows page by page. setData appends a page and
 * re-sorts the whole list by msgTime, and clearData empties it. msgTime is also the key by which
 * getUpPosData and notifyMapImg find a message. getItemViewType maps each msgType to one of seven
 * row kinds, and getView inflates the matching VHFor holder and has it bind the message with the
 * context, reusing a recycled row only for the same kind.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.viewholder.VHForCarStart;
import com.alretia.jidao.iov.app.activity.viewholder.VHForEverydayTraceReport;
import com.alretia.jidao.iov.app.activity.viewholder.VHForServiceNotification;
import com.alretia.jidao.iov.app.activity.viewholder.VHForStarGet;
import com.alretia.jidao.iov.app.activity.viewholder.VHForTraceReport;
import com.alretia.jidao.iov.app.activity.viewholder.VHForXiTong;
import com.alretia.jidao.iov.app.activity.viewholder.VHForYoloYunYing;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Messages of one type, oldest at the top and newest at the bottom, like a chat. Each page loaded
 * with an older page cursor is merged in by time, and each message type has its own row holder.
 */
public class MessageAdapter extends BaseAdapter {

    /**
     * Row kinds are numbered 0 to 6 because ListView needs each type to be below getViewTypeCount.
     */
    private static final int TYPE_XI_TONG = 0;
    private static final int TYPE_YUN_YING = 1;
    private static final int TYPE_CAR_START = 2;
    private static final int TYPE_TRACE_REPORT = 3;
    private static final int TYPE_EVERYDAY_TRACE_REPORT = 4;
    private static final int TYPE_STAR_GET = 5;
    private static final int TYPE_SERVICE_NOTIFICATION = 6;

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * This list is only ever added to, sorted or cleared; getData hands out this same list, so
     * changes made to it show after the next notify.
     */
    private final ArrayList<MessageListEntity> mData = new ArrayList<>();

    public MessageAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public List<MessageListEntity> getData() {
        return mData;
    }

    /**
     * Adds a page and keeps the rows ordered by msgTime, oldest first.
     */
    public void setData(List<MessageListEntity> data) {
        if (data != null) {
            mData.addAll(data);
            // Every page triggers a full sort, and Collections.sort is stable, so messages with
            // equal msgTime keep the order they were added in; a page added twice is kept twice.
            Collections.sort(mData, new Comparator<MessageListEntity>() {
                @Override
                public int compare(MessageListEntity o1, MessageListEntity o2) {
                    return Long.compare(o1.msgTime, o2.msgTime);
                }
            });
        }
        // Runs even for a null page, so the call still redraws the rows.
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Null when pos is outside the rows.
     */
    public MessageListEntity getPosData(int pos) {
        // Negative positions are accepted, which lets getUpPosData ask for row -1 and get null
        // back.
        if (pos < 0 || pos >= mData.size()) {
            return null;
        }
        return mData.get(pos);
    }

    /**
     * The row above the message sent at msgTime, or null when that message is the first row or is
     * not in the list.
     */
    public MessageListEntity getUpPosData(long msgTime) {
        // Only the first message with that msgTime is used; with times 100, 200 and 300, asking
        // for 200 returns the message at 100.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).msgTime == msgTime) {
                return getPosData(i - 1);
            }
        }
        return null;
    }

    /**
     * Gives the message sent at msgTime its map screenshot, a file in the app's files directory.
     */
    public void notifyMapImg(long msgTime, String fileName) {
        // Every message sharing msgTime gets the path, those without msgContent are skipped, and
        // the rows redraw even when nothing matched.
        for (MessageListEntity entity : mData) {
            if (entity.msgTime == msgTime && entity.msgContent != null) {
                entity.msgContent.appMapImgPath = fileName;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MessageListEntity getItem(int position) {
        // getItem and getView throw for a position outside the rows; getPosData is the guarded way
        // to read one.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of row kinds, since a type at or above it would break ListView's
        // recycling.
        return 7;
    }

    /**
     * msgType 1 system, 2 and 8 operations and activities, 3, 7 and 9 car start, collision and
     * alarm (map position), 4 trip report, 5 daily trip report, 6 star stones, 10 service notice.
     */
    @Override
    public int getItemViewType(int position) {
        // Any msgType not listed, such as 0 or 11, falls through to the system row.
        switch (mData.get(position).msgType) {
            case 2:
            case 8:
                return TYPE_YUN_YING;
            case 3:
            case 7:
            case 9:
                return TYPE_CAR_START;
            case 4:
                return TYPE_TRACE_REPORT;
            case 5:
                return TYPE_EVERYDAY_TRACE_REPORT;
            case 6:
                return TYPE_STAR_GET;
            case 10:
                return TYPE_SERVICE_NOTIFICATION;
            case 1:
            default:
                return TYPE_XI_TONG;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageListEntity data = mData.get(position);
        // ListView only passes back a convertView of the same view type, so each case can cast the
        // tag to its own holder, and inflation happens only when there is no view to reuse.
        switch (getItemViewType(position)) {
            case TYPE_YUN_YING: {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.message_yun_ying_item, parent, false);
                    convertView.setTag(new VHForYoloYunYing(convertView));
                }
                ((VHForYoloYunYing) convertView.getTag()).bindData(mContext, data);
                break;
            }
            case TYPE_CAR_START: {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.message_car_start_item, parent, false);
                    convertView.setTag(new VHForCarStart(convertView));
                }
                ((VHForCarStart) convertView.getTag()).bindData(mContext, data);
                break;
            }
            case TYPE_TRACE_REPORT: {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.message_trace_report_item, parent, false);
                    convertView.setTag(new VHForTraceReport(convertView));
                }
                ((VHForTraceReport) convertView.getTag()).bindData(mContext, data);
                break;
            }
            case TYPE_EVERYDAY_TRACE_REPORT: {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.message_everyday_trace_report_item, parent, false);
                    convertView.setTag(new VHForEverydayTraceReport(convertView));
                }
                ((VHForEverydayTraceReport) convertView.getTag()).bindData(mContext, data);
                break;
            }
            case TYPE_STAR_GET: {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.message_star_get_item, parent, false);
                    convertView.setTag(new VHForStarGet(convertView));
                }
                ((VHForStarGet) convertView.getTag()).bindData(mContext, data);
                break;
            }
            case TYPE_SERVICE_NOTIFICATION: {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.message_service_notification_item, parent, false);
                    convertView.setTag(new VHForServiceNotification(convertView));
                }
                ((VHForServiceNotification) convertView.getTag()).bindData(mContext, data);
                break;
            }
            case TYPE_XI_TONG:
            default: {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.message_xi_tong_item, parent, false);
                    convertView.setTag(new VHForXiTong(convertView));
                }
                ((VHForXiTong) convertView.getTag()).bindData(mContext, data);
                break;
            }
        }
        return convertView;
    }
}
