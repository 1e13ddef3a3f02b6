/*
 * Lets the user pay out a cash balance to one of two linked accounts. onResume fetches the balance
 * and link state, then resets the amount field and both account icons. Each icon's tag holds one
 * of three values (NOT_ADD, NOT_CHOOSE, CHOOSE); its click handler reads the tag to either start
 * linking or toggle selection, and currentChoosePay mirrors the selected icon. Link codes arrive
 * through onEventMainThread and are sent to the server by bindChange. A text watcher validates the
 * amount and enables the submit button, which sends the parsed amount with currentChoosePay to the
 * cash-out service.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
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
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.AmountUtils;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.ErrorCode;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserCash;
import com.alretia.jidao.iov.app.webserver.task.CashBindTask;
import com.alretia.jidao.iov.app.webserver.task.CashOutTask;

public class ExchangeRedBagActivity extends BaseActivity {

    @BindView(R.id.money_edit)
    EditText moneyEdit;
    @BindView(R.id.ali_pay)
    ImageView aliPay;
    @BindView(R.id.wei_xin_pay)
    ImageView weiXinPay;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.ti_xian)
    Button tiXian;

    /**
     * Tag values for the two account icons: NOT_ADD means not linked, so a click starts linking;
     * NOT_CHOOSE and CHOOSE mean linked and unselected or linked and selected.
     */
    public static final String NOT_CHOOSE = "not_choose";// 未选择
    public static final String CHOOSE = "choose";// 选择
    public static final String NOT_ADD = "not_add";// 未绑定

    /**
     * Last balance response; it stays null until getYuE succeeds, and while it is null all() does
     * nothing.
     */
    private UserCash mUserCash;

    /**
     * Selected payout type, either CashOutTask.BodyJO.A_LI or WEI_XIN, or -1 when no icon is
     * selected; ti_xian refuses to submit on -1.
     */
    private int currentChoosePay = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_red_bag);
        // 绑定头部
        bindHeaderView();
        // Binding has to come before the setTag calls below, because it is what fills in aliPay
        // and weiXinPay.
        ButterKnife.bind(this);
        mBlockDialog = new BlockDialog(mActivity);
        // Both icons start as NOT_ADD, so a click before the balance arrives goes to linking
        // rather than selection.
        aliPay.setTag(NOT_ADD);
        weiXinPay.setTag(NOT_ADD);

        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimal digits. For "12.345" the dot is at index 2 and 6-1-2=3
                // exceeds 2, so the text is cut to index 5, giving "12.34". setText re-enters this
                // watcher with the shorter text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString()
                                .indexOf(".") + 3);
                        moneyEdit.setText(s);
                        moneyEdit.setSelection(s.length());
                    }
                }
                // A leading zero not followed by a dot collapses to a lone "0", so "05" becomes
                // "0". The early return skips tiXianEnable here, but the setText call re-enters
                // this method, which then runs it.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        moneyEdit.setText(s.subSequence(0, 1));
                        moneyEdit.setSelection(1);
                        return;
                    }
                }
                // Text starting with a dot is replaced by "0." with the cursor placed after it, so
                // ".5" becomes "0.".
                if (s.toString().startsWith(".")) {
                    moneyEdit.setText("0.");
                    moneyEdit.setSelection(2);
                }
                tiXianEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Enabled for any non-empty text except the exact strings "0", "0.0" and "0.00"; for example,
     * "0.5" enables the button.
     */
    private void tiXianEnable() {
        tiXian.setEnabled(MyTextUtils.isNotEmpty(moneyEdit.getText().toString())
                && !"0".equals(moneyEdit.getText().toString())
                && !"0.0".equals(moneyEdit.getText().toString())
                && !"0.00".equals(moneyEdit.getText().toString()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the balance and link state are reloaded after
        // the manager screen or a linking flow.
        getYuE();
    }

    private void getYuE() {
        mBlockDialog.setText("");
        mBlockDialog.show();
        UserWebService.getInstance().userCash(true, new MyAppServerCallBack<UserCash>() {
            @Override
            public void onSucceed(UserCash data) {
                mBlockDialog.dismiss();
                // A null result leaves the previous balance, tags and selection untouched.
                if (data != null) {
                    mUserCash = data;
                    // Clearing the text re-runs the watcher, which finds it empty and disables the
                    // submit button.
                    moneyEdit.setText("");
                    // The hint shows the balance as converted by AmountUtils.changeF2Y, in the
                    // same format all() writes into the field.
                    moneyEdit.setHint(String.format("可兑换红包%s", AmountUtils.changeF2Y(data.userCash)));
                    tip.setText(data.textContent);
                    // Tags are rebuilt from the server binding state, so an icon shown as CHOOSE
                    // goes back to NOT_CHOOSE; currentChoosePay is cleared to match.
                    currentChoosePay = -1;
                    if (data.bindAli()) {
                        aliPay.setImageResource(R.drawable.cur_choice_radio_nor);
                        aliPay.setTag(NOT_CHOOSE);
                    } else {
                        aliPay.setImageResource(R.drawable.cur_add);
                        aliPay.setTag(NOT_ADD);
                    }

                    if (data.bindWx()) {
                        weiXinPay.setImageResource(R.drawable.cur_choice_radio_nor);
                        weiXinPay.setTag(NOT_CHOOSE);
                    } else {
                        weiXinPay.setImageResource(R.drawable.cur_add);
                        weiXinPay.setTag(NOT_ADD);
                    }
                }
            }

            // Errors only close the dialog; the screen keeps its previous values and tags.
            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.all)
    void all() {
        if(mUserCash != null) {
            // Fills in the whole balance and moves the cursor to the end; the watcher then trims
            // and validates it like typed input.
            moneyEdit.setText(AmountUtils.changeF2Y(mUserCash.userCash));
            moneyEdit.setSelection(moneyEdit.getText().toString().length());
        }
    }

    @OnClick(R.id.manager)
    void manager() {
        ActivityNav.user().startCashOutManagerActivity(mActivity);
    }

    @OnClick(R.id.ali_pay)
    void ali_pay() {
        // Within this class the tag is only ever set to one of the three constants.
        String tag = aliPay.getTag().toString();
        switch (tag) {
            case NOT_CHOOSE:
                aliPay.setImageResource(R.drawable.cur_choice_radio_sel);
                aliPay.setTag(CHOOSE);
                // Selecting one icon deselects the other, so at most one icon is CHOOSE at a time.
                if(weiXinPay.getTag() == CHOOSE) {
                    weiXinPay.setImageResource(R.drawable.cur_choice_radio_nor);
                    weiXinPay.setTag(NOT_CHOOSE);
                }
                currentChoosePay = CashOutTask.BodyJO.A_LI;
                break;
            case CHOOSE:
                aliPay.setImageResource(R.drawable.cur_choice_radio_nor);
                aliPay.setTag(NOT_CHOOSE);
                currentChoosePay = -1;
                break;
            case NOT_ADD:
                // Not linked yet: starts linking with the blocking dialog passed along. The tag
                // stays NOT_ADD until bindChange or getYuE changes it.
                AlipayUtil.auth(mBlockDialog, mActivity);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.wei_xin_pay)
    void wei_xin_pay() {
        // Same three-way handling as ali_pay, with the roles of the two icons swapped.
        String tag = weiXinPay.getTag().toString();
        switch (tag) {
            case NOT_CHOOSE:
                weiXinPay.setImageResource(R.drawable.cur_choice_radio_sel);
                weiXinPay.setTag(CHOOSE);
                if(aliPay.getTag() == CHOOSE) {
                    aliPay.setImageResource(R.drawable.cur_choice_radio_nor);
                    aliPay.setTag(NOT_CHOOSE);
                }
                currentChoosePay = CashOutTask.BodyJO.WEI_XIN;
                break;
            case CHOOSE:
                weiXinPay.setImageResource(R.drawable.cur_choice_radio_nor);
                weiXinPay.setTag(NOT_CHOOSE);
                currentChoosePay = -1;
                break;
            case NOT_ADD:
                WeiXinPayUtils.requestAppLogin(mActivity);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ti_xian)
    void ti_xian() {
        // -1 covers both cases: no account linked, or a linked account not selected.
        if(currentChoosePay == -1) {
            DialogUtils.showOneBtn(mActivity, "操作提示", "您需要添加（选择）一种到账方式！", "确定", true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return;
        }

        mBlockDialog.setText("正在兑换驭路红包");
        mBlockDialog.show();
        // The trimmed text is parsed as a double and converted by AmountUtils.changeY2F. The
        // resulting int is sent as a string together with currentChoosePay.
        int amount = AmountUtils.changeY2F(Double.valueOf(moneyEdit.getText().toString().trim()));
        UserWebService.getInstance().cashOut(true, String.valueOf(amount), currentChoosePay,
                new MyAppServerCallBack<CashOutTask.ResJO>() {
            @Override
            public void onSucceed(CashOutTask.ResJO data) {
                // On success the form is left as it is; the balance is reloaded only on the next
                // onResume.
                mBlockDialog.dismiss();
                DialogUtils.showOneBtn(mActivity,
                        "操作成功", "您的兑换申请已经提交成功，24小时内将到账。",
                        "确定", true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                // Server-reported errors go through ErrorCode's dialog, while transport failures
                // in onFailed show a generic error toast.
                ErrorCode.errorDialog(mActivity, code, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A null event or an empty code is ignored; otherwise the code is passed to bindChange as a
     * WEI_XIN binding.
     */
    public void onEventMainThread(WeiXinCode event) {
        if (event != null && MyTextUtils.isNotEmpty(event.getCode())) {
            bindChange(CashBindTask.BodyJO.WEI_XIN, event.getCode());
        }
    }

    /**
     * Same as the WeiXinCode handler, but binds the code as A_LI.
     */
    public void onEventMainThread(AliAuthCode event) {
        if (event != null && MyTextUtils.isNotEmpty(event.getCode())) {
            bindChange(CashBindTask.BodyJO.A_LI, event.getCode());
        }
    }

    /**
     * Sends the code as openId to cashBind with the given type. On success only the matching icon
     * becomes NOT_CHOOSE, and currentChoosePay is not touched, so the user still has to tap the
     * icon before submitting.
     */
    private void bindChange(final int type, String openId) {
        mBlockDialog.setText("");
        mBlockDialog.show();
        UserWebService.getInstance().cashBind(true, openId, type, 1, new MyAppServerCallBack<CashBindTask.ResJO>() {
            @Override
            public void onSucceed(CashBindTask.ResJO data) {
                mBlockDialog.dismiss();
                // 绑定成功将默认不选中
                if (type == CashBindTask.BodyJO.WEI_XIN)
                {
                    weiXinPay.setImageResource(R.drawable.cur_choice_radio_nor);
                    weiXinPay.setTag(NOT_CHOOSE);
                }
                else
                {
                    aliPay.setImageResource(R.drawable.cur_choice_radio_nor);
                    aliPay.setTag(NOT_CHOOSE);
                }
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                // The server's message is shown as a failure toast; the icon keeps its NOT_ADD
                // tag.
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

}
