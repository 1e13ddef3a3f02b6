/*
 * Runs a purchase screen for a device service plan: the user picks a plan, a year count and a
 * quantity, and may pick an upgrade promotion with install and accessory items, a referral code
 * and a delivery address. Every selection change goes through showMoney, which recomputes the
 * price, rebuilds the shared mBodyJO payment request and enables or disables the pay button. Plan
 * selection goes through show, which resets the dependent state before pricing. Paying sends
 * mBodyJO to the server, then hands the returned trade string to the SDK for the chosen channel.
 * The outcome arrives either in onActivityResult or in onEventMainThread, and a success closes the
 * screen with RESULT_OK.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.PromAdapter;
import com.alretia.jidao.iov.app.activity.adapter.ServiceChooseAdapter;
import com.alretia.jidao.iov.app.activity.adapter.ServiceUpAdapter;
import com.alretia.jidao.iov.app.config.EnvConfig;
import com.alretia.jidao.iov.app.event.PayResultEvent;
import com.alretia.jidao.iov.app.pay.AlipayUtil;
import com.alretia.jidao.iov.app.pay.PayResult;
import com.alretia.jidao.iov.app.pay.WeiXinPayUtils;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.AmountUtils;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.UPPayUtil;
import com.alretia.jidao.iov.app.util.UpperCaseTransform;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.ChargeDvc;
import com.alretia.jidao.iov.app.webserver.request.ReqPayData;
import com.alretia.jidao.iov.app.webserver.request.UserAddress;
import com.alretia.jidao.iov.app.webserver.result.one.AttacheItemsDto;
import com.alretia.jidao.iov.app.webserver.result.one.InstallItemsDto;
import com.alretia.jidao.iov.app.webserver.result.one.PromotionEntity;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceBuyEntity;
import com.alretia.jidao.iov.app.webserver.task.GetPartnerTask;
import com.alretia.jidao.iov.app.webserver.task.ReqPayTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.webview.data.WeiXinAppPayData;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;

/**
 * The four flags isNeedUp, isNeedAnZhuang, isNeedPeiJian and isNeedAddress record which optional
 * sections the current plan shows. Both showMoney and buyEnable read them, so they must be set
 * before either runs.
 */
public class ServiceBuyActivity extends BaseActivity {

    @BindView(R.id.list_1)
    ListView mList1;

    @BindView(R.id.list_2)
    GridView mList2;

    @BindView(R.id.list_3)
    GridView mList3;

    @BindView(R.id.list_4)
    GridView mList4;

    @BindView(R.id.reduce)
    ImageView reduce;

    @BindView(R.id.num)
    TextView numTv;

    @BindView(R.id.total)
    TextView totalTv;

    @BindView(R.id.jian_mian)
    TextView jianMian;

