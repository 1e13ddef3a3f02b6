/*
 * Base fragment (android.app.Fragment) that supplies header helpers and back navigation for
 * fragments hosted in an activity. onCreate borrows the block dialog and PageInfo from the host
 * when it is a BaseActivity, so both stay null under any other host. The header methods look views
 * up through getView, so they only act after onCreateView has returned a view; before that,
 * setHeaderTitle and the background setters do nothing. Back presses finish the host activity
 * rather than popping the fragment.
 */
package com.alretia.jidao.iov.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.PageInfo;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.ViewUtils;

public class BaseFragment extends Fragment {
    /**
     * Simple name of the runtime subclass, for log lines.
     */
    public String tag = getClass().getSimpleName().toString();
    protected Resources mResources;
    protected BlockDialog mBlockDialog;
    protected Activity mActivity;

    protected AppHelper getAppHelper() {
        return AppHelper.getInstance();
    }

    /**
     * Last left-title view found by setHeaderLeftText or setHeaderLeftTextBtn; it keeps the
     * earlier view if a later call runs while the fragment has no view.
     */
    public TextView leftTv;

    protected PageInfo mPageInfo;

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        mActivity = getActivity();
        if (mActivity instanceof BaseActivity) {
            // The reference is copied once here, so a dialog the activity assigns later is not
            // seen by this fragment.
            mBlockDialog = ((BaseActivity) mActivity).mBlockDialog;
        }
        mResources = getResources();
        if (mActivity instanceof BaseActivity) {
            mPageInfo = ((BaseActivity) mActivity).getPageInfo();
        }
    }

    /**
     * 设置扩展状态栏背景颜色
     *
     * @param id
     */
    protected void setHeaderBackground(int id) {
        View contentView = getView();
        if (contentView != null) {
            ViewGroup layout = (ViewGroup) contentView.findViewById(R.id.common_head_layout);
            if (layout != null) {
                // id is a color resource id; setHeaderBackgroundForHex takes a packed ARGB color
                // instead.
                layout.setBackgroundColor(getResources().getColor(id));
            }
        }
    }

    /**
     * 设置扩展状态栏背景颜色
     *
     * @param id
     */
    public final void setHeaderBackgroundForHex(int id) {
        View contentView = getView();
        if (contentView != null) {
            ViewGroup layout = (ViewGroup) contentView.findViewById(R.id.common_head_layout);
            if (layout != null) {
                layout.setBackgroundColor(id);
            }
        }
    }

    protected void setHeaderTitle(CharSequence title) {
        View contentView = getView();
        if (contentView != null) {
            TextView headerTv = (TextView) contentView.findViewById(R.id.header_center_title);
            headerTv.setText(title);
        }
    }

    /**
     * 设置标题
     *
     * @param resId
     */
    protected void setHeaderTitle(int resId) {
        setHeaderTitle(getString(resId));
    }

    protected void setHeaderLeftText(CharSequence title) {
        View contentView = getView();
        if (contentView != null) {
            TextView headerTv = (TextView) contentView.findViewById(R.id.header_left_title);
            headerTv.setText(title);
            leftTv = headerTv;
        }
        // leftTv is taken from the view here or in setHeaderLeftTextBtn; without either there is nothing to show.
        if (leftTv == null)
            return;
        ViewUtils.visible(leftTv);
        leftTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackBtnClick();
            }
        });
    }

    /**
     * 设置左按钮标题
     *
     * @param resId
     */
    protected void setHeaderLeftText(int resId) {
        setHeaderLeftText(getString(resId));
    }

    /**
     * 设置左标题
     */
    protected void setHeaderLeftTextBtn() {

        View contentView = getView();
        if (contentView != null) {
            leftTv = (TextView) contentView.findViewById(R.id.header_left_title);
        }
        if (leftTv == null)
            return;
        ViewUtils.visible(leftTv);
        leftTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackBtnClick();
            }
        });

        // Reads PageInfo from the host activity's intent, not from fragment arguments.
        PageInfo pageInfo = IntentExtra.getPageInfo(mActivity.getIntent());
        if (pageInfo == null) {
            leftTv.setText(R.string.back);
        } else {
            int staticTitle = pageInfo.getStaticTitle();
            if (staticTitle == 0) {
                // 这里默认为返回
                leftTv.setText(R.string.back);
            } else {
                // Unlike the activity version, only a null title falls back to the back text; an
                // empty title is shown as empty text.
                if (pageInfo.getTitle() == null) {
                    // 这里默认为返回
                    leftTv.setText(R.string.back);
                } else {
                    String text = pageInfo.getTitle();
                    // More than five characters are cut to five plus "...", e.g. "Mileage" becomes
                    // "Milea...".
                    text = text.length() > 5 ? text.substring(0, 5) + "..." : text;
                    leftTv.setText(text);
                }
            }
        }
    }

    /**
     * 返回按钮点击
     */
    protected void onBackBtnClick() {
        // Closes the whole host activity, hides the keyboard and applies the same slide animation
        // as the activity back button.
        mActivity.finish();
        ViewUtils.hideSoftInput(mActivity);
        mActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onActivityCreated(Bundle inState) {
        super.onActivityCreated(inState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
