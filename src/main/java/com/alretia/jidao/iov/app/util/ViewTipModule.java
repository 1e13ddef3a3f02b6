package com.alretia.jidao.iov.app.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.custiomDataEmpty.ExceptionLayout;
import com.alretia.jidao.iov.app.widget.custiomDataEmpty.LoadingLayout;
import com.alretia.jidao.iov.app.widget.custiomDataEmpty.ResultLayout;

/**
 * A list screen's states over its data view: loading, data, nothing found and failure. The state
 * views are added to the screen's main layout and only one state shows at a time.
 */
public class ViewTipModule {

    /**
     * The failure codes the screens pass: FAIL_DATA when the server answered with an error or
     * unusable data, FAIL_NETWORK when the request itself failed.
     */
    public static final String FAIL_DATA = "1001";
    public static final String FAIL_NETWORK = "1002";

    /**
     * Reloads the screen's data; called by the failure state's retry button.
     */
    public interface Callback {
        void getData();
    }

    /**
     * A click on an empty state's view.
     */
    public interface EmptyViewClickCallback {
    }

    private final Activity mActivity;
    private final View mDataLayout;
    private final boolean mShowBack;
    private final Callback mCallback;
    private final LoadingLayout mLoadingLayout;
    private final ExceptionLayout mExceptionLayout;
    private final ResultLayout mResultLayout;

    public ViewTipModule(Activity activity, ViewGroup mainLayout, View dataLayout, Callback callback) {
        this(activity, mainLayout, dataLayout, true, callback);
    }

    /**
     * @param showBack whether the failure state offers a back button that closes the screen
     * @param callback the retry; null leaves the failure state without a retry button
     */
    public ViewTipModule(Activity activity, ViewGroup mainLayout, View dataLayout, boolean showBack, Callback callback) {
        mActivity = activity;
        mDataLayout = dataLayout;
        mShowBack = showBack;
        mCallback = callback;
        mLoadingLayout = new LoadingLayout(activity);
        mExceptionLayout = new ExceptionLayout(activity);
        mResultLayout = new ResultLayout(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainLayout.addView(mLoadingLayout, params);
        mainLayout.addView(mExceptionLayout, new ViewGroup.LayoutParams(params));
        mainLayout.addView(mResultLayout, new ViewGroup.LayoutParams(params));
        ViewUtils.gone(mLoadingLayout, mExceptionLayout, mResultLayout);
    }

    public void showLodingState() {
        ViewUtils.gone(mDataLayout, mExceptionLayout, mResultLayout);
        ViewUtils.visible(mLoadingLayout);
        mLoadingLayout.show(null);
    }

    public void showSuccessState() {
        ViewUtils.gone(mLoadingLayout, mExceptionLayout, mResultLayout);
        ViewUtils.visible(mDataLayout);
    }

    public void showNoDataState() {
        showNoDataState(R.drawable.cur_icon_empty, "暂无数据");
    }

    public void showNoDataState(int imgId, String text) {
        ViewUtils.gone(mDataLayout, mLoadingLayout, mExceptionLayout);
        mResultLayout.show(imgId, text);
        ViewUtils.visible(mResultLayout);
    }

    public void showFailState(String code) {
        showFail(code, mShowBack);
    }

    public void showFailStateNoBack(String code) {
        showFail(code, false);
    }

    public boolean isShowExceptionLayout() {
        return mExceptionLayout.getVisibility() == View.VISIBLE;
    }

    private void showFail(String code, boolean showBack) {
        ViewUtils.gone(mDataLayout, mLoadingLayout, mResultLayout);
        String text = FAIL_NETWORK.equals(code) ? "网络连接失败，请检查网络后重试" : "数据加载失败，请稍后重试";
        View.OnClickListener retry = mCallback == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.getData();
            }
        };
        View.OnClickListener back = !showBack ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        };
        mExceptionLayout.show(R.drawable.cur_icon_wuwangluo, text, retry, back);
        ViewUtils.visible(mExceptionLayout);
    }
}
