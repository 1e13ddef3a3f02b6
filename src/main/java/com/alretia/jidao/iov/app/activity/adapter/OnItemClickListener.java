/*
 * Callback that receives the data object of a clicked item.
 */
package com.alretia.jidao.iov.app.activity.adapter;

public interface OnItemClickListener {
    void onItemClick(Object data);
}
