/*
 * Supplies the pages of a looping ViewPager from a list of image urls, creating for each url a
 * full-size ImageView whose picture is loaded by ImageLoaderHelper.
 */
package com.alretia.jidao.iov.app.util.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.LoopVPAdapter;

import java.util.ArrayList;

public class PagerAdapter extends LoopVPAdapter<String> {
    private ViewGroup.LayoutParams layoutParams;

    public PagerAdapter(Context context, ArrayList<String> res, ViewPager viewPager) {
        super(context, res, viewPager);
    }

    @Override
    protected View getItemView(String url) {
        // A single match-parent layout params object is built on first use and then shared by
        // every page view.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(layoutParams);
        ImageLoaderHelper.displayImg(url, imageView);
        return imageView;
    }
}
