/*
 * Shows a grid of pictures with a select mark on each and lets the user choose up to a limit,
 * which is nine unless set otherwise. Selection is kept in two places that stay in step: each
 * PictureModel's isChoosed flag, which survives view recycling, and mChoosedList, which holds the
 * chosen models that have been bound or clicked. Tapping the mark toggles the selection and
 * reports the new chosen list. Tapping the image only reports the picture. Both callbacks pass the
 * model's current index in the source list.
 */
package com.alretia.jidao.iov.app.picker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.picker.model.PictureModel;
import com.alretia.jidao.iov.app.picker.utils.SDCardImageLoader;
import com.alretia.jidao.iov.app.picker.utils.ScreenUtils;
import com.alretia.jidao.iov.app.picker.widget.PicSelectView;
import com.alretia.jidao.iov.app.util.ToastUtils;

import java.util.ArrayList;

/**
 * 图片选择器逻辑
 */

public class AlbumPickerAdapter extends RecyclerView.Adapter<AlbumPickerAdapter.AlbumPickerHolder> {

    private SDCardImageLoader mImageLoader;
    private AlbumPickerItemClickListener mItemClickListener;
    private ArrayList<PictureModel> mSourceList;
    private LayoutInflater mInflater = null;
    private Context mContext;
    private ArrayList<PictureModel> mChoosedList;
    /**
     * Upper bound on the number of chosen pictures; setMaxChoosePic replaces it.
     */
    private int mMaxChoosePic = 9;

    public AlbumPickerAdapter(Context context, ArrayList<PictureModel> list){
        this.mSourceList = new ArrayList<>();
        this.mChoosedList = new ArrayList<>();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Thumbnails are decoded at a quarter of the screen width on each side, for example 270 px
        // for a screen 1080 px wide.
        mImageLoader = new SDCardImageLoader(Bitmap.Config.RGB_565,
                ScreenUtils.getScreenW()/4, ScreenUtils.getScreenW()/4);
        mSourceList = list;
    }

    public void setOnItemClick(AlbumPickerItemClickListener itemListener){
        mItemClickListener = itemListener;
    }

    public void setMaxChoosePic(int count){
        this.mMaxChoosePic = count;
    }

    @Override
    public AlbumPickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_picker_layout, parent, false);
        return new AlbumPickerHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumPickerHolder holder, int position) {
        PictureModel pictureModel = mSourceList.get(position);
        if(pictureModel == null){
            return;
        }
        holder.onBindData(position,pictureModel);
        mImageLoader.loadImage(pictureModel.getPicUrl(), holder.mImageView);
    }

    @Override
    public int getItemCount() {
        return mSourceList == null ? 0 : mSourceList.size();
    }

    public class AlbumPickerHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView mImageView;
        public PicSelectView mCheckBox;
        public PictureModel mPictureModel;
        public int mPosition;

        public AlbumPickerHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.photo_wall_item_photo);
            mCheckBox = itemView.findViewById(R.id.id_photo_select);
            // The mark and the image both route to onClick, which tells them apart by view id.
            mCheckBox.setOnClickListener(this);
            mImageView.setOnClickListener(this);
        }

        public void onBindData(int position, PictureModel pictureModel){
            if(pictureModel == null){
                return;
            }

            this.mPictureModel = pictureModel;
            this.mPosition = position;

            mImageView.setTag(pictureModel.getPicUrl());
            // On every bind the model is removed and then added back only if chosen, which keeps
            // the list in step with the model's flag, so a model rebound many times is listed at
            // most once.
            mChoosedList.remove(mPictureModel);

            mCheckBox.setChoosed(mPictureModel.isChoosed());
            if (mCheckBox.isChoosed()) {
                mChoosedList.add(mPictureModel);
                // Chosen pictures are dimmed with the black_40 color filter. The filter is cleared
                // otherwise because the view may be recycled from a chosen row.
                mImageView.setColorFilter(mContext.getResources().getColor(R.color.black_40));
            } else {
                mImageView.setColorFilter(null);
            }
        }

        @Override
        public void onClick(View v) {
            if(mPictureModel == null){
                return;
            }
            switch (v.getId()){
                case R.id.id_photo_select:
                    // The current model is taken out first so the limit check below counts only
                    // the other chosen pictures. For example, with a limit of 9 and 9 others
                    // chosen, a tap on an unchosen picture shows the toast and returns with
                    // nothing changed.
                    mChoosedList.remove(mPictureModel);
                    if (mCheckBox.isChoosed()) {
                        mCheckBox.setChoosed(false);
                        mImageView.setColorFilter(null);
                    } else {
                        if(mChoosedList.size() >= mMaxChoosePic){
                            ToastUtils.show(mContext, "最多只能选择"+mMaxChoosePic+"张图片");
                            return;
                        }
                        mCheckBox.setChoosed(true);
                        mChoosedList.add(mPictureModel);
                        mImageView.setColorFilter(mContext.getResources().getColor(R.color.black_40));
                    }
                    // The model's flag is copied from the mark so that a later bind restores the
                    // same state.
                    mPictureModel.setIsChoosed(mCheckBox.isChoosed());
                    if(mItemClickListener != null){
                        // The listener receives the live mChoosedList, not a copy. The index comes
                        // from indexOf, so it is -1 if the model is no longer in the source list.
                        mItemClickListener.onChooseClick(mSourceList.indexOf(mPictureModel), mPictureModel, mChoosedList);
                    }
                    break;

                case R.id.photo_wall_item_photo:
                    if(mItemClickListener != null){
                        mItemClickListener.onPicClick(mSourceList.indexOf(mPictureModel), mPictureModel);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 图片选择
     */
    public interface AlbumPickerItemClickListener{
        void onChooseClick(int position,PictureModel model,ArrayList<PictureModel> choosedList);
        void onPicClick(int position,PictureModel model);
    }

    /**
     * Empties the image cache, the source list (the list passed to the constructor) and the chosen
     * list, without notifying the view.
     */
    public void clearAll() {
        if(mImageLoader != null){
            mImageLoader.clearCache();
        }

        if(mSourceList != null){
            mSourceList.clear();
        }

        if(mChoosedList != null){
            mChoosedList.clear();
        }
    }

}
