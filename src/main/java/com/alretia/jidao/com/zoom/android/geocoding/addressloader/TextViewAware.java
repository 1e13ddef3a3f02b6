/*
 * Holds a TextView through a weak reference, so a pending load does not keep the view alive. Once
 * the view is collected, isCollected returns true and setText returns false without writing.
 */
package com.alretia.jidao.com.zoom.android.geocoding.addressloader;

import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Wrapper for {@link TextView}. Responsible for address displaying.
 *
 */
public class TextViewAware implements TextAware {

    protected Reference<TextView> mTextViewRef;

    public TextViewAware(TextView textView) {
        mTextViewRef = new WeakReference<>(textView);
    }

    @Override
    public TextView getWrappedView() {
        return mTextViewRef.get();
    }

    @Override
    public boolean isCollected() {
        return mTextViewRef.get() == null;
    }

    @Override
    public int getId() {
        TextView textView = mTextViewRef.get();
        // Once the view is collected this falls back to the wrapper's own identity hash, so the id
        // changes after collection.
        return textView == null ? super.hashCode() : textView.hashCode();
    }

    @Override
    public boolean setText(CharSequence text) {
        boolean result = false;
        TextView textView = mTextViewRef.get();
        if (textView != null) {
            textView.setText(text);
            result = true;
        }
        return result;
    }
}
