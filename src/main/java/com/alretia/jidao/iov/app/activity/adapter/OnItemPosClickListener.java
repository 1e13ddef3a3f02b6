/*
 * Callback that receives a clicked item's position and its data object.
 */
package com.alretia.jidao.iov.app.activity.adapter;

public interface OnItemPosClickListener {

    void onItemClick(int position, Object data);

}
