/*
 * Feeds a ViewPager from an ordered list of platform Fragments, where list index is page index.
 * add, remove and set edit the list and then call notifyDataSetChanged. Because getItemPosition
 * always answers POSITION_NONE, each notify makes the pager drop and rebuild its current pages, so
 * a replaced fragment actually appears. setList ignores null and keeps the old list.
 */
package com.alretia.jidao.iov.app.home;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentStatePagerAdapter{

    private ArrayList<android.app.Fragment> fragmentList = new ArrayList<>();

    public MainPagerAdapter(android.app.FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list object itself and does not notify, so the caller must call
     * notifyDataSetChanged after swapping lists.
     */
    public void setList(ArrayList<android.app.Fragment> fragmentList) {
        if(fragmentList != null) {
            this.fragmentList = fragmentList;
        }
    }

    public ArrayList<android.app.Fragment> getList() {
        return fragmentList;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    /**
     * Positions outside 0 to size-1 throw IndexOutOfBoundsException from ArrayList.get.
     */
    public android.app.Fragment getFragment(int position)
    {
        return fragmentList.get(position);
    }

    public void add(int position, android.app.Fragment fragment) {
        if(this.fragmentList == null) {
            this.fragmentList = new ArrayList<>();
        }

        // Later pages shift up by one; a position equal to size appends.
        this.fragmentList.add(position, fragment);

        notifyDataSetChanged();
    }

    public void remove(int position) {
        if(this.fragmentList != null) {
            this.fragmentList.remove(position);

            notifyDataSetChanged();
        }
    }

    public void set(int position, android.app.Fragment fragment) {
        if(this.fragmentList == null) {
            this.fragmentList = new ArrayList<>();
        }

        this.fragmentList.set(position, fragment);

        notifyDataSetChanged();
    }

    /**
     * Treats every existing page as gone, giving up page reuse so edits from set or remove always
     * show.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void notifyDataChange() {
    }
}
