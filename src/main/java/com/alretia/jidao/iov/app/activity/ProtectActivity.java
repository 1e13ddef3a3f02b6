/*
 * Screen for turning app protection on and choosing when it applies. The check box shows or hides
 * the option layout. Tapping the level row opens a dialog whose two buttons write TYPE_INTO_APP or
 * TYPE_RESTART into that row's hint. The type row opens the protection-type screen. Views are
 * injected by ButterKnife.bind after setContentView, and every handler relies on that order in
 * onCreate. Header and hardware back presses both go through onBackBtnClick, which leaves directly
 * only when isSettingPsw is true and otherwise asks for confirmation first.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class ProtectActivity extends BaseActivity {

    /**
     * Hint texts for the level row; checkBtnChanged and the level dialog choose between these two.
     */
    public static final String TYPE_INTO_APP = "进入应用时";

    public static final String TYPE_RESTART = "应用重启";

    @BindView(R.id.check_btn)
    CheckBox mCheckBox;

    @BindView(R.id.layout)
    View layout;

    @BindView(R.id.level)
    FullListHorizontalButton mLevel;

    /**
     * Gates both the back confirmation and whether checking the box resets the level hint to
     * TYPE_RESTART.
     */
    private boolean isSettingPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protect);
        bindHeaderView();
        // bind must follow setContentView so the ids in activity_protect can be found in the
        // window's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSettingPsw){
            mCheckBox.isChecked();
        }
    }

    @OnCheckedChanged(R.id.check_btn)
    void checkBtnChanged(CompoundButton compoundButton, boolean isCheck) {
        if (isCheck && isSettingPsw) {
            mLevel.setHintText(TYPE_RESTART);
        }
        // Visibility follows the box on every change, so unchecking hides the layout view whatever
        // isSettingPsw is.
        layout.setVisibility(isCheck ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.level)
    void level() {
        // The listener dismisses the dialog before updating the hint: the negative button gives
        // TYPE_INTO_APP and the positive button gives TYPE_RESTART. Any other button index is
        // ignored and leaves the dialog open.
        DialogUtils.showProtectDialog(mActivity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE: // 进入应用时
                        dialog.dismiss();
                        mLevel.setHintText(TYPE_INTO_APP);
                        break;
                    case DialogInterface.BUTTON_POSITIVE: // 应用重启
                        dialog.dismiss();
                        mLevel.setHintText(TYPE_RESTART);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @OnClick(R.id.type)
    void type(){
        ActivityNav.user().startProtectTypeActivity(mActivity,null);
    }

    @Override
    protected void onBackBtnClick() {
        if (isSettingPsw){
            super.onBackBtnClick();
        } else {
            // Without a finished setup, the positive button finishes the screen, hides the soft
            // keyboard and plays a left-to-right slide. The negative button only closes the dialog
            // and keeps the user here.
            DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "应用保护未设置完成，现在返回应用保护将自动关闭", "不设置", "继续设置", true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            finish();
                            ViewUtils.hideSoftInput(mActivity);
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                            break;

                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routing the hardware back key here gives it the same confirmation as the header back
        // button; returning true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackBtnClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
