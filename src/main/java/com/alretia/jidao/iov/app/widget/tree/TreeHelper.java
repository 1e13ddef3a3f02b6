/*
 * Turns a flat list of annotated beans into a linked tree of Node objects and keeps its expand,
 * icon and checked state consistent. getSortedNodes reads each bean's id, parent id and label by
 * reflection, links parents and children by matching ids, then walks from the roots depth-first to
 * build the display order and mark the first levels expanded. filterVisibleNode is then applied to
 * that ordered list to pick the rows to show. setNodeChecked pushes a check state down to every
 * descendant and then recomputes each ancestor from its children.
 */
package com.alretia.jidao.iov.app.widget.tree;

import com.alretia.jidao.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 辅助类，用于后去可见节点
 *
 */
public class TreeHelper
{
    /**
     * 传入node节点，返回排序后的所有可见节点
     *
     * @param defaultExpandLevel 1：返回跟节点；2：返回根节点+第一层子节点；...
     */
    public static <T> List<Node> getSortedNodes(List<TreeBean<T>> datas,
                                                int defaultExpandLevel) throws IllegalArgumentException,
            IllegalAccessException
    {
        // The result holds every node reachable from a root, in depth-first order with each parent
        // directly before its subtree; no node is dropped by level here, nodes are only marked
        // expanded, and filterVisibleNode later picks what is shown.
        List<Node> result = new ArrayList<Node>();
        List<Node> nodes = convetData2Node(datas);
        // 拿到根节点
        List<Node> rootNodes = getRootNodes(nodes);
        for (Node node : rootNodes)
        {
            addNode(result, node, defaultExpandLevel, 1);
        }
        return result;
    }
    /**
     * 将我们的数据转化为树的节点
     */
    private static <T> List<Node> convetData2Node(List<TreeBean<T>> datas)
            throws IllegalArgumentException, IllegalAccessException
    {
        List<Node> nodes = new ArrayList<Node>();
        Node node = null;
        for (TreeBean<T> t : datas)
        {
            int id = -1;
            int pId = -1;
            String label = null;
            // Only fields declared on the bean's own class are scanned, so annotated fields
            // inherited from a superclass are not found and leave id or pId at -1 or label null.
            Class<? extends TreeBean> clazz = t.getClass();
            Field[] declaredFields = clazz.getDeclaredFields();
            for (Field field : declaredFields)
            {
                if (field.getAnnotation(TreeNodeId.class) != null)
                {
                    field.setAccessible(true);
                    id = field.getInt(t);
                }
                if (field.getAnnotation(TreeNodePid.class) != null)
                {
                    field.setAccessible(true);
                    pId = field.getInt(t);
                }
                if (field.getAnnotation(TreeNodeLabel.class) != null)
                {
                    field.setAccessible(true);
                    label = (String) field.get(t);
                }
                // The scan stops early once all three values are found; an id or pId that really
                // is -1 cannot be told apart from "not found", so such a bean just has every field
                // scanned.
                if (id != -1 && pId != -1 && label != null)
                {
                    break;
                }
            }
            node = new Node(id, pId, label, t.getBean(), t.isCheck());
            nodes.add(node);
        }
        // 设置Node间，父子关系;让每两个节点都比较一次，即可设置其中的关系
        for (int i = 0; i < nodes.size(); i++)
        {
            // Each pair is compared once, in either direction. For example, with A(id 1, pId 0) at
            // index 0 and B(id 2, pId 1) at index 1, the first branch makes B a child of A; if B
            // came first, the second branch links them the same way. Children keep the order of
            // the input list.
            Node n = nodes.get(i);
            for (int j = i + 1; j < nodes.size(); j++)
            {
                Node m = nodes.get(j);
                if (m.getpId() == n.getId())
                {
                    n.getChildren().add(m);
                    m.setParent(n);
                } else if (m.getId() == n.getpId())
                {
                    m.getChildren().add(n);
                    n.setParent(m);
                }
            }
        }
        // 设置图片
        for (Node n : nodes)
        {
            // These icons use the expand state at conversion time, before addNode marks any node
            // expanded; filterVisibleNode sets them again from the current state.
            setNodeIcon(n);
        }
        return nodes;
    }
    /**
     * 过滤出所有可见的Node
     */
    public static List<Node> filterVisibleNode(List<Node> nodes)
    {
        List<Node> result = new ArrayList<Node>();
        for (Node node : nodes)
        {
            // 如果为跟节点，或者上层目录为展开状态
            if (node.isRoot() || node.isParentExpand())
            {
                setNodeIcon(node);
                result.add(node);
            }
        }
        return result;
    }
    /**
     * 从所有节点中过滤出根节点
     */
    private static List<Node> getRootNodes(List<Node> nodes)
    {
        List<Node> root = new ArrayList<Node>();
        for (Node node : nodes)
        {
            if (node.isRoot())
            {
                root.add(node);
            }
        }
        return root;
    }
    /**
     * 把一个节点的所有孩子节点都放入result
     */
    private static void addNode(List<Node> result, Node node,
                                int defaultExpandLeval, int currentLevel)
    {
        result.add(node);
        // Levels start at 1 for roots. With defaultExpandLevel 2, roots and their direct children
        // are marked expanded, and grandchildren (level 3) are not; with 0 or less, no node is
        // expanded.
        if (defaultExpandLeval >= currentLevel)
        {
            node.setExpand(true);
        }
        /**
         * 如果是叶子节点，直接返回
         */
        if (node.isLeaf())
            return;
        /**
         * 不是，则需要把所有子节点遍历
         */
        for (int i = 0; i < node.getChildren().size(); i++)
        {
            addNode(result, node.getChildren().get(i), defaultExpandLeval,
                    currentLevel + 1);
        }
    }
    /**
     * 设置节点的图标
     */
    private static void setNodeIcon(Node n)
    {
        // Expanded nodes with children get add_triangle_a, collapsed ones get add_triangle_b, and
        // nodes without children get -1.
        if (n.getChildren().size() > 0 && n.isExpand())
        {
            n.setIcon(R.drawable.add_triangle_a);
        } else if (n.getChildren().size() > 0 && !n.isExpand())
        {
            n.setIcon(R.drawable.add_triangle_b);
        } else
        {
            n.setIcon(-1);
        }
    }
    /**
     * 设置节点是否被选中
     */
    public static void setNodeChecked(Node node, boolean isChecked) {
        // Order matters: descendants are set first so the upward pass sees the new states. For
        // example, if parent P has children A (checked) and B (unchecked), checking B makes P
        // checked, and P's own parent is then recomputed the same way.
        node.setChecked(isChecked);
        setChildrenNodeChecked(node, isChecked);
        setParentNodeChecked(node);
    }

    // 设置子节点全为true或者false
    private static void setChildrenNodeChecked(Node node, boolean isChecked){
        node.setChecked(isChecked);
        if(! node.isLeaf()) {
            List<Node> childrens = node.getChildren();
            for (Node children : childrens) {
                setChildrenNodeChecked(children, isChecked);
            }
        }
    }

    // 如果子节点全部选中则父节点为true,如果有一个为false，则父节点为false
    private static void setParentNodeChecked(Node node){
        // Walks up one ancestor per call until a root is reached; a parent is checked only when
        // all of its children are checked.
        if(! node.isRoot()) {
            Node parent = node.getParent();
            boolean allCheck = true;
            List<Node> childrenList = parent.getChildren();
            for (Node children : childrenList) {
                if(! children.isChecked()) {
                    allCheck = false;
                    break;
                }
            }
            if(allCheck) {
                parent.setChecked(true);
            }else {
                parent.setChecked(false);
            }
            setParentNodeChecked(parent);
        }
    }
}
