/*
 * Base class for a page shown inside a pager. It tracks whether the page is active and exposes
 * empty lifecycle, menu, result and back-press hooks that a parent forwards from the activity.
 * setActivate records the new state and then calls onActivate or onDeactivate. Subclasses must
 * supply the options-menu methods, and isSlideEnable lets a page block swiping.
 */
package com.alretia.jidao.iov.app.carvideo.carassist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class IPagerView extends RelativeLayout {
    private boolean mIsActive = false;

    public IPagerView(Context context) {
        super(context);
    }

    public IPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final boolean isViewActive() {
        return mIsActive;
    }

    /**
     * The flag is set before the hook runs, so it stays correct even when a subclass overrides
     * onActivate or onDeactivate without calling super.
     */
    public void setActivate(boolean b) {
        mIsActive = b;
        if (b) {
            onActivate();
        } else {
            onDeactivate();
        }
    }

    public void onActivate() {
        mIsActive = true;
    }

    public void onDeactivate() {
        mIsActive = false;
    }

    public String getTitle() {
        return null;
    }

    public void onActivityDestroy() {

    }

    public void initPageView(View mainView) {
       
    }

    public void onActivityCreate(Bundle savedInstanceState) {
    }

    /**
     * Returning false means the page did not handle back.
     */
    public boolean onBackPressed() {
        return false;
    }

    public abstract boolean onCreateOptionsMenu(MenuInflater mi, Menu menu);

    public abstract boolean onOptionsItemSelected(MenuItem menuItem);

    /**
     * 响应Activity的onResult
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void refresh() {

    }

    public boolean isSlideEnable(MotionEvent event) {
        return true;
    }


}
