/*
 * Shows the line items of one fee record, fetched from the user web service with the key carried
 * in the launching intent. onCreate binds the views, wraps the data and main layouts in a
 * ViewTipModule and attaches an empty adapter, then starts the request. The callback picks a
 * failure, no-data or success state, and only on success fills the adapter. For records whose
 * applyStatus is 0 or 1 a status header is added above the list, and status 1 turns it into a
 * shipped banner with a copy button for the tracking number.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.FeeRecordDetailAdapter;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.GetFeeDetailListTask;

public class RenewFeeRecordDetailActivity extends BaseActivity {
    /**
     * Attached to the list before the request starts, so the list stays empty until onSucceed
     * hands it data.list.
     */
    private FeeRecordDetailAdapter mAdapter;

    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    private ViewTipModule mViewTipModule;

    @BindView(R.id.list)
    ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_fee_record_detail);
        bindHeaderView();
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because it takes the two bound layouts; it is built
        // before the request so every callback branch can switch its state.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, true, null);
        mAdapter = new FeeRecordDetailAdapter(mActivity);
        mListView.setAdapter(mAdapter);
        String content = IntentExtra.getContent(getIntent());
        UserWebService.getInstance().getFeeDetail(true, content, new MyAppServerCallBack<GetFeeDetailListTask.ResJO>() {
            @Override
            public void onError(int errorCode, String des) {
                mViewTipModule.showFailState("1001");
                ToastUtils.showFailure(mActivity, des);
            }

            @Override
            public void onFailed(Throwable exception) {
                mViewTipModule.showFailState("1002");
                ToastUtils.showError(mActivity);
            }

            @Override
            public void onSucceed(final GetFeeDetailListTask.ResJO data) {
                // A null result or an empty list shows the no-data state and returns before any
                // header is added or the adapter is touched.
                if (data == null || data.list.isEmpty()) {
                    mViewTipModule.showNoDataState();
                    return;
                }
                // Any other status gets no header; status 0 adds the layout as inflated, and only
                // status 1 rewrites its background, icon and texts below.
                if (data.applyStatus == 0 || data.applyStatus == 1) {
                    View headerView = getLayoutInflater().inflate(R.layout.order_wait_shipment_view, null);
                    if (data.applyStatus == 1) {

                        View view = headerView.findViewById(R.id.view);
                        ImageView img = headerView.findViewById(R.id.img);
                        TextView title = headerView.findViewById(R.id.title);
                        TextView content = headerView.findViewById(R.id.content);
                        TextView copy = headerView.findViewById(R.id.copy);

                        view.setBackground(getResources().getDrawable(R.drawable.blue_gradient_bg));
                        img.setImageResource(R.drawable.mx_yifahuo);
                        title.setText("已发货");
                        // Shows the courier name followed by the tracking number; the copy button
                        // below puts just the number on the clipboard.
                        content.setText(data.expression + "：" + data.expressionNum);
                        ViewUtils.visible(copy);
                        copy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ClipboardManager cmb = (ClipboardManager) mActivity.
                                        getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(data.expressionNum);
                                ToastUtils.show(mActivity, "已复制到剪切板");
                            }
                        });
                    }
                    mListView.addHeaderView(headerView);
                }
                mViewTipModule.showSuccessState();
                mAdapter.setData(data.list);
            }
        });
    }
}
