/*
 * Opens the screen for a tapped push message. pushNotifyClick fetches the message by id from the
 * server and, on success, routes by msgType to either a web view on the message's jumpUrl or the
 * message detail map screen. Server errors and request failures do nothing, so the tap then opens
 * nothing.
 */
package com.alretia.jidao.iov.app.push;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;

/**
 * 推送管理
 */
public class PushManager {
    /**
     * 通知栏点击后的对应处理
     *
     * @param caller    上下文
     * @param messageId 消息id
     */
    public static void pushNotifyClick(final Context caller, String messageId) {
        // A push receiver hands in the application, which can start a screen only in a new task.
        final Context context = caller instanceof Activity ? caller : new ContextWrapper(caller) {
            // Only startActivity is overridden; every other call on the wrapper goes through to
            // the caller.
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
        UserWebService.getInstance().getPushMessage(true, messageId,
                new MyAppServerCallBack<MessageListEntity>() {
                    @Override
                    public void onSucceed(MessageListEntity rsp) {
                        // A null reply or a reply without content ends the click without
                        // navigation.
                        if (rsp != null && rsp.msgContent != null) {
                            // Types 1, 2, 6, 8 and 10 open the web view only when jumpUrl is
                            // non-empty. Types 3 and 7 open the map detail with the whole reply.
                            // Type 9 opens the web view when subMsgType is 9002 and the map detail
                            // otherwise. Any other type opens nothing.
                            switch (rsp.msgType) {
                                case 1:
                                case 2:
                                case 6:
                                case 8:
                                case 10:
                                    if (MyTextUtils.isNotEmpty(rsp.msgContent.jumpUrl)) {
                                        ActivityNav.common().startCommonWebView(context, rsp.msgContent.jumpUrl, null);
                                    }
                                    break;
                                case 3:
                                case 7:
                                    ActivityNav.car().startMessageDetailMapActivity(context, rsp);
                                    break;
                                case 9:
                                    if (rsp.subMsgType == 9002) {
                                        ActivityNav.common().startCommonWebView(context, rsp.msgContent.jumpUrl, null);
                                    } else {
                                        ActivityNav.car().startMessageDetailMapActivity(context, rsp);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(int errorno, String msg) {

                    }

                    @Override
                    public void onFailed(Throwable t) {

                    }
                });
    }
}
