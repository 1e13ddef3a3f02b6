/*
 * Shows a renewal checkout for the ServiceEntity list passed in the intent, computes the total
 * price, sends a payment request and hands the server's trade string to Alipay, WeChat or
 * UnionPay. onCreate builds FeeItemViews inside detailLayout; setTotalFee then walks those views
 * to rebuild chargeDvcList and the total, and runs again on every FeeChangeEvent. mBodyJO is the
 * shared request body: its team, operation type and chargeDvcList reference are set in onCreate,
 * totalFee is refreshed by setTotalFee, and payType is set just before sending. Payment outcomes
 * arrive either as a PayResultEvent or, for UnionPay, through onActivityResult.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.config.EnvConfig;
import com.alretia.jidao.iov.app.event.FeeChangeEvent;
import com.alretia.jidao.iov.app.event.PayResultEvent;
import com.alretia.jidao.iov.app.pay.AlipayUtil;
import com.alretia.jidao.iov.app.pay.PayResult;
import com.alretia.jidao.iov.app.pay.WeiXinPayUtils;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.feeitem.FeeItemView;
import com.alretia.jidao.iov.app.ui.feeitem.YearMoney;
import com.alretia.jidao.iov.app.util.AmountUtils;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.UPPayUtil;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.ChargeDvc;
import com.alretia.jidao.iov.app.webserver.request.ReqPayData;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity;
import com.alretia.jidao.iov.app.webserver.task.ReqPayTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.webview.data.WeiXinAppPayData;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RenewFeeMoneyActivity extends BaseActivity {
    @BindView(R.id.detail_layout)
    LinearLayout detailLayout;
    @BindView(R.id.total)
    TextView total;
    /**
     * Request body reused for every payment attempt; it holds a reference to chargeDvcList, not a
     * copy.
     */
    private ReqPayData mBodyJO;
    private ArrayList<ServiceEntity> feeList;
    /**
     * Groups the input entities by serviceKeyId; it is built only when the list does not hold
     * exactly one entity.
     */
    private Map<String, ArrayList<ServiceEntity>> map;
    /**
     * Sum of item price times quantity as an integer string, also copied into mBodyJO.totalFee.
     */
    private String totalMoney;
    private ArrayList<ChargeDvc> chargeDvcList;

    public RenewFeeMoneyActivity() {
        mBodyJO = new ReqPayData();
        // Created once and never replaced, so clearing and refilling it in setTotalFee also
        // updates the list already attached to mBodyJO.
        chargeDvcList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_fee_money);
        bindHeaderView();
        ButterKnife.bind(this);

        // Item column width is the window width minus 50dp, split into three; a 1080px window at
        // 3x density gives (1080 - 150) / 3 = 310px.
        int width = (ViewUtils.getWindowWidth(mActivity) - ViewUtils.dip2px(mActivity, 50)) / 3;

        feeList = IntentExtra.getFeeList(getIntent());


        // Exactly one entity gets a single detailed item; any other count, including zero, takes
        // the batch path with one item per serviceKeyId.
        if (feeList.size() == 1) {
            setHeaderTitle("单台续费");
            FeeItemView feeItemView = new FeeItemView(mActivity);
            feeItemView.setType("type_one", width);
            feeItemView.setOneData(feeList.get(0));
            detailLayout.addView(feeItemView);

        } else {
            map = new HashMap<>();

            setHeaderTitle("批量续费");

            // Example: entities with keys A, B, A produce {A: [first, third], B: [second]}, so two
            // items are shown.
            for (ServiceEntity entity : feeList) {
                if (!map.containsKey(entity.serviceKeyId)) {
                    ArrayList<ServiceEntity> tempList = new ArrayList<>();
                    tempList.add(entity);

                    map.put(entity.serviceKeyId, tempList);
                } else {
                    map.get(entity.serviceKeyId).add(entity);
                }
            }
            // HashMap iteration decides item order, so groups may not appear in their input order.
            for (String key : map.keySet()) {
                ArrayList<ServiceEntity> list = map.get(key);

                FeeItemView feeItemView = new FeeItemView(mActivity);
                feeItemView.setType("type_more", width);
                feeItemView.setMoreData(list);
                detailLayout.addView(feeItemView);
            }
        }

        // Must run after all items are added, because it reads prices and chosen options from
        // detailLayout's children.
        setTotalFee();

        mBodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        mBodyJO.optType = 1;
        mBodyJO.chargeDvcList = chargeDvcList;
    }

    @OnClick(R.id.read_service)
    void read_service() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.JD_DEVICE_SERVICE, null);
    }

    @OnClick(R.id.to_pay)
    void to_pay() {
        // The dialog shows the current total; the which value it reports is passed on as the pay
        // type.
        DialogUtils.showOrder(mActivity, mBlockDialog, mBodyJO.totalFee, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                RenewFeeMoneyActivity.this.reqPay(which);
            }
        });
    }

    /**
     * The blocking dialog stays up until the server answers, and every callback path dismisses it;
     * a null success body ends without starting any payment.
     */
    private void reqPay(final int type) {
        mBlockDialog.show();
        mBodyJO.payType = type;
        UserWebService.getInstance().reqPay(true, mBodyJO, new MyAppServerCallBack<ReqPayTask.ResJO>() {
            @Override
            public void onSucceed(ReqPayTask.ResJO data) {
                mBlockDialog.dismiss();

                if (data == null) return;

                pay(data);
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

    private void pay(ReqPayTask.ResJO payEntity) {
        // Branches on the pay type returned by the server, not the one sent; an empty tradeStr or
        // an unlisted type does nothing.
        switch (payEntity.payType) {
            case 1:
                if (MyTextUtils.isNotEmpty(payEntity.tradeStr)) {
                    AlipayUtil.requestAppPay(mActivity, payEntity.tradeStr);
                }
                break;
            case 2:
                if (MyTextUtils.isNotEmpty(payEntity.tradeStr)) {
                    try {
                        // For this type tradeStr carries JSON; a parse failure is caught and shown
                        // as a failed payment instead of crashing.
                        WeiXinAppPayData data = (WeiXinAppPayData) MyJsonUtils.jsonToBean(payEntity.tradeStr, WeiXinAppPayData.class);
                        WeiXinPayUtils.requestAppPay(mActivity, data);
                    } catch (Exception e) {
                        ToastUtils.show(mActivity, "支付失败");
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                // In release builds mMode is overwritten before the UnionPay call; elsewhere it
                // keeps whatever value the base activity holds.
                if (EnvConfig.getEnvType() == EnvConfig.RELEASE) {
                    mMode = "00";
                }

                if (MyTextUtils.isNotEmpty(payEntity.tradeStr)) {
                    UPPayAssistEx.startPay(mActivity, null, null, payEntity.tradeStr, mMode);
                }
                break;
            case 5:
                if (EnvConfig.getEnvType() == EnvConfig.RELEASE) {
                    mMode = "00";
                }
                if (MyTextUtils.isNotEmpty(payEntity.tradeStr)) {
                    // Same UnionPay flow as type 3 but through startSEPay with an extra "04"
                    // argument.
                    UPPayAssistEx.startSEPay(mActivity, null, null, payEntity.tradeStr, mMode, "04");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Recomputes the total and the charge list from the current item views whenever a
     * FeeChangeEvent arrives.
     */
    public void onEventMainThread(FeeChangeEvent event) {
        if (event == null) return;

        setTotalFee();
    }

    private void setTotalFee() {
        // Cleared first so repeated calls rebuild the list rather than appending duplicates.
        chargeDvcList.clear();

        int total = 0;
        int count = detailLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            // Every child of detailLayout is cast to FeeItemView, so nothing else may be added to
            // that layout.
            FeeItemView view = (FeeItemView) detailLayout.getChildAt(i);
            int num = view.getNum();
            String oneMoney = view.getOneMoney();

            int t = 0;
            try {
                // Example: oneMoney "1200" with num 2 adds 2400; a price that does not parse as an
                // integer is logged and adds 0.
                t = Integer.valueOf(oneMoney) * num;
            } catch (Exception e) {
                e.printStackTrace();
            }
            total += t;

            // A single item adds one ChargeDvc; a batch item adds one per entity in its group, all
            // with that item's chosen year option, and an empty group adds none.
            if ("type_one".equals(view.getType())) {
                ChargeDvc chargeDvc = getChargeDvc(view.getFeeEntity(), view.getChooseYM());
                chargeDvcList.add(chargeDvc);
            } else {
                ArrayList<ServiceEntity> list = view.getValue();

                if (list == null || list.isEmpty()) continue;

                for (ServiceEntity entity : list) {
                    ChargeDvc chargeDvc = getChargeDvc(entity, view.getChooseYM());
                    chargeDvcList.add(chargeDvc);
                }
            }
        }
        totalMoney = String.valueOf(total);
        mBodyJO.totalFee = totalMoney;
        // The label shows the total after AmountUtils.changeF2Y, while the request keeps the
        // unconverted integer string.
        this.total.setText("¥" + AmountUtils.changeF2Y(totalMoney));
    }

    /**
     * Returns an empty ChargeDvc when the entity is null, and fills only the entity fields when no
     * year option is chosen.
     */
    private ChargeDvc getChargeDvc(ServiceEntity feeEntity, YearMoney chooseYm) {
        ChargeDvc chargeDvc = new ChargeDvc();

        if (feeEntity != null) {
            chargeDvc.keyId = feeEntity.keyId;
            chargeDvc.promoteKeyId = feeEntity.promoteKeyId;
            chargeDvc.teamId = AppHelper.getInstance().getGlobalTeamId();
            if (chooseYm != null) {
                chargeDvc.serviceKeyId = chooseYm.serviceKeyId;
                chargeDvc.originPrice = chooseYm.originPrice;
                chargeDvc.price = chooseYm.price;
                chargeDvc.years = chooseYm.years;
            }
        }
        return chargeDvc;
    }

    public void onEventMainThread(PayResultEvent event) {
        if (event == null) return;

        // Handles pay types 1 and 2 here; other types are ignored.
        switch (event.payType) {
            case 1:
                PayResult payResult = event.payResult;
                String resultStatus = payResult.getResultStatus();
                // Only status "9000" shows the success toast; the screen stays open in both
                // branches.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.show(mActivity, "支付成功");
                } else {
                    ToastUtils.show(mActivity, payResult.getMemo());

                }
                break;
            case 2:
                BaseResp resp = event.resp;
                // The SDK error text is shown first, then a status-specific message; only ERR_OK
                // closes the screen with RESULT_OK.
                ToastUtils.show(mActivity, resp.errStr);
                if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    ToastUtils.show(mActivity, "支付取消");
                } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(mActivity, "支付失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result is forwarded to UPPayUtil regardless of request code, and only its
        // success callback closes the screen with RESULT_OK.
        UPPayUtil.onActivityResult(mActivity, data, new UPPayUtil.PayResultListener() {
            @Override
            public void paySuccess() {
                ToastUtils.show(mActivity, "支付成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void payFail(String msg) {
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void payCancel(String msg) {
                ToastUtils.show(mActivity, msg);
            }
        });
    }
}
