/*
 * Starts the app's shared screens: code scanning, picture viewing and picking, the common web
 * view, city choice and the camera crop screen. Each method packs its arguments into an Intent,
 * mostly through IntentExtra setters, and starts the target screen. Methods taking a requestCode
 * use startActivityForResult, so the answer comes back to the calling Activity's onActivityResult
 * under that code. Most startCommonWebView overloads wrap a url and flag in an OpenHttpUrlData and
 * hand it to builders that differ only in the extra they add (tool id, car id, or none). The class
 * keeps no state beyond its single instance.
 */
package com.alretia.jidao.iov.app.sys.navi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.alretia.jidao.R;
import com.alretia.jidao.com.google.zxing.client.android.CaptureCodeActivity;
import com.alretia.jidao.iov.app.activity.CaptureCodeTxtResultActivity;
import com.alretia.jidao.iov.app.ocr.util.FileUtil;
import com.alretia.jidao.iov.app.picker.AlbumPickerActivity;
import com.alretia.jidao.iov.app.picturegallery.PictureViewActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.PageInfo;
import com.alretia.jidao.iov.app.util.ShowPicActivity;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.city.ChooseCityActivity;
import com.alretia.jidao.iov.app.util.city.ChooseThirdCityActivity;
import com.alretia.jidao.iov.app.util.city.entity.CityProvinceEntity;
import com.alretia.jidao.iov.app.webview.CommonWebViewActivity;
import com.alretia.jidao.iov.app.webview.data.OpenHttpUrlData;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class ActivityNavCommon {

    /**
     * Created eagerly when the class loads. Together with the private constructor, this makes
     * getInstance return the same object on every call.
     */
    private static ActivityNavCommon ourInstance = new ActivityNavCommon();

    private ActivityNavCommon() {
    }

    public static ActivityNavCommon getInstance() {
        return ourInstance;
    }

    public void startCaptureCodeForResult(final Activity activity, final int type, final String promptTxt,
                                          final String scan, final int requestCode) {
        // The scanner opens only from the hasPermission callback, so the camera screen is never
        // started before the CAMERA request has been answered. A refusal ends in the noPermission
        // toast instead.
        XXPermissions.with(activity)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // The view status, prompt text and scan target go into the intent before
                        // the start. The scanner's result is delivered to the caller under
                        // requestCode.
                        Intent intent= new Intent(activity, CaptureCodeActivity.class);
                        IntentExtra.setViewStatus(intent, type);
                        IntentExtra.setContent(intent, promptTxt);
                        IntentExtra.setScanFor(intent, scan);
                        activity.startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        ToastUtils.show(activity, activity.getResources().getString(R.string.notifyPermissionMsg));
                    }
                });
    }

    public void startCaptureCodeTxtResultActivity(Activity activity, String captureResult) {
        Intent intent = new Intent(activity, CaptureCodeTxtResultActivity.class);
        IntentExtra.setContent(intent, captureResult);
        activity.startActivity(intent);
    }

    public void startShowPicture(Activity activity, String picUrl, PageInfo mPageInfo) {
        Intent intent = new Intent(activity, PictureViewActivity.class);
        IntentExtra.setPictureShowUrls(intent, picUrl);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivity(intent);
    }

    public void startForResultAlbumPicker(Activity activity, PageInfo mPageInfo,int maxPickNum, int requestCode) {
        Intent intent = new Intent(activity, AlbumPickerActivity.class);
        IntentExtra.setPageInfo(intent, mPageInfo);
        // This extra uses the literal key "maxpicknum" rather than an IntentExtra setter, so the
        // picker must read exactly that key to get the limit.
        intent.putExtra("maxpicknum", maxPickNum);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Wraps url and flag in an OpenHttpUrlData and passes the caller's mPageInfo and toolId on to
     * the toolId builder.
     */
    public void startCommonWebView(Context activity , int flag , String url , int toolId , PageInfo mPageInfo){
        PageInfo mPageInfo1 = new PageInfo();
        mPageInfo1.setTitle(activity.getString(R.string.back));
        startCommonWebView(activity, new OpenHttpUrlData(url, flag), toolId,mPageInfo);
    }

    /**
     * Builds the OpenHttpUrlData through its no-argument constructor with flag fixed at -1, then
     * goes through the carId builder.
     */
    public void startCommonWebView(Context activity , String url , String carId, PageInfo mPageInfo){
        PageInfo mPageInfo1 = new PageInfo();
        mPageInfo1.setTitle(activity.getString(R.string.back));
        OpenHttpUrlData mOpenHttpUrlData = new OpenHttpUrlData();
        mOpenHttpUrlData.url = url ;
        mOpenHttpUrlData.flag = -1;
        startCommonWebView(activity, mOpenHttpUrlData, carId,mPageInfo);
    }

    /**
     * Same as the carId overload above, but the caller chooses the flag.
     */
    public void startCommonWebView(Context activity , String url , int flag , String carId, PageInfo mPageInfo){
        startCommonWebView(activity, new OpenHttpUrlData(url, flag), carId,mPageInfo);
    }

    public void startCommonWebView(Context activity , int flag , String url , PageInfo mPageInfo){
        PageInfo mPageInfo1 = new PageInfo();
        mPageInfo1.setTitle(activity.getString(R.string.back));
        startCommonWebView(activity, new OpenHttpUrlData(url, flag), mPageInfo);
    }

    /**
     * Uses flag 3 and stores flagValue under the caller-chosen flagKey. The web view is opened for
     * a result.
     */
    public void startCommonWebView(Activity activity, String url, String flagKey, String flagValue, int requestCode) {
        startCommonWebViewForResult(activity, new OpenHttpUrlData(url, 3), flagKey, flagValue, requestCode);
    }
    public void startCommonWebView(Activity activity, String url, int requestCode) {
        // The bare null makes this call resolve to the PageInfo-taking
        // startCommonWebViewForResult, because that is the only four-argument one. The web view
        // therefore gets a null PageInfo.
        startCommonWebViewForResult(activity, new OpenHttpUrlData(url, 3), null, requestCode);
    }

    public void startCommonWebView(Context activity , String url , PageInfo mPageInfo){
        PageInfo mPageInfo1 = new PageInfo();
        mPageInfo1.setTitle(activity.getString(R.string.back));
        // Flag 3 is the default for a plain url with a PageInfo.
        startCommonWebView(activity, new OpenHttpUrlData(url, 3), mPageInfo);
    }
    /**
     * Base builder: puts the web data and the caller's PageInfo into the intent and starts the
     * screen without asking for a result.
     */
    public void startCommonWebView(Context activity, OpenHttpUrlData openHttpUrlData, PageInfo mPageInfo) {
        PageInfo mPageInfo1 = new PageInfo();
        mPageInfo1.setTitle(activity.getString(R.string.back));
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        IntentExtra.setWebViewData(intent, openHttpUrlData);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivity(intent);
    }

    /**
     * Same as the base builder, plus a tool id extra.
     */
    public void startCommonWebView(Context activity, OpenHttpUrlData openHttpUrlData, int toolId, PageInfo mPageInfo) {
        PageInfo mPageInfo1 = new PageInfo();
        mPageInfo1.setTitle(activity.getString(R.string.back));
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        IntentExtra.setWebViewData(intent, openHttpUrlData);
        IntentExtra.setPageInfo(intent, mPageInfo);
        IntentExtra.setToolId(intent, toolId);
        activity.startActivity(intent);
    }

    /**
     * Same as the base builder, plus a car id extra. A null carId is passed through as given.
     */
    public void startCommonWebView(Context activity, OpenHttpUrlData openHttpUrlData, String carId, PageInfo mPageInfo) {
        PageInfo mPageInfo1 = new PageInfo();
        mPageInfo1.setTitle(activity.getString(R.string.back));
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        IntentExtra.setWebViewData(intent, openHttpUrlData);
        IntentExtra.setPageInfo(intent, mPageInfo);
        IntentExtra.setCarId(intent, carId);
        activity.startActivity(intent);
    }

    public void startCommonWebViewForResult(Activity activity, OpenHttpUrlData openHttpUrlData, String flagKey, String flagValue, int requestCode) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        IntentExtra.setWebViewData(intent, openHttpUrlData);
        // The flag is a raw extra under the caller's key, not an IntentExtra setter. The receiving
        // screen must look up that same key.
        intent.putExtra(flagKey, flagValue);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startCommonWebViewForResult(Activity activity, OpenHttpUrlData openHttpUrlData, PageInfo mPageInfo, int requestCode) {
        PageInfo mPageInfo1 = new PageInfo();
        mPageInfo1.setTitle(activity.getString(R.string.back));
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        IntentExtra.setWebViewData(intent, openHttpUrlData);
        IntentExtra.setPageInfo(intent, mPageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike the other overloads, this writes the back label into the caller's own PageInfo when
     * it is not null, so the caller's object is changed too.
     */
    public void startCommonWebView(Context activity, String url, PageInfo mPageInfo, CommonWebViewActivity.CommonWebviewHeaderController headerController) {
        // The null check avoids a crash when no PageInfo is given. In that case null is stored as
        // the page info, and the header controller is still attached.
        if(mPageInfo != null){
            mPageInfo.setTitle(activity.getString(R.string.back));
        }
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        // This path always opens the url with flag 0.
        IntentExtra.setWebViewData(intent, new OpenHttpUrlData(url, 0));
        IntentExtra.setPageInfo(intent, mPageInfo);
        IntentExtra.setHeaderController(intent, headerController);
        activity.startActivity(intent);
    }

    public void startSelectCityActivity(Activity context, String userId, int requestCode) {
        Intent intent = new Intent(context, ChooseCityActivity.class);
        IntentExtra.setUserId(intent, userId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The chosen province is passed along with the user id, so the screen opens at the third level
     * for that province.
     */
    public void startSelectThirdCityActivity(Activity context, String userId, CityProvinceEntity data, int requestCode) {
        Intent intent = new Intent(context, ChooseThirdCityActivity.class);
        IntentExtra.setUserId(intent, userId);
        IntentExtra.setProvince(intent, data);
        context.startActivityForResult(intent, requestCode);
    }

    public void startCropActivity(Activity activity, String outputImgPath, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // Two file paths travel together. The caller's outputImgPath goes under the literal key
        // "exitFilePath", and the camera's own output file is the app's save file from FileUtil.
        // The camera is then told to run in "crop" mode.
        intent.putExtra("exitFilePath", outputImgPath);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "crop");
        activity.startActivityForResult(intent,requestCode);
    }


    public void startShowPicActivity(Activity activity, String position, ArrayList<String> picList) {
        Intent intent = new Intent(activity, ShowPicActivity.class);
        // The position string is passed through the title extra, so the viewer shows it as its
        // title.
        IntentExtra.setTitle(intent, position);
        IntentExtra.setPicList(intent, picList);
        activity.startActivity(intent);
    }
}
