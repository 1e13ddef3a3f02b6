/*
 * Feeds an ExpandableListView of car series and models. Each group row is either a header, when
 * its type is 101, or an expandable series row, and every group expands into the same shared list
 * of model rows. Group data is held by reference while child data is copied in, and rows are
 * inflated fresh on each call rather than recycled. Checking a model reports the chosen model and
 * its group's name to the hosting ChooseCarTypeActivity. Divider visibility in both row kinds
 * depends on whether the next group is a header or this is the last group.
 */
package com.alretia.jidao.iov.app.car.cartype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.car.CarTypeEntity;

import java.util.ArrayList;

public class ChooseCarTypeAdapter extends BaseExpandableListAdapter {
    private Context mContext;

    private LayoutInflater mInflater;

    private ArrayList<CarTypeEntity> mGroupData;
    /**
     * One list serves all groups; setChildData refills it in place, so this reference never
     * changes.
     */
    private ArrayList<CarTypeEntity> mChildData = new ArrayList<CarTypeEntity>();

    public ChooseCarTypeAdapter(Context context, ArrayList<CarTypeEntity> mData) {
        this.mContext = context;

        this.mInflater = LayoutInflater.from(mContext);

        this.mGroupData = mData;
    }

    /**
     * 替换子项内容，所有组共用同一份子项数据
     */
    public void setChildData(ArrayList<CarTypeEntity> data) {
        // Copies the entries rather than keeping data, so later changes to the caller's list are
        // not seen; nothing here refreshes the list view.
        mChildData.clear();
        mChildData.addAll(data);
    }

    public int getGroupCount() {
        return mGroupData.size();
    }

    public int getChildrenCount(int groupPosition) {
        // Ignores groupPosition: every group, headers included, reports the size of the shared
        // child list.
        return mChildData.size();
    }

    public CarTypeEntity getGroup(int groupPosition) {
        return mGroupData.get(groupPosition);
    }

    public CarTypeEntity getChild(int groupPosition, int childPosition) {
        // Looks up the shared list by childPosition alone, whatever the group.
        return mChildData.get(childPosition);
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        CarTypeEntity bean = mGroupData.get(groupPosition);
        View view;
        // Groups whose type is 101 get the header layout with no arrow or divider; convertView is
        // never reused, so each call inflates a new row.
        if(bean.getType() == 101) { //头部
            HeaderViewHolder holder = new HeaderViewHolder();
            view = mInflater.inflate(R.layout.car_type_choose_serise_header,parent, false);
            holder.seriesTv = view.findViewById(R.id.car_series_choose_header_name_tv);
            String seriseName = bean.getName();
            if(MyTextUtils.isNotEmpty(seriseName))
                holder.seriesTv.setText(seriseName);
            else
                holder.seriesTv.setText("");
        } else {
            GroupViewHolder holder = new GroupViewHolder();
            view = mInflater.inflate(R.layout.car_type_choose_serise_item,parent, false);
            holder.typeTv = view.findViewById(R.id.car_series_choose_item_name_tv);
            holder.divideLine = view.findViewById(R.id.divide_line);
            holder.arrow = view.findViewById(R.id.arrow);
            String typeName = bean.getName();
            if(MyTextUtils.isNotEmpty(typeName))
                holder.typeTv.setText(typeName);
            else
                holder.typeTv.setText("");
            // An expanded series row always shows its divider and the open arrow.
            if(isExpanded) {
                holder.arrow.setImageResource(R.drawable.dropdown_b);
                ViewUtils.visible(holder.divideLine);
            } else{
                holder.arrow.setImageResource(R.drawable.dropdown);
                //当前组型号已经折叠的时候，判断下一个是否为头部，是的话，隐藏当前的分割线
                if(groupPosition+1 < getGroupCount() && mGroupData.get(groupPosition+1).getType() == 101){
                    // Example with groups [header, A, B, header, C]: collapsed B is followed by
                    // the header at index 3, so its divider goes, while collapsed A keeps it
                    // because B is not a header.
                    ViewUtils.gone(holder.divideLine);
                }
                //当前组为最后一组时，隐藏当前的分割线
                if(groupPosition == getGroupCount() - 1){
                    // Collapsed C at index 4 of 5 groups is the last group, so its divider goes as
                    // well.
                    ViewUtils.gone(holder.divideLine);
                }
            }
        }
        return view;
    }

