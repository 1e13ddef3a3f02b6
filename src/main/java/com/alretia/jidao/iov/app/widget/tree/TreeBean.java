package com.alretia.jidao.iov.app.widget.tree;

/**
 * One row of a tree before it becomes a Node: TreeHelper reads the id, parent id and label from
 * the annotated fields declared here, and carries the bean and the starting checked state over.
 */
public class TreeBean<T> {
    @TreeNodeId
    private int id;
    @TreeNodePid
    private int pId;
    @TreeNodeLabel
    private String label;

    private T bean;
    private boolean isCheck;

    public TreeBean(int id, int pId, String label, T bean, boolean isCheck) {
        this.id = id;
        this.pId = pId;
        this.label = label;
        this.bean = bean;
        this.isCheck = isCheck;
    }

    public T getBean() {
        return bean;
    }

    public boolean isCheck() {
        return isCheck;
    }
}
