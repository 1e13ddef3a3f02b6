/*
 * Starts the home, launch, account and message screens. Entry points that may run outside an
 * Activity, such as push handling, take a Context and start a fresh task. Login and password steps
 * take an Activity and a requestCode so each step reports back to its caller. The one instance
 * comes from getInstance and holds no state.
 */
package com.alretia.jidao.iov.app.sys.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alretia.jidao.iov.app.activity.EditVerifyCodeActivity;
import com.alretia.jidao.iov.app.activity.ForgetPswEditPhoneActivity;
import com.alretia.jidao.iov.app.activity.HasQuestionActivity;
import com.alretia.jidao.iov.app.activity.NewUserNoCarTipActivity;
import com.alretia.jidao.iov.app.event.ToSquareEvent;
import com.alretia.jidao.iov.app.homepage.HomeActivity;
import com.alretia.jidao.iov.app.homepage.MessageActivity;
import com.alretia.jidao.iov.app.launch.LaunchActivity;
import com.alretia.jidao.iov.app.setting.SettingPswActivity;
import com.alretia.jidao.iov.app.setting.SettingPswSuccessActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;

public class ActivityNavHome {


    private static ActivityNavHome ourInstance = new ActivityNavHome();

    public void startHomeActivityFromPush(Context context, String pushMessageId, int pushMessageType){
        Intent intent = new Intent(context, HomeActivity.class);
        // NEW_TASK lets a plain Context, such as a service, start an Activity. CLEAR_TASK then
        // ends every Activity already in that task, so Home becomes the only screen and Back
        // leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        IntentExtra.setPushMessageId(intent, pushMessageId);
        IntentExtra.setPushMessageType(intent, pushMessageType);
        context.startActivity(intent);
    }


    /**
     * Home, which then opens the url (a page opened from outside the app).
     */
    public void startHomeActivityWithUrl(Context context, String url) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The url goes in as an extra, and Home opens it after it starts.
        IntentExtra.setPushUrlExtra(intent, url);
        context.startActivity(intent);
    }

    public void startLaunchActivity(Context context) {

        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The page info is explicitly set to null rather than left out, so this screen gets a null
        // PageInfo.
        IntentExtra.setPageInfo(intent, null);
        context.startActivity(intent);
    }

    /**
     * Also clears the task, so this tip screen becomes the only screen in it.
     */
    public void startNewUserNoCarTipActivity (Context context, int type) {
        Intent intent = new Intent(context, NewUserNoCarTipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        IntentExtra.setType(intent, type);
        context.startActivity(intent);
    }

    public void startHasQuestionActivity(Activity context) {
        context.startActivity(new Intent(context, HasQuestionActivity.class));
    }

    public void startForgetPswEditPhoneActivity(Activity activity, int modify, int requestCode) {
        Intent intent = new Intent(activity, ForgetPswEditPhoneActivity.class);
            IntentExtra.setType(intent, modify);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startSettingPswActivity(Activity context, int modify, String code, String mobile, int requestCode) {
        Intent intent = new Intent(context, SettingPswActivity.class);
        IntentExtra.setType(intent, modify);
        IntentExtra.setVerifyCode(intent, code);
        IntentExtra.setMobile(intent, mobile);
        context.startActivityForResult(intent, requestCode);
    }

    public void startSettingPswSuccessActivity(Activity context, int modify, int requestCode) {
        Intent intent = new Intent(context, SettingPswSuccessActivity.class);
        IntentExtra.setType(intent, modify);
        context.startActivityForResult(intent, requestCode);
    }

    public static ActivityNavHome getInstance() {
        return ourInstance;
    }

    private ActivityNavHome() {
    }



    /**
     * Besides passing it to startActivityForResult, the request code is also written into the
     * intent, so the code screen can read which request it is serving. Callers choose isOnce only
     * through the two public wrappers below.
     */
    private void startEditVerifyCodeActivity(Activity activity, String mobile, int codeTyp, boolean isOnce, int requestCode) {
        Intent intent = new Intent(activity, EditVerifyCodeActivity.class);
        IntentExtra.setContent(intent, mobile);
        IntentExtra.setType(intent, codeTyp);
        IntentExtra.setIsOnce(intent, isOnce);
        IntentExtra.setRequestCode(intent, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startEditVerifyCodeActivityForCode(Activity activity, String mobile, int codeTyp, int requestCode) {
        // Wrapper that sets isOnce to false.
        startEditVerifyCodeActivity(activity, mobile, codeTyp, false, requestCode);
    }

    public void startEditVerifyCodeActivity(Activity activity, String mobile, int codeTyp, int requestCode) {
        // Wrapper that sets isOnce to true.
        startEditVerifyCodeActivity(activity, mobile, codeTyp, true, requestCode);
    }

    public void startHomeActivity(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        IntentExtra.setPageInfo(intent, null);
        context.startActivity(intent);
    }

    public void startHomeActivityClearTopToSquare(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP closes every screen above an existing Home. SINGLE_TOP then hands this intent
        // to that instance instead of making a new one, so Home keeps its state.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        IntentExtra.setPageInfo(intent, null);
        context.startActivity(intent);
        // The post runs as soon as startActivity returns, before Home is brought forward. It
        // therefore reaches only the subscribers that are registered at that moment.
        EventBusManager.global().post(new ToSquareEvent());
    }

    public void startMessageActivity(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

}
