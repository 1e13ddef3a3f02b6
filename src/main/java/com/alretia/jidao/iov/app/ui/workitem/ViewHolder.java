/*
 * Holds one grid cell's root, icon and label views, kept as the cell's tag.
 */
package com.alretia.jidao.iov.app.ui.workitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    View item;
    ImageView imageView;
    TextView textView;
}
