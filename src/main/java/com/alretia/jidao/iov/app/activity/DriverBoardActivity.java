package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.DriverBoardAdapter;
import com.alretia.jidao.iov.app.activity.adapter.OnItemClickListener;
import com.alretia.jidao.iov.app.homepage.fragment.OffsetLinearLayoutManager;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.DriverOutCar;
import com.alretia.jidao.iov.app.webserver.task.DriverBoardTask;
import com.alretia.jidao.iov.app.webserver.task.ModifyDispatchTask;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class DriverBoardActivity extends BaseActivity {

    @BindView(R.id.history)
    FullListHorizontalButton mHistory;
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    private ViewTipModule mViewTipModule;
    private DriverBoardAdapter mBoardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_board);
        bindHeaderView();
        ButterKnife.bind(this);

        // The null callback leaves ViewTipModule with no reload hook, so new data comes only from
        // onResume and modify.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, false, null);

        mRecyclerView.setLayoutManager(new OffsetLinearLayoutManager(mActivity));
        mBoardAdapter = new DriverBoardAdapter(mActivity);
        mRecyclerView.setAdapter(mBoardAdapter);
        mBoardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o) {
                if (o instanceof DriverOutCar) {
                    final DriverOutCar driver = (DriverOutCar) o;
                    if (driver.type == 3) {
                        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip),
                                "系统将自动将出行状态修改为“已结束”，并将预计开始/结束时间，赋值给实际开始/结束时间。",
                                "取消", "确定", true, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The negative button calls modify before dismissing,
                                        // while the positive button only dismisses.
                                        switch (which) {
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                modify(driver);
                                                dialog.dismiss();
                                                break;
                                            case DialogInterface.BUTTON_POSITIVE:
                                                dialog.dismiss();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                    } else {
                        ActivityNav.user().startDriverTodoActivity(mActivity, driver);
                    }
                }
            }
        });
    }

    private void modify(final DriverOutCar driver) {
        mBlockDialog.show();
        // On success the block dialog stays up: getData shows it again, and each of getData's
        // callbacks dismisses it.
        UserWebService.getInstance().modifyDispatch(true, driver.dispatchId, 3, new MyAppServerCallBack<ModifyDispatchTask.ResJO>() {
            @Override
            public void onSucceed(ModifyDispatchTask.ResJO data) {
                getData();
            }

            @Override
            public void onError(int i, String s) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, s);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @OnClick(R.id.history)
    void history() {
        ActivityNav.user().startDriverHistoryActivity(mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        mBlockDialog.show();
        UserWebService.getInstance().getDriverBoard(true, new MyAppServerCallBack<DriverBoardTask.ResJO>() {
            @Override
            public void onSucceed(DriverBoardTask.ResJO data) {
                mBlockDialog.dismiss();
                if (data != null) {
                    // historyJobNum is shown as the history button's hint text.
                    mHistory.setHintText(String.valueOf(data.historyJobNum));
                    // data.list is read without a null check. An empty list shows the no-data tip,
                    // and the adapter is not handed that empty list.
                    if (!data.list.isEmpty()) {
                        mBoardAdapter.setData(data.list);
                    } else {
                        mViewTipModule.showNoDataState();
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                mBlockDialog.dismiss();
                // The two failure paths pass different codes, "1001" for a server error and "1002"
                // for a request failure, and also show a toast.
                mViewTipModule.showFailState("1001");
                ToastUtils.showFailure(mActivity, s);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                mViewTipModule.showFailState("1002");
                ToastUtils.showError(mActivity);
            }
        });
    }
}
