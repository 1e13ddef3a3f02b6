/*
 * Inflates work_item_view into this LinearLayout, shows or hides its title depending on whether
 * one was given, and fills its GridView with the given work items through a WorkItemAdapter.
 */
package com.alretia.jidao.iov.app.ui.workitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.WorkItem;

import java.util.ArrayList;

public class WorkItemView extends LinearLayout {
    private final TextView mTextView;
    private final GridView mGridView;
    private WorkItemAdapter mAdapter;

    public WorkItemView(Context context, String title, ArrayList<WorkItem> list) {
        this(context, null, title, list);
    }

    public WorkItemView(Context context, AttributeSet attrs, String title, ArrayList<WorkItem> list) {
        this(context, attrs, 0, title, list);
    }

    public WorkItemView(Context context, AttributeSet attrs, int defStyleAttr, String title, ArrayList<WorkItem> list) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated children directly to this layout, so view and
        // this refer to the same hierarchy.
        View view = LayoutInflater.from(context).inflate(R.layout.work_item_view, this);
        mTextView = (TextView) view.findViewById(R.id.item_title);
        mGridView = (GridView) view.findViewById(R.id.gridView);

        // An empty title hides the header entirely rather than leaving a blank row.
        if (MyTextUtils.isEmpty(title)) {
            ViewUtils.gone(mTextView);
        } else {
            ViewUtils.visible(mTextView);
            mTextView.setText(title);
        }

        // The adapter copies list, so later changes to the caller's list do not show here.
        mAdapter = new WorkItemAdapter(context, list);
        mGridView.setAdapter(mAdapter);
    }
}
