/*
 * Lets the user enter a new mobile number and a verification code, then submits both to
 * UserWebService.uptMobile while a blocking dialog is shown. The embedded GetVerifyFragment owns
 * the code entry and is told the typed number on each text change; onConfirmBtn takes the code
 * from it. On success the cached login user's mobile is updated, RESULT_OK is set, the screen
 * finishes and an UptPhoneNum event is posted. Errors only dismiss the dialog and show a toast,
 * leaving the screen open for another try.
 */
package com.alretia.jidao.iov.app.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.event.UptPhoneNum;
import com.alretia.jidao.iov.app.setting.GetVerifyFragment;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.UptMobileTask;

/** 更新手机号码
 */
public class UpdateMobileNoActivity extends BaseActivity {
	ImageButton mCleanBtn;
	EditText mMobilNum;

	private GetVerifyFragment mFragment;

	/**
	 * Bind types read from the launching intent. Only TYPE_SETTING_BIND is tested here, where it
	 * keeps the header's left title, and every other value hides it.
	 */
	public static final int TYPE_SETTING_BIND = 0;
	public static final int TYPE_LOGIN_BIND = 1;
	public static final int TYPE_FIRST_LOGIN_BIND = 2;
	public static final int NICKNAME_NULL = 3;

	private String mTitle;
	private UserInfoEntity mTempInfo;
	private int type_bind = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_mobile_no_activity);
		bindHeaderView();
		// Binding runs after setContentView and before initView, which uses mMobilNum and
		// mCleanBtn.
		ButterKnife.bind(mActivity);

		// The intent is read first because initView branches on type_bind and uses mTitle.
		getIntentParam ();
		initView();

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	private void getIntentParam() {
		Intent i = getIntent();
		mTitle = IntentExtra.getTitle(i);
		type_bind = IntentExtra.getMobileBindType(i);
	}

	private void initView() {
		if (type_bind == TYPE_SETTING_BIND) {
			setLeftTitle ();
		} else  {
			ViewUtils.gone(findViewById(R.id.header_left_title));
		}

		// The watcher reads mFragment when it fires, so mFragment, which is assigned at the end of
		// this method, must be set before any text change.
		mMobilNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				String mobile = s.toString().trim();
				// After trimming, blank input hides the clear button and is not passed to the
				// fragment, so the fragment keeps the last non-empty number.
				if (MyTextUtils.isEmpty(mobile)) {
					ViewUtils.gone(mCleanBtn);
				} else {
					mFragment.setMobileNumber(mobile);
					ViewUtils.visible(mCleanBtn);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		setHeaderTitle(mTitle);
		mTempInfo = AppHelper.getInstance().getUserData().getLoginUserData();
		mBlockDialog = new BlockDialog(mActivity, getString(R.string.please_wait));
		mFragment = (GetVerifyFragment) getFragmentManager().findFragmentById(R.id.verify_fragment);
		mFragment.setReqType(4);
	}

	void onCleanClick() {
		mMobilNum.setText("");
	}

	void onConfirmBtn() {
		final String code = mFragment.getCode();
		final String mobileNo = mMobilNum.getText().toString().trim();
		// Only the code is checked for emptiness here; the number is sent as typed, after
		// trimming.
		if (MyTextUtils.isEmpty(code)) {
			ToastUtils.show(mActivity, getString(R.string.input_confirm_num));
			return;
		}

		mBlockDialog.show();

		UserWebService.getInstance().uptMobile(true,
				mobileNo, code, new MyAppServerCallBack<UptMobileTask.ResJO>() {
					@Override
					public void onSucceed(UptMobileTask.ResJO resBO) {
						mBlockDialog.dismiss();
						success(mobileNo);
						//发送广播通知个人资料更新
						EventBusManager.global().post(new UptPhoneNum(mobileNo));
					}

					@Override
					public void onError(int code, String msg) {
						mBlockDialog.dismiss();
						ToastUtils.showFailure(mActivity, msg);
					}

					@Override
					public void onFailed(Throwable ex) {
						mBlockDialog.dismiss();
						ToastUtils.showError(mActivity);
					}
				});
	}

	private void success(String mobile) {
		if (null != mTempInfo) {
			mTempInfo.setUserMobile(mobile);
		}
		setResult(Activity.RESULT_OK);
		finish();
	}
}
