package com.alretia.jidao.iov.app.push.jpush;

import android.content.Context;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;

/**
 * Sends this install's JPush alias operations and matches each result, which the SDK reports to
 * MyJPushMessageReceiver under the operation's sequence number, to the operation that asked for
 * it.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";

    public static final int ACTION_SET = 2;

    /**
     * Sequence number of the next operation; each handled operation moves it on.
     */
    public static int sequence = 1;

    private static final TagAliasOperatorHelper sInstance = new TagAliasOperatorHelper();

    /**
     * Operations sent and not yet answered, by sequence number.
     */
    private final SparseArray<TagAliasBean> pendingActions = new SparseArray<TagAliasBean>();

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", alias=" + alias + ", isAliasAction=" + isAliasAction + "}";
        }
    }

    public static TagAliasOperatorHelper getInstance() {
        return sInstance;
    }

    private TagAliasOperatorHelper() {
    }

    /**
     * Sets the alias to the stored app token, the same alias the push receiver sets.
     */
    public void setAlias(Context context) {
        TagAliasBean tagAliasBean = new TagAliasBean();
        tagAliasBean.alias = SharedPreferencesUtils.getAppToken(context);
        tagAliasBean.action = ACTION_SET;
        tagAliasBean.isAliasAction = true;
        handleAction(context, sequence, tagAliasBean);
    }

    /**
     * Sends one alias operation under the given sequence number; setting the alias is the one
     * operation the app asks for. A null bean, a tag operation or another action sends nothing.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (context == null || tagAliasBean == null || !tagAliasBean.isAliasAction) {
            Log.e(TAG, "handleAction: nothing to send " + tagAliasBean);
            return;
        }
        if (tagAliasBean.action != ACTION_SET) {
            Log.e(TAG, "handleAction: unsupported action " + tagAliasBean.action);
            return;
        }
        JPushInterface.setAlias(context.getApplicationContext(), sequence, tagAliasBean.alias);
        pendingActions.put(sequence, tagAliasBean);
        TagAliasOperatorHelper.sequence = sequence + 1;
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int resultSequence = jPushMessage.getSequence();
        TagAliasBean tagAliasBean = pendingActions.get(resultSequence);
        pendingActions.remove(resultSequence);
        if (jPushMessage.getErrorCode() == 0) {
            Log.e(TAG, "alias operation succeeded: " + tagAliasBean + " alias=" + jPushMessage.getAlias());
        } else {
            Log.e(TAG, "alias operation failed, errorCode=" + jPushMessage.getErrorCode() + " " + tagAliasBean);
        }
    }

    /**
     * Tags, tag checks and mobile numbers are never sent from here, so their results are only
     * logged.
     */
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        logResult("tag", jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        logResult("check tag", jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        logResult("mobile number", jPushMessage);
    }

    private void logResult(String operation, JPushMessage jPushMessage) {
        Log.e(TAG, operation + " result: sequence=" + jPushMessage.getSequence() + ", errorCode=" + jPushMessage.getErrorCode());
    }
}
