/*
 * Lets the user edit a mood text of at most 30 characters, save it to the server and hand it back
 * to the caller. The starting text comes from the intent and is shown with the cursor at its end
 * and a counter such as "5/30". A text watcher keeps the counter current and cuts input back to
 * MAXLEN. The header's done button calls onSavebtn, which ignores blank or unchanged text.
 * Otherwise updateMood sends a UserInfoEntity with only the mood set and, on success, returns the
 * trimmed text through IntentExtra.setContent with RESULT_OK.
 */
package com.alretia.jidao.iov.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.UptOrAddUsrTask;

public class UpdateMoodActivity extends BaseActivity {
    /**
     * Used both as the counter's denominator and as the truncation length in the watcher.
     */
    public static final int MAXLEN = 30;
    private String mMoodContent;

    EditText mMoodInput;
    TextView mInputLength;
    TextView mRightTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_mood_activity);
        bindHeaderView();
        ButterKnife.bind(mActivity);
        mBlockDialog = new BlockDialog(this, getString(R.string.sync_ing));
        mMoodContent = IntentExtra.getContent(getIntent());
        initView();
    }

    private void initView() {
        setLeftTitle();
        setHeaderTitle("设置" + getString(R.string.user_info_mood));
        setPageInfoStatic();
        setRightTitle(getString(R.string.done));
        mBlockDialog = new BlockDialog(mActivity, getResources().getString(R.string.sync_ing));

        mMoodInput.setText(mMoodContent);
        // Moves the cursor to the end of the preset text, for example to index 5 for "hello".
        mMoodInput.setSelection(mMoodInput.length());
        mInputLength.setText(mMoodInput.length() + "/" + MAXLEN);

        mMoodInput.addTextChangedListener(new TextWatcher() {
            // onTextChanged stores the new length here and afterTextChanged, which runs after it
            // for the same edit, writes it to the counter.
            int len = 0;

            @Override
            public void afterTextChanged(Editable editable) {
                mInputLength.setText(String.valueOf(len) + "/" + String.valueOf(MAXLEN));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Editable editable = mMoodInput.getText();
                len = editable.toString().length();
                if (len < 0) {
                    mRightTxt.setTextColor(getResources().getColor(R.color.header_text_un_enabled));
                }
                // Example: pasting that brings the text to 33 characters keeps the first 30. The
                // setText call re-enters this watcher with len 30, so no second cut happens. A
                // cursor end of 33 is clamped to 30, while a cursor end of 10 stays at 10.
                if (len > MAXLEN) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    String newStr = str.substring(0, MAXLEN);
                    mMoodInput.setText(newStr);
                    // setText replaces the text, so the Editable is fetched again before the
                    // selection is set on it.
                    editable = mMoodInput.getText();

                    int newLen = editable.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);
                }
            }
        });
    }

    void onSavebtn() {
        // The trimmed text is compared with the original content, so saving text that is unchanged
        // after trimming, or blank, sends nothing and keeps the screen open.
        String mood = mMoodInput.getText().toString().trim();
        if (MyTextUtils.isEmpty(mood) || mood.equals(mMoodContent)) {
            return;
        }
        updateMood(mood);
    }

    private void updateMood(final String moodStr) {
        mBlockDialog.show();
        // A fresh entity carries only the mood, so this request holds no other user field.
        UserInfoEntity bodyJO = new UserInfoEntity();
        bodyJO.setMood(moodStr);
        UserWebService.getInstance().uptOrAddUsr(true, bodyJO, new MyAppServerCallBack<UptOrAddUsrTask.ResJO>() {
            @Override
            public void onSucceed(UptOrAddUsrTask.ResJO data) {
                mBlockDialog.dismiss();
                Intent intent = new Intent();
                // moodStr is the trimmed text, so the caller receives exactly what was sent to the
                // server.
                IntentExtra.setContent(intent, moodStr);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }
}
