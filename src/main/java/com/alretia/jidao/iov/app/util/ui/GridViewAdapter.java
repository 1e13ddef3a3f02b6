/*
 * Grid adapter for MoreMenu entries. setData replaces the whole list, and each cell shows its
 * entry's icon and title and opens the entry's jumpUrl through GoZoomDataUtils when tapped.
 */
package com.alretia.jidao.iov.app.util.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.webserver.result.MoreMenu;
import com.alretia.jidao.iov.app.webview.data.GoZoomDataUtils;

import java.util.ArrayList;

class GridViewAdapter extends BaseAdapter
{
    private final LayoutInflater layoutInflater;
    private Context mContext;
    private ArrayList<MoreMenu> mData = new ArrayList<>();

    public GridViewAdapter(Context context)
    {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }
    /**
     * data must not be null because addAll is called on it directly. The items are copied in after
     * the old list is cleared.
     */
    public void setData(ArrayList<MoreMenu> data)
    {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return mData.size();
    }

    @Override
    public MoreMenu getItem(int position)
    {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated with no parent on every call, and convertView is not reused.
        View view = layoutInflater.inflate(R.layout.item_more_menu, null);
        View relativeLayout = view.findViewById(R.id.menu_view);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        TextView tetView = (TextView) view.findViewById(R.id.tetView);
        final MoreMenu moreMenu = getItem(position);
        if (moreMenu != null) {
            // The icon is loaded through ImageLoaderHelper.displayAvatar, while a null entry
            // leaves the cell blank and without a click handler.
            ImageLoaderHelper.displayAvatar(moreMenu.icon, imageView);
            tetView.setText(moreMenu.title);

            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Every tap opens the entry's jumpUrl in the "jump_mode_normal" mode.
                    GoZoomDataUtils.openUrl(mContext, moreMenu.jumpUrl, "jump_mode_normal");
                }
            });
        }
        return view;
    }

}
