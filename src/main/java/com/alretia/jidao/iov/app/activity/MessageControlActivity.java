/*
 * Loads the user's four message-notification switches from the server into checkboxes and sends
 * each later toggle back to the server. onCreate binds the views, creates the blocking dialog and
 * then calls getSwitch, whose result fills the checkboxes through intiView. Each click handler
 * wraps a single switch value in a new MsgSwitch and passes it to upSwitch. If that update fails,
 * error uses whichever field was set to flip the matching checkbox back to its previous state.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.MsgSwitch;
import com.alretia.jidao.iov.app.webserver.task.SetMsgSwitchTask;

public class MessageControlActivity extends BaseActivity {

    /**
     * These four fields stay null until ButterKnife.bind runs. MessageControlActivity_ViewBinding
     * then fills them and routes each checkbox click to the method of the same name.
     */
    CheckBox new_message_push;//新消息推送
    CheckBox wu_rao;//勿扰
    CheckBox voice;//声音
    CheckBox vibrate;//振动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_control);
        bindHeaderView();
        ButterKnife.bind(this);
        // The dialog must exist before getSwitch runs on the next line, because getSwitch shows it
        // straight away.
        mBlockDialog = new BlockDialog(mActivity);
        getSwitch();
    }

    /**
     * Blocks the screen while the switches are fetched. If the response is null or the call fails,
     * the checkboxes keep the states set in the layout and only the dialog is dismissed.
     */
    private void getSwitch() {
        mBlockDialog.show();
        UserWebService.getInstance().getMsgSwitch(true, new MyAppServerCallBack<MsgSwitch>() {
            @Override
            public void onSucceed(MsgSwitch responseObj) {
                mBlockDialog.dismiss();
                if (responseObj != null) {
                    intiView(responseObj);
                }
            }

            @Override
            public void onError(int code, String errorLog) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorLog);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void intiView(MsgSwitch msgSwitch) {
        new_message_push.setChecked(msgSwitch.isNewOn());
        wu_rao.setChecked(msgSwitch.isNoHarassOn());
        voice.setChecked(msgSwitch.isVoiceOn());
        vibrate.setChecked(msgSwitch.isShockOn());
    }

    /**
     * A CheckBox flips its own state before its click listener runs, so isChecked already holds
     * the new value. For example, ticking no-disturb sends noHarassSwitch = 1.
     */
    void wu_rao() {
        MsgSwitch msgSwitch = new MsgSwitch();
        msgSwitch.noHarassSwitch = wu_rao.isChecked() ? 1 : 0;
        upSwitch(msgSwitch);
    }

    void new_message_push() {
        MsgSwitch msgSwitch = new MsgSwitch();
        msgSwitch.newMsgSwitch = new_message_push.isChecked() ? 1 : 0;
        upSwitch(msgSwitch);
    }

    void voice() {
        MsgSwitch msgSwitch = new MsgSwitch();
        msgSwitch.voiceSwitch = voice.isChecked() ? 1 : 0;
        upSwitch(msgSwitch);
    }

    void vibrate() {
        MsgSwitch msgSwitch = new MsgSwitch();
        msgSwitch.shockSwitch = vibrate.isChecked() ? 1 : 0;
        upSwitch(msgSwitch);
    }

    /**
     * msgSwitch is final so the callbacks can pass it to error. A success needs no UI change,
     * because the checkbox already shows the new state.
     */
    private void upSwitch(final MsgSwitch msgSwitch) {
        mBlockDialog.show();
        UserWebService.getInstance().setMsgSwitch(true, msgSwitch, new MyAppServerCallBack<SetMsgSwitchTask.ResJO>() {
            @Override
            public void onSucceed(SetMsgSwitchTask.ResJO responseObj) {
                mBlockDialog.dismiss();
            }

            @Override
            public void onError(int code, String errorLog) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorLog);
                error(msgSwitch);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
                error(msgSwitch);
            }
        });
    }

    // Reverts the checkbox whose switch failed to update
    private void error(MsgSwitch msgSwitch) {
        // Each click handler sets exactly one field. The first non-null branch therefore names the
        // checkbox that was toggled, and flipping it again restores its earlier state.
        if (msgSwitch.newMsgSwitch != null) {
            new_message_push.setChecked(!new_message_push.isChecked());
        } else if (msgSwitch.noHarassSwitch != null) {
            wu_rao.setChecked(!wu_rao.isChecked());
        } else if (msgSwitch.voiceSwitch != null) {
            voice.setChecked(!voice.isChecked());
        } else if (msgSwitch.shockSwitch != null) {
            vibrate.setChecked(!vibrate.isChecked());
        }
    }

}
