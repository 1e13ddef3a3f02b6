/*
 * Shows a list of strings passed in the intent and lets the user mark one. A click on the header's
 * right title either hands the choice back to the caller or, for the gas choice with syncing on,
 * builds a car update body. The intent supplies the options, the current value, the sync flag, a
 * car id and the request code that picks both the title and the save branch. The adapter keeps the
 * marked item; done reads it and ignores empty or unchanged picks before save runs.
 */
package com.alretia.jidao.iov.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.util.adapter.ListChooseAdapter;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyGasUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.UptCarTask;
import com.alretia.jidao.iov.app.webserver.task.UptOrAddUsrTask;

/**
 * 通用字符串列表选择
 */
public class CommonStringListEditActivity extends BaseActivity {
    @BindView(R.id.user_sex_list)
    ListView mList;
    /**
     * Options in display order; item positions in mList index straight into this array because the
     * adapter is built from it.
     */
    String[] mData;
    /**
     * The value the caller passed in; done treats choosing it again as no change.
     */
    String mCurrent;
    ListChooseAdapter mAdapter;
    private String mCid;
    /**
     * Decides whether save returns the choice to the caller or takes the sync path.
     */
    private boolean mIsNeedSync;
    private int mRequestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sex);
        ButterKnife.bind(this);
        bindHeaderView();
        // getData must run before setHeader and before the adapter is built, since those read
        // mRequestCode, mData and mCurrent.
        getData();
        setHeader();
        setLeftTitleHideIcon("取消");
        setRightTitle("完成");

        mBlockDialog = new BlockDialog(this, getString(R.string.sync_ing));

        mAdapter = new ListChooseAdapter(this, mData, mCurrent);
        mList.setAdapter(mAdapter);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only moves the mark to the tapped string; nothing is saved until the header's
                // right title is clicked.
                mAdapter.notifyData(mData[position]);
            }
        });
    }

    /**
     * Request codes not listed leave the header title unchanged.
     */
    private void setHeader() {
        switch (mRequestCode) {
            case ActivityRequestCode.REQUEST_CODE_USER_DRIVER:
                setHeaderTitle("设置驾驶员");
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_GAS_CHOOSE:
                setHeaderTitle("设置燃油标号");
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_SEX:
                setHeaderTitle("设置性别");
                break;
            case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_TYPE:
                setHeaderTitle("设置准驾车型");
                break;
            default:
                break;
        }
    }

    private void getData() {
        Intent intent = getIntent();
        mCurrent = IntentExtra.getContent(intent);
        mData = IntentExtra.getSetDatas(intent);
        mRequestCode = IntentExtra.getRequestCode(intent);
        mIsNeedSync = IntentExtra.getIsNeedSync(intent);
        mCid = IntentExtra.getCarId(intent);
    }

    @OnClick(R.id.header_right_title)
    void done() {
        // With mCurrent "C1", marking "C1" again makes done return here: the screen stays open and
        // no result is set.
        String current = mAdapter.getCurrentChoose();
        //选择了空的或者跟本来的内容一样
        if (TextUtils.isEmpty(current) || current.equals(mCurrent)) {
            return;
        }
        save(current);
    }

    private void save(String current) {
        // Without sync, every listed code ends the same way: the chosen text goes back as the
        // intent content with RESULT_OK and the activity finishes. Codes outside the switch do
        // nothing.
        switch (mRequestCode) {
            case ActivityRequestCode.REQUEST_CODE_USER_DRIVER:
                //如果不需要同步，则直接返回
                if (!mIsNeedSync) {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, current);
                    // setResult comes before finish so the caller receives the content.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_GAS_CHOOSE:
                if (mIsNeedSync) {
                    // MyGasUtils maps the chosen label to a gas number, which is wrapped with mCid
                    // into a car-update body and passed on together with the label.
                    updateCarInfo(current,
                            UptCarTask.gasNum(mCid, MyGasUtils.getGasNum(mActivity, current)));
                } else {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, current);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_SEX:
                //如果不需要同步，则直接返回
                if (!mIsNeedSync) {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, current);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_TYPE:
                //如果不需要同步，则直接返回
                if (!mIsNeedSync) {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, current);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void updateCarInfo(final String current, CarInfoEntity bodyJO) {
        mBlockDialog.show();
    }

    private void updateUserInfo(final String current, final UserInfoEntity bodyJO) {
        mBlockDialog.show();
        UserWebService.getInstance().uptOrAddUsr(true, bodyJO, new MyAppServerCallBack<UptOrAddUsrTask.ResJO>() {
            @Override
            public void onSucceed(UptOrAddUsrTask.ResJO data) {
                AppHelper.getInstance().getUserData().saveUserData(bodyJO);
                ToastUtils.show(mActivity, getString(R.string.save_success));
                Intent intent = new Intent();
                IntentExtra.setContent(intent, current);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int errorCode, final String errorMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(final Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }


}
