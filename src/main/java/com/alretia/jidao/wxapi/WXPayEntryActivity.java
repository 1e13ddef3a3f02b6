package com.alretia.jidao.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.alretia.jidao.iov.app.event.PayResultEvent;
import com.alretia.jidao.iov.app.pay.WeiXinPayUtils;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat hands its payment answer (asked for by WeiXinPayUtils.requestAppPay) to this screen,
 * which posts it as a PayResultEvent for the paying screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeiXinPayUtils.createWXAPI(this).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 2: 微信, as the paying screens read it
        EventBusManager.global().post(new PayResultEvent(2, resp));
        finish();
    }
}
