// Stand-in for TreeRecyclerView, which no registry serves (JitPack only): builds the TreeItem that each object's @TreeDataType names.
package com.baozi.treerecyclerview.factory;

import com.baozi.treerecyclerview.annotation.TreeDataType;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

public final class ItemHelperFactory {
    private ItemHelperFactory() {
    }

    public static List<TreeItem> createItems(List list) {
        return createItems(list, null);
    }

    @SuppressWarnings("unchecked")
    public static List<TreeItem> createItems(List list, TreeItemGroup parent) {
        List<TreeItem> items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        for (Object data : list) {
            TreeDataType type = data.getClass().getAnnotation(TreeDataType.class);
            if (type == null) {
                throw new IllegalArgumentException(data.getClass() + " has no @TreeDataType");
            }
            try {
                TreeItem item = (TreeItem) type.iClass().getDeclaredConstructor().newInstance();
                item.setParentItem(parent);
                item.setData(data);
                items.add(item);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.iClass(), e);
            }
        }
        return items;
    }
}
