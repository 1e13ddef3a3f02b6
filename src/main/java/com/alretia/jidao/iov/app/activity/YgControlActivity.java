/*
 * Shows one level of a team's department tree: the sub-departments of the current department, its
 * members, and a horizontal breadcrumb bar of the path that led here. Each opened sub-department
 * starts another instance of this screen for a result, with the breadcrumb list extended by one
 * item. Tapping an earlier breadcrumb finishes the screen with that department's id, and each
 * parent keeps passing the result up until it reaches the screen for that id. A load runs
 * getDptList first and then getUserList, and the empty-state view is chosen only after both have
 * answered. Typing in the search box swaps the department view for a member search across the
 * team.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.DptListAdapter;
import com.alretia.jidao.iov.app.activity.adapter.OnItemClickListener;
import com.alretia.jidao.iov.app.activity.adapter.PeopleAdapter;
import com.alretia.jidao.iov.app.activity.adapter.TitleBar;
import com.alretia.jidao.iov.app.activity.adapter.TitleBarAdapter;
import com.alretia.jidao.iov.app.event.UptDptTitleBar;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.DptItem;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.DptListTask;
import com.alretia.jidao.iov.app.webserver.task.YGListTask;
import com.alretia.jidao.iov.app.widget.SearchLayout;

import java.util.ArrayList;

public class YgControlActivity extends BaseActivity {

    @BindView(R.id.search_view)
    SearchLayout mSearchLayout;
    @BindView(R.id.title_bar_list)
    RecyclerView mTitleBar;
    @BindView(R.id.dpt_list)
    ListView dptList;
    @BindView(R.id.people_list)
    ListView peopleList;
    @BindView(R.id.space)
    View space;
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.data_layout)
    View mDataLayout;

    /**
     * Breadcrumb path for this page; the last item is the page's own department, and new pages get
     * a copy of it with one more item appended.
     */
    private ArrayList<TitleBar> titleBar;
    /**
     * Only set when a breadcrumb list arrives in the intent, so on the top-level page it stays
     * null and the loads send a null department id.
     */
    private String pageDptId;
    private String pageDptName;

    private TitleBarAdapter mTitleBarAdapter;
    private DptListAdapter mDptListAdapter;
    private PeopleAdapter mPeopleAdapter;
    private ArrayList<DptItem> dptData;
    /**
     * Members of this page's department only; search results are never stored here, so clearing
     * the search can put the department's members back.
     */
    private ArrayList<UserInfoEntity> peopleData;
    private ViewTipModule mViewTipModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_y_g_control);

        bindHeaderView();
        ButterKnife.bind(this);

        mSearchLayout.setSearchCallback(new SearchLayout.SearchCallback() {
            @Override
            public void search(String searchText) {

                // An empty query restores the department view; the spacer is only shown again when
                // there are sub-departments, matching what getDptList does.
                if (searchText.length() == 0) {
                    ViewUtils.visible(dptList, mTitleBar);
                    if (dptData != null && !dptData.isEmpty()) {
                        ViewUtils.visible(space);
                    }
                    mPeopleAdapter.setData(peopleData, false);
                } else {
                    // While searching, the department list, breadcrumbs and spacer are hidden and
                    // the member list shows the search results instead.
                    ViewUtils.gone(dptList, mTitleBar, space);
                    getSearchUserList(searchText);
                }
            }
        });

        Team globalTeam = AppHelper.getInstance().getGlobalTeam();

        titleBar = IntentExtra.getTitleBarList(getIntent());
        // A passed path means this page is the department at its end; with no path, the path
        // starts at the global team, if there is one, and pageDptId is left unset.
        if (titleBar != null && !titleBar.isEmpty()) {
            pageDptId = titleBar.get(titleBar.size() - 1).id;
            pageDptName = titleBar.get(titleBar.size() - 1).title;
        } else {
            titleBar = new ArrayList<>();
            if (globalTeam != null) {
                titleBar.add(new TitleBar(globalTeam.teamId, globalTeam.teamName));
            }
        }

        if (!titleBar.isEmpty()) {
            setHeaderTitle(titleBar.get(titleBar.size() - 1).title);
        }
        setRightTitle("管理");
        // The tip module calls getData when it needs the page loaded, which starts the
        // department-then-member chain.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, false, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                getDptList();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mTitleBar.setLayoutManager(layoutManager);

        mTitleBarAdapter = new TitleBarAdapter(mActivity, titleBar);

        mTitleBarAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object) {
                if (object instanceof TitleBar) {
                    TitleBar item = (TitleBar) object;
                    // Tapping the current page's own breadcrumb does nothing, and so does any tap
                    // on the top-level page, because pageDptId is null there. Otherwise the chosen
                    // id goes back to the parent through the result intent.
                    if (pageDptId != null && !item.id.equals(pageDptId)) {
                        Intent i = new Intent();
                        IntentExtra.setContent(i, item.id);
                        setResult(RESULT_OK, i);
                        finish();
                    }
                }
            }
        });

        mTitleBar.setAdapter(mTitleBarAdapter);
        // Scrolls so the current department, the last breadcrumb, is in view.
        mTitleBar.scrollToPosition(titleBar.size() - 1);

        mDptListAdapter = new DptListAdapter(mActivity, null, "人");
        dptList.setAdapter(mDptListAdapter);

        dptList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DptItem dptItem = dptData.get(i);
                // The path is copied before it is extended, so this page's own breadcrumb list
                // stays unchanged.
                ArrayList<TitleBar> bars = new ArrayList<>(titleBar);
                bars.add(new TitleBar(dptItem.dptId, dptItem.dptName));
                ActivityNav.user().startYgControlActivityForResult(mActivity, bars, ActivityRequestCode.REQUEST_CODE_Y_G_CONTROL);
            }
        });

        mPeopleAdapter = new PeopleAdapter(mActivity, null);
        peopleList.setAdapter(mPeopleAdapter);
        peopleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInfoEntity userInfoEntity = mPeopleAdapter.getItem(position);
                ActivityNav.user().startPeopleUserInfoActivity(mActivity, userInfoEntity.getUserId());
            }
        });

        peopleList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ViewUtils.hideSoftInput(mActivity);
                // Returning false only hides the keyboard and lets the list handle the touch as
                // usual.
                return false;
            }
        });

    }

    /**
     * Searches members by name with an empty department id. The results go straight into the
     * adapter and are not kept. Errors and failures leave the list as it was.
     */
    private void getSearchUserList(String name) {
        UserWebService.getInstance().ygList(true, "", name, new MyAppServerCallBack<YGListTask.ResJO>() {
            @Override
            public void onSucceed(YGListTask.ResJO data) {
                if (data != null) {
                    mPeopleAdapter.setData(data.list, true);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }

            @Override
            public void onFailed(Throwable ex) {

            }
        });
    }

    /**
     * Second step of a load: fetches this department's members, then closes the blocking dialog
     * that getDptList opened and picks the empty or success state. It does this on every outcome,
     * so the dialog never stays up after a load.
     */
    private void getUserList() {
        UserWebService.getInstance().ygList(true, pageDptId, "", new MyAppServerCallBack<YGListTask.ResJO>() {
            @Override
            public void onSucceed(YGListTask.ResJO data) {
                mBlockDialog.dismiss();
                if (data != null) {
                    peopleData = data.list;
                    mPeopleAdapter.setData(peopleData, false);
                }
                empty();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                mBlockDialog.dismiss();
                empty();
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                empty();
            }
        });
    }

    /**
     * The no-data state is shown only when both the department list and the member list are null
     * or empty. A page with sub-departments but no members still counts as success.
     */
    private void empty() {
        if ((dptData == null || dptData.isEmpty()) && (peopleData == null || peopleData.isEmpty())) {
            mViewTipModule.showNoDataState(R.drawable.cur_icon_nopeople, "暂无成员");
        } else {
            mViewTipModule.showSuccessState();
        }
    }

    /**
     * Opens the blocking dialog and fetches the sub-departments, then always goes on to
     * getUserList, even on error, so the member list and the dialog's dismissal do not depend on
     * this call succeeding.
     */
    private void getDptList() {
        mBlockDialog.show();
        UserWebService.getInstance().dptList(true, pageDptId, "", new MyAppServerCallBack<DptListTask.ResJO>() {
            @Override
            public void onSucceed(DptListTask.ResJO data) {
                // A null response clears dptData, so the empty-state check that follows does not
                // use stale departments.
                dptData = data != null ? data.dptList : null;
                mDptListAdapter.setData(dptData);
                if (data != null && data.dptList != null && !data.dptList.isEmpty()) {
                    ViewUtils.visible(space);
                } else {
                    ViewUtils.gone(space);
                }
                getUserList();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ViewUtils.gone(space);
                getUserList();
            }

            @Override
            public void onFailed(Throwable ex) {
                ViewUtils.gone(space);
                getUserList();
            }
        });
    }

    @OnClick(R.id.invite)
    void invite() {
        // The top-level page has no department id of its own, so invitations there go to the
        // global team.
        String dptId = pageDptId;
        if (MyTextUtils.isEmpty(dptId)) {
            dptId = AppHelper.getInstance().getGlobalTeamId();
        }
        ActivityNav.user().startInvitePeopleActivity(mActivity, dptId);
    }

    @OnClick(R.id.header_right_title)
    void control() {
        ActivityNav.user().startDptControlActivity(mActivity, titleBar, ActivityRequestCode.REQUEST_CODE_DPT_CONTROL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the search and reloading on every resume means changes made on child screens
        // show up when the user comes back.
        mSearchLayout.getEditText().setText("");
        getDptList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mSearchLayout.getEditText().setText("");
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_Y_G_CONTROL:
                    if (MyTextUtils.isNotEmpty(pageDptId)) {
                        // Part of unwinding the stack: if the returned id is not this page, the
                        // result goes up one more level. Example: with pages Team > A > B open,
                        // tapping Team on B returns Team's id. A differs, so it finishes and
                        // passes the id on. The top-level page has no pageDptId and stays.
                        if (!pageDptId.equals(IntentExtra.getContent(data))) {
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }
                    break;
                case ActivityRequestCode.REQUEST_CODE_DPT_CONTROL:
                    if (data != null) {
                        // Any result type other than 3 cuts the path back to the returned
                        // department and reopens department management there; type 3 closes this
                        // screen.
                        if (IntentExtra.getType(data) != 3) {
                            ArrayList<TitleBar> list = new ArrayList();
                            String dptId = IntentExtra.getContent(data);
                            // Copies breadcrumbs up to and including the matching id. For path [T,
                            // D1, D2] and returned D1 this gives [T, D1]; if no item matches, the
                            // whole path is copied.
                            for (TitleBar item : titleBar) {
                                list.add(item);
                                if (item.id.equals(dptId)) {
                                    break;
                                }
                            }
                            ActivityNav.user().startDptControlActivity(mActivity, list, ActivityRequestCode.REQUEST_CODE_DPT_CONTROL);
                        } else {
                            finish();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Handles a department rename by updating the breadcrumb adapter, keeping the last breadcrumb
     * in view, and retitling the header when the renamed department is this page.
     */
    public void onEventMainThread(UptDptTitleBar uptDptTitleBar) {
        if (uptDptTitleBar != null) {
            Log.e("LIU", "修改部门名称" + uptDptTitleBar.getDptId() + "   " + uptDptTitleBar.getDptName());
            mTitleBarAdapter.uptDptTitleBar(uptDptTitleBar);
            mTitleBar.scrollToPosition(titleBar.size() - 1);
            if (pageDptId != null && pageDptId.equals(uptDptTitleBar.getDptId())) {
                pageDptName = uptDptTitleBar.getDptName();
                setHeaderTitle(pageDptName);
            }
        }
    }
}
