package com.alretia.jidao.iov.app.widget.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree in a ListView: all nodes are built once by TreeHelper, the rows show the visible
 * ones, and tapping a row with children expands or collapses it. Subclasses bind a row in
 * getConvertView and report a node choice through onTreeNodeClickListener.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Every node in depth-first order.
     */
    protected List<Node> mAllNodes;
    /**
     * The nodes shown as rows.
     */
    protected List<Node> mNodes;
    protected OnTreeNodeClickListener onTreeNodeClickListener;

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    public TreeListViewAdapter(ListView mTree, Context context, List<TreeBean<T>> datas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel);
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandOrCollapse(position);
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /**
     * Toggles the row's node when it has children and refreshes the visible rows.
     */
    public void expandOrCollapse(int position) {
        Node node = mNodes.get(position);
        if (node != null && !node.isLeaf()) {
            node.setExpand(!node.isExpand());
            mNodes = TreeHelper.filterVisibleNode(mAllNodes);
            notifyDataSetChanged();
        }
    }

    public List<Node> getAllNodes() {
        return mAllNodes;
    }

    /**
     * The checked nodes of the whole tree, shown or not, in depth-first order.
     */
    public List<Node> getCheckNods() {
        List<Node> checkNodes = new ArrayList<Node>();
        for (Node node : mAllNodes) {
            if (node.isChecked()) {
                checkNodes.add(node);
            }
        }
        return checkNodes;
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(mNodes.get(position), position, convertView, parent);
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
