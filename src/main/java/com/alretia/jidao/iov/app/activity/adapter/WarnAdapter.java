/*
 * Shows a list of alarms and picks each row's layout from the entity's alarmId. getView builds a
 * fresh view on every call and ignores convertView. One set of alarm codes gets the picture layout
 * filled by VHForYJImg, another set gets the info layout filled by VHForYJInfo, and any other code
 * gets a plain text row. The context, the isCarInfo flag and the WarnListener given to the adapter
 * are passed unchanged to each holder's bindData.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.viewholder.VHForYJImg;
import com.alretia.jidao.iov.app.activity.viewholder.VHForYJInfo;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;

import java.util.ArrayList;
import java.util.LinkedList;

public class WarnAdapter extends BaseAdapter {
    /**
     * Not read here; only forwarded to the holders when they bind a row.
     */
    private boolean isCarInfo;
    private Context mContext;
    private LinkedList<WarnEntity> mData = new LinkedList<>();
    private LayoutInflater mInflater;
    private WarnListener mWarnListener;

    public WarnAdapter(Context context, boolean isCarInfo) {
        mContext = context;
        this.isCarInfo = isCarInfo;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Listener forwarded to each holder when a row is bound; until this is called, holders receive
     * null.
     */
    public void setMapScreenShotListener(WarnListener warnListener) {
        mWarnListener = warnListener;
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces all alarms, whereas addData appends to the current ones.
     */
    public void setData(ArrayList<WarnEntity> data) {
        shot(data);
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    private void shot(ArrayList<WarnEntity> data) {
        for (int i = 0; i < data.size(); i++) {
            int alarmId = data.get(i).alarmId;
        }
    }

    public void addData(ArrayList<WarnEntity> data) {
        shot(data);
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * position indexes the linked list directly, walking it from one end; a position outside 0 to
     * size-1 throws IndexOutOfBoundsException.
     */
    public void notifyImg(int position, String pathName) {
        mData.get(position).mapShotImg = pathName;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public WarnEntity getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the raw alarm code, which getView uses twice: once to choose the layout and once to
     * choose the holder.
     */
    @Override
    public int getItemViewType(int position) {
        WarnEntity entity = getItem(position);
        return entity.alarmId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each call inflates or creates a new row and a new
        // holder.
        View view;
        WarnEntity item = getItem(position);
        switch (getItemViewType(position)) {
            case YJ.YuJingTypeADASCHeDaoPianLi:
            case YJ.YuJingTypeADASCheJuGuoJin:
            case YJ.YuJingTypeADASQianChePZ:
            case YJ.YuJingTypeADASXingRenPZ:
            case YJ.YuJingTypeDSMPiLao:
            case YJ.YuJingTypeDSMCall:
            case YJ.YuJingTypeDSMChouYan:
            case YJ.YuJingTypeDSMFenShen:
            case YJ.YuJingTypeCheQidong:
            case YJ.YuJingTypeCheXihuo:
            // Shares the picture layout with the codes above but has no case in the second switch.
            case YJ.YuJingTypeTrackDetail:
                view = mInflater.inflate(R.layout.yu_jin_img, parent, false);
                break;
            case YJ.YuJingTypeDeviceCaixie:
            case YJ.YuJingTypeDeviceJieru:
            case YJ.YuJingTypeDeviceDianyadi:
            case YJ.YuJingTypeEventChaoSu:
            case YJ.YuJingTypeEventPilao:

            case YJ.YuJingTypeDeviceTingWeilan:
            case YJ.YuJingTypeDeviceWaichu:
            case YJ.YuJingTypeDeviceRuweilan:
            case YJ.YuJingTypeDeviceChuweilan:
            case YJ.YuJingTypeEventJijia:
            case YJ.YuJingTypeEventJijian:
            case YJ.YuJingTypeEventJizhuan:
            case YJ.YuJingTypeDeviceGuzhang:

                view = mInflater.inflate(R.layout.yu_jin_info, parent, false);
                break;
            // Any code not listed, such as 262, gets a text row instead of throwing.
            default:
                TextView txt = new TextView(mContext);
                txt.setText("不支持类型");
                view = txt;
                break;
        }
        // 行程详情及不支持的类型不绑定数据
        switch (getItemViewType(position)) {
            case YJ.YuJingTypeADASCHeDaoPianLi:
            case YJ.YuJingTypeADASCheJuGuoJin:
            case YJ.YuJingTypeADASQianChePZ:
            case YJ.YuJingTypeADASXingRenPZ:
            case YJ.YuJingTypeDSMPiLao:
            case YJ.YuJingTypeDSMCall:
            case YJ.YuJingTypeDSMChouYan:
            case YJ.YuJingTypeDSMFenShen:
            case YJ.YuJingTypeCheQidong:
            case YJ.YuJingTypeCheXihuo:
                // Holders are created anew on each call and are not kept as a view tag.
                VHForYJImg holder = new VHForYJImg(view);
                holder.bindData(mContext, isCarInfo, item, mWarnListener);
                break;
            case YJ.YuJingTypeDeviceCaixie:
            case YJ.YuJingTypeDeviceJieru:
            case YJ.YuJingTypeDeviceDianyadi:
            case YJ.YuJingTypeEventChaoSu:
            case YJ.YuJingTypeEventPilao:

            case YJ.YuJingTypeDeviceTingWeilan:
            case YJ.YuJingTypeDeviceWaichu:
            case YJ.YuJingTypeDeviceRuweilan:
            case YJ.YuJingTypeDeviceChuweilan:
            case YJ.YuJingTypeEventJijia:
            case YJ.YuJingTypeEventJijian:
            case YJ.YuJingTypeEventJizhuan:
            case YJ.YuJingTypeDeviceGuzhang:
                VHForYJInfo holderInfo = new VHForYJInfo(view);
                holderInfo.bindData(mContext, isCarInfo, item, mWarnListener);
                break;
        }
        return view;
    }

    /**
     * Callbacks handed to the holders; which row actions call them is decided inside VHForYJImg
     * and VHForYJInfo.
     */
    public interface WarnListener {
        void shot(int position, WarnEntity entity);

        void toInfo(WarnEntity entity);

        void toList(WarnEntity entity);
    }
}
