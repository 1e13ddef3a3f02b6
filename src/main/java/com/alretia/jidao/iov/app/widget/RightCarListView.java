/*
 * Slide-in side panel with a search box and a car list over a space view; tapping the space
 * dismisses it. addContent fills the adapter and, when isOriginal is true, records the full list
 * that searches filter. The search callback runs parseResult, which shows either the full list or
 * the licence matches. show and dismiss animate the list and search box horizontally by their
 * layout widths. updateData narrows the shown rows and refreshes their ACC from new location info.
 */
package com.alretia.jidao.iov.app.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.RecyclerViewItemClickListener;
import com.alretia.jidao.iov.app.webserver.result.one.CarLocationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RightCarListView extends RelativeLayout {
    /**
     * Duration in milliseconds of the show and dismiss animations.
     */
    private static final int ANIMATOR_TIME = 300;
    private ListView mCarList;
    private RightCarListAdapter mAdapter;
    private View space;
    private SearchLayout mSearchView;
    /**
     * Full list set by addContent(..., true); null until then, which makes every search do
     * nothing.
     */
    private List<ZoomMapMarker> originalData;
    /**
     * Reused buffer for matches; the adapter copies it, so clearing it on the next search does not
     * alter rows already shown.
     */
    private List<ZoomMapMarker> mSearchData = new ArrayList<>();
    private final Context context;

    /**
     * Called to hide the soft keyboard when the list's scroll state changes and on dismiss or
     * gone.
     */
    private HideSoftListener mHideSoftListener;

    public interface HideSoftListener {
        void hideSoft();
    }

    public void setHideSoftListener(HideSoftListener hideSoftListener) {
        this.mHideSoftListener = hideSoftListener;
    }

    public RightCarListView(Context context) {
        this(context, null);
    }

    public RightCarListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightCarListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates with this view as parent, so the children are found through the returned root.
        View inflate = LayoutInflater.from(context).inflate(R.layout.right_car_list_layout, this);

        this.context = context;
        mCarList = (ListView) inflate.findViewById(R.id.car_list);
        mSearchView = (SearchLayout) inflate.findViewById(R.id.home_car_search_view);
        mAdapter = new RightCarListAdapter(context);
        mCarList.setAdapter(mAdapter);
        space = inflate.findViewById(R.id.space_view);
        space.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSearchView.setSearchCallback(new SearchLayout.SearchCallback() {
            @Override
            public void search(String result) {
                parseResult(result);
            }
        });

        mCarList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mHideSoftListener != null) {
                    mHideSoftListener.hideSoft();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Empty text restores the full list. Otherwise the text is upper-cased with the English
     * locale, and only markers whose licence contains it are kept. The match is case-sensitive
     * against the stored licence, e.g. typing "a12" searches for "A12".
     */
    private void parseResult(CharSequence s) {
        if (originalData == null) {
            return;
        }

        if (MyTextUtils.isEmpty(s)) {
            mAdapter.addData(originalData);
        } else {
            mSearchData.clear();
            String license = s.toString().toUpperCase(Locale.ENGLISH);
            for (ZoomMapMarker marker : originalData) {
                CarLocationInfo data = (CarLocationInfo) marker.getExtraInfo().getSerializable("previewCarLocationId");
                if (data.license != null && data.license.contains(license)) {
                    mSearchData.add(marker);
                }
            }

            mAdapter.addData(mSearchData);
        }
    }

    /**
     * Slides the list and search box right by their layout widths; all three views are hidden only
     * when the animation ends.
     */
    public void dismiss() {
        if (mHideSoftListener != null) {
            mHideSoftListener.hideSoft();
        }
        ObjectAnimator listAnimator = new ObjectAnimator();
        listAnimator = ObjectAnimator.ofFloat(mCarList, "translationX", 0, mCarList.getLayoutParams().width);

        ObjectAnimator searchAnimator = new ObjectAnimator();
        searchAnimator = ObjectAnimator.ofFloat(mSearchView, "translationX", 0, mSearchView.getLayoutParams().width);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(listAnimator, searchAnimator);
        animatorSet.setDuration(ANIMATOR_TIME);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewUtils.gone(mCarList, mSearchView, space);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Clears the search text first and stops if the adapter has no rows. Otherwise it makes the
     * views visible before sliding them in from their widths and fading the space in.
     */
    public void show() {
        mSearchView.getEditText().setText("");
        List<ZoomMapMarker> data = mAdapter.getData();
        if (data.isEmpty()) {
            return;
        }
        ViewUtils.visible(mCarList, mSearchView, space);

        ObjectAnimator listAnimator = new ObjectAnimator();
        listAnimator = ObjectAnimator.ofFloat(mCarList, "translationX", mCarList.getLayoutParams().width, 0);

        ObjectAnimator searchAnimator = new ObjectAnimator();
        searchAnimator = ObjectAnimator.ofFloat(mSearchView, "translationX", mSearchView.getLayoutParams().width, 0);

        ObjectAnimator spaceAnimator = new ObjectAnimator();
        spaceAnimator = ObjectAnimator.ofFloat(space, "alpha", 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(listAnimator, searchAnimator, spaceAnimator);
        animatorSet.setDuration(ANIMATOR_TIME);
        animatorSet.start();
    }

    /**
     * Hides at once without animation.
     */
    public void gone() {
        ViewUtils.gone(mCarList, mSearchView, space);
        if (mHideSoftListener != null) {
            mHideSoftListener.hideSoft();
        }
    }

    public void addOnClickListener(RecyclerViewItemClickListener listener) {
        if (mAdapter != null) {
            mAdapter.setOnClickListener(listener);
        }
    }

    /**
     * The adapter shows a copy of data; only with isOriginal true does it also become the list
     * that searches filter.
     */
    public void addContent(List<ZoomMapMarker> data, boolean isOriginal) {
        if (isOriginal) {
            this.originalData = data;
        }
        if (mAdapter != null) {
            mAdapter.addData(data);
        }
    }

    public List<ZoomMapMarker> getContent() {
        if (mAdapter != null) {
            return mAdapter.getData();
        }
        return new ArrayList<>();
    }

    /**
     * Keeps only the shown markers, which may be filtered search results, whose licence appears in
     * content. Each kept marker gets the acc of its last matching entry in a new Bundle. Markers
     * without a licence or a match are dropped, e.g. shown A and B with content for B only leaves
     * just B.
     */
    public void updateData(ArrayList<CarLocationInfo> content) {
        List<ZoomMapMarker> data = getContent();

        List<ZoomMapMarker> list = new ArrayList<>();
        for (ZoomMapMarker marker : data) {
            CarLocationInfo tmp = (CarLocationInfo) marker.getExtraInfo().getSerializable("previewCarLocationId");
            boolean hasContains = false;
            int acc = tmp.acc;
            for (CarLocationInfo info : content) {
                if (tmp.license != null && tmp.license.equals(info.license)) {
                    hasContains = true;
                    acc = info.acc;
                }
            }

            if (hasContains) {
                tmp.acc = acc;
                Bundle bundle = new Bundle();
                bundle.putSerializable("previewCarLocationId", tmp);
                marker.setExtraInfo(bundle);
                list.add(marker);
            }
        }
        // Replaces the shown rows without touching originalData.
        addContent(list, false);
    }
}
