// Stand-in for TreeRecyclerView, which no registry serves (JitPack only): changes the adapter's items, on the main thread.
package com.baozi.treerecyclerview.manager;

import android.os.Handler;
import android.os.Looper;

import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.item.TreeItem;

import java.util.ArrayList;
import java.util.List;

public class ItemManager {
    private final TreeRecyclerAdapter adapter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ItemManager(TreeRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public void replaceAllItem(List<TreeItem> items) {
        final List<TreeItem> copy = new ArrayList<>(items);
        Runnable replace = () -> adapter.setItems(copy);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            replace.run();
        } else {
            mainHandler.post(replace);
        }
    }
}
