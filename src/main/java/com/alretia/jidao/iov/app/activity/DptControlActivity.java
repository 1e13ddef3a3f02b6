/*
 * Shows one level of a department tree: a horizontal breadcrumb of TitleBar entries, the child
 * departments of the last entry, and buttons to add a child or edit the current department. The
 * breadcrumb comes from the intent, or falls back to the global team as a single root entry; its
 * last entry supplies pageDptId and pageDptName. Opening a child starts another instance with the
 * breadcrumb extended by one entry, so the stack of activities mirrors the breadcrumb. Results
 * then travel back up that stack, and each level finishes until the requested page is reached. The
 * child list reloads on every onResume.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.DptListAdapter;
import com.alretia.jidao.iov.app.activity.adapter.OnItemClickListener;
import com.alretia.jidao.iov.app.activity.adapter.TitleBar;
import com.alretia.jidao.iov.app.activity.adapter.TitleBarAdapter;
import com.alretia.jidao.iov.app.event.UptDptTitleBar;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.DptItem;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.task.DptListTask;

import java.util.ArrayList;

public class DptControlActivity extends BaseActivity {

    /**
     * The department this page shows, copied from the last breadcrumb entry; it is the parent id
     * for list requests and is passed on to the add and edit screens.
     */
    private String pageDptId;
    private String pageDptName;

    @BindView(R.id.title_bar_list)
    RecyclerView mTitleBar;
    @BindView(R.id.dpt_list)
    ListView dptList;
    @BindView(R.id.dpt_setting)
    TextView dptSet;
    @BindView(R.id.data_layout)
    View mDataLayout;
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    private ViewTipModule mViewTipModule;
    private TitleBarAdapter mTitleBarAdapter;
    /**
     * Breadcrumb from root to this page: index size-1 is this department and index size-2 is its
     * parent.
     */
    private ArrayList<TitleBar> titleBar;
    /**
     * Last list received from the server; it stays null until a successful response, and item
     * clicks index into it by position.
     */
    private ArrayList<DptItem> dptData;
    private DptListAdapter mDptListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dpt_control);
        ButterKnife.bind(this);
        bindHeaderView();

        titleBar = IntentExtra.getTitleBarList(getIntent());
        // With no breadcrumb passed in, the page starts at the root, built from the global team's
        // id and name.
        if (titleBar == null || titleBar.isEmpty()) {
            Team team = AppHelper.getInstance().getGlobalTeam();
            titleBar = new ArrayList<>();
            if (team != null) {
                titleBar.add(new TitleBar(team.teamId, team.teamName));
            } else {
                // Without a team there is no root to show, so the activity closes; the return
                // stops onCreate before any code that reads titleBar.
                finish();
                return;
            }
        }

        pageDptId = titleBar.get(titleBar.size() - 1).id;
        pageDptName = titleBar.get(titleBar.size() - 1).title;
        setHeaderTitle(pageDptName);
        // The edit button is hidden at the root because dpt_setting reads the parent at size-2,
        // which would be index -1 for a single entry.
        if (titleBar.size() == 1) {
            ViewUtils.gone(dptSet);
        } else {
            ViewUtils.visible(dptSet);
        }

        // ViewTipModule switches between mDataLayout and its tip states inside mMainLayout; its
        // getData callback is wired to getDptList.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, false, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                getDptList();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mTitleBar.setLayoutManager(linearLayoutManager);
        mTitleBarAdapter = new TitleBarAdapter(mActivity, titleBar);
        mTitleBarAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object obj) {
                // Tapping an ancestor returns its id with RESULT_OK and finishes this page, and
                // each parent then compares that id in onActivityResult. Tapping the current entry
                // does nothing.
                if (obj instanceof TitleBar) {
                    TitleBar item = (TitleBar) obj;
                    if (!item.id.equals(pageDptId)) {
                        Intent intent = new Intent();
                        IntentExtra.setContent(intent, item.id);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        mTitleBar.setAdapter(mTitleBarAdapter);
        // Scrolls so the current (last) entry is visible even when the breadcrumb is wider than
        // the screen.
        mTitleBar.scrollToPosition(titleBar.size() - 1);

        // The adapter starts with no data and is filled by getDptList.
        mDptListAdapter = new DptListAdapter(mActivity, null, "");
        dptList.setAdapter(mDptListAdapter);
        dptList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dptData directly, which holds because the same list is handed
                // to the adapter in getDptList.
                DptItem dpt = dptData.get(position);
                // The breadcrumb is copied, so this page's own list stays unchanged: for example
                // [Team, A] plus child B gives [Team, A, B] for the new page.
                ArrayList<TitleBar> newBar = new ArrayList<>(titleBar);
                newBar.add(new TitleBar(dpt.dptId, dpt.dptName));
                ActivityNav.user().startDptControlActivity(mActivity, newBar, ActivityRequestCode.REQUEST_CODE_DPT_CONTROL);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes changes from the add, edit and child pages show up on
        // return.
        getDptList();
    }

    private void empty() {
        // A null list covers a load that has not yet succeeded as well as a response without
        // dptList.
        if (dptData == null || dptData.isEmpty()) {
            mViewTipModule.showNoDataState(R.drawable.cur_icon_nobumen, "暂无子部门");
        } else {
            mViewTipModule.showSuccessState();
        }
    }

    private void getDptList() {
        mBlockDialog.show();
        // Requests the children of pageDptId. Every callback dismisses the block dialog; errors
        // fall through to empty(), which keeps the earlier list if one was loaded.
        UserWebService.getInstance().dptList(true, pageDptId, "", new MyAppServerCallBack<DptListTask.ResJO>() {
            @Override
            public void onSucceed(DptListTask.ResJO data) {
                mBlockDialog.dismiss();
                dptData = data.dptList;
                mDptListAdapter.setData(data.dptList);
                empty();
            }

            @Override
            public void onError(int i, String s) {
                mBlockDialog.dismiss();
                empty();
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                empty();
            }
        });
    }

    @OnClick(R.id.add_child)
    void add_child() {
        // Adds a child under the current department, passing its id and name as the parent.
        ActivityNav.user().startAddDptActivity(mActivity, AddOrSetDptActivity.TYPE_ADD, pageDptId, pageDptName, ActivityRequestCode.REQUEST_CODE_ADD_OR_SET_DPT);
    }

    @OnClick(R.id.dpt_setting)
    void dpt_setting() {
        // Edits the current department with its parent preselected; this is only reachable while
        // dptSet is visible, that is with at least two entries.
        TitleBar parentBar = titleBar.get(titleBar.size() - 2);
        ActivityNav.user().startSetDptActivity(mActivity, AddOrSetDptActivity.TYPE_SET, parentBar.id, parentBar.title,
                pageDptId, pageDptName, ActivityRequestCode.REQUEST_CODE_ADD_OR_SET_DPT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so backing out of a child page leaves this
        // one as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_ADD_OR_SET_DPT:
                    int type = IntentExtra.getType(data);
                    switch (type) {
                        case AddOrSetDptActivity.TYPE_SET://设置
                            if (titleBar.size() > 1) {
                                TitleBar parentBar = titleBar.get(titleBar.size() - 2);
                                String id = IntentExtra.getUpDptId(data);
                                // The edit moved this department under a different parent, so the
                                // breadcrumb is stale: the page finishes with type 3, and the
                                // parent page stays and reloads.
                                if (!parentBar.id.equals(id)) {
                                    Intent intent = new Intent();
                                    IntentExtra.setType(intent, 3);
                                    // 上级部门已变更，退出当前页面
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    // Same parent, so only the name can have changed. It is
                                    // updated in the breadcrumb, the header and the field, then
                                    // posted on the global event bus with the department's id.
                                    TitleBar thisBar = titleBar.get(titleBar.size() - 1);
                                    String upDptName = IntentExtra.getDptName(data);
                                    thisBar.title = upDptName;
                                    pageDptName = upDptName;
                                    setHeaderTitle(upDptName);
                                    mTitleBarAdapter.notifyDataSetChanged();
                                    mTitleBar.scrollToPosition(titleBar.size() - 1);
                                    EventBusManager.global().post(new UptDptTitleBar(titleBar.get(titleBar.size() - 1).id,
                                            titleBar.get(titleBar.size() - 1).title));
                                }
                            }
                            break;
                        // After a delete, this page finishes and hands the edit screen's result
                        // data to its own parent.
                        case AddOrSetDptActivity.TYPE_DELETE:
                            IntentExtra.setType(new Intent(), 3);
                            setResult(RESULT_OK, data);
                            finish();
                            break;
                        default:
                            break;
                    }
                    break;
                case ActivityRequestCode.REQUEST_CODE_DPT_CONTROL:
                    // A null data intent carries no type or id, so nothing is forwarded.
                    if (data != null) {
                        type = IntentExtra.getType(data);
                        // A child that left with type 3 stays closed and this page keeps running,
                        // with onResume reloading the list. Otherwise the content is an id tapped
                        // in a breadcrumb. Example: on page C of [Team, A, B, C], tapping A
                        // returns A; page B sees B≠A, forwards the result and finishes; page A
                        // sees A=A and stays.
                        if (type != 3) {
                            String children = IntentExtra.getContent(data);
                            // With an empty pageDptId no comparison is made and the page stays
                            // open.
                            if (MyTextUtils.isNotEmpty(pageDptId)) {
                                if (!pageDptId.equals(children)) {
                                    // 上报子
                                    setResult(RESULT_OK, data);
                                    finish();
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
