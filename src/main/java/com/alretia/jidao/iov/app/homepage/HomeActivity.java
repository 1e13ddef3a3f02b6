package com.alretia.jidao.iov.app.homepage;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.event.ChooseDptCarEvent;
import com.alretia.jidao.iov.app.event.ToSquareEvent;
import com.alretia.jidao.iov.app.homepage.fragment.HomeMapFragment;
import com.alretia.jidao.iov.app.homepage.fragment.LocationFragment;
import com.alretia.jidao.iov.app.homepage.fragment.MessageFragment;
import com.alretia.jidao.iov.app.homepage.fragment.MineFragment;
import com.alretia.jidao.iov.app.homepage.fragment.ServiceFragment;
import com.alretia.jidao.iov.app.homepage.fragment.WorkFragment;
import com.alretia.jidao.iov.app.homepage.fragment.YiBiaoFragment;
import com.alretia.jidao.iov.app.push.PushManager;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.ui.MainTabBar;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.HomeMessageRedTask;
import com.alretia.jidao.iov.app.webserver.task.TeamListTask;
import com.alretia.jidao.iov.app.webview.data.GoZoomDataUtils;

/**
 * The home screen: the homepage fragments as the tabs of a MainTabBar. One fragment per tab is
 * added on first selection and afterwards only shown or hidden, so each fragment's
 * onHiddenChanged starts and stops its own polling. The map tab shows the team map when the user
 * has a team and the single car's location otherwise.
 *
 * Each start reads the user's teams and rights again (a team created or joined on the way here
 * changes them) and the work tab then reloads. It opens the message of a push or the url it was
 * started with, keeps the work and message tabs' red dots from HomeMessageRedTask, and hands the
 * results of the screens the tabs start back to them.
 */
public class HomeActivity extends BaseActivity {

    public static final int TAB_WORK = 0;
    public static final int TAB_MAP = 1;
    public static final int TAB_YI_BIAO = 2;
    public static final int TAB_MESSAGE = 3;
    public static final int TAB_SERVICE = 4;
    public static final int TAB_MINE = 5;

    private static final String FRAGMENT_TAG = "home_tab_";

    MainTabBar mTabBar;
    View mBottomLayout;

    private final Fragment[] mFragments = new Fragment[6];
    private Fragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mTabBar = findViewById(R.id.main_tab);
        mBottomLayout = findViewById(R.id.bottom_layout);

