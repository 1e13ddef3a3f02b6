/*
 * Shows one row per picture album in a RecyclerView, each with a thumbnail of the album's first
 * image, the last segment of the album path as its name, and its file count in brackets. The
 * adapter keeps a reference to the caller's list rather than a copy, so changes the caller makes
 * to that list, and clearAll, affect both. Each holder remembers the position and album it was
 * last bound to, so its click can report them to the listener set through setOnItemClick.
 */
package com.alretia.jidao.iov.app.picker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.picker.model.PictureAlbumItem;
import com.alretia.jidao.iov.app.picker.utils.SDCardImageLoader;
import com.alretia.jidao.iov.app.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片目录选择逻辑
 */
public class AlbumPathListAdapter extends RecyclerView.Adapter<AlbumPathListAdapter.AlbumItemHolder> {

    private SDCardImageLoader mImageLoader;
    private ItemClickListener mItemClickListener;
    private LayoutInflater mInflater = null;
    private Context mContext;
    private ArrayList<PictureAlbumItem> mDataList;

    public AlbumPathListAdapter(Context context, ArrayList<PictureAlbumItem> albumItems){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Thumbnails are decoded as RGB_565 at 90dp square, converted to pixels for this screen's
        // density.
        mImageLoader = new SDCardImageLoader(Bitmap.Config.RGB_565,
                ViewUtils.dip2px(context, 90), ViewUtils.dip2px(context, 90));
        mDataList = albumItems;
    }

    public void setOnItemClick(ItemClickListener itemListener){
        mItemClickListener = itemListener;
    }

    @Override
    public AlbumItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_album_list_layout, parent, false);
        return new AlbumItemHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumItemHolder holder, int position) {
        // A null entry returns early, so the recycled holder keeps showing whatever it was last
        // bound to.
        PictureAlbumItem pictureAlbumItem = mDataList.get(position);
        if(pictureAlbumItem == null){
            return;
        }
        holder.onBindData(position,pictureAlbumItem);
        // The image view's tag is set to the same path handed to the loader, so the view carries
        // the path that was requested for it.
        holder.mImageView.setTag(pictureAlbumItem.getFirstImagePath());
        mImageLoader.loadImage(pictureAlbumItem.getFirstImagePath(), holder.mImageView);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public class AlbumItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView mImageView;
        public TextView mItemName;
        public TextView mFileCount;
        public PictureAlbumItem mPictureAlbumItem;
        public int mPosition;

        public AlbumItemHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.photo_wall_item_photo);
            mItemName = itemView.findViewById(R.id.id_item_name);
            mFileCount = itemView.findViewById(R.id.id_num);
            itemView.setOnClickListener(this);
        }

        public void onBindData(int position, PictureAlbumItem model){
            this.mPosition = position;
            this.mPictureAlbumItem = model;
            mItemName.setText(getPathNameToShow(model.getPathName()));
            mFileCount.setText("(" + model.getFileCount() +")");
        }

        @Override
        public void onClick(View v) {
            // Clicks that happen before a listener is set are ignored.
            if(mItemClickListener != null){
                mItemClickListener.onItemClick(mPosition, mPictureAlbumItem);
            }
        }
    }

    public interface ItemClickListener{
        void onItemClick(int position, PictureAlbumItem model);
    }

    /**
     * Keeps only the text after the last separator, so "/storage/DCIM/Camera" gives "Camera"; with
     * no separator, lastIndexOf returns -1 and the whole string is kept.
     */
    public String getPathNameToShow(String pathName) {
        return pathName.substring(pathName.lastIndexOf(File.separator) + 1);
    }

    /**
     * Empties the loader's cache and the shared album list; no change is notified to the
     * RecyclerView here.
     */
    public void clearAll() {
        if(mImageLoader != null){
            mImageLoader.clearCache();
        }

        if(mDataList != null){
            mDataList.clear();
        }
    }

}
