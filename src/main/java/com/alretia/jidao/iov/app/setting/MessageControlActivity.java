/*
 * Loads four message notification switches from the server when the screen opens and shows them as
 * check boxes. Each tap then sends only that one switch to the server. While a request runs, a
 * blocking dialog is shown. If the server returns an error or the call fails, the tapped box is
 * flipped back, so the screen again shows the last state the server accepted. onCreate must bind
 * the views and create the dialog before getSwitch runs, because both the request and its callback
 * use them.
 */
package com.alretia.jidao.iov.app.setting;

import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.MsgSwitch;
import com.alretia.jidao.iov.app.webserver.task.SetMsgSwitchTask;

/**
 * 消息设置
 */

public class MessageControlActivity extends BaseActivity {

    @BindView(R.id.new_message_push)
    CheckBox new_message_push;
    @BindView(R.id.wu_rao)
    CheckBox wu_rao;
    @BindView(R.id.voice)
    CheckBox voice;
    @BindView(R.id.vibrate)
    CheckBox vibrate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_control);
        bindHeaderView();
        ButterKnife.bind(this);
        // The dialog is created here, before getSwitch, because getSwitch shows it at once.
        mBlockDialog = new BlockDialog(mActivity);

        getSwitch();
    }

    private void getSwitch() {
        mBlockDialog.show();
        UserWebService.getInstance().getMsgSwitch(true, new MyAppServerCallBack<MsgSwitch>() {
            @Override
            public void onSucceed(MsgSwitch data) {
                mBlockDialog.dismiss();
                // A null result leaves every box at its layout default and shows no message.
                if (data != null) {
                    intiView(data);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void intiView(MsgSwitch data) {
        new_message_push.setChecked(data.isNewOn());
        wu_rao.setChecked(data.isNoHarassOn());
        voice.setChecked(data.isVoiceOn());
        vibrate.setChecked(data.isShockOn());
    }

    /**
     * Android has already toggled the box by the time this click handler runs, so isChecked() is
     * the new state the user wants.
     */
    @OnClick(R.id.wu_rao)
    void wu_rao() {
        // Only one field is filled in. error() relies on that to find which box to flip back.
        MsgSwitch ms = new MsgSwitch();
        // The server takes 1 for on and 0 for off. For example, ticking an unchecked box sends 1.
        ms.noHarassSwitch = wu_rao.isChecked() ? 1 : 0;
        upSwitch(ms);
    }

    @OnClick(R.id.new_message_push)
    void new_message_push() {
        MsgSwitch ms = new MsgSwitch();
        ms.newMsgSwitch = new_message_push.isChecked() ? 1 : 0;
        upSwitch(ms);
    }

    @OnClick(R.id.voice)
    void voice() {
        MsgSwitch ms = new MsgSwitch();
        ms.voiceSwitch = voice.isChecked() ? 1 : 0;
        upSwitch(ms);
    }

    @OnClick(R.id.vibrate)
    void vibrate() {
        MsgSwitch ms = new MsgSwitch();
        ms.shockSwitch = vibrate.isChecked() ? 1 : 0;
        upSwitch(ms);
    }

    /**
     * The parameter is final so the anonymous callbacks can pass the same object to error() for
     * rollback.
     */
    private void upSwitch(final MsgSwitch msgSwitch) {
        mBlockDialog.show();
        UserWebService.getInstance().setMsgSwitch(true, msgSwitch, new MyAppServerCallBack<SetMsgSwitchTask.ResJO>() {
            @Override
            public void onSucceed(SetMsgSwitchTask.ResJO data) {
                mBlockDialog.dismiss();
            }

            @Override
            public void onError(int errorCode, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
                // The change was not saved, so the box is flipped back to its state before the
                // tap.
                error(msgSwitch);
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
                error(msgSwitch);
            }
        });
    }

    /**
     * Finds the tapped box by the first non-null field and inverts it. For example, a voice tap
     * that sent voiceSwitch = 1 and then failed flips voice back to unchecked. setChecked does not
     * fire click listeners, so the rollback sends no new request.
     */
    private void error(MsgSwitch msgSwitch) {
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
