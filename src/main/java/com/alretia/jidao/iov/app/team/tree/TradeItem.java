/*
 * Renders a top-level group of the tree list and builds its child items. initChild hands the
 * group's children list to the library factory with this group as their parent, which lets each
 * child read the group's name when clicked.
 */
package com.alretia.jidao.iov.app.team.tree;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.alretia.jidao.R;

import java.util.List;

public class TradeItem extends TreeItemGroup<TradeTree> {

    @Override
    protected List<TreeItem> initChild(TradeTree data) {
        return ItemHelperFactory.createItems(
                data.children,
                // children 对应的 TreeItem 的父 TreeItem
                this);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        viewHolder.setText(R.id.trade_name, getData().districName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.itme_trade_one;
    }

    @Override
    public boolean isCanExpand() {
        // Always expandable, so tapping the group shows or hides its children.
        return true;
    }
}
