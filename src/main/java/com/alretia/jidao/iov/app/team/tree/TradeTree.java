/*
 * Plain data for the two-level tree; each annotation names the item class that displays that type,
 * and a child's parentName is only filled in when the child is clicked.
 */
package com.alretia.jidao.iov.app.team.tree;

import com.baozi.treerecyclerview.annotation.TreeDataType;

import java.util.ArrayList;

@TreeDataType(iClass = TradeItem.class)
public class TradeTree {
    public int districId;
    public String districName;
    public ArrayList<TradeChild> children;

    @TreeDataType(iClass = TradeChildItem.class)
    public static class TradeChild {
        public int districId;
        public String districName;
        public String parentName;
    }
}
