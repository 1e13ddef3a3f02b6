package com.alretia.jidao.iov.app.widget.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree list: its id and parent id, the shown label, the bean it stands for, its
 * parent and children, and its expanded, checked and icon state.
 */
public class Node {
    private int id;
    /**
     * 0 for a root.
     */
    private int pId;
    private String name;
    private Object bean;
    private boolean isChecked;
    private boolean isExpand = false;
    private int icon = -1;
    private Node parent;
    private List<Node> children = new ArrayList<Node>();

    public Node(int id, int pId, String name, Object bean, boolean isChecked) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.bean = bean;
        this.isChecked = isChecked;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public Object getBean() {
        return bean;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    /**
     * Visible under a root only while its parent is expanded.
     */
    public boolean isParentExpand() {
        if (parent == null) {
            return false;
        }
        return parent.isExpand();
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Collapsing a node also collapses its whole subtree, so reopening it shows only its children.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node node : children) {
                node.setExpand(false);
            }
        }
    }

    /**
     * 0 for a root, one more for each level below it.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
