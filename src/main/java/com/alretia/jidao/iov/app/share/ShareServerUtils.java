/*
 * Turns server-provided share content into a WeChat share, through a dialog whose choice selects
 * either a chat or the Moments timeline. showShareDialog sends the task type and request data to
 * CarWebService.getShare, and showWxInviteShareDialog calls getTeamShareView with no arguments.
 * Either way, the response is copied into a WeiXinShareData and handed to ShareUtils.shareToWX.
 * The context is cast to Activity at share time, so callers must pass an Activity or the cast
 * throws.
 */
package com.alretia.jidao.iov.app.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.ShareRequestData;
import com.alretia.jidao.iov.app.webserver.result.ShareData;
import com.alretia.jidao.iov.app.webserver.result.one.TeamShareData;
import com.alretia.jidao.iov.app.webview.data.WeiXinShareData;

public class ShareServerUtils {
    /**
     * Target codes passed as which to the private share methods; only WEI_XIN and WEI_XIN_PYQ are
     * acted on, and any other value falls to an empty default and sends nothing.
     */
    public static final int WEI_XIN = 1;
    public static final int WEI_XIN_PYQ = 2;
    public static final int WEI_BO = 3;

    /***
     * 惜活
     */
    public static final int TYPE_XI_HUO = 1;
    /***
     * 点火
     */
    public static final int TYPE_DIAN_HUO = 2;
    /***
     * 碰撞
     */
    public static final int TYPE_PENG_ZHUANG = 3;
    /***
     * 霸触
     */
    public static final int TYPE_BA_CHU = 4;

    public static final int TYPE_DONG_TAI = 5;

    public static final int TYPE_XING_CHEN = 6;

    /**
     * Fetches share content for taskType and data and shares it only when the response is non-null
     * and reports success. A null or unsuccessful result ends silently with no toast, onError
     * shows the server's errMsg, and onFailed shows a generic error toast.
     */
    private static void share(final Context context, final int which, int
            taskType, ShareRequestData data) {
        CarWebService.getInstance().getShare(true, taskType, data, new
                MyAppServerCallBack<ShareData>() {
            @Override
            public void onSucceed(ShareData result) {
                WeiXinShareData shareData = new WeiXinShareData();
                if (result != null && result.isSuccess()) {
                    shareData.title = result.title;
                    shareData.text = result.content;
                    shareData.thumbImageURL = result.iconUrl;
                    shareData.webURL = result.jumpUrl;

                    switch (which) {
                        case WEI_XIN:
                            // Type 0 equals ShareWXUtils.SHARE_TO_SESSION and sends to a chat,
                            // while 1 sends to the timeline.
                            shareData.type = 0;
                            // The empty kind string matches none of ShareWXUtils' named kinds, so
                            // shareToWX decides by content. imageURL is never set here, so a
                            // non-empty jumpUrl gives a web-page share and an empty one falls back
                            // to text.
                            ShareUtils.shareToWX((Activity) context, shareData,
                                    "");
                            break;
                        case WEI_XIN_PYQ:
                            shareData.type = 1;
                            ShareUtils.shareToWX((Activity) context, shareData,
                                    "");
                            break;
                        default:

                            break;
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.showFailure(context, errMsg);
            }

            @Override
            public void onFailed(Throwable t) {
                ToastUtils.showError(context);
            }
        });
    }

    /**
     * taskType and data are final because the anonymous click listener captures them and uses them
     * after this method returns.
     */
    public static void showShareDialog(final Context context, final int
            taskType, final ShareRequestData data) {
        DialogUtils.showShareDialog(context, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positive maps to a chat (WEI_XIN) and negative to the timeline (WEI_XIN_PYQ);
                // any other button, such as neutral, closes without sharing.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        share(context, WEI_XIN, taskType, data);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        share(context, WEI_XIN_PYQ, taskType, data);
                        break;
                    default:

                        break;
                }
            }
        });
    }

    /**
     * Same dialog and button mapping as showShareDialog, but the content comes from the team-share
     * endpoint, which needs no task type or request data.
     */
    public static void showWxInviteShareDialog(final Context context) {
        DialogUtils.showShareDialog(context, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        share(context, WEI_XIN);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        share(context, WEI_XIN_PYQ);
                        break;
                    default:

                        break;
                }
            }
        });
    }

    /**
     * Unlike the task share, this copies imageURL too. A non-empty image URL from the server
     * therefore makes shareToWX send an image and ignore the web link.
     */
    private static void share(final Context context, final int which) {
        CarWebService.getInstance().getTeamShareView(true, new
                MyAppServerCallBack<TeamShareData>() {
                    @Override
                    public void onSucceed(TeamShareData result) {
                        WeiXinShareData data = new WeiXinShareData();
                        if (result != null && result.isSuccess()) {
                            data.title = result.title;
                            data.text = result.text;
                            data.thumbImageURL = result.thumbImageURL;
                            data.webURL = result.webURL;
                            data.imageURL = result.imageURL;

                            switch (which) {
                                case WEI_XIN:
                                    data.type = 0;
                                    ShareUtils.shareToWX((Activity) context,
                                            data, "");
                                    break;
                                case WEI_XIN_PYQ:
                                    data.type = 1;
                                    ShareUtils.shareToWX((Activity) context,
                                            data, "");
                                    break;
                                default:

                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        ToastUtils.showFailure(context, errMsg);
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        ToastUtils.showError(context);
                    }
                });
    }
}
