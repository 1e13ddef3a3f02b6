/*
 * Lets the user type a command for a vehicle and send it to the server as text-to-speech,
 * addressed by the vehicle identifier taken from the host activity. onViewCreated reads the
 * identifier and plate from the host CloudEyeAllActivity and shows or hides the service-ended
 * banner. onResume then fetches the keyword chips each time the screen returns, and tapping a chip
 * appends its text to the input. send posts the trimmed input with mDin, so it relies on
 * onViewCreated having filled mDin first. Both network calls answer through MyAppServerCallBack
 * with success, error-code and exception branches.
 */
package com.alretia.jidao.iov.app.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.activity.CloudEyeAllActivity;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.three.TTSEntity;
import com.alretia.jidao.iov.app.webserver.task.SendTTSTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ZhiLingFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.fl_keyword)
    FlowLayout mFlowLayout;
    @BindView(R.id.service_end)
    View serviceEnd;

    /**
     * Vehicle identifier passed to sendTTS; it is set in onViewCreated from the host activity and
     * is null until then.
     */
    private String mDin;
    /**
     * Plate text put into the title; for example, a license of A12345 yields a title with 【A12345】
     * inside the fixed sentence.
     */
    private String mLicense;

    public static ZhiLingFragment newInstance() {
        return new ZhiLingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhi_ling, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the host is CloudEyeAllActivity and its service has ended, the renewal banner is
        // shown; otherwise it is gone.
        if (mActivity instanceof CloudEyeAllActivity) {
            if (((CloudEyeAllActivity) mActivity).isServiceEnd()) {
                ViewUtils.visible(serviceEnd);
            } else {
                ViewUtils.gone(serviceEnd);
            }
        }

        // The title below and every later send depend on these two values read from the host.
        mDin = ((CloudEyeAllActivity) mActivity).getDin();
        mLicense = ((CloudEyeAllActivity) mActivity).getLicense();

        String text = String.format("向车辆【%s】下发指令", mLicense);
        title.setText(text);
    }

    @OnClick(R.id.to_xufei)
    void to_xufei() {
        if (mActivity instanceof CloudEyeAllActivity) {
            // The renewal page URL is SERVICE_END with the host's service end time appended
            // directly as its suffix.
            ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.SERVICE_END + ((CloudEyeAllActivity) mActivity).getServiceEndTime(), null);
        }
    }

    @OnClick(R.id.setting)
    void setting() {
        ActivityNav.car().startZhiLingSettingActivity(mActivity);
    }

    @OnClick(R.id.send)
    void send() {
        // Trimming makes input of only spaces count as empty, so it is rejected with a toast
        // before any request is made.
        String keyword = mEditText.getText().toString().trim();
        if (MyTextUtils.isEmpty(keyword)) {
            ToastUtils.show(mActivity, "指令不能为空");
            return;
        }

        // The dialog is dismissed in each of the three callback branches, so every outcome of the
        // request releases it.
        mBlockDialog.show();
        CarWebService.getInstance().sendTTS(true, mDin, keyword, new MyAppServerCallBack<SendTTSTask.ResJO>() {
            @Override
            public void onSucceed(SendTTSTask.ResJO obj) {
                mBlockDialog.dismiss();
                ToastUtils.show(mActivity, "指令发送成功");
            }

            @Override
            public void onError(int errCode, String data) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, data);
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the keyword chips are fetched again each time the screen comes
        // back, including after returning from the settings screen.
        getTTS();
    }

    // 加载指令关键词，点击后追加到输入框
    private void getTTS() {
        CarWebService.getInstance().listTTS(true, new MyAppServerCallBack<ArrayList<TTSEntity>>() {
            @Override
            public void onSucceed(ArrayList<TTSEntity> obj) {
                // Only each entity's commandName reaches the layout, in the order the server
                // returned them.
                List<String> keywords = new ArrayList<>();
                for (TTSEntity entity : obj) {
                    keywords.add(entity.commandName);
                }
                mFlowLayout.setViews(keywords, new FlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(String view) {
                        // The chip text is appended rather than replacing the input: input "open "
                        // is trimmed to "open", chip "window" makes it "openwindow", and the
                        // cursor then moves to the end.
                        String keyword = mEditText.getText().toString().trim();
                        StringBuffer sb = new StringBuffer().append(keyword).append(view);
                        mEditText.setText(sb.toString());
                        mEditText.setSelection(mEditText.getText().toString().length());
                    }
                });
            }

            // Errors and failures show nothing and leave any chips already in the layout as they
            // were.
            @Override
            public void onError(int errCode, String data) {
            }

            @Override
            public void onFailed(Throwable ex) {
            }
        });
    }

}