        // Fragments the system restored after a process death are looked up again by tag.
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i] = getFragmentManager().findFragmentByTag(FRAGMENT_TAG + i);
        }

        mTabBar.addTab(getString(R.string.home_tab_work), R.drawable.home_tab_work);
        mTabBar.addTab(getString(R.string.home_tab_map), R.drawable.home_tab_map);
        mTabBar.addTab(getString(R.string.home_tab_yi_biao), R.drawable.home_tab_yi_biao);
        mTabBar.addTab(getString(R.string.home_tab_message), R.drawable.home_tab_message);
        mTabBar.addTab(getString(R.string.home_tab_service), R.drawable.home_tab_service);
        mTabBar.addTab(getString(R.string.home_tab_mine), R.drawable.home_tab_mine);
        mTabBar.setOnTabSelectedListener(new MainTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                showTab(index);
            }

            @Override
            public void onTabReselected(int index) {
                refreshTab(mFragments[index]);
            }
        });
        mTabBar.setCurrentTab(TAB_WORK);

        getUserTeams();
        handlePush(getIntent());
    }

    @Override
    protected boolean getTranslate() {
        // The tabs pad their own content below the status bar.
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getUserTeams();
        handlePush(intent);
    }

    /**
     * The user's teams (TeamListTask's processor stores them), then the user's rights in the
     * current team; then the work tab reads its team and table again.
     */
    private void getUserTeams() {
        UserWebService.getInstance().teamList(true, new MyAppServerCallBack<TeamListTask.ResJO>() {
            @Override
            public void onSucceed(TeamListTask.ResJO data) {
                UserWebService.getInstance().getOwnInfo(true, new MyAppServerCallBack<UserInfoEntity>() {
                    @Override
                    public void onSucceed(UserInfoEntity user) {
                        if (user != null) {
                            AppHelper.getInstance().saveAuth(user.auth);
                        }
                        if (mFragments[TAB_WORK] instanceof WorkFragment) {
                            ((WorkFragment) mFragments[TAB_WORK]).getWorkTable(true);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onFailed(Throwable t) {
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onFailed(Throwable t) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMessageRed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from another screen: the showing tab reloads what that screen may have changed.
        refreshTab(mCurrentFragment);
    }

    /**
     * A push message id opens that message (a web page or the message's map detail); a url opened
     * from outside the app opens that page.
     */
    private void handlePush(Intent intent) {
        String pushMessageId = IntentExtra.getPushMessageId(intent);
        if (MyTextUtils.isNotEmpty(pushMessageId)) {
            // Consumed once, so a recreated activity does not open it again.
            IntentExtra.setPushMessageId(intent, null);
            PushManager.pushNotifyClick(mActivity, pushMessageId);
        }
        String url = intent.getExtras() == null ? null : IntentExtra.getPushUrlExtra(intent);
        if (MyTextUtils.isNotEmpty(url)) {
            IntentExtra.setPushUrlExtra(intent, null);
            GoZoomDataUtils.openUrl(mActivity, url, GoZoomDataUtils.JUMP_MODE_OUTTER_OPEN);
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case TAB_WORK:
                return WorkFragment.newInstance();
            case TAB_MAP:
                if (MyTextUtils.isNotEmpty(AppHelper.getInstance().getGlobalTeamId())) {
                    return HomeMapFragment.newInstance();
                }
                return LocationFragment.newInstance();
            case TAB_YI_BIAO:
                return YiBiaoFragment.newInstance();
            case TAB_MESSAGE:
                return MessageFragment.newInstance();
            case TAB_SERVICE:
                return ServiceFragment.newInstance();
            default:
                return MineFragment.newInstance();
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Every other tab is hidden, including ones the system restored.
        for (int i = 0; i < mFragments.length; i++) {
            if (i != index && mFragments[i] != null && !mFragments[i].isHidden()) {
                transaction.hide(mFragments[i]);
            }
        }
        Fragment fragment = mFragments[index];
        if (fragment == null) {
            fragment = createFragment(index);
            mFragments[index] = fragment;
            transaction.add(R.id.home_container, fragment, FRAGMENT_TAG + index);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        mCurrentFragment = fragment;
    }

    /**
     * Runs the tab's own reload. Tabs whose views are not created yet are skipped, because their
     * creation loads them anyway.
     */
    private void refreshTab(Fragment fragment) {
        if (fragment == null || fragment.getView() == null) {
            return;
        }
        if (fragment instanceof WorkFragment) {
            ((WorkFragment) fragment).onVisible();
        } else if (fragment instanceof HomeMapFragment) {
            ((HomeMapFragment) fragment).onVisible();
        } else if (fragment instanceof LocationFragment) {
            ((LocationFragment) fragment).onVisible();
        } else if (fragment instanceof YiBiaoFragment) {
            ((YiBiaoFragment) fragment).onVisible();
        } else if (fragment instanceof MessageFragment) {
            ((MessageFragment) fragment).onVisible();
        } else if (fragment instanceof ServiceFragment) {
            ((ServiceFragment) fragment).reload();
        } else if (fragment instanceof MineFragment) {
            ((MineFragment) fragment).onVisible();
        }
    }

    /**
     * Counts for the red dots: unread work items on the work tab and its tiles, unread messages
     * on the message tab.
     */
    private void getMessageRed() {
        if (MyTextUtils.isEmpty(AppHelper.getInstance().getGlobalTeamId())) {
            mTabBar.setTabCount(TAB_WORK, 0);
            mTabBar.setTabCount(TAB_MESSAGE, 0);
            return;
        }
        UserWebService.getInstance().getMessageRed(true, new MyAppServerCallBack<HomeMessageRedTask.ResJO>() {
            @Override
            public void onSucceed(HomeMessageRedTask.ResJO data) {
                if (data == null) {
                    return;
                }
                mTabBar.setTabCount(TAB_WORK, data.workNoReadNum);
                mTabBar.setTabCount(TAB_MESSAGE, data.msgNoReadNum);
                if (mFragments[TAB_WORK] instanceof WorkFragment) {
                    ((WorkFragment) mFragments[TAB_WORK]).setNum(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onFailed(Throwable t) {
            }
        });
    }

    /**
     * Called once the message tab has marked every message read.
     */
    public void clearMsgRed() {
        mTabBar.setTabCount(TAB_MESSAGE, 0);
    }

    /**
     * The bottom bar, below which popups of the tabs stop dimming.
     */
    public View getBottomLayout() {
        return mBottomLayout;
    }

    /**
     * Goes to the service ("square") tab and reloads its page.
     */
    public void toSquare() {
        if (mTabBar.getCurrentTab() == TAB_SERVICE) {
            refreshTab(mFragments[TAB_SERVICE]);
        } else {
            mTabBar.setCurrentTab(TAB_SERVICE);
        }
    }

    public void onEventMainThread(ToSquareEvent event) {
        toSquare();
    }

    /**
     * The department filter chosen on the car list applies to the map tab.
     */
    public void onEventMainThread(ChooseDptCarEvent event) {
        if (event != null && event.currentDptId != null && mFragments[TAB_MAP] instanceof HomeMapFragment) {
            ((HomeMapFragment) mFragments[TAB_MAP]).changeOrg(event.currentDptId, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A car picked in the car search or the department car list is shown on the map.
            case ActivityRequestCode.REQUEST_CAR_SEARCH:
            case ActivityRequestCode.REQUEST_CODE_CHANGE_ORG:
                if (data != null && mFragments[TAB_MAP] instanceof HomeMapFragment) {
                    String carId = IntentExtra.getCarId(data);
                    if (MyTextUtils.isNotEmpty(carId)) {
                        ((HomeMapFragment) mFragments[TAB_MAP]).chooseCar(carId, IntentExtra.getCarPlate(data), requestCode == ActivityRequestCode.REQUEST_CODE_CHANGE_ORG);
                    }
                }
                break;
            // Teams, staff, cars or services changed: the work tab reloads its team and tiles.
            case ActivityRequestCode.REQUEST_CODE_Y_G_CONTROL:
            case ActivityRequestCode.REQUEST_CODE_Y_G_CAR_CONTROL:
            case ActivityRequestCode.REQUEST_CODE_TO_SQUARE_BUG:
            case ActivityRequestCode.REQUEST_CODE_PAY_SUCCESS:
            case ActivityRequestCode.REQUEST_CODE_MY_TEAM:
                if (mFragments[TAB_WORK] instanceof WorkFragment && mFragments[TAB_WORK].getView() != null) {
                    ((WorkFragment) mFragments[TAB_WORK]).getWorkTable(true);
                }
                getMessageRed();
                break;
            default:
                break;
        }
    }
}
