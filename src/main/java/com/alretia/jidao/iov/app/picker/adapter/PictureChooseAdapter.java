/*
 * Backs a ViewPager that shows full-screen previews of pictures, with one zoomable photo page per
 * PictureModel. For each page it builds the view and starts a load through a callback. It also
 * registers a screen listener under the page position in mOnScreenListeners, and destroyItem
 * removes it again. The host calls setChoosedPosition when the current page changes, which resets
 * that page's transformations. It calls onTouchIntercept to learn whether the current page's photo
 * can move left, right, both or neither from a touch point. Taps on any page go to a single
 * OnPhotoViewClickListener.
 */
package com.alretia.jidao.iov.app.picker.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.picker.model.PictureModel;
import com.alretia.jidao.iov.app.picker.utils.SDCardImageLoader;
import com.alretia.jidao.iov.app.picker.utils.ScreenUtils;
import com.alretia.jidao.iov.app.picturegallery.IPictureViewActivity;
import com.alretia.jidao.iov.app.picturegallery.adapter.PictureViewPager;
import com.alretia.jidao.iov.app.ui.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 预览图片适配器
 */
public final class PictureChooseAdapter extends PagerAdapter {

    /**
     * Holds the listener of each live page keyed by position; only the entry for mChoosePosition
     * is ever consulted.
     */
    private final Map<Integer, IPictureViewActivity.OnScreenListener> mOnScreenListeners = new HashMap<>();
    private ArrayList<PictureModel> mList = new ArrayList<>();
    private OnPhotoViewClickListener mOnPhotoViewClickListener;
    private LayoutInflater mInflater;
    /**
     * Position of the current page; it is 0 until setChoosedPosition is called.
     */
    private int mChoosePosition;
    private SDCardImageLoader mImageLoader;


    public PictureChooseAdapter(Activity context, ArrayList<PictureModel> list) {

        // 初始化一下屏幕参数
        mInflater = LayoutInflater.from(context);
        // Screen metrics are initialised here, before the screen width and height are read below
        // for the loader's target size.
        ScreenUtils.initScreen(context);
        //选择图片
        mImageLoader = new SDCardImageLoader(Bitmap.Config.ARGB_8888
                , ScreenUtils.getScreenW()
                , ScreenUtils.getScreenH());

        // 初始化数据
        mOnScreenListeners.clear();
        mList.clear();
        // The pictures are copied into this adapter's own list, so later changes to the caller's
        // list do not change the page count.
        mList.addAll(list);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // 初始化pagerItem
        final View view = mInflater.inflate(R.layout.fragment_view_chat_photo, null);
        final PhotoView photoView = view.findViewById(R.id.photo_view);
        final ImageView failView = view.findViewById(R.id.fail_view);
        final ProgressBar mLoadingView = view.findViewById(R.id.loading);
        final View mClickMaskView = view.findViewById(R.id.click_mask_view);

        // The mask view and the photo both forward taps to the same listener, so a tap counts on
        // either. Taps before a listener is set are ignored.
        mClickMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPhotoViewClickListener != null) {
                    mOnPhotoViewClickListener.onClick();
                }
            }
        });

        // 绑定点击事件
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPhotoViewClickListener != null) {
                    mOnPhotoViewClickListener.onClick();
                }
            }
        });
        // 初始化变环参数
        photoView.enableImageTransforms(true);
        // 绑定数据
        final String filePathStr = mList.get(position).getPicUrl();
        // The callback shows the photo only when it returns a non-null bitmap for this page's own
        // non-empty path. Any other result, including an empty path, a different url or a null
        // bitmap, hides the photo and progress bar and shows the fail view. The mask stays visible
        // in both cases so taps still reach the listener.
        mImageLoader.loadImage(filePathStr, new SDCardImageLoader.ImageCallback() {
            @Override
            public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
                // 数据未改变即没有刷新
                if (!TextUtils.isEmpty(filePathStr) && filePathStr.equals(imageUrl) && imageDrawable != null) {
                    photoView.bindPhoto(imageDrawable);
                    mClickMaskView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.GONE);
                    photoView.setVisibility(View.VISIBLE);
                } else {
                    mClickMaskView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    photoView.setVisibility(View.GONE);
                }
            }
        });
        // 绑定OnScreenListener
        final IPictureViewActivity.OnScreenListener screenListener = new IPictureViewActivity.OnScreenListener() {
            @Override
            public void onViewActivated() {
                photoView.resetTransformations();
            }

            @Override
            public boolean onInterceptMoveLeft(float startX, float startY) {
                return photoView.interceptMoveLeft(startX, startY);
            }

            @Override
            public boolean onInterceptMoveRight(float startX, float startY) {
                return photoView.interceptMoveRight(startX, startY);
            }
        };
        // Put replaces any listener already stored for this position.
        mOnScreenListeners.put(position, screenListener);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the listener together with its page stops destroyed pages from answering
        // setChoosedPosition or onTouchIntercept.
        mOnScreenListeners.remove(position);
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnPhotoViewClickListener(OnPhotoViewClickListener listener) {
        mOnPhotoViewClickListener = listener;
    }

    public void setChoosedPosition(int position) {
        mChoosePosition = position;
        synchronized (mOnScreenListeners) {
            for (Map.Entry<Integer, IPictureViewActivity.OnScreenListener> entry : mOnScreenListeners.entrySet()) {
                IPictureViewActivity.OnScreenListener listener = entry.getValue();
                // The Integer key is unboxed and compared by value with the current position. The
                // loop stops at the first match, after resetting that page's photo
                // transformations.
                if (listener == null || entry.getKey() != mChoosePosition) {
                    continue;
                }
                listener.onViewActivated();
                break;
            }
        }
    }

    public PictureViewPager.InterceptType onTouchIntercept(float startX, float startY) {
        boolean canMoveLeft = false;
        boolean canMoveRight = false;
        synchronized (mOnScreenListeners) {
            for (Map.Entry<Integer, IPictureViewActivity.OnScreenListener> entry : mOnScreenListeners.entrySet()) {
                IPictureViewActivity.OnScreenListener listener = entry.getValue();
                if (listener == null || entry.getKey() != mChoosePosition) {
                    continue;
                }
                // Keys are unique, so at most one listener matches and each direction is asked at
                // most once.
                if (!canMoveLeft) {
                    canMoveLeft = listener.onInterceptMoveLeft(startX, startY);
                }
                if (!canMoveRight) {
                    canMoveRight = listener.onInterceptMoveRight(startX, startY);
                }
            }
            PictureViewPager.InterceptType result = PictureViewPager.InterceptType.NONE;
            // Both flags true gives BOTH, only left gives LEFT, only right gives RIGHT. No
            // matching page, or no movement allowed, leaves NONE.
            if (canMoveLeft && canMoveRight) {
                result = PictureViewPager.InterceptType.BOTH;
            } else if (canMoveLeft) {
                result = PictureViewPager.InterceptType.LEFT;
            } else if (canMoveRight) {
                result = PictureViewPager.InterceptType.RIGHT;
            }
            return result;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager treat every page as gone on
        // notifyDataSetChanged, so all live pages are destroyed and rebuilt.
        return POSITION_NONE;
    }

    public interface OnPhotoViewClickListener {
        /**
         * fire the event.
         */
        void onClick();
    }

}