    class HeaderViewHolder {
        TextView seriesTv;
    }

    class GroupViewHolder{
        TextView typeTv;
        ImageView arrow;
        View divideLine;
    }

    /**
     * 创建子项
     */
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        // Inflates without a parent, so the root's layout params from XML are not applied; a new
        // row and holder are built on every call.
        View view = LayoutInflater.from(mContext).inflate(R.layout.car_models_choose_item,null);
        final ChildViewHolder holder = new ChildViewHolder();
        holder.divideLine = view.findViewById(R.id.divide_line);
        holder.divideLineLong = view.findViewById(R.id.divide_line_long);
        holder.modelCb = view.findViewById(R.id.car_model_choose_item_name_cb);
        holder.modelImg = view.findViewById(R.id.car_model_choose_item_img);
        holder.modelText = view.findViewById(R.id.car_model_choose_item_name);
        view.setTag(holder);

        // The CheckBox held in modelImg carries the selection, and only a change to checked
        // reports a choice, so unchecking does nothing.
        holder.modelImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // mContext must be a ChooseCarTypeActivity, since the result is delivered by
                    // casting it and calling onCarModelChose with key id, group name, model name
                    // and gas number.
                    CarTypeEntity bean = getChild(groupPosition, childPosition);
                    String typeId = bean.getKeyId();
                    String typeName = bean.getName();
                    int gasNum = 0;
                    try{
                        // A gas number that does not parse, null included, is logged and leaves
                        // gasNum at 0.
                        gasNum = Integer.parseInt(bean.getGasNo());
                    } catch(Exception e) {
                        Log.e(ChooseCarTypeAdapter.class.getSimpleName(), "gasNum is error");
                    }
                    ((ChooseCarTypeActivity)mContext).onCarModelChose(typeId,getGroup(groupPosition).getName(), typeName, gasNum);
                }
            }
        });
        holder.modelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name checks the box and so runs the listener above; if the box is
                // already checked, setChecked(true) fires nothing.
                holder.modelImg.setChecked(true);
            }
        });

        CarTypeEntity carModelsBean = mChildData.get(childPosition);
        // A null entry keeps the layout's default text but still gets its dividers set below.
        if(carModelsBean != null){
            holder.modelText.setText(carModelsBean.getName());
        }
        //最后一个型号（子项）或者唯一的型号（子项）显示长线，否则就是短线
        if(childPosition == getChildrenCount(groupPosition) - 1){

            // For a group with 3 models, child 2 is last and shows the long line; children 0 and 1
            // take the else branch and show the short one.
            ViewUtils.visible(holder.divideLineLong);
            ViewUtils.gone(holder.divideLine);
            // As with collapsed groups, no line at all is drawn when the next group is a header or
            // this is the final group.
            if(groupPosition + 1 < getGroupCount() && mGroupData.get(groupPosition+1).getType() == 101){
                ViewUtils.gone(holder.divideLineLong, holder.divideLine);
            }
            if(groupPosition == getGroupCount() - 1){
                ViewUtils.gone(holder.divideLineLong, holder.divideLine);
            }
        } else{
            ViewUtils.gone(holder.divideLineLong);
            ViewUtils.visible(holder.divideLine);
        }

        return view;
    }
    class ChildViewHolder{

        View divideLine;
        View divideLineLong;
        View modelCb;
        CheckBox modelImg;
        TextView modelText;
    }

    public void setGroupList(ArrayList<CarTypeEntity> typeList){
        // Unlike setChildData this swaps the reference itself, and it does not refresh the list
        // view.
        mGroupData = typeList;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report not selectable, so picking a model goes only through the row's own click
        // and check listeners.
        return false;
    }

}
