/*
 * Wraps the WeChat open SDK to send text, web-page and image messages to a chat or the timeline.
 * regToWx stores the IWXAPI in a static field that every share overload and openWX read, so it
 * must run before any send. Web and image shares may load a bitmap through ImageLoaderHelper and
 * send from the loader's completion callback; a failed load only shows a toast.
 */
package com.alretia.jidao.iov.app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.config.AppConfigs;
import com.alretia.jidao.iov.app.share.util.Util;
import com.alretia.jidao.iov.app.util.ImageUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareWXUtils {

	/**
	 * Replaced on every regToWx call; the most recently created instance is the one used to send.
	 */
	private static IWXAPI api;

	/**
	 * Message kinds matched by ShareUtils.shareToWX and used by buildTransaction as the prefix of
	 * each request id.
	 */
	public static final String TEXT = "text";
	public static final String IMG = "img";
	public static final String WEBPAGE = "webpage";

	/**
	 * Scene selector: 0 sends to a chat, and the send methods treat any other value, not only 1,
	 * as the timeline.
	 */
	public static final int SHARE_TO_SESSION = 0;
	public static final int SHARE_TO_TIME_LINE =  1;

	/**
	 * Returns false after a toast when WeChat is missing or its supported API level is below the
	 * timeline threshold; otherwise it returns registerApp's result. The field is assigned before
	 * these checks, so it is non-null afterwards even when false is returned.
	 */
	public static boolean regToWx(Context context){
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(context, AppConfigs.getInstance()
				.getWeiXinAppId(), true);
		if(!api.isWXAppInstalled()){
			ToastUtils.show(context, "请安装微信后，再分享...");
			return false;
		}
		// 最低支持分享到朋友圈的微信版本
		if(api.getWXAppSupportAPI() < 553779201){
			ToastUtils.showFailure(context, "您当前微信版本过低，不支持分享到微信朋友圈...");
			return false;
		}
		// 将应用的appId注册到微信
		return api.registerApp(AppConfigs.getInstance().getWeiXinAppId());
	}

	/**
	 * The request id is the kind followed by the current time in milliseconds, so kind "text" at
	 * time 123 gives "text123"; a null kind yields only the digits.
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * 打开微信
	 */
	public static void openWX(){
		// Does nothing until regToWx has run at least once.
		if(api != null)
			api.openWXApp();
	}

	/**
	 * 分享文本信息
	 */
	public static void share(int type, String text){
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		//用WXTextObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		// 发送文本类型的消息时，title字段不起作用
		msg.description = text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// transaction字段用于唯一标识一个请求（必填）
		req.transaction = buildTransaction(ShareWXUtils.TEXT);
		req.message = msg;
		req.scene = type == SHARE_TO_SESSION ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}

	/**
	 * 提交网页链接
	 */
	public static void share(final Context context, final int type, String title, String description, String
			Url, String webUrl){
		//使用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webUrl;
		// msg is final because the loader callback below fills in its thumbData and sends it
		// later.
		final WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		// With no thumbnail URL, the launcher icon is encoded as PNG and the request is sent at
		// once; otherwise sending waits for the thumbnail load.
		if (MyTextUtils.isEmpty(Url)) {
			msg.thumbData = ImageUtils.bitmap2Bytes(BitmapFactory.decodeResource(context.getResources(), R.drawable
					.app_launcher), Bitmap.CompressFormat.PNG);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// transaction字段用于唯一标识一个请求（必填）
			req.transaction = buildTransaction(ShareWXUtils.WEBPAGE);
			// 要发送的消息
			req.message = msg;
			// 区分是分享到聊天界面还是朋友圈
			req.scene = type == SHARE_TO_SESSION ? SendMessageToWX.Req.WXSceneSession :
					SendMessageToWX.Req.WXSceneTimeline;
			api.sendReq(req);
		}else{
			ImageLoaderHelper.loadImage(Url, new
					ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String s, View view) {

						}

						@Override
						public void onLoadingFailed(String s, View view, FailReason failReason) {
							// A failed thumbnail load ends the share with only a toast; no request
							// is sent.
							ToastUtils.show(context, "加载缩略图失败");
						}

						@Override
						public void onLoadingComplete(String s, View view,
													  Bitmap bitmap) {
							// A completed load that yields no bitmap still sends, with the
							// launcher icon as the thumbnail.
							if (bitmap == null) {
								msg.thumbData = ImageUtils.bitmap2Bytes(BitmapFactory.decodeResource(context.getResources(),
										R.drawable.app_launcher), Bitmap.CompressFormat.PNG);
							} else {
								msg.thumbData = Util.bmpToByteArray(bitmap, true);
							}
							SendMessageToWX.Req req = new SendMessageToWX.Req();
							// transaction字段用于唯一标识一个请求（必填）
							req.transaction = buildTransaction(ShareWXUtils.WEBPAGE);
							// 要发送的消息
							req.message = msg;
							// 区分是分享到聊天界面还是朋友圈
							req.scene = type == SHARE_TO_SESSION ? SendMessageToWX.Req.WXSceneSession :
									SendMessageToWX.Req.WXSceneTimeline;
							api.sendReq(req);
						}

						@Override
						public void onLoadingCancelled(String s, View view) {

						}
					});
		}

	}

	/**
	 * 发送图片
	 * @param type	类型 0为微信，1为微信朋友圈
	 * @param imageURL	图片地址
	 */
	public static void share(final Context context, final int type, String imageURL){
		// A bitmap obtained directly from getBitmapByPath is sent synchronously; otherwise the
		// same message is built in the loader callback once the image arrives.
		Bitmap bitmap = ImageUtils.getBitmapByPath(imageURL);
		if(bitmap != null){
			//微信发送
			WXImageObject imgObj = new WXImageObject(bitmap);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			// The thumbnail is always the launcher icon, not a scaled copy of the shared image.
			Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_launcher);
			msg.thumbData = ImageUtils.bitmap2Bytes(thumbBmp, Bitmap.CompressFormat.PNG);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction(ShareWXUtils.IMG);
			req.message = msg;
			req.scene = type == SHARE_TO_SESSION ? SendMessageToWX.Req.WXSceneSession :
					SendMessageToWX.Req.WXSceneTimeline;
			api.sendReq(req);
		}else{
			ImageLoaderHelper.loadImage(imageURL,
					new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String s, View view) {

						}

						@Override
						public void onLoadingFailed(String s, View view, FailReason failReason) {
							// No request is sent when loading fails.
							ToastUtils.show(context, "加载图片失败");
						}

						@Override
						public void onLoadingComplete(String s, View view,
													  Bitmap bitmap) {

							//微信发送
							WXImageObject imgObj = new WXImageObject(bitmap);
							WXMediaMessage msg = new WXMediaMessage();
							msg.mediaObject = imgObj;
							Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_launcher);
							msg.thumbData = ImageUtils.bitmap2Bytes(thumbBmp, Bitmap.CompressFormat.PNG);
							SendMessageToWX.Req req = new SendMessageToWX.Req();
							req.transaction = buildTransaction(ShareWXUtils.IMG);
							req.message = msg;
							req.scene = type == SHARE_TO_SESSION ? SendMessageToWX.Req.WXSceneSession :
									SendMessageToWX.Req.WXSceneTimeline;
							api.sendReq(req);
						}

						@Override
						public void onLoadingCancelled(String s, View view) {

						}
					});
		}
	}
}
