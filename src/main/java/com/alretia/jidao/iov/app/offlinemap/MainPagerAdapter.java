/*
 * Backs a ViewPager with a list of framework fragments. The pager's instantiate and destroy calls
 * are collected into one fragment transaction, which finishUpdate then commits and runs. A
 * fragment is added to the pager container the first time its page is needed and afterwards is
 * only attached or detached, so the same instance, with its state, is reused.
 */
package com.alretia.jidao.iov.app.offlinemap;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of (framework) fragments: each page's fragment is added to the pager once and then only
 * attached and detached as the page comes and goes.
 */
public class MainPagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    private final List<Fragment> mList = new ArrayList<>();
    private FragmentTransaction mCurTransaction;

    public MainPagerAdapter(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /**
     * The given list is copied into this adapter's own list.
     */
    public void setList(List<Fragment> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = mList.get(position);
        // Attaching rebuilds the view of a fragment that was already added, because destroyItem's
        // detach tore down only its view.
        if (fragment.isAdded()) {
            mCurTransaction.attach(fragment);
        } else {
            mCurTransaction.add(container.getId(), fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            // Running pending transactions right away gives each fragment its view before the
            // pager calls isViewFromObject to match page views.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
