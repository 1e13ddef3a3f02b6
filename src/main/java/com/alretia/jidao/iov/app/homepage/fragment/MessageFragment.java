/*
 * Shows the message home page: a team header, three top entries with unread badges, and a message
 * list that is polled from the server while the page is shown. Polling is a single Runnable on
 * mHandler, guarded by mIsDataStopped. startGetMessage posts it when polling is stopped, and each
 * non-empty success or each failure reposts it after timeInterval. An empty list, stopGetMessage,
 * onStop or hiding ends polling. A team popup saves the chosen global team id, redraws the header
 * and reloads messages; the other clicks open pages or clear unread marks.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.activity.adapter.ChangeTeamAdapter;
import com.alretia.jidao.iov.app.homepage.HomeActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.HomeMsg;
import com.alretia.jidao.iov.app.webserver.result.one.MsgTop;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.task.ClearMsgTask;
import com.alretia.jidao.iov.app.webserver.task.TeamListTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.webview.data.GoZoomDataUtils;
import com.alretia.jidao.iov.app.widget.HeaderImgView;
import com.alretia.jidao.iov.app.widget.pop.BackgroundBlurPopupWindow;

import java.util.ArrayList;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.message_list)
    RecyclerView mMessageList;
    @BindView(R.id.icon)
    HeaderImgView mHeaderImgView;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.meg_num_1)
    TextView msgNum1;
    @BindView(R.id.meg_num_2)
    TextView msgNum2;
    @BindView(R.id.meg_num_3)
    TextView msgNum3;
    @BindView(R.id.phone_car_license)
    TextView phoneCarLicense;
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.other_team_message_dot)
    View otherTeamMsgDot;
    @BindView(R.id.team_right_arrow)
    View teamRightArrow;
    @BindView(R.id.header_layout)
    View headerLayout;

    @BindView(R.id.main_view)
    View mMainView;
    @BindView(R.id.change_team)
    View changeTeamView;
    @BindView(R.id.more)
    View more;
    @BindView(R.id.to_phone_car)
    View toPhoneCar;
    @BindView(R.id.phone_car_ing)
    View phoneCaring;

    /**
     * The dot is spun without end by animatorDot from onViewCreated until onDestroy.
     */
    @BindView(R.id.dot)
    View mDot;

    private ViewTipModule mViewTipModule;
    private MessageAdapter mAdapter;

    /**
     * Targets for the first two top entries. They start at fixed WebViewUrl pages and are replaced
     * by the jumpUrl of entries 0 and 1 after a successful load.
     */
    private String topJump1 = WebViewUrl.DAI_BAN;
    private String topJump2 = WebViewUrl.CHE_WU;

    /**
     * True while polling is off. It starts true so the first startGetMessage actually posts.
     * stopGetMessage and an empty response set it back to true.
     */
    private volatile boolean mIsDataStopped = true;
    private final Handler mHandler = new Handler();
    private ObjectAnimator animatorDot;

    private ChangeTeamAdapter mChangeTeamAdapter;
    private BackgroundBlurPopupWindow mPopupWindow;
    private PopupWindow mMorePop;

    /**
     * One shared runnable, so removeCallbacks can cancel a pending fetch. Every post in this class
     * is preceded by a remove, which keeps at most one post pending.
     */
    private Runnable mMessageRunnable = new Runnable() {
        @Override
        public void run() {
            getMessage();
        }
    };

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 状态栏适配
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMainView.getLayoutParams();
        params.topMargin = ViewUtils.getStatusBarHeight(mActivity);

        mMessageList.setLayoutManager(new OffsetLinearLayoutManager(mActivity));
        mAdapter = new MessageAdapter(mActivity);
        mMessageList.setAdapter(mAdapter);
        // A long-press delete removes the row at pos from the adapter.
        mAdapter.setOnLongClickListener(new MessageAdapter.OnLongClickListener() {
            @Override
            public void delete(int pos) {
                mAdapter.remove(pos);
            }
        });

        // Retry shows the loading state and restarts polling. startGetMessage posts only while
        // polling is stopped, as it is after an empty response.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, true, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                mViewTipModule.showLodingState();
                startGetMessage();
            }
        });

        // First fetch, posted immediately because mIsDataStopped starts true.
        startGetMessage();

        // The team popup is built once here from the cached team list. change_team refreshes its
        // adapter with the server's list each time it is opened.
        View decorView = LayoutInflater.from(mActivity).inflate(R.layout.team_list_pop_window, null);
        ListView teamList = decorView.findViewById(R.id.team_list);
        ArrayList<Team> data = AppHelper.getInstance().getTeams();
        mChangeTeamAdapter = new ChangeTeamAdapter(mActivity, data);
        teamList.setAdapter(mChangeTeamAdapter);
        teamList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a team saves its id as the global team, then redraws the header and
                // reloads messages for that team.
                AppHelper.getInstance().saveGlobalTeamId(mChangeTeamAdapter.getItem(position).teamId);
                mPopupWindow.dismiss();
                userInfo();
                changeTeam();
            }
        });
        mPopupWindow = new BackgroundBlurPopupWindow(decorView, LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, mActivity, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());

        userInfo();

        // Spins the dot one full turn every 2000 ms, at a linear rate and forever, around a pivot
        // 18 dp across and 3 dp down.
        animatorDot = ObjectAnimator.ofFloat(mDot, "rotation", 0, 360).setDuration(2000);
        mDot.setPivotX(ViewUtils.dip2px(mActivity, 18));
        mDot.setPivotY(ViewUtils.dip2px(mActivity, 3));
        animatorDot.setInterpolator(new LinearInterpolator());
        animatorDot.setRepeatCount(Animation.INFINITE);
        animatorDot.start();
    }

    /**
     * With a global team the header shows its name and avatar. Without one it shows a join/create
     * prompt, clears the avatar and hides the switch arrow.
     */
    public void userInfo() {
        Team globalTeam = AppHelper.getInstance().getGlobalTeam();
        if (globalTeam != null) {
            companyName.setText(globalTeam.teamName);
            mHeaderImgView.setContent(globalTeam.teamHeader, globalTeam.teamName, 1);
        } else {
            companyName.setText("加入/创建你的团队");
            mHeaderImgView.setEmpty();

            ViewUtils.gone(teamRightArrow);
        }
    }

    /**
     * Clears the list and any pending post, then fetches at once without changing mIsDataStopped,
     * so polling continues afterwards only if it was already running.
     */
    public void changeTeam() {
        mViewTipModule.showLodingState();
        mAdapter.setData(null);
        mHandler.removeCallbacks(mMessageRunnable);
        getMessage();
    }

    /**
     * One response fills up to three top badges and the message list. When the top list has fewer
     * entries, the remaining badges and jump targets keep their previous values.
     */
    public void getMessage() {
        UserWebService.getInstance().getHomeMessage(true, new MyAppServerCallBack<HomeMsg>() {
            @Override
            public void onSucceed(HomeMsg data) {
                if (data != null && data.msgTopJumpList != null && !data.msgTopJumpList.isEmpty()) {
                    MsgTop msgTop = data.msgTopJumpList.get(0);
                    redNum(msgTop, msgNum1);

                    topJump1 = msgTop.jumpUrl;
                    // Entry 1 sets the second badge and its jump target; entry 2 sets only the
                    // third badge.
                    if (data.msgTopJumpList.size() > 1) {
                        MsgTop msgTop1 = data.msgTopJumpList.get(1);
                        redNum(msgTop1, msgNum2);
                        topJump2 = msgTop1.jumpUrl;
                    }

                    if (data.msgTopJumpList.size() > 2) {
                        MsgTop msgTop1 = data.msgTopJumpList.get(2);
                        redNum(msgTop1, msgNum3);
                    }
                }

                // 全部消息
                if (data != null && data.msgList != null && !data.msgList.isEmpty()) {
                    mAdapter.setData(data.msgList);

                    mViewTipModule.showSuccessState();

                    // Reschedules only while polling is active, so a request that finishes after
                    // stopGetMessage does not restart polling.
                    if (!mIsDataStopped) {
                        mHandler.removeCallbacks(mMessageRunnable);
                        mHandler.postDelayed(mMessageRunnable, timeInterval);
                    }
                } else {
                    // An empty or missing list ends polling. Polling restarts only through
                    // startGetMessage, from retry, onVisible or un-hiding.
                    mIsDataStopped = true;
                    mViewTipModule.showNoDataState(R.drawable.cur_icon_empty, "暂无消息");
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors keep polling on the same schedule. The fail state is tagged "1001" here
                // and "1002" for thrown failures.
                requestFail();
                mViewTipModule.showFailStateNoBack("1001");
            }

            @Override
            public void onFailed(Throwable e) {
                requestFail();
                mViewTipModule.showFailStateNoBack("1002");
            }
        });
    }

    /**
     * The badge is capped at 99: a count of 5 shows "5", 150 shows "99+", and 0 or less hides the
     * badge.
     */
    private void redNum(MsgTop msgTop, TextView msgNum) {
        if (msgTop.redNum > 0) {
            ViewUtils.visible(msgNum);
            if (msgTop.redNum > 99) {
                msgNum.setText("99+");
            } else {
                msgNum.setText(String.valueOf(msgTop.redNum));
            }
        } else {
            ViewUtils.gone(msgNum);
        }
    }

    /**
     * Called when this page becomes visible. It refreshes the header and team arrow, then starts
     * polling if polling is stopped.
     */
    public void onVisible() {
        Log.e("LIU", "MessageFragment");

        userInfo();
        getTeamInfo();
        startGetMessage();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopGetMessage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Log.e("LIU", "MessageFragment  onHiddenChanged show");
            startGetMessage();
        } else {
            stopGetMessage();
            Log.e("LIU", "MessageFragment  onHiddenChanged hide");
        }
    }

    /**
     * The switch arrow is shown only when the server reports at least two teams; an empty or
     * failed response leaves it unchanged.
     */
    private void getTeamInfo() {
        UserWebService.getInstance().teamList(true, new MyAppServerCallBack<TeamListTask.ResJO>() {
            @Override
            public void onSucceed(TeamListTask.ResJO data) {
                if (data != null && data.teamList != null && data.teamList.size() >= 2) {
                    ViewUtils.visible(teamRightArrow);
                } else {
                    ViewUtils.gone(teamRightArrow);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFailed(Throwable e) {
            }
        });
    }

    /**
     * 30,000 ms between polls, used after both successes and failures.
     */
    private long timeInterval = 30 * 1000L;

    /**
     * Posts only when polling is stopped. It first clears any leftover post, then marks polling
     * running and runs the fetch immediately.
     */
    public void startGetMessage() {
        if (mIsDataStopped) {
            stopGetMessage();
            mIsDataStopped = false;
            mHandler.post(mMessageRunnable);
        }
    }

    /**
     * Sets the flag as well as removing the post, so a success handler that runs later will not
     * repost.
     */
    public void stopGetMessage() {
        mIsDataStopped = true;
        mHandler.removeCallbacks(mMessageRunnable);
    }

    private void requestFail() {
        // Reposts after timeInterval only while polling is active.
        if (!mIsDataStopped && mMessageRunnable != null) {
            mHandler.removeCallbacks(mMessageRunnable);
            mHandler.postDelayed(mMessageRunnable, timeInterval);
        }
    }

    @OnClick(R.id.to_do)
    void to_do() {
        // Opens the first top entry's current target, which stays the WebViewUrl default until a
        // load supplies one.
        GoZoomDataUtils.openUrl(mActivity, topJump1, "jump_mode_normal");
    }

    @OnClick(R.id.car_thing)
    void car_thing() {
        GoZoomDataUtils.openUrl(mActivity, topJump2, "jump_mode_normal");
    }

    @OnClick(R.id.out_car)
    void out_car() {
        ActivityNav.user().startDriverBoardActivity(mActivity);
    }

    @OnClick(R.id.change_team)
    void change_team() {
        // With no global team the user is sent to join or create one. With exactly one cached team
        // the click does nothing.
        Team globalTeam = AppHelper.getInstance().getGlobalTeam();
        if (globalTeam == null) {
            ActivityNav.user().startJoinOrCreateTeamActivity(mActivity);
            return;
        }

        ArrayList<Team> teams = AppHelper.getInstance().getTeams();
        if (teams.size() == 1) {
            return;
        }

        // The team list is fetched asynchronously while the popup opens right away. The popup
        // shows its previous data until the response replaces it, and errors leave it unchanged.
        UserWebService.getInstance().teamList(true, new MyAppServerCallBack<TeamListTask.ResJO>() {
            @Override
            public void onSucceed(TeamListTask.ResJO data) {
                if (data != null) {
                    mChangeTeamAdapter.setData(data.teamList);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFailed(Throwable e) {
            }
        });

        // Dimming is set with no blur, with its area placed relative to headerLayout and, in
        // HomeActivity, to the bottom layout when one exists.
        mPopupWindow.setBlurRadius(0);
        mPopupWindow.setDownScaleFactor(1.0f);
        mPopupWindow.setDarkColor(Color.parseColor("#80000000"));
        mPopupWindow.resetDarkPosition();
        mPopupWindow.darkBelow(headerLayout);
        if (mActivity instanceof HomeActivity) {
            View layout = ((HomeActivity) mActivity).getBottomLayout();
            if (layout != null) {
                mPopupWindow.darkAbove(layout);
            }
        }
        mPopupWindow.showAsDropDown(headerLayout);
    }

    @OnClick(R.id.more)
    void more() {
        // The more-menu popup is built on the first click and reused after that.
        if (mMorePop == null) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.more_pop, null);
            view.findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNav.common().startCaptureCodeForResult(mActivity, 2, getString(R.string.scan_login), "scan_qr_code", ActivityRequestCode.REQUEST_CODE_CAPTURE_QR_CODE);
                }
            });
            view.findViewById(R.id.invite).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNav.user().startInvitePeopleActivity(mActivity, AppHelper.getInstance().getGlobalTeamId());
                }
            });

            mMorePop = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            mMorePop.setOutsideTouchable(true);
            mMorePop.setBackgroundDrawable(new ColorDrawable());
            mMorePop.setFocusable(true);
        }

        mMorePop.showAsDropDown(more);
    }

    @OnClick(R.id.to_phone_car)
    void to_phone_car() {
        ActivityNav.user().startPhoneCarTipActivity(mActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the endless rotation started in onViewCreated.
        animatorDot.cancel();
    }

    @OnClick(R.id.clear)
    void clear() {
        // The blocking dialog is dismissed in each of the three callbacks, so every result path
        // ends with it closed.
        mBlockDialog.show();

        UserWebService.getInstance().clearMsg(true, new MyAppServerCallBack<ClearMsgTask.ResJO>() {
            @Override
            public void onSucceed(ClearMsgTask.ResJO data) {
                mBlockDialog.dismiss();
                if (data != null) {
                    // A result of 0 clears the unread marks in the list and on HomeActivity. Any
                    // other value is shown as having no unread messages.
                    if (data.result == 0) {
                        mAdapter.clearRed();
                        if (mActivity instanceof HomeActivity) {
                            ((HomeActivity) mActivity).clearMsgRed();
                        }
                        ToastUtils.show(mActivity, "清除成功");
                    } else {
                        ToastUtils.show(mActivity, "暂无未读消息");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @OnClick(R.id.back)
    void back() {
        onBackBtnClick();
    }
}
