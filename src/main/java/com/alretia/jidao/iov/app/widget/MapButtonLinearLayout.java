/*
 * A bar of map buttons that keeps the shown buttons in step with a list of MapButton entries. It
 * holds two containers: a plain row (llLayout) and a scrollable row (hsLayout wrapping
 * hsllLayout). addView picks one by how much width each button would get. It then adds buttons for
 * new propIds and removes those no longer listed, with proIds tracking what is shown. serviceEnd
 * swaps everything for a single placeholder button.
 */
package com.alretia.jidao.iov.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.MapButtonItemView;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.MapButton;

import java.util.ArrayList;

public class MapButtonLinearLayout extends LinearLayout {

    private final LinearLayout llLayout;
    private final View hsLayout;
    private final LinearLayout hsllLayout;
    private boolean isServiceEnd = false;

    /**
     * The propIds currently shown as buttons, with no duplicates; hasVoice and hasZhiLing check
     * this list for ids 3 and 4.
     */
    private ArrayList<Integer> proIds = new ArrayList<>();

    private ItemOnClickListener mItemOnClickListener;

    public boolean hasVoice() {
        return proIds.contains(3);
    }

    public boolean hasZhiLing() {
        return proIds.contains(4);
    }

    public MapButtonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.map_button_linearlayout, this);
        llLayout = (LinearLayout) rootView.findViewById(R.id.ll_layout);
        hsLayout = rootView.findViewById(R.id.hs_layout);
        hsllLayout = (LinearLayout) rootView.findViewById(R.id.hs_ll_layout);
    }

    public MapButtonLinearLayout(Context context) {
        this(context, null);
    }

    public MapButtonLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.mItemOnClickListener = itemOnClickListener;
    }

    /**
     * 刷新按钮列表
     * @param activity
     * @param newMapButtons 新的按钮列表
     */
    public void addView(Activity activity, ArrayList<MapButton> newMapButtons) {
        boolean isHs = false;
        int windowWidth = ViewUtils.getWindowWidth(activity);
        int dp = ViewUtils.dip2px(activity, 61);
        // Example: a window 1080px wide at density 3 makes dp 183px; six buttons give 180px each,
        // below 183, so the scroll row is used. An empty list uses the plain row.
        if (newMapButtons.size() > 0 && windowWidth / newMapButtons.size() < dp) {
            isHs = true;
            ViewUtils.visible(hsLayout);
            ViewUtils.gone(llLayout);
        } else {
            ViewUtils.gone(hsLayout);
            ViewUtils.visible(llLayout);
        }
        LinearLayout otherLayout = isHs ? llLayout : hsllLayout;
        // Children in the unused container mean the mode has changed, so both rows and proIds are
        // emptied and every button is rebuilt in the new container.
        if (otherLayout.getChildCount() > 0) {
            llLayout.removeAllViews();
            hsllLayout.removeAllViews();
            proIds.clear();
        }
        ArrayList<Integer> newProIds = new ArrayList<>();
        for (MapButton mb : newMapButtons) {
            // A propId already shown, or repeated in the new list, creates no second view.
            if (!proIds.contains(mb.propId)) {
                MapButtonItemView itemView = new MapButtonItemView(getContext(), mb.propId, mb.propName, mb.url);
                itemView.setItemOnClickListener(mItemOnClickListener);
                LinearLayout.LayoutParams buttonParam = new LayoutParams(-2, -2);
                buttonParam.rightMargin = ViewUtils.dip2px(activity, 4);
                if (isHs) {
                    hsllLayout.addView(itemView, buttonParam);
                } else {
                    llLayout.addView(itemView, buttonParam);
                }
                proIds.add(mb.propId);
            }
            newProIds.add(mb.propId);
        }
        ArrayList<Integer> delProIds = new ArrayList<>();
        // Ids shown before but missing from the new list, collected now and removed below.
        for (Integer oldId : proIds) {
            if (!newProIds.contains(oldId)) {
                delProIds.add(oldId);
            }
        }
        // The count is taken once before removing; after a removal getChildAt may return null for
        // the last index, which the instanceof check skips.
        int childCount = isHs ? hsllLayout.getChildCount() : llLayout.getChildCount();
        for (Integer delId : delProIds) {
            // 再遍历所有的
            for (int i = 0; i < childCount; i++) {
                View child = isHs ? hsllLayout.getChildAt(i) : llLayout.getChildAt(i);
                if (child instanceof MapButtonItemView) {
                    MapButtonItemView bv = (MapButtonItemView) child;
                    if (delId == bv.getProId()) {
                        if (isHs) {
                            hsllLayout.removeViewAt(i);
                        } else {
                            llLayout.removeViewAt(i);
                        }
                        // delId is an Integer, so this calls remove(Object) and removes that
                        // value, not the element at that index.
                        proIds.remove(delId);
                        break;
                    }
                }
            }
        }
    }

    public void clear() {
        // Also resets the service-end flag, so a later serviceEnd builds its placeholder again.
        isServiceEnd = false;
        if (llLayout.getChildCount() > 0) {
            llLayout.removeAllViews();
        }
        if (hsllLayout.getChildCount() > 0) {
            hsllLayout.removeAllViews();
        }
        proIds.clear();
        ViewUtils.visible(llLayout);
        ViewUtils.gone(hsLayout);
    }

    public void serviceEnd(Activity activity) {
        // Repeated calls keep a single placeholder; the flag is set after clear(), because clear()
        // resets it.
        if (isServiceEnd) {
            return;
        }
        clear();
        isServiceEnd = true;
        LinearLayout.LayoutParams buttonParam = new LayoutParams(-1, -1);
        buttonParam.weight = 1;
        buttonParam.leftMargin = ViewUtils.dip2px(activity, 10);
        int maxId = 1111;
        // The placeholder is not added to proIds, so addView's diff does not remove it; clear(),
        // or a switch to scroll mode in addView, does.
        MapButtonItemView itemView = new MapButtonItemView(getContext(), maxId, "--", "");
        itemView.setItemOnClickListener(mItemOnClickListener);
        View childAt = itemView.findViewById(R.id.item);
        // Makes the inner item fill the width, together with the MATCH_PARENT, weight-1 params.
        childAt.getLayoutParams().width = -1;
        llLayout.addView(itemView, buttonParam);
    }

    public interface ItemOnClickListener {
        void onItemClick(int propId);
    }
}
