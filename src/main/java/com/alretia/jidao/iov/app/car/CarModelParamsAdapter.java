/*
 * Adapter that feeds an ExpandableListView with groups of car model parameters. Each group is a
 * CarModelParams with a title, and its children are the CarModelDetail entries in its params list.
 * setData replaces the groups and resets a per-group expanded-flag array, which the adapter keeps
 * current when it is registered as the list's expand and collapse listener. Group rows show a
 * dropdown arrow and either a divider or a spacer depending on expansion, and child rows hide the
 * divider on the last child of a group.
 */
package com.alretia.jidao.iov.app.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.car.CarModelDetail;
import com.alretia.jidao.iov.app.webserver.result.car.CarModelParams;

import java.util.ArrayList;

/**
 * 参数配置适配器
 *
 */

public class CarModelParamsAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * One flag per group, indexed by group position; it is allocated in setData, so it stays null
     * until data has been set.
     */
    private boolean[] isOpen;
    private ArrayList<CarModelParams> mGroupData = new ArrayList<>();

    public CarModelParamsAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The incoming list is copied into the adapter's own list, so later changes to the caller's
     * list do not show up until setData is called again.
     */
    public void setData(ArrayList<CarModelParams> infos) {
        mGroupData.clear();
        mGroupData.addAll(infos);
        // Reallocated to match the new group count, so every group starts out marked as collapsed
        // after a data change.
        isOpen = new boolean[mGroupData.size()];
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count comes straight from the group's params list, so each group must carry a
        // non-null params list.
        return mGroupData.get(groupPosition).params.size();
    }

    @Override
    public CarModelParams getGroup(int groupPosition) {
        return mGroupData.get(groupPosition);
    }

    @Override
    public CarModelDetail getChild(int groupPosition, int childPosition) {
        return mGroupData.get(groupPosition).params.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds returns false, so the list cannot keep expansion
        // state across data changes by id.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CarModelParams carModelParams = mGroupData.get(groupPosition);
        // A new row is inflated on every call; the supplied convertView is replaced, never reused.
        GroupViewHolder viewHolder = new GroupViewHolder();
        convertView = mInflater.inflate(R.layout.car_params_item, parent, false);
        viewHolder.titleTv = convertView.findViewById(R.id.title);
        viewHolder.check = convertView.findViewById(R.id.check);
        viewHolder.divideLine = convertView.findViewById(R.id.divide_line);
        viewHolder.space = convertView.findViewById(R.id.space);

        String titleStr = carModelParams.title;
        // A null or empty title is shown as an empty string so a row never keeps stale text.
        if (MyTextUtils.isNotEmpty(titleStr)) {
            viewHolder.titleTv.setText(titleStr);
        } else {
            viewHolder.titleTv.setText("");
        }

        // Expanded groups show the alternate arrow and a divider line under the header, while
        // collapsed groups show a spacer in its place.
        if (isExpanded) {
            viewHolder.check.setImageResource(R.drawable.dropdown_b);
            ViewUtils.gone(viewHolder.space);
            ViewUtils.visible(viewHolder.divideLine);
        } else {
            viewHolder.check.setImageResource(R.drawable.dropdown);
            ViewUtils.visible(viewHolder.space);
            ViewUtils.gone(viewHolder.divideLine);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // against the list.
        view = LayoutInflater.from(mContext).inflate(R.layout.car_params_child_item, null);
        ChildViewHolder viewHolder = new ChildViewHolder();
        viewHolder.nameTv = view.findViewById(R.id.name);
        viewHolder.desTv = view.findViewById(R.id.des);
        viewHolder.divideLine = view.findViewById(R.id.divide_line);
        viewHolder.space = view.findViewById(R.id.space);
        view.setTag(viewHolder);
        CarModelDetail carModelDetail = mGroupData.get(groupPosition).params.get(childPosition);
        // A null detail leaves the row with its layout defaults: no text set and no divider or
        // spacer change.
        if (carModelDetail != null) {
            viewHolder.nameTv.setText(carModelDetail.name);
            viewHolder.desTv.setText(carModelDetail.des);
            // The last child hides its divider and shows the spacer; for a group with three
            // params, only childPosition 2 takes this branch.
            if (childPosition == mGroupData.get(groupPosition).params.size() - 1) {
                ViewUtils.gone(viewHolder.divideLine);
                ViewUtils.visible(viewHolder.space);
            } else {
                ViewUtils.visible(viewHolder.divideLine);
                ViewUtils.gone(viewHolder.space);
            }
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are display-only, so taps on parameter rows are not reported as child clicks.
        return false;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // Index comes from the list callback and matches the array built in setData.
        isOpen[groupPosition] = false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        isOpen[groupPosition] = true;
    }

    class GroupViewHolder {
        TextView titleTv;
        ImageView check;
        View divideLine;
        Space space;
    }

    class ChildViewHolder {
        TextView nameTv;
        TextView desTv;
        View divideLine;
        Space space;
    }
}
