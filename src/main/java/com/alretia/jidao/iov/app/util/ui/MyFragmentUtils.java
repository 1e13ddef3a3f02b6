/*
 * Returns fragments and fragment managers for a parent fragment, using the child manager only when
 * the OsUtils check for 17 passes and the parent's own manager otherwise.
 */
package com.alretia.jidao.iov.app.util.ui;

import android.app.Fragment;
import android.app.FragmentManager;

import com.alretia.jidao.iov.app.util.OsUtils;

public final class MyFragmentUtils {

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T findChildFragmentById(Fragment parentFragment, int id) {
        T t = (T) parentFragment.getFragmentManager().findFragmentById(id);
        // The parent's manager is searched first, and the child manager only when that finds
        // nothing. The cast is unchecked, so a fragment of another type fails where the result is
        // assigned.
        if (t == null && OsUtils.isSdkVersionNoLessThan(17)) {
            t = (T) parentFragment.getChildFragmentManager().findFragmentById(id);
        }
        return t;
    }

    public static FragmentManager getChildFragmentManager(Fragment parentFragment) {
        FragmentManager fragmentManager = parentFragment.getFragmentManager();
        if (OsUtils.isSdkVersionNoLessThan(17)) {
            fragmentManager = parentFragment.getChildFragmentManager();
        }
        return fragmentManager;
    }
}
