/*
 * Declares the calls that switch a screen between loading, empty, tip, exception and two-button
 * result states, with images and text given as resource ids or literal strings. initUILayout is
 * the only method given a host ViewGroup and a click callback; none of the show methods receives a
 * container.
 */
package com.alretia.jidao.iov.app.widget.custiomDataEmpty;

import android.view.View;
import android.view.ViewGroup;

import com.alretia.jidao.iov.app.util.ViewTipModule;

public interface EmptyHandler {

    // 加载中状态
    void showLoadingView(String tip);

    // 空数据状态
    void showEmptyLayout(int imgId);

    // 有提示文字的空数据状态
    void showTipLayout(int imgId, String text);

    // 有提示文字的空数据状态
    void showTipLayout(int imgId, int textId, int btnTextId);

    // 获取显示控件
    void setView(int layoutResID);

    // 有提示文字的空数据，不带按钮
    void showExceptionLayoutNoButton(int imgId, int textId);

    // 有提示文字的空数据，带一个按钮
    void showExceptionLayoutWithButton(int imgId, int textId, String text, View.OnClickListener listener);

    // 有提示文字的空数据，带一个按钮，isShow 控制是否显示返回按钮
    void showExceptionLayoutIsBack(int imgId, int textId, String text, boolean isShow,
                                              View.OnClickListener listener);

    // 有提示文字的空数据，带两个按钮
    void showResultLayout(int imgId, String Showmessage, String commonText1, String commonText2, String alertText,
                                     String tipRequire, String tipSign, String intentTarget, View.OnClickListener mClickListener);

    boolean isShowExceptionLayout();

    /**
     * Passes the decor view, a showParent flag and a ViewTipModule.EmptyViewClickCallback to the
     * implementation, which is where it gets a container and a callback that the show methods
     * never receive.
     */
    void initUILayout(ViewGroup decorView, boolean showParent, ViewTipModule.EmptyViewClickCallback callback);
}
