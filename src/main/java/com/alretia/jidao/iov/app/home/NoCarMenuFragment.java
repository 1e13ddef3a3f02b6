/*
 * Shows a placeholder screen for a user with no car: a ripple animation around an add-car control
 * and a message icon with an unread dot. The animation runs only between onStart and onStop. Each
 * onResume asks the server whether the dot should show. Tapping add car opens a car validation
 * dialog, and tapping the message icon opens the message-center web page.
 */
package com.alretia.jidao.iov.app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.CarValidActionDialog;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.MessageRedTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.widget.RippleBackground;

public class NoCarMenuFragment extends BaseFragment{
    ImageView mRedDot;
    RippleBackground rippleBackground;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.no_car_menu_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the stop in onStop, so the animation runs only while the fragment is
        // started.
        rippleBackground.startRippleAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        rippleBackground.stopRippleAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queried on every resume. The dot shows only when the server answer says so, and both
        // error codes and failures hide it, so an earlier state never lingers.
        UserWebService.getInstance().getIndexMessageRed(true, new MyAppServerCallBack<MessageRedTask.ResJO>() {

            @Override
            public void onSucceed(MessageRedTask.ResJO resJO) {
                mRedDot.setVisibility(resJO.isShow() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                ViewUtils.gone(mRedDot);
            }

            @Override
            public void onFailed(Throwable ex) {
                ViewUtils.gone(mRedDot);
            }
        });
    }

    void messageCenter() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.MESSAGE_CENTER, mPageInfo);
    }

    void addCar() {
        // The dialog is shown over the fragment's activity and carries mPageInfo along.
        new CarValidActionDialog(mActivity, 2, mPageInfo).show();
    }
}
