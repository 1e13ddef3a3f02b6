// Stand-in for TreeRecyclerView, which no registry serves (JitPack only): a row whose children unfold below it.
package com.baozi.treerecyclerview.item;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeItemGroup<D> extends TreeItem<D> {
    private List<TreeItem> child = new ArrayList<>();
    private boolean expand;

    @Override
    public void setData(D data) {
        super.setData(data);
        List<TreeItem> items = initChild(data);
        child = items != null ? items : new ArrayList<TreeItem>();
    }

    protected abstract List<TreeItem> initChild(D data);

    public List<TreeItem> getChild() {
        return child;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isCanExpand() {
        return true;
    }
}
