/*
 * Callback reporting the position of a tapped list item.
 */
package com.alretia.jidao.iov.app.util.ui;

public interface RecyclerViewItemClickListener {
    void onItemClick(int position);
}
