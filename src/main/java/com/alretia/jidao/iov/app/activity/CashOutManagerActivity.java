/*
 * Manages which payout accounts, Ali and WeiXin, are bound for cash-out. On creation it fetches
 * the user's cash info and shows, for each channel, either a bind image or an unbind label. A bind
 * tap starts that channel's authorization, and the returned code arrives later in an
 * onEventMainThread handler that sends it through bindChange. An unbind tap calls bindChange with
 * an empty code. After each successful call the channel's row is toggled locally, not refetched.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.event.AliAuthCode;
import com.alretia.jidao.iov.app.event.WeiXinCode;
import com.alretia.jidao.iov.app.pay.AlipayUtil;
import com.alretia.jidao.iov.app.pay.WeiXinPayUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserCash;
import com.alretia.jidao.iov.app.webserver.task.CashBindTask;

public class CashOutManagerActivity extends BaseActivity {

    @BindView(R.id.ali_pay)
    ImageView aliPay;
    @BindView(R.id.ali_un_bind)
    TextView aliUnBind;
    @BindView(R.id.wei_xin_pay)
    ImageView weiXinPay;
    @BindView(R.id.wei_xin_un_bind)
    TextView weiXinUnBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_manager);
        bindHeaderView();
        ButterKnife.bind(this);

        getYuE();
    }

    private void getYuE() {
        // The text is cleared before showing so a label from an earlier request does not linger.
        mBlockDialog.setText("");
        mBlockDialog.show();
        UserWebService.getInstance().userCash(true, new MyAppServerCallBack<UserCash>() {
            @Override
            public void onSucceed(UserCash data) {
                mBlockDialog.dismiss();
                // Null data only closes the dialog, so both rows keep their layout defaults;
                // errors and failures also show a message.
                if (data != null) {
                    ali(data.bindAli());
                    wx(data.bindWx());
                }
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Bound shows the unbind label and hides the bind image; unbound does the reverse, so exactly
     * one of the two is visible.
     */
    private void wx(boolean bind) {
        if (bind) {
            ViewUtils.visible(weiXinUnBind);
            ViewUtils.gone(weiXinPay);
        } else {
            ViewUtils.gone(weiXinUnBind);
            ViewUtils.visible(weiXinPay);
        }
    }

    /**
     * The same toggle as wx, applied to the Ali row.
     */
    private void ali(boolean bind) {
        if (bind) {
            ViewUtils.visible(aliUnBind);
            ViewUtils.gone(aliPay);
        } else {
            ViewUtils.gone(aliUnBind);
            ViewUtils.visible(aliPay);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.ali_pay)
    void ali() {
        // Starts the Ali authorization with the blocking dialog; the code comes back through
        // onEventMainThread(AliAuthCode).
        AlipayUtil.auth(mBlockDialog, mActivity);
    }

    @OnClick(R.id.ali_un_bind)
    void aliUnBind() {
        // 1: 支付宝
        bindChange(CashBindTask.BodyJO.A_LI, "");
    }


    @OnClick(R.id.wei_xin_pay)
    void weiXinPay() {
        // Starts the WeiXin login request; its code comes back through
        // onEventMainThread(WeiXinCode).
        WeiXinPayUtils.requestAppLogin(mActivity);
    }

    @OnClick(R.id.wei_xin_un_bind)
    void weiXinUnBind() {
        // 2: 微信
        bindChange(CashBindTask.BodyJO.WEI_XIN, "");
    }

    /**
     * An empty authCode means unbind: the fourth argument is 0 for "" and 1 otherwise, and on
     * success the row shows bound only when authCode was non-empty. For example, weiXinUnBind
     * sends WEI_XIN, "" and 0, and ends with wx(false).
     */
    private void bindChange(final int payment, final String authCode) {
        mBlockDialog.setText("");
        mBlockDialog.show();
        UserWebService.getInstance().cashBind(true, authCode, payment, MyTextUtils.isEmpty(authCode) ? 0 : 1, new MyAppServerCallBack<CashBindTask.ResJO>() {
            @Override
            public void onSucceed(CashBindTask.ResJO data) {
                mBlockDialog.dismiss();
                // Any payment other than WEI_XIN updates the Ali row.
                if (payment == CashBindTask.BodyJO.WEI_XIN) {
                    wx(!"".equals(authCode));
                } else {
                    ali(!"".equals(authCode));
                }
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     *  微信授权返回的 code，用于绑定
     */
    public void onEventMainThread(WeiXinCode res) {
        // A null event or an empty code is ignored, so no bind request goes out without a code.
        if (res != null) {
            if (MyTextUtils.isNotEmpty(res.getCode())) {
                bindChange(CashBindTask.BodyJO.WEI_XIN, res.getCode());
            }
        }
    }

    /**
     * Handles codes from the Ali authorization the same way as the WeiXin handler above.
     */
    public void onEventMainThread(AliAuthCode res) {
        if (res != null) {
            if (MyTextUtils.isNotEmpty(res.getCode())) {
                bindChange(CashBindTask.BodyJO.A_LI, res.getCode());
            }
        }
    }
}
