/*
 * Backs a ListView of departments. Each row shows the department name and, depending on the unit
 * fixed in the constructor, its staff count or car count. The unit never changes after
 * construction, while setData can swap the list later.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.DptItem;

import java.util.ArrayList;

/**
 * Rows of sub-departments. The unit picks the count shown beside each name: "人" the staff count,
 * "辆" the car count, and an empty unit no count.
 */
public class DptListAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final String unit;
    /**
     * Held as given; getItem and getView expect it to contain the position asked for.
     */
    private ArrayList<DptItem> data;

    public DptListAdapter(Context context, ArrayList<DptItem> data, String unit) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        // A null unit is stored as an empty string, which matches neither count unit, so the rows
        // show no count.
        this.unit = unit == null ? "" : unit;
    }

    /**
     * Keeps the given list itself; null empties the rows.
     */
    public void setData(ArrayList<DptItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public DptItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflated only when there is no row to reuse; the Holder stored as the tag spares
            // later findViewById calls.
            convertView = inflater.inflate(R.layout.dpt_list_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        DptItem dpt = data.get(position);
        holder.name.setText(dpt.dptName);
        // With unit 人 and userNum 12 the count reads 12人; with unit 辆 and carNums 4 it reads 4辆.
        if ("人".equals(unit)) {
            ViewUtils.visible(holder.num);
            holder.num.setText(String.format("%d%s", dpt.userNum, unit));
        } else if ("辆".equals(unit)) {
            ViewUtils.visible(holder.num);
            holder.num.setText(String.format("%d%s", dpt.carNums, unit));
        } else {
            // Any other unit, including the empty one, hides the count view.
            ViewUtils.gone(holder.num);
        }
        return convertView;
    }

    static class Holder {
        TextView name;
        TextView num;

        Holder(View view) {
            name = (TextView) view.findViewById(R.id.dpt_name);
            num = (TextView) view.findViewById(R.id.dpt_num);
        }
    }
}
