// Stand-in for TreeRecyclerView, which no registry serves (JitPack only): shows the top items and the children of unfolded groups.
package com.baozi.treerecyclerview.adpater;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.baozi.treerecyclerview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

public class TreeRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final TreeRecyclerType type;
    private final ItemManager itemManager = new ItemManager(this);
    private final List<TreeItem> shown = new ArrayList<>();

    public TreeRecyclerAdapter(TreeRecyclerType type) {
        this.type = type;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    /** Shows these top items; groups among them start folded. */
    public void setItems(List<TreeItem> items) {
        shown.clear();
        for (TreeItem item : items) {
            if (item instanceof TreeItemGroup) {
                ((TreeItemGroup) item).setExpand(false);
            }
            shown.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public int getItemViewType(int position) {
        return shown.get(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            TreeItem item = shown.get(position);
            if (type == TreeRecyclerType.SHOW_EXPAND && item instanceof TreeItemGroup
                    && ((TreeItemGroup) item).isCanExpand()) {
                toggle((TreeItemGroup) item, position);
            }
            item.onClick(holder);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        shown.get(position).onBindViewHolder(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int span = shown.get(position).getSpanSize(grid.getSpanCount());
                    return span > 0 ? Math.min(span, grid.getSpanCount()) : grid.getSpanCount();
                }
            });
        }
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position != RecyclerView.NO_POSITION && position < shown.size()) {
                    shown.get(position).getItemOffsets(outRect, (RecyclerView.LayoutParams) view.getLayoutParams(), position);
                }
            }
        });
    }

    private void toggle(TreeItemGroup group, int position) {
        if (group.isExpand()) {
            int count = shownBelow(group);
            shown.subList(position + 1, position + 1 + count).clear();
            group.setExpand(false);
            notifyItemRangeRemoved(position + 1, count);
        } else {
            List<TreeItem> children = group.getChild();
            for (TreeItem child : children) {
                if (child instanceof TreeItemGroup) {
                    ((TreeItemGroup) child).setExpand(false);
                }
            }
            shown.addAll(position + 1, children);
            group.setExpand(true);
            notifyItemRangeInserted(position + 1, children.size());
        }
    }

    /** How many rows an unfolded group shows below itself, its unfolded subgroups' rows included. */
    private static int shownBelow(TreeItemGroup group) {
        int count = 0;
        for (Object child : group.getChild()) {
            count++;
            if (child instanceof TreeItemGroup && ((TreeItemGroup) child).isExpand()) {
                count += shownBelow((TreeItemGroup) child);
            }
        }
        return count;
    }
}
