/*
 * Shows a grid of pictures for picking a single one: each row loads a picture into an image view,
 * and a tap reports that picture and its index to the listener. The holder keeps the model last
 * bound to it, which onBindViewHolder sets and onClick reads.
 */
package com.alretia.jidao.iov.app.picker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.picker.model.PictureModel;
import com.alretia.jidao.iov.app.picker.utils.SDCardImageLoader;
import com.alretia.jidao.iov.app.picker.utils.ScreenUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;

import java.util.ArrayList;

public class SinglePickAdapter extends RecyclerView.Adapter<SinglePickAdapter.SinglePickerHolder> {

    private SDCardImageLoader mImageLoader;
    private ArrayList<PictureModel> mResources;
    private SinglePickerItemClickListener mItemClickListener;

    private Context mContext;
    public SinglePickAdapter(Context context, ArrayList<PictureModel> resources) {
        mResources = resources;
        mContext = context;
        // Pictures are decoded as RGB_565 with the full screen width and height as the target
        // size.
        mImageLoader = new SDCardImageLoader(Bitmap.Config.RGB_565
                ,ScreenUtils.getScreenW()
                ,ScreenUtils.getScreenH());
    }

    public void setOnItemClick(SinglePickerItemClickListener listener){
        mItemClickListener = listener;
    }

    @Override
    public SinglePickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SinglePickAdapter.SinglePickerHolder(LayoutInflater.from(mContext).inflate(R.layout.item_singlepicker_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(SinglePickerHolder holder, int position) {
        PictureModel model = mResources.get(position);
        // A null entry leaves the holder with the model from its previous bind, so a tap still
        // reports that model.
        if(model == null) {
            return;
        }
        holder.mPictureModel = model;
        // The tag holds the path that was requested for this view.
        holder.imageView.setTag(holder.mPictureModel.getPicUrl());
        mImageLoader.loadImage(model.getPicUrl(), holder.imageView);
    }

    @Override
    public int getItemCount() {
        return mResources == null ? 0 : mResources.size();
    }

    class SinglePickerHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.singlephoto_wall_item_photo)
        ImageView imageView;

        public PictureModel mPictureModel;

        public SinglePickerHolder(View itemView) {
            super(itemView);
            // bind fills imageView from the layout, so it must run before the click listener is
            // attached on the next line.
            ButterKnife.bind(this, itemView);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mPictureModel == null){
                // A tap on a row that was never bound to a model shows a toast instead of calling
                // the listener.
                ToastUtils.show(mContext, "为空");
                return;
            }
            if(mItemClickListener != null){
                // The index is looked up again with indexOf, so it reflects the model's current
                // place in the list and is -1 if the model is no longer there.
                mItemClickListener.onPicClick(mResources.indexOf(mPictureModel), mPictureModel);
            }
        }
    }

    /**
     * 点击事件
     */
    public interface SinglePickerItemClickListener{
        void onPicClick(int position,PictureModel model);
    }
}
