/*
 * Shows one of several tip panels over a video area: loading, no-play tip, generic dialog, buffer
 * dialog, camera switch, switch failure, or service/flow end. Apart from showVideoLoading, each
 * show method makes connectLayout plus one panel visible and hides the other panels, so switching
 * states never leaves two panels up. The constructor inflates the layout into this view, binds the
 * child fields, wires the close buttons and starts both frame animations. Callers add behaviour
 * through the set...Click methods, and isGone reports the state of connectLayout alone.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.SingleCarLocationEntity;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;

public class VideoLoadTipView extends RelativeLayout {
    @BindView(R.id.s_title)
    TextView sTitle;
    @BindView(R.id.s_content)
    TextView sContent;
    @BindView(R.id.to_xufei)
    TextView toXufei;

    /**
     * Panel shown by showBufferDialog; its right button only hides everything, and its left button
     * receives the reconnect listener.
     */
    @BindView(R.id.buffer_dialog)
    View bufferDialog;
    @BindView(R.id.buffer_dialog_left_btn)
    TextView bufferDialogLeftBtn;
    @BindView(R.id.buffer_dialog_right_btn)
    TextView bufferDialogRightBtn;

    /**
     * Shared container for every panel; each show method makes it visible, and isGone reads only
     * its visibility.
     */
    @BindView(R.id.connect_layout)
    View connectLayout;
    @BindView(R.id.cancel)
    View cancel;

    @BindView(R.id.no_play_tip)
    View noPlayTip;
    @BindView(R.id.adas_acc_xi_huo)
    View noPlayAdasXHTip;
    @BindView(R.id.normal_tip)
    View noPlayNormalTip;

    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.load_anim)
    ImageView loadAnim;
    @BindView(R.id.load_txt)
    TextView loadTxt;

    @BindView(R.id.dialog)
    View dialog;

    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_content)
    TextView dialogContent;

    @BindView(R.id.dialog_left_cancel_btn)
    TextView dialogLeftCancelBtn;
    @BindView(R.id.dialog_right_btn)
    TextView dialogRightBtn;

    @BindView(R.id.re_connect)
    TextView reConnect;

    @BindView(R.id.switch_camera_view)
    View switchCameraView;

    @BindView(R.id.dialog_switch_fail)
    View dialogSwitchFail;

    @BindView(R.id.dialog_left_btn)
    TextView dialogLeftBtn;

    @BindView(R.id.one_more)
    TextView oneMore;

    @BindView(R.id.change_camera)
    TextView changeCamera;

    @BindView(R.id.load_anim_camera)
    ImageView loadAnimCamera;

    @BindView(R.id.service_end_tip)
    View serviceEndTip;

    @BindView(R.id.service_end_cancel)
    View service_end_cancel;

    /**
     * Selects the text and link target in showServiceEnd; any other value leaves both as they
     * were, but the panel is still shown.
     */
    public static final int TYPE_SERVICE_END = 0x01;
    public static final int TYPE_FLOW_END = 0x02;

    /**
     * Taken from loadAnim's background in the constructor, so the layout must give that view an
     * AnimationDrawable background or the cast throws ClassCastException.
     */
    private final AnimationDrawable mAnimDrawable;
    private final AnimationDrawable mAnimDrawableCamera;

    public VideoLoadTipView(Context context) {
        this(context, null);
    }

    public VideoLoadTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLoadTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated children to this view and returns this
        // view itself, so the bind below fills this instance's fields.
        View layout = inflater.inflate(R.layout.video_conncet_tip_layout, this);
        // Must run before any field is touched below; until then every bound field is null and the
        // listener setup would throw NullPointerException.
        ButterKnife.bind(layout);

        bufferDialogRightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goneAll();
            }
        });

        // The cancel listener is read when the click happens, not when it is wired here, so
        // setCancelClick may be called before or after construction; with no listener set, the
        // click only hides the panels.
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goneAll();
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(cancel);
                }
            }
        });

        dialogLeftCancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goneAll();
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(dialogLeftCancelBtn);
                }
            }
        });

        service_end_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goneAll();
            }
        });

        // Both animations start here and keep running whether or not their views are visible;
        // animStop later stops only the first.
        mAnimDrawable = (AnimationDrawable) loadAnim.getBackground();
        mAnimDrawable.start();
        mAnimDrawableCamera = (AnimationDrawable) loadAnimCamera.getBackground();
        mAnimDrawableCamera.start();
    }

    /**
     * Hides the same eight views as goneAll, loadingView included, so after this call no panel and
     * no connectLayout is visible.
     */
    public void showVideoLoading() {
        ViewUtils.gone(noPlayTip, dialog, connectLayout, loadingView, bufferDialog, switchCameraView, dialogSwitchFail, serviceEndTip);
    }

    /**
     * For example, videoType 3 with an entity whose acc is 0 shows noPlayAdasXHTip. Type 3 with a
     * null entity or a non-zero acc, or any other type, shows noPlayNormalTip instead.
     */
    public void show60sDelay(int videoType, SingleCarLocationEntity singleCarLocationEntity) {
        if (videoType == 3
                && singleCarLocationEntity != null && singleCarLocationEntity.acc == 0) {
            ViewUtils.visible(noPlayAdasXHTip);
            ViewUtils.gone(noPlayNormalTip);
        } else {
            ViewUtils.gone(noPlayAdasXHTip);
            ViewUtils.visible(noPlayNormalTip);
        }
        ViewUtils.visible(connectLayout, noPlayTip);
        ViewUtils.gone(loadingView, dialog, bufferDialog, switchCameraView, dialogSwitchFail, serviceEndTip);
    }

    public void showDialog() {
        ViewUtils.visible(dialog, connectLayout);
        ViewUtils.gone(noPlayTip, loadingView, bufferDialog, switchCameraView, dialogSwitchFail, serviceEndTip);
    }

    /**
     * When showTip is empty, changeCamera keeps whatever text it showed before rather than being
     * cleared.
     */
    public void showSwitchCamera(String showTip) {
        if (MyTextUtils.isNotEmpty(showTip)) {
            changeCamera.setText(showTip);
        }
        ViewUtils.visible(connectLayout, switchCameraView);
        ViewUtils.gone(noPlayTip, loadingView, dialog, bufferDialog, dialogSwitchFail, serviceEndTip);
    }

    public void showSwitchCameraFail() {
        ViewUtils.visible(connectLayout, dialogSwitchFail);
        ViewUtils.gone(noPlayTip, loadingView, dialog, bufferDialog, switchCameraView, serviceEndTip);
    }

    /**
     * Each call replaces toXufei's click listener, so the link always uses the serviceEndTime or
     * carDin from the latest call. The value is appended to the base URL with string
     * concatenation, for example a time of 1700 gives SERVICE_END followed by "1700".
     */
    public void showServiceEnd(final long serviceEndTime, int type,final String carDin) {
        switch (type) {
            case TYPE_SERVICE_END:
                sTitle.setText("服务已到期");
                sContent.setText("服务已到期，不能查看设备上的视频文件，请及时续费");
                toXufei.setText("去续费");
                toXufei.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNav.common().startCommonWebView(getContext(), WebViewUrl.SERVICE_END + serviceEndTime, null);
                    }
                });
                break;
            case TYPE_FLOW_END:
                sTitle.setText("本月流量已使用完毕");
                sContent.setText("已超过本月流量限额，无法继续查看实时/历史视频及上传云端，请下月再试！");
                toXufei.setText("流量查询");
                toXufei.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNav.common().startCommonWebView(getContext(), WebViewUrl.FLOW_SEARCH+carDin, null);
                    }
                });
                break;
            default:
                break;
        }

        // Runs for every type, so an unknown type shows the panel with the title, content and
        // listener left over from an earlier call.
        ViewUtils.visible(serviceEndTip, connectLayout);
        ViewUtils.gone(noPlayTip, loadingView, dialog, bufferDialog, switchCameraView, dialogSwitchFail);
    }

    /**
     * Returns early when the buffer dialog is already visible, so repeated calls do not hide
     * panels that another method made visible since.
     */
    public void showBufferDialog() {
        if (bufferDialog.getVisibility() == View.VISIBLE) {
            return;
        }
        ViewUtils.visible(bufferDialog, connectLayout);
        ViewUtils.gone(noPlayTip, loadingView, dialog, switchCameraView, dialogSwitchFail, serviceEndTip);
    }

    public void goneAll() {
        ViewUtils.gone(noPlayTip, loadingView, dialog, connectLayout, bufferDialog, switchCameraView, dialogSwitchFail, serviceEndTip);
    }

    /**
     * Hides only these four views; noPlayTip, loadingView, dialog and bufferDialog keep their
     * current visibility.
     */
    public void goneCameraView() {
        ViewUtils.gone(connectLayout, switchCameraView, dialogSwitchFail, serviceEndTip);
    }

    public void animStop() {
        if (mAnimDrawable != null) {
            mAnimDrawable.stop();
        }
    }

    // Swallows clicks on the overlay so they don't reach the views beneath it.
    @OnClick(R.id.connect_layout)
    void connect_layout() {

    }

    /**
     * Attached directly to the button, so a later call replaces the earlier listener and no hiding
     * happens unless the listener does it.
     */
    public void setDialogClick(OnClickListener listener) {
        dialogRightBtn.setOnClickListener(listener);
    }

    /**
     * Shared by the cancel and dialogLeftCancelBtn handlers, which call it after goneAll and pass
     * the button that was clicked.
     */
    private OnClickListener mCancelClickListener;

    public void setCancelClick(OnClickListener listener) {
        this.mCancelClickListener = listener;
    }

    /**
     * The same listener serves three buttons, so it can tell which one was tapped only by the view
     * it receives.
     */
    public void setReconnectClick(OnClickListener listener) {
        reConnect.setOnClickListener(listener);
        dialogLeftBtn.setOnClickListener(listener);
        bufferDialogLeftBtn.setOnClickListener(listener);
    }

    public void setSwitchCameraOneMoreClick(OnClickListener listener) {
        oneMore.setOnClickListener(listener);
    }

    /**
     * True when connectLayout is INVISIBLE or GONE, whatever the state of the individual panels.
     */
    public boolean isGone() {
        return connectLayout.getVisibility() != VISIBLE;
    }

}
