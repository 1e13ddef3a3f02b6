/*
 * Shows the text of a QR scan result and offers actions on it through a long press. newIntent
 * packs a PageInfo and the text into an Intent. onCreate binds the views, reads the text back
 * under QRCODE_SCAN_RESULT_TEXT_KEY and shows it in the TextView. A long press opens a centred
 * dialog with two buttons: copy puts the text on the clipboard, and the second button closes the
 * dialog and shows a failure toast when the text is empty.
 */
package com.alretia.jidao.iov.app.qrcode;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.PageInfo;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;

public class QRCodeScanResultActivity extends BaseActivity {
	private final static String TAG = "QRCodeScanResultActivity";

	/**
	 * initData reads the text back under the same key, so the two must stay in step.
	 */
	public static Intent newIntent(Context context, PageInfo pageInfo, String text){
		Intent intent = new Intent(context, QRCodeScanResultActivity.class);
		intent.putExtra("pageInfo",pageInfo);
		intent.putExtra(QRCODE_SCAN_RESULT_TEXT_KEY,text);
		return intent;
	}

	@BindView(R.id.scan_result_tv)
	TextView mScanResultTv;

	/**
	 * 扫码结果
	 */
	public final static String QRCODE_SCAN_RESULT_TEXT_KEY = "qrrcode_scan_result_text_key";
	/**
	 * Null when the starting Intent carries no text extra.
	 */
	private String mResultContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_scan_result_activity);
		bindHeaderView();
		// Binding must follow setContentView so scan_result_tv exists, and precede initView, which
		// dereferences mScanResultTv.
		ButterKnife.bind(mActivity);
		initData();
		initView();
	}

	private void initData() {
		Intent intent = getIntent();
		mResultContent = intent.getStringExtra(QRCODE_SCAN_RESULT_TEXT_KEY);
	}

	private void initView() {
		setLeftTitle();
		setHeaderTitle(R.string.qrcode_scan_result);
		setPageInfoStatic();
		mBlockDialog = new BlockDialog(mActivity);
		mScanResultTv.setText(mResultContent);
		mScanResultTv.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showTextLongClickDialog(mActivity, mResultContent);
				// Returning false leaves the long click unconsumed, so a click can still be
				// performed when the finger lifts.
				return false;
			}
		});
	}

	/**
	 * Static and independent of this activity's state; it needs only a Context able to host a
	 * dialog.
	 */
	public static void showTextLongClickDialog(final Context context,final String copyStr) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setCancelable(true);
		dlg.setCanceledOnTouchOutside(true);
		// The dialog is shown before its content is set, so the custom layout replaces the one
		// AlertDialog installs when show creates it.
		dlg.show();
		Window window = dlg.getWindow();
		window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		View mView = LayoutInflater.from(context).inflate(R.layout.action_sheet_qrcode_text_func, null);
		dlg.setContentView(mView);


		Button copyBtn = (Button) mView.findViewById(R.id.action_sheet_copy_btn);
		Button transBtn = (Button) mView.findViewById(R.id.action_sheet_transpond_btn);

		copyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons dismiss first, so the dialog closes whatever the outcome.
				dlg.dismiss();
				if (MyTextUtils.isEmpty(copyStr)){
					ToastUtils.showFailure(context,context.getString(R.string.copy_failure));
					return;
				}
				ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
				ClipData clipData = ClipData.newPlainText("", copyStr);
				// This replaces whatever was on the system clipboard.
				cmb.setPrimaryClip(clipData);
				ToastUtils.showSuccess(context,context.getString(R.string.copy_text_success));
			}
		});

		transBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				if (MyTextUtils.isEmpty(copyStr)){
					ToastUtils.showFailure(context,context.getString(R.string.trans_text_failed));
					return;
				}
			}
		});
	}
}
