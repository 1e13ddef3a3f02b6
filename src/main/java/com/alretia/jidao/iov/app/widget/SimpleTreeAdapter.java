/*
 * A tree list adapter that binds each Node to a row view. Rows are indented by node level; root
 * rows use larger bold text. The expand icon shows only when a node has children, and the checkbox
 * background follows the node's checked state. The label and count come from an AppCar or DptTree
 * bean. Recycled rows keep their child views in a ViewHolder stored as the view tag. Checkbox
 * changes are sent to the base class's onTreeNodeClickListener along with the node and its
 * position.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.AppCar;
import com.alretia.jidao.iov.app.webserver.result.one.DptTree;
import com.alretia.jidao.iov.app.widget.tree.Node;
import com.alretia.jidao.iov.app.widget.tree.TreeBean;
import com.alretia.jidao.iov.app.widget.tree.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {

    /**
     * Replaced by reference in setCurrent; it starts empty.
     */
    private ArrayList<String> currentDpt = new ArrayList<>();

    /**
     * The constructor passes everything to the base adapter and lets its checked exceptions
     * through. RightOrgListView catches IllegalAccessException.
     */
    public SimpleTreeAdapter(ListView mTree, Context con, List<TreeBean<T>> datas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        super(mTree, con, datas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(final Node node, final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when there is no recycled view. The holder is stored as the view
        // tag so that later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.view = convertView.findViewById(R.id.view);
            viewHolder.check = (CheckBox) convertView.findViewById(R.id.check);
            viewHolder.expand = (ImageView) convertView.findViewById(R.id.expand);
            viewHolder.label = (TextView) convertView.findViewById(R.id.text);
            viewHolder.num = (TextView) convertView.findViewById(R.id.num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Indent grows linearly with depth: level 0 gets no left padding, and level 2 gets twice
        // the dip2px result for 30.
        viewHolder.view.setPadding(node.getLevel() * ViewUtils.dip2px(mContext, 30), 0, 0, 0);

        // Each branch sets both size and typeface, because a recycled row may still carry a
        // previous node's style.
        if (node.isRoot()) {
            viewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(mContext, 16
            ));
            viewHolder.num.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(mContext, 16));
            viewHolder.label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.num.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            viewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(mContext, 15));
            viewHolder.num.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(mContext, 15));
            viewHolder.label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.num.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The expand icon is set in both branches so a recycled row never keeps the icon of a node
        // that had children.
        if (node.getChildren().size() > 0) {
            ViewUtils.visible(viewHolder.expand);
        } else {
            ViewUtils.gone(viewHolder.expand);
        }

        // The checked state is drawn by swapping the checkbox background, not by calling
        // setChecked.
        if (node.isChecked()) {
            viewHolder.check.setBackgroundResource(R.drawable.cur_choice_checkbox_sel);
        } else {
            viewHolder.check.setBackgroundResource(R.drawable.cur_choice_checkbox_nor);
        }

        // A new listener is set on each bind. It captures this row's node and position and
        // replaces whatever listener the recycled checkbox held.
        if (node.getBean() instanceof AppCar) {
            viewHolder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (null != onTreeNodeClickListener) {
                        onTreeNodeClickListener.onClick(node, position);
                    }
                }
            });
            ViewUtils.visible(viewHolder.num);
            AppCar carBase = (AppCar) node.getBean();
            viewHolder.label.setText(carBase.dptName);
            // The label shows the department name and the count shows the size of the car list, so
            // 3 cars gives "(3辆)".
            viewHolder.num.setText(String.format("(%s辆)", carBase.cars.size()));
        }

        if (node.getBean() instanceof DptTree) {
            viewHolder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (null != onTreeNodeClickListener) {
                        onTreeNodeClickListener.onClick(node, position);
                    }
                }
            });
            // Department rows hide the count view. Car rows set it visible again, so recycling
            // between the two row types stays consistent.
            ViewUtils.gone(viewHolder.num);
            DptTree dptTree = (DptTree) node.getBean();
            viewHolder.label.setText(dptTree.dptName);
        }

        return convertView;
    }

    public void setCurrent(ArrayList<String> currentDpt) {
        this.currentDpt = currentDpt;
    }

    /**
     * Holds the child views of one inflated row. check, view, expand, label and num are looked up
     * once, at inflation.
     */
    private final class ViewHolder {
        CheckBox check;
        View view;
        ImageView expand;
        TextView label;
        TextView num;

        View level_1;
        View level_2;
        View other_level_line;
        View level_1_top;
        View level_1_bottom;
        View level_2_top;
        View level_2_bottom;
    }
}
