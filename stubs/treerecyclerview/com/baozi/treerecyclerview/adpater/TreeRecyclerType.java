// Stand-in for TreeRecyclerView, which no registry serves (JitPack only).
package com.baozi.treerecyclerview.adpater;

public enum TreeRecyclerType {
    /** Groups start folded and unfold or fold when clicked. */
    SHOW_EXPAND
}
