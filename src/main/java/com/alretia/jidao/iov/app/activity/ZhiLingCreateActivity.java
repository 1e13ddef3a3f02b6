/*
 * Lets the user type a text template and submit it to the server with CarWebService.addTTS.
 * onCreate binds the views and gives the edit text focus. save checks the input and shows a
 * blocking dialog while the request runs. On success it returns RESULT_OK to the caller and
 * closes; on a server error or a request failure it only dismisses the dialog and shows a toast.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.TTSAddTask;

public class ZhiLingCreateActivity extends BaseActivity {

  @BindView(R.id.edit_text)
  EditText mEditText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_zhi_ling_create);
    ButterKnife.bind(this);
    bindHeaderView();
    // Focus is set explicitly so the field is ready for typing as soon as the screen opens.
    mEditText.setFocusable(true);
    mEditText.setFocusableInTouchMode(true);
    mEditText.requestFocus();
  }

  @OnClick(R.id.save)
  void save() {
    // Trimmed first, so input made only of spaces counts as empty and is rejected by the check
    // below.
    String model = mEditText.getText().toString().trim();
    if (MyTextUtils.isEmpty(model)) {
      ToastUtils.show(mActivity, "模版内容不能为空");
      return;
    }
    // Each of the three callbacks dismisses this dialog, so it cannot stay up whatever the
    // outcome.
    mBlockDialog.show();
    CarWebService.getInstance().addTTS(true, model, new MyAppServerCallBack<TTSAddTask.ResJO>() {
      @Override
      public void onSucceed(TTSAddTask.ResJO data) {
        mBlockDialog.dismiss();
        ToastUtils.show(mActivity, "添加成功");
        // RESULT_OK is what ZhiLingSettingActivity checks before reloading its template list.
        setResult(RESULT_OK);
        finish();
      }

      @Override
      public void onError(int code, String message) {
        mBlockDialog.dismiss();
        ToastUtils.showFailure(mActivity, message);
      }

      @Override
      public void onFailed(Throwable t) {
        mBlockDialog.dismiss();
        ToastUtils.showError(mActivity);
      }
    });
  }
}
