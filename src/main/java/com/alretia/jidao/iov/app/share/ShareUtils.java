/*
 * Decides how a WeiXinShareData is sent to WeChat and registers the WeChat API before each send.
 * shareToWX dispatches on a kind string. Each private helper calls ShareWXUtils.regToWx before the
 * matching share overload, so the static API handle those overloads use is set first.
 */
package com.alretia.jidao.iov.app.share;

import android.app.Activity;
import android.content.Context;

import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.webview.data.WeiXinShareData;

public class ShareUtils {

	public static void openWX(Context context){
		ShareWXUtils.regToWx(context);
		ShareWXUtils.openWX();
	}

	/**
	 * Null data is ignored. An unrecognised kind, such as the empty string, chooses by content.
	 * For example, an empty imageURL with webURL set gives a web-page share, and both empty falls
	 * back to text.
	 */
	public static void shareToWX(Activity activity, WeiXinShareData data, String type){
		if(data == null) return;
		switch (type){
			case ShareWXUtils.TEXT:
				shareToWXByText(activity, data.type, data.text);
				break;
			case ShareWXUtils.IMG:
				shareToWXByImg(activity, data.type, data.imageURL);
				break;
			case ShareWXUtils.WEBPAGE:
				shareToWXByWeb(activity, data.type, data.title, data.text, data.thumbImageURL, data.webURL);
				break;
			default:
				if(MyTextUtils.isNotEmpty(data.imageURL)){
					shareToWXByImg(activity, data.type, data.imageURL);
				}else if(MyTextUtils.isNotEmpty(data.webURL)){
					shareToWXByWeb(activity, data.type, data.title, data.text, data.thumbImageURL, data.webURL);
				}else {
					shareToWXByText(activity, data.type, data.text);
				}
				break;
		}
	}

	private static void shareToWXByText(Context context, int type, String text){
		ShareWXUtils.regToWx(context);
		ShareWXUtils.share(type, text);
	}

	private static void shareToWXByWeb(Context context, int type, String title, String description, String
Url, String webUrl){
		ShareWXUtils.regToWx(context);
		ShareWXUtils.share(context, type, title, description, Url, webUrl);
	}

	private static void shareToWXByImg(Context context, int type, String imageURL){
		ShareWXUtils.regToWx(context);
		ShareWXUtils.share(context, type, imageURL);
	}
}
