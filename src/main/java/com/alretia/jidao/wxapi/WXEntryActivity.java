package com.alretia.jidao.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.alretia.jidao.iov.app.event.WeiXinCode;
import com.alretia.jidao.iov.app.pay.WeiXinPayUtils;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat hands its sign-in answer (asked for by WeiXinPayUtils.requestAppLogin) to this screen,
 * which posts the code as a WeiXinCode event, an empty code when the user did not agree.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBusManager.global().post(new WeiXinCode(((SendAuth.Resp) resp).code));
        } else {
            EventBusManager.global().post(new WeiXinCode(""));
        }
        finish();
    }
}
