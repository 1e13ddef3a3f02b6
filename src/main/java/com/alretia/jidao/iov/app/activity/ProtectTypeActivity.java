/*
 * Screen for choosing the protection type. The psw row shows whether a login password is set and
 * opens the password-setting flow with request code 2200. The check box asks for a password before
 * it may stay on. onActivityResult is the only place in this class that marks the password as set;
 * it then updates the row and checks the box again. isSettingPsw lives only in this instance, so a
 * recreated screen starts back at false.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

/**
 * 选择保护类型
 */
public class ProtectTypeActivity extends BaseActivity {
    @BindView(R.id.psw)
    FullListHorizontalButton mPsw;

    @BindView(R.id.check_btn)
    CheckBox mCheckBox;

    private boolean isSettingPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protect_type);
        bindHeaderView();
        ButterKnife.bind(this);

        // A fresh instance has isSettingPsw false, so the unset text shows first. onResume repeats
        // this so the row is right after returning from another screen.
        mPsw.setHintText(isSettingPsw ? "已设置" : "未设置");
    }


    @Override
    protected void onResume() {
        super.onResume();
        mPsw.setHintText(isSettingPsw ? "已设置" : "未设置");
    }

    @OnCheckedChanged(R.id.check_btn)
    void checkBtnChanged(CompoundButton compoundButton, boolean isCheck) {
        // Unchecking, or checking once a password is set, passes through; only checking without a
        // password opens the prompt.
        if (!isCheck || isSettingPsw) {
            return;
        }
        // Both buttons uncheck the box again, and the change callback that follows returns at the
        // guard because isCheck is false. The negative button also starts the password flow
        // through psw().
        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "开启指纹保护前，需要先设定登录密码", "不设置", "设置密码", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        mCheckBox.setChecked(false);
                        dialog.dismiss();
                        psw();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        mCheckBox.setChecked(false);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.psw)
    void psw() {
        // 2200 must match the request code tested in onActivityResult.
        ActivityNav.home().startForgetPswEditPhoneActivity(mActivity, ForgetPswEditPhoneActivity.SET_PSW, 2200);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2200) {
                // Set before setChecked below, so the checkBtnChanged call it fires exits at the
                // guard instead of prompting again.
                isSettingPsw = true;
                mPsw.setHintText("已设置");
                mCheckBox.setChecked(true);
            }
        }
    }
}
