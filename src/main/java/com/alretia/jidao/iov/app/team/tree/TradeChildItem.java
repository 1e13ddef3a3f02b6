/*
 * Renders one child entry of a two-level tree list. It shows the child's name and takes a third of
 * the grid row. On click it copies the parent group's name into the child data, then posts that
 * data on the global event bus.
 */
package com.alretia.jidao.iov.app.team.tree;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;

public class TradeChildItem extends TreeItem<TradeTree.TradeChild> {

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        viewHolder.setText(R.id.title, getData().districName);
    }

    @Override
    public int getSpanSize(int totalSpan) {
        // Integer division of the grid's span count: a count of 3 gives 1, so three children fill
        // a row.
        return totalSpan / 3;
    }

    @Override
    public void getItemOffsets(Rect outRect, RecyclerView.LayoutParams layoutParams, int position) {
        outRect.bottom = 10;
        super.getItemOffsets(outRect, layoutParams, position);
    }

    @Override
    public void onClick(ViewHolder holder) {
        super.onClick(holder);
        // The parent name is filled in only when the parent item holds a TradeTree; otherwise
        // parentName keeps whatever value it already had.
        if (getParentItem().getData() instanceof TradeTree) {
            getData().parentName = ((TradeTree) getParentItem().getData()).districName;
        }
        EventBusManager.global().post(getData());
    }

    @Override
    public int getLayoutId() {
        return R.layout.itme_trade_two;
    }
}
