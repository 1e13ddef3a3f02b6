/*
 * Feeds an ExpandableListView of offline map provinces and their cities. Groups are plain text
 * rows built in code. Children are rows handled by OfflineChild, which gets the city and whether
 * to show progress. The adapter also listens for group expand and collapse to keep its own set of
 * open groups, and this set decides the arrow drawn before each province name. It must be
 * registered as the list's expand and collapse listener, or every group shows the closed arrow.
 */
package com.alretia.jidao.iov.app.offlinemap;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alretia.jidao.iov.app.util.ViewUtils;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * All offline maps by province: a province is a group (its name, and whether it is open), its
 * cities are the rows, each an OfflineChild that starts, pauses or deletes its download.
 */
public class OfflineListAdapter extends BaseExpandableListAdapter implements
        ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {

    private final List<OfflineMapProvince> mProvinceList;
    private final OfflineMapManager mAmapManager;
    private final Activity mActivity;
    /**
     * Holds the group positions that are currently expanded, taken from the listener callbacks
     * rather than from the isExpanded argument.
     */
    private final Set<Integer> mOpenGroups = new HashSet<>();

    public OfflineListAdapter(List<OfflineMapProvince> provinceList, OfflineMapManager amapManager, Activity activity) {
        mProvinceList = provinceList;
        mAmapManager = amapManager;
        mActivity = activity;
    }

    /**
     * Whether a row shows its download progress bar.
     */
    protected boolean isShowProgress() {
        // Subclasses may override this; OfflineDownloadedAdapter returns false.
        return true;
    }

    @Override
    public int getGroupCount() {
        return mProvinceList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts are read from the province's city list on each call, so they follow that list's
        // current size.
        return mProvinceList.get(groupPosition).getCityList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mProvinceList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mProvinceList.get(groupPosition).getCityList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they stay stable only while the province list keeps its order.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Any TextView handed back for reuse is relabelled; otherwise a new one is built.
        TextView group = convertView instanceof TextView ? (TextView) convertView : createGroupView();
        boolean open = mOpenGroups.contains(groupPosition);
        // Expanded groups get ▼ before the name, and collapsed ones get ▶.
        group.setText((open ? "▼ " : "▶ ") + mProvinceList.get(groupPosition).getProvinceName());
        return group;
    }

    private TextView createGroupView() {
        TextView group = new TextView(mActivity);
        // Padding is 15 dp on every side, converted to pixels for this screen.
        int padding = ViewUtils.dip2px(mActivity, 15);
        group.setPadding(padding, padding, padding, padding);
        group.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        group.setTextColor(Color.BLACK);
        group.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return group;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        OfflineChild child;
        // A recycled row is reused only when its tag holds an OfflineChild. A new row stores its
        // OfflineChild in its tag so it can be reused later.
        if (convertView == null || !(convertView.getTag() instanceof OfflineChild)) {
            child = new OfflineChild(mActivity, mAmapManager);
            convertView = child.getOffLineChildView();
            convertView.setTag(child);
        } else {
            child = (OfflineChild) convertView.getTag();
        }
        OfflineMapCity city = (OfflineMapCity) getChild(groupPosition, childPosition);
        child.setOffLineCity(city, isShowProgress());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        mOpenGroups.remove(groupPosition);
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        mOpenGroups.add(groupPosition);
    }
}
