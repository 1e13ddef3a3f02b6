/*
 * Supplies list rows of brand and family names from ValidModelInfo items and highlights at most
 * one chosen row. choosePoi holds the chosen position, and -1 means that no row is chosen.
 * setChoose changes that position and asks the list to redraw, so the old row loses and the new
 * row gains the blue gradient background, the selected icon and white text. Rows are recycled, so
 * getView sets every styled property on each call.
 */
package com.alretia.jidao.iov.app.car;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.ViewHolder;
import com.alretia.jidao.iov.app.webserver.result.car.ValidModelInfo;

import java.util.ArrayList;

public class CarValidModelAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * May be null, in which case getCount reports an empty list.
     */
    private ArrayList<ValidModelInfo> mData;
    /**
     * Index into mData of the highlighted row; -1 matches no position, so no row is highlighted.
     */
    private int choosePoi = -1;

    public CarValidModelAdapter(Activity context, ArrayList<ValidModelInfo> data) {
        mData = data;
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setChoose(int choose) {
        choosePoi = choose;
        notifyDataSetChanged();
    }

    public int getChoosePoi() {
        return choosePoi;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ValidModelInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when there is no recycled row to reuse.
            convertView = mInflater.inflate(R.layout.car_valid_model_item, null);
        }
        ValidModelInfo info = mData.get(position);

        RelativeLayout itemLayout = ViewHolder.get(convertView, R.id.item_layout);
        final TextView brandName = ViewHolder.get(convertView, R.id.brand_name);
        final TextView familyName = ViewHolder.get(convertView, R.id.family_name);
        final ImageView chooseBtn = ViewHolder.get(convertView, R.id.choose_btn);

        brandName.setText(info.brandName);
        familyName.setText(info.familyName);
        // Both branches set the background, the icon and both text colors because a recycled row
        // may still carry the other state. For example, with choosePoi at 2, row 2 is blue with
        // white text, and a view that was reused from position 2 for position 5 is reset to the
        // grey background.
        if (choosePoi == position) {
            itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.circle_btn_blue_gradient_5dp));
            chooseBtn.setImageResource(R.drawable.sel);
            brandName.setTextColor(mContext.getResources().getColor(R.color.white));
            familyName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            itemLayout.setBackground(mContext.getResources().getDrawable(R.drawable.circle_btn_f1f1f1_5dp));
            chooseBtn.setImageResource(R.drawable.card_nor);
            brandName.setTextColor(mContext.getResources().getColor(R.color.black_33));
            familyName.setTextColor(mContext.getResources().getColor(R.color.gray_989aa3));
        }
        return convertView;
    }
}