    @BindView(R.id.code)
    EditText codeEt;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.address)
    TextView addressTv;

    @BindView(R.id.mobile)
    TextView mobileTv;

    @BindView(R.id.name)
    TextView nameTv;

    @BindView(R.id.to_pay)
    Button toPay;

    @BindView(R.id.up_layout)
    View upLayout;

    @BindView(R.id.pei_jian_layout)
    View peiJianLayout;

    @BindView(R.id.an_zhuang_layout)
    View anZhuangLayout;

    @BindView(R.id.code_tip)
    TextView codeTip;

    @BindView(R.id.address_layout)
    View addressLayout;

    @BindView(R.id.to_edit)
    View toEdit;

    /**
     * Discount multiplier copied from the selected plan in show. It is applied only when a
     * referral code has been validated and the value is above zero.
     */
    private float percent;

    /**
     * Address loaded at startup or returned from the address editor. It stays null until one of
     * those succeeds, and a null address makes isAddressEnable false.
     */
    private UserAddress mUserAddress;

    private ServiceChooseAdapter mAdapter1;
    private ServiceUpAdapter mAdapter2;

    private PromAdapter mAdapter3;
    private PromAdapter mAdapter4;

    private boolean isNeedUp = false;
    private boolean isNeedAnZhuang = false;
    private boolean isNeedPeiJian = false;
    private boolean isNeedAddress = false;

    /**
     * Payment request that showMoney rebuilds in place, so its total, item keys and device list
     * always reflect the last recalculation. getPartner sets partnerId, reqPay sets payType, and
     * the whole object is sent on payment.
     */
    private ReqPayData mBodyJO = new ReqPayData();
    /**
     * Template for the per-device charge entries. show replaces it whenever a plan is picked, and
     * showMoney fills in years and promoteKeyId before copying it num times into the request.
     */
    private ChargeDvc mChargeDvc = new ChargeDvc();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_buy);
        bindHeaderView();
        ButterKnife.bind(this);

        mAdapter1 = new ServiceChooseAdapter(mActivity);
        mList1.setAdapter(mAdapter1);
        mList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // show runs before the row is marked as chosen, so the prices and sections update
                // for the new plan first.
                ServiceBuyEntity choose = mAdapter1.getData(position);
                show(choose);
                mAdapter1.choose(position);
            }
        });

        // Changing the year choice only changes pricing, so it just recalculates.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showMoney();
            }
        });

        mAdapter2 = new ServiceUpAdapter(mActivity);
        mList2.setAdapter(mAdapter2);
        mList2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an upgrade marks it, shows or hides the install and accessory sections
                // for that promotion, and then reprices. showPromotion has to run first because
                // showMoney reads the flags it sets.
                mAdapter2.choose(position);
                showPromotion(mAdapter2.getData(position));
                showMoney();
            }
        });

        mAdapter3 = new PromAdapter(mActivity);
        mList3.setAdapter(mAdapter3);
        mList3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter3.choose(position);
                showMoney();
            }
        });

        mAdapter4 = new PromAdapter(mActivity);
        mList4.setAdapter(mAdapter4);
        mList4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter4.choose(position);
                showMoney();
            }
        });

        // Entered codes are displayed upper-cased, and lookups and the stale-response check also
        // compare upper-cased text.
        codeEt.setTransformationMethod(new UpperCaseTransform());
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit drops the previously validated partner and hides the tip, so the
                // discount vanishes from the total until the new code is checked.
                mBodyJO.partnerId = "";
                ViewUtils.gone(codeTip);
                showMoney();
                String code = s.toString().toUpperCase();
                // A lookup starts only when the code has at least 6 characters and is not all
                // blanks. For example, typing "ABC12" changes nothing, and the sixth character
                // triggers a request.
                if (MyTextUtils.isNotEmpty(code) && MyTextUtils.isNotEmpty(code.trim())
                        && code.length() >= 6) {
                    getPartner(code);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getData();
    }

    /**
     * Fills the install and accessory sections from the chosen promotion. An absent or empty list
     * hides its section and clears the matching flag, so showMoney and buyEnable stop requiring a
     * pick there.
     */
    private void showPromotion(PromotionEntity entity) {
        if (entity.installItemsDtoList == null || entity.installItemsDtoList.isEmpty()) {
            // 没有安装商品
            isNeedAnZhuang = false;
            ViewUtils.gone(anZhuangLayout);
        } else {
            // 有安装商品
            isNeedAnZhuang = true;
            ViewUtils.visible(anZhuangLayout);
            mAdapter3.setDataI(entity.installItemsDtoList);
        }

        if (entity.attacheItemsDtoList == null || entity.attacheItemsDtoList.isEmpty()) {
            // 没有附加商品
            isNeedPeiJian = false;
            ViewUtils.gone(peiJianLayout);
        } else {
            // 有附加商品
            isNeedPeiJian = true;
            ViewUtils.visible(peiJianLayout);
            mAdapter4.setDataA(entity.attacheItemsDtoList);
        }
    }

    /**
     * Validates a referral code on the server. A result counts only if the field still holds the
     * same code; a result with an empty partnerId, an error or a failure each show the not-found
     * tip.
     */
    private void getPartner(String code) {
        UserWebService.getInstance().getPartner(true, code, new MyAppServerCallBack<GetPartnerTask.ResJO>() {
            @Override
            public void onSucceed(GetPartnerTask.ResJO data) {
                // Typing can start several lookups. Comparing the current text with the recCode
                // echoed back keeps an older response from overwriting the state for a newer code.
                if (!codeEt.getText().toString().toUpperCase().equals(data.recCode)) {
                    // 输入的内容变了, 不展示过期结果
                    return;
                }

                // partnerId is stored before the tip is shown so that showMoney can apply the
                // discount at once; an empty id leaves the total undiscounted.
                mBodyJO.partnerId = data.partnerId;
                showMoney();

                if (MyTextUtils.isEmpty(data.partnerId)) {
                    // 推荐码无效
                    codeTip.setText("推荐码不存在");
                    codeTip.setTextColor(getResources().getColor(R.color.orange_FF5900));
                    codeTip.setBackground(getResources().getDrawable(R.drawable.circle_orenge_13_ff5_bg));
                } else {
                    // 推荐码有效
                    codeTip.setText("推荐码验证成功");
                    codeTip.setTextColor(getResources().getColor(R.color.green_22b75b));
                    codeTip.setBackground(getResources().getDrawable(R.drawable.circle_green_13_22b_bg));
                }

                ViewUtils.visible(codeTip);
            }

            @Override
            public void onError(int code, String msg) {
                codeTip.setText("推荐码不存在");
                codeTip.setTextColor(getResources().getColor(R.color.orange_FF5900));
                codeTip.setBackground(getResources().getDrawable(R.drawable.circle_orenge_13_ff5_bg));
                ViewUtils.visible(codeTip);
            }

            @Override
            public void onFailed(Throwable e) {
                codeTip.setText("推荐码不存在");
                codeTip.setTextColor(getResources().getColor(R.color.orange_FF5900));
                codeTip.setBackground(getResources().getDrawable(R.drawable.circle_orenge_13_ff5_bg));
                ViewUtils.visible(codeTip);
            }
        });
    }

    /**
     * Recomputes the amount payable and rebuilds the request. It reads the radio group, the three
     * item adapters, the quantity text and the validated partner, so it must be called after any
     * of these change.
     */
    private void showMoney() {
        // If no year button matches the checked id, years keeps whatever mChargeDvc already holds,
        // and buyEnable rejects zero.
        switch (mRadioGroup.getCheckedRadioButtonId()) {
            case R.id.one_year:
                mChargeDvc.years = 1;
                break;
            case R.id.two_year:
                mChargeDvc.years = 2;
                break;
            case R.id.three_year:
                mChargeDvc.years = 3;
                break;
        }

        String promPrice = "";
        String anZhuangPrice = "";
        String peiJianPrice = "";

        // The install and accessory keys are cleared first so that a key from an earlier selection
        // is not sent once the upgrade or its sections no longer apply.
        mBodyJO.installKeyId = null;
        mBodyJO.attacheKeyId = null;
        if (isNeedUp) {
            PromotionEntity promotionEntity = mAdapter2.getChoose();
            if (promotionEntity != null) {
                mChargeDvc.promoteKeyId = promotionEntity.keyId;
                promPrice = promotionEntity.singlePrice;
            }

            mBodyJO.installKeyId = null;
            if (isNeedAnZhuang) {
                Object intl = mAdapter3.getChoose();
                if (intl instanceof InstallItemsDto) {
                    mBodyJO.installKeyId = ((InstallItemsDto) intl).installKeyId;
                    anZhuangPrice = ((InstallItemsDto) intl).singlePrice;
                }
            }

            mBodyJO.attacheKeyId = null;
            if (isNeedPeiJian) {
                Object attacheItemsDto = mAdapter4.getChoose();
                if (attacheItemsDto instanceof AttacheItemsDto) {
                    mBodyJO.attacheKeyId = ((AttacheItemsDto) attacheItemsDto).attacheKeyId;
                    peiJianPrice = ((AttacheItemsDto) attacheItemsDto).singlePrice;
                }
            }
        }

        // Prices are integer strings. Only the base service fee scales with years; every item
        // price scales with quantity.
        int serviceFee = Integer.parseInt(mChargeDvc.price);
        int num = Integer.parseInt(numTv.getText().toString());
        int total = serviceFee * mChargeDvc.years * num;

        int discount = 0;
        // The referral discount applies to the service part alone. Example: price 100, 2 years,
        // quantity 3 gives 600; with percent 0.8 the payable part is 480 and the discount is 120.
        // A promotion price of 50 then adds 150, for 630. The cast truncates any fraction.
        if (MyTextUtils.isNotEmpty(mBodyJO.partnerId) && percent > 0) {
            int pricePay = (int) (total * percent);
            discount = total - pricePay;
            total = pricePay;
        }

        total = total
                + (MyTextUtils.isNotEmpty(promPrice) ? Integer.parseInt(promPrice) : 0) * num
                + (MyTextUtils.isNotEmpty(anZhuangPrice) ? Integer.parseInt(anZhuangPrice) : 0) * num
                + (MyTextUtils.isNotEmpty(peiJianPrice) ? Integer.parseInt(peiJianPrice) : 0) * num;

        // The reduction line is shown only when a discount was actually computed.
        if (discount > 0) {
            jianMian.setText(String.format("服务减免¥%s", AmountUtils.changeF2Y(String.valueOf(discount))));
            ViewUtils.visible(jianMian);
        } else {
            ViewUtils.gone(jianMian);
        }

        totalTv.setText(String.format("¥%s", AmountUtils.changeF2Y(String.valueOf(total))));

        // The total sent to the server is the same integer shown on screen, before conversion for
        // display.
        mBodyJO.totalFee = String.valueOf(total);

        mBodyJO.teamId = AppHelper.getInstance().getGlobalTeamId();
        mBodyJO.optType = 4;

        // One ChargeDvc per unit of quantity, each a copy of the template. For example, a quantity
        // of 3 sends three identical entries.
        ArrayList<ChargeDvc> chargeDvcList = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            chargeDvcList.add(new ChargeDvc(
                    mChargeDvc.originPrice,
                    mChargeDvc.price,
                    mChargeDvc.promoteKeyId,
                    mChargeDvc.serviceKeyId,
                    mChargeDvc.teamId,
                    mChargeDvc.years)
            );
        }

        mBodyJO.chargeDvcList = chargeDvcList;

        // Buttons are re-evaluated on every recalculation, so any change to the selection can
        // enable or disable payment.
        toPay.setEnabled(buyEnable());
    }

    /**
     * Payment needs a year count. When an upgrade section is shown, it also needs a promotion,
     * plus an install and an accessory item where those sections are visible. When the plan
     * requires an address, that address must be complete.
     */
    private boolean buyEnable() {
        if (mChargeDvc.years == 0) {
            return false;
        }

        if (isNeedUp) {
            if (mAdapter2.getChoose() == null) {
                return false;
            }

            if (isNeedAnZhuang && mAdapter3.getChoose() == null) {
                return false;
            }

            if (isNeedPeiJian && mAdapter4.getChoose() == null) {
                return false;
            }

            if (isNeedAddress) {
                // 需要地址
                return isAddressEnable() ? true : false;
            } else {
                return true;
            }
        } else {
            if (isNeedAddress) {
                // 需要地址
                return isAddressEnable() ? true : false;
            } else {
                return true;
            }
        }
    }

    /**
     * An address counts as usable only if it exists and its name, phone, short address and detail
     * address are all non-empty.
     */
    private boolean isAddressEnable() {
        return mUserAddress != null
                && MyTextUtils.isNotEmpty(mUserAddress.userName)
                && MyTextUtils.isNotEmpty(mUserAddress.userPhone)
                && MyTextUtils.isNotEmpty(mUserAddress.addressShort)
                && MyTextUtils.isNotEmpty(mUserAddress.userAddress);
    }

    /**
     * Starts two independent requests. The blocking dialog is dismissed only by the plan-list
     * callbacks, so it stays up until the plan list answers, whatever the address request does.
     */
    private void getData() {
        mBlockDialog.show();
        UserWebService.getInstance().getAddress(true, new MyAppServerCallBack<UserAddress>() {
            @Override
            public void onSucceed(UserAddress data) {
                mUserAddress = data;
                // The result may arrive before or after the plan list; addressDisplay re-evaluates
                // the pay button either way.
                addressDisplay();
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailed(Throwable e) {

            }
        });
        UserWebService.getInstance().serviceBuyList(true, new MyAppServerCallBack<ArrayList<ServiceBuyEntity>>() {
            @Override
            public void onSucceed(ArrayList<ServiceBuyEntity> data) {
                mBlockDialog.dismiss();

                // An empty list leaves the screen without a selected plan, so nothing is priced.
                if (data == null || data.isEmpty()) {
                    return;
                }
                mAdapter1.setData(data);
                // The first plan is priced by default, although no row is passed to
                // mAdapter1.choose here.
                show(data.get(0));
            }

            @Override
            public void onError(int code, String msg) {
                mBlockDialog.dismiss();
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
            }
        });
    }

    /**
     * Applies a newly selected plan: it copies its price fields into a fresh charge template,
     * shows the upgrade section if promotions exist, resets install and accessory state, sets the
     * address requirement from addressFlag, and reprices.
     */
    private void show(ServiceBuyEntity choose) {
        if (choose == null) {
            return;
        }

        percent = choose.percent;

        // A new object rather than an update, so a promoteKeyId or years value from the previous
        // plan does not carry over until showMoney sets it again.
        mChargeDvc = new ChargeDvc();
        mChargeDvc.serviceKeyId = choose.keyId;
        mChargeDvc.originPrice = choose.originPrice;
        mChargeDvc.price = choose.singlePrice;
        mChargeDvc.teamId = AppHelper.getInstance().getGlobalTeamId();

        if (choose.promotionDtoList == null || choose.promotionDtoList.isEmpty()) {
            isNeedUp = false;
            ViewUtils.gone(upLayout);
        } else {
            isNeedUp = true;
            ViewUtils.visible(upLayout);
            mAdapter2.setData(choose.promotionDtoList);
        }

        // 先把所有的逻辑都置空
        isNeedAnZhuang = false;
        // The install and accessory adapters get -1 as their chosen position, and both sections
        // are hidden until an upgrade is picked again through showPromotion.
        isNeedPeiJian = false;
        mAdapter3.choose(-1);
        mAdapter4.choose(-1);

        ViewUtils.gone(anZhuangLayout, peiJianLayout);

        // Only an addressFlag of 1 makes the address required; any other value hides the address
        // section.
        if (choose.addressFlag == 1) {
            // 需要收货地址
            isNeedAddress = true;
            ViewUtils.visible(addressLayout);
        } else {
            isNeedAddress = false;
            ViewUtils.gone(addressLayout);
        }
        showMoney();
    }

    @OnClick(R.id.know)
    void know() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.TO_KNOW, null);
    }

    /**
     * The quantity cannot go below 1. Reaching 1 switches the minus icon to its disabled image,
     * and add switches it back.
     */
    @OnClick(R.id.reduce)
    void reduce() {
        int current = Integer.parseInt(numTv.getText().toString());
        if (current == 1) {
            return;
        }
        current--;
        numTv.setText(String.valueOf(current));
        if (current == 1) {
            reduce.setImageResource(R.drawable.button_jian_dis);
        }
        showMoney();
    }

    @OnClick(R.id.add)
    void add() {
        // There is no upper limit on the quantity here; each step reprices, which rebuilds the
        // device list.
        int current = Integer.parseInt(numTv.getText().toString());
        current++;
        numTv.setText(String.valueOf(current));
        if (current > 1) {
            reduce.setImageResource(R.drawable.button_jian_nor);
        }
        showMoney();
    }

    @OnClick(R.id.address_view)
    void address_view() {
        ActivityNav.user().startAddressActivity(mActivity, mUserAddress, ActivityRequestCode.REQUEST_CODE_EDIT_ADDRESS);
    }

    @OnClick(R.id.read_service)
    void read_service() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.JD_DEVICE_SERVICE, null);
    }

    @OnClick(R.id.to_pay)
    void to_pay() {
        // A confirmation dialog showing the current total; the payment channel chosen there
        // arrives as payType.
        DialogUtils.showOrder(mActivity, mBlockDialog, mBodyJO.totalFee, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int payType) {
                dialog.dismiss();
                reqPay(payType);
            }
        });
    }

    /**
     * Sends the request with the chosen payType. A success carrying a body goes on to pay; an
     * error shows the server message, and a failure shows a generic error.
     */
    private void reqPay(final int payType) {
        mBlockDialog.show();

        mBodyJO.payType = payType;
        UserWebService.getInstance().reqPay(true, mBodyJO, new MyAppServerCallBack<ReqPayTask.ResJO>() {
            @Override
            public void onSucceed(ReqPayTask.ResJO data) {
                mBlockDialog.dismiss();
                if (data != null) {
                    pay(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Starts the SDK for the payType the server returned, not the one requested. An empty trade
     * string, or a type other than 1, 2, 3 or 5, starts nothing.
     */
    private void pay(final ReqPayTask.ResJO data) {
        switch (data.payType) {
            case 1:
                if (MyTextUtils.isNotEmpty(data.tradeStr)) {
                    AlipayUtil.requestAppPay(mActivity, data.tradeStr);
                }
                break;
            case 2:
                if (MyTextUtils.isNotEmpty(data.tradeStr)) {
                    try {
                        // For type 2 the trade string is JSON to be parsed into the SDK payload; a
                        // parse or launch exception shows a failure toast instead of crashing.
                        WeiXinAppPayData weiXinPayData = (WeiXinAppPayData) MyJsonUtils.jsonToBean(data.tradeStr, WeiXinAppPayData.class);
                        WeiXinPayUtils.requestAppPay(mActivity, weiXinPayData);
                    } catch (Exception e) {
                        ToastUtils.show(mActivity, "支付失败");
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                // Types 3 and 5 use the UPPayAssistEx mode field, which is overridden only in the
                // release environment; other environments keep the inherited value.
                if (EnvConfig.getEnvType() == EnvConfig.RELEASE) {
                    mMode = "00";
                }
                if (MyTextUtils.isNotEmpty(data.tradeStr)) {
                    UPPayAssistEx.startPay(mActivity, null, null, data.tradeStr, mMode);
                }
                break;
            case 5:
                if (EnvConfig.getEnvType() == EnvConfig.RELEASE) {
                    mMode = "00";
                }
                if (MyTextUtils.isNotEmpty(data.tradeStr)) {
                    UPPayAssistEx.startSEPay(mActivity, null, null, data.tradeStr, mMode, "04");
                }
                break;
        }
    }

    /**
     * Results from the UPPay SDK and from the address editor both arrive here. UPPayUtil receives
     * every result, and only the edit-address request code with RESULT_OK replaces mUserAddress.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A success here ends the screen with RESULT_OK, the same way the event handler does for
        // the other channels.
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
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_EDIT_ADDRESS:
                    mUserAddress = IntentExtra.getUserAddress(data);
                    addressDisplay();
                    break;
            }
        }
    }

    /**
     * Fills the name, phone and address views and refreshes the pay button, but only for a
     * complete address; otherwise the views are left as they were.
     */
    private void addressDisplay() {
        if (isAddressEnable()) {
            // 获取地址成功以后显示用户的地址内容
            ViewUtils.gone(toEdit);
            ViewUtils.visible(nameTv, mobileTv, addressTv);
            nameTv.setText(mUserAddress.userName);
            mobileTv.setText(mUserAddress.userPhone);
            // The short address and the detailed address are joined with no separator.
            addressTv.setText(mUserAddress.addressShort + mUserAddress.userAddress);

            // 地址变化以后，更新支付按钮的状态
            toPay.setEnabled(buyEnable());
        }
    }

    /**
     * Receives results for payType 1 and 2, which do not come back through onActivityResult. Other
     * types, or a null event, are ignored.
     */
    public void onEventMainThread(PayResultEvent event) {
        if (event != null) {
            switch (event.payType) {
                case 1:
                    // Any other status shows the memo from the result and leaves the screen open
                    // so the user can retry.
                    PayResult payResult = event.payResult;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        ToastUtils.show(mActivity, "支付成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(mActivity, payResult.getMemo());
                    }
                    break;
                case 2:
                    BaseResp resp = event.resp;
                    // The SDK error string is shown first, so a cancel or failure produces a
                    // second toast. A successful result closes the screen with RESULT_OK and shows
                    // no extra message.
                    ToastUtils.show(mActivity, resp.errStr);
                    switch (resp.errCode) {
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            ToastUtils.show(mActivity, "支付取消");
                            break;
                        case BaseResp.ErrCode.ERR_OK:
                            setResult(RESULT_OK);
                            finish();
                            break;
                        default:
                            ToastUtils.show(mActivity, "支付失败");
                            break;
                    }
                    break;
            }
        }
    }
}
