/*
 * Screen for creating a department under a given parent, or for renaming, moving or deleting an
 * existing one. onCreate reads the type, the parent and the department id and name from the
 * launching intent and fills the two rows. The name field's watcher keeps mDptName current, and
 * the parent picker's result replaces mUpDptId and mUpDptName. save() and deleteDpt() each show
 * the blocking dialog, call UserWebService and dismiss the dialog in every callback. On success
 * they finish with RESULT_OK and an intent whose type tells the caller what happened.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.ErrorCodeUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.AddOrUptDptTask;
import com.alretia.jidao.iov.app.webserver.task.DelDptTask;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class AddOrSetDptActivity extends BaseActivity {
    /**
     * Values for the type extra. ADD and SET choose the screen setup in onCreate, while DELETE is
     * only sent back in the result of a successful delete.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_SET = 2;
    public static final int TYPE_DELETE = 3;
    private int mType;
    private String mUpDptId;
    private String mUpDptName;
    /**
     * Empty or null when adding a department. save() relies on this to report TYPE_ADD instead of
     * TYPE_SET.
     */
    private String mDptId;
    private String mDptName;

    @BindView(R.id.dpt_name)
    FullListHorizontalButton mDptNameFB;
    @BindView(R.id.up_dpt)
    FullListHorizontalButton mUpDptFB;
    @BindView(R.id.delete)
    Button delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_set_dpt);
        ButterKnife.bind(this);
        bindHeaderView();

        mType = IntentExtra.getType(getIntent());
        mUpDptId = IntentExtra.getUpDptId(getIntent());
        mUpDptName = IntentExtra.getUpDptName(getIntent());

        mDptId = IntentExtra.getDptId(getIntent());
        mDptName = IntentExtra.getDptName(getIntent());

        mDptNameFB.mEdit.setHint("请输入部门名称");
        if (MyTextUtils.isNotEmpty(mDptName)) {
            mDptNameFB.mEdit.setText(mDptName);
        }
        mUpDptFB.setHintText(mUpDptName);

        // A type that matches no case leaves the title unset and the delete button as the layout
        // declares it.
        switch (mType) {
            case TYPE_ADD:
                setHeaderTitle("添加子部门");
                ViewUtils.gone(delete);
                break;
            case TYPE_SET:
                setHeaderTitle("部门设置");
                ViewUtils.visible(delete);
                break;
        }

        // Attached after the initial setText, so mDptName keeps the intent value until the user
        // edits. After that, every edit overwrites it, including clearing it to an empty string.
        mDptNameFB.mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mDptName = s.toString();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    @OnClick(R.id.up_dpt)
    void up_dpt() {
        // REQUEST_CODE_PEOPLE_CAR_DPT_CHOOSE must match the case in onActivityResult, or the chosen
        // parent is never applied.
        ActivityNav.user().startDptChooseActivity(mActivity, mUpDptId, ActivityRequestCode.REQUEST_CODE_PEOPLE_CAR_DPT_CHOOSE);
    }

    @OnClick(R.id.save)
    void save() {
        mBlockDialog.show();
        // The same call serves add and update and always carries mDptId. mType is not consulted
        // here, so an empty id alone decides which result is reported.
        UserWebService.getInstance().addOrUptDpt(true, mDptId, mDptName, mUpDptId, new MyAppServerCallBack<AddOrUptDptTask.ResJO>() {
            @Override
            public void onSucceed(AddOrUptDptTask.ResJO data) {
                mBlockDialog.dismiss();
                ToastUtils.show(mActivity, "保存成功");
                Intent intent = new Intent();
                // An empty id means a new department, so the caller only gets the type. For an
                // update the caller also gets the parent id, the id and the new name to refresh
                // its own data.
                if (MyTextUtils.isEmpty(mDptId)) {
                    IntentExtra.setType(intent, TYPE_ADD);
                } else {
                    IntentExtra.setType(intent, TYPE_SET);
                    IntentExtra.setUpDptId(intent, mUpDptId);
                    IntentExtra.setDptId(intent, mDptId);
                    IntentExtra.setDptName(intent, mDptName);
                }
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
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

    @OnClick(R.id.delete)
    void delete() {
        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip),
                "你确定要删除该部门？删除后不可恢复！", "取消", "删除", true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button starts the deletion with delType 0. The positive
                        // button only closes the dialog.
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                deleteDpt(0);
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
    }

    /**
     * delType is 0 on the first attempt and 1 when the delete is retried from the error dialog's
     * function button.
     */
    private void deleteDpt(int delType) {
        mBlockDialog.show();
        UserWebService.getInstance().dptDel(true, mDptId, delType, new MyAppServerCallBack<DelDptTask.ResJO>() {
            @Override
            public void onSucceed(DelDptTask.ResJO data) {
                mBlockDialog.dismiss();
                ToastUtils.show(mActivity, "删除成功");
                Intent intent = new Intent();
                IntentExtra.setType(intent, TYPE_DELETE);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                mBlockDialog.dismiss();

                // When ErrorCodeUtils.errorCode returns false, the message is shown as a failure
                // toast instead. Its function button callback repeats the delete with delType 1,
                // which shows the blocking dialog again.
                if (!ErrorCodeUtils.errorCode(mActivity, errorCode, msg, new ErrorCodeUtils.FunctionButtonClickListener() {
                    @Override
                    public void click() {
                        deleteDpt(1);
                    }
                })) {
                    ToastUtils.showFailure(mActivity, msg);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so the previous parent stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_PEOPLE_CAR_DPT_CHOOSE:
                    // The chosen department's id and name become the new parent. The change only
                    // reaches the server on the next save().
                    mUpDptId = IntentExtra.getDptId(data);
                    mUpDptName = IntentExtra.getDptName(data);
                    mUpDptFB.setHintText(mUpDptName);
                    break;
            }
        }
    }
}
