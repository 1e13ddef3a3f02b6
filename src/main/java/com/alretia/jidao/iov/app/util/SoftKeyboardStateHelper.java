/*
 * Watches each global layout pass of an activity's decor view and infers the soft keyboard state
 * from how much of the window is hidden. A flag makes sure listeners hear each change of state
 * only once.
 */
package com.alretia.jidao.iov.app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Reports the soft keyboard opening and closing, seen as the activity's visible area shrinking by
 * more than a fifth of the root view.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    /**
     * Starts false, so the helper assumes the keyboard is closed when it is created.
     */
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(Activity activity) {
        activityRootView = activity.getWindow().getDecorView();
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int rootHeight = activityRootView.getRootView().getHeight();
        // For example, a 2000 px root with a visible frame of 1200 px gives 800, which is above
        // the 400 threshold, so the keyboard counts as open with height 800.
        int heightDiff = rootHeight - r.height();
        if (!isSoftKeyboardOpened && heightDiff > rootHeight / 5) {
            isSoftKeyboardOpened = true;
            // Listeners are iterated over a copy so that one of them may add or remove listeners
            // while it is being notified.
            for (SoftKeyboardStateListener listener : new LinkedList<>(listeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff <= rootHeight / 5) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new LinkedList<>(listeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }
}
