/*
 * Shows the pictures of a comma-separated url string from the intent, one zoomable PhotoView page
 * each, with a position label. Each page the adapter creates registers an OnScreenListener under
 * its position in mScreenListeners and removes it when destroyed. The pager's intercept callback
 * asks the current page's listener whether its picture can still pan left or right. A page change
 * resets the new page's zoom and updates the label. Tapping a picture finishes the activity.
 */
package com.alretia.jidao.iov.app.picturegallery;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.picturegallery.adapter.PictureViewPager;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.ui.PhotoView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the pictures of the comma-separated url list passed in the intent, one per page, each
 * zoomable. A zoomed picture keeps horizontal drags while it can still pan; a tap closes the
 * viewer.
 */
public class PictureViewActivity extends BaseActivity implements IPictureViewActivity {

    private final ArrayList<String> mUrls = new ArrayList<>();
    /**
     * Has entries only for pages the pager currently holds, keyed by position. Lookups for any
     * other position return null.
     */
    private final Map<Integer, OnScreenListener> mScreenListeners = new HashMap<>();
    private PictureViewPager mViewPager;
    private TextView mIndexView;
    /**
     * Position of the selected page. It starts at 0 and changes only in onPageSelected.
     */
    private int mCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_view);
        mViewPager = (PictureViewPager) findViewById(R.id.picture_view_pager);
        mIndexView = (TextView) findViewById(R.id.picture_index);

        String urls = IntentExtra.getPictureShowUrls(getIntent());
        if (urls != null) {
            // Blank entries and surrounding spaces are dropped, so "a.jpg, ,b.jpg " gives [a.jpg,
            // b.jpg]. A null extra leaves the list empty, and the pager then has no pages.
            for (String url : urls.split(",")) {
                if (!url.trim().isEmpty()) {
                    mUrls.add(url.trim());
                }
            }
        }

        mViewPager.setAdapter(new PicturePagerAdapter());
        mViewPager.setOnInterceptTouchListener(new PictureViewPager.OnInterceptTouchListener() {
            @Override
            public PictureViewPager.InterceptType onTouchIntercept(float rawX, float rawY) {
                OnScreenListener listener = mScreenListeners.get(mCurrent);
                // While the current page has no listener, for example before it is instantiated,
                // the answer is NONE.
                if (listener == null) {
                    return PictureViewPager.InterceptType.NONE;
                }
                // Both directions are always queried and then mapped to one of four values. For
                // example, a picture zoomed so it can pan either way gives BOTH.
                boolean left = listener.onInterceptMoveLeft(rawX, rawY);
                boolean right = listener.onInterceptMoveRight(rawX, rawY);
                if (left && right) {
                    return PictureViewPager.InterceptType.BOTH;
                } else if (left) {
                    return PictureViewPager.InterceptType.LEFT;
                } else if (right) {
                    return PictureViewPager.InterceptType.RIGHT;
                }
                return PictureViewPager.InterceptType.NONE;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                OnScreenListener listener = mScreenListeners.get(position);
                if (listener != null) {
                    // Drops zoom and pan left over from an earlier visit to this page.
                    listener.onViewActivated();
                }
                showIndex();
            }
        });
        // Gives the label its initial value, for the page at position 0, before any page change
        // happens.
        showIndex();
    }

    private void showIndex() {
        // Shows the 1-based position over the count, e.g. the second of five pictures reads 2/5.
        // The label is empty when there are no pictures.
        mIndexView.setText(mUrls.isEmpty() ? "" : (mCurrent + 1) + "/" + mUrls.size());
    }

    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoView photoView = new PhotoView(PictureViewActivity.this);
            photoView.enableImageTransforms(true);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ImageLoaderHelper.loadImage(mUrls.get(position), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The page is bound only when a bitmap arrives; otherwise the PhotoView stays
                    // empty.
                    if (loadedImage != null) {
                        photoView.bindPhoto(loadedImage);
                    }
                }
            });
            // Registered under this position so the activity can reach this page's PhotoView
            // through the map. A later instantiation for the same position replaces the entry.
            mScreenListeners.put(position, new OnScreenListener() {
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
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Keeps the map limited to pages the pager still holds and drops the reference to the
            // removed PhotoView.
            mScreenListeners.remove(position);
            container.removeView((View) object);
        }
    }
}
