/*
 * Shows the server's list of text templates, deletes a template when its row is clicked, and opens
 * the create screen. getTTS fetches the list, copies it into the list the adapter was built with,
 * and switches ViewTipModule to the no-data, success or fail state. deleteTTS calls delTTS and, on
 * success, removes the entry from the adapter by its keyId. When the create screen returns
 * RESULT_OK under REQUEST_CODE_ZHILING_CREATE, getTTS runs again so the new template appears.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.ZhiLingListAdapter;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.three.TTSEntity;
import com.alretia.jidao.iov.app.webserver.task.TTSDeleteTask;

import java.util.ArrayList;

public class ZhiLingSettingActivity extends BaseActivity {

  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;
  @BindView(R.id.main_layout)
  RelativeLayout mMainLayout;
  @BindView(R.id.data_layout)
  LinearLayout mDataLayout;

  private ViewTipModule mViewTipModule;
  ZhiLingListAdapter mAdapter;
  /**
   * The adapter holds this same list instance, so getTTS refills it in place with clear and addAll
   * rather than assigning a new list.
   */
  private ArrayList<TTSEntity> list = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_zhi_ling_setting);
    ButterKnife.bind(this);
    bindHeaderView();
    // Built before the first getTTS call, because every getTTS callback reports its result through
    // this module.
    mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, true, null);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    mAdapter = new ZhiLingListAdapter(mActivity, list);
    mAdapter.setListener(new ZhiLingListAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(Object entity) {
        // Clicking a row deletes that template at once, with no confirmation step.
        deleteTTS((TTSEntity) entity);
      }
    });
    mRecyclerView.setAdapter(mAdapter);
    getTTS();
  }

  private void getTTS() {
    CarWebService.getInstance().listTTS(true, new MyAppServerCallBack<ArrayList<TTSEntity>>() {
      @Override
      public void onSucceed(ArrayList<TTSEntity> data) {
        // A null result and an empty result are handled the same way, with the no-data state; the
        // list and adapter are left untouched in that case.
        if (data == null || data.isEmpty()) {
          mViewTipModule.showNoDataState();
        } else {
          mViewTipModule.showSuccessState();
          list.clear();
          list.addAll(data);
          mAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onError(int code, String message) {
        // The fail-state code "1001" is used for an error the server reports, while "1002" below
        // is used when the request itself fails, so the two cases can be told apart.
        mViewTipModule.showFailState("1001");
        ToastUtils.showFailure(mActivity, message);
      }

      @Override
      public void onFailed(Throwable t) {
        mViewTipModule.showFailState("1002");
        ToastUtils.showError(mActivity);
      }
    });
  }

  private void deleteTTS(final TTSEntity entity) {
    mBlockDialog.show();
    // entity is final so the callbacks can use its keyId after the request completes.
    CarWebService.getInstance().delTTS(true, entity.keyId, new MyAppServerCallBack<TTSDeleteTask.ResJO>() {
      @Override
      public void onSucceed(TTSDeleteTask.ResJO data) {
        mBlockDialog.dismiss();
        // The row is removed locally by keyId instead of fetching the whole list again.
        mAdapter.removeItem(entity.keyId);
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

  @OnClick(R.id.new_zhi_ling)
  void new_zhi_ling() {
    ActivityNav.car().startZhiLingCreateActivity(mActivity, ActivityRequestCode.REQUEST_CODE_ZHILING_CREATE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Computed before the switch, so each request code can choose whether to act only on a
    // confirmed result.
    boolean isDone = resultCode == RESULT_OK;
    switch (requestCode) {
      case ActivityRequestCode.REQUEST_CODE_ZHILING_CREATE:
        if (isDone) {
          // Fetches the list only when the create screen reported success; a cancelled create
          // leaves the current list as it is.
          getTTS();
        }
    }
  }
}
