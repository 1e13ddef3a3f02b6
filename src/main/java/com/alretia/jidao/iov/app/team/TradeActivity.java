/*
 * Lets the user choose a trade from an expandable tree laid out in a grid, and returns the choice
 * to the caller. The first tree is parsed from a bundled JSON asset. When ViewTipModule calls its
 * getData callback, the tree is fetched from the server through getTradeData instead. Either
 * source replaces all adapter items. A TradeTree.TradeChild event delivered to onEventMainThread
 * sets RESULT_OK with the chosen id and combined name, then finishes the page.
 */
package com.alretia.jidao.iov.app.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.adpater.TreeRecyclerType;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.team.tree.TradeTree;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择行业的页面
 */

public class TradeActivity extends BaseActivity {
    RecyclerView recyclerView;

    /**
     * Created with the field, so it already exists when onCreate attaches it to the RecyclerView.
     */
    TreeRecyclerAdapter mTreeRecyclerAdapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND);
    LinearLayout mMainLayout;
    LinearLayout mDataLayout;
    private ViewTipModule mViewTipModule;

    /**
     * Started for a result, so the caller's onActivityResult receives the chosen trade under this
     * request code.
     */
    public static void startActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TradeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade);
        bindHeaderView();

        mMainLayout = findViewById(R.id.main_layout);
        mDataLayout = findViewById(R.id.data_layout);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mTreeRecyclerAdapter);

        // getData is the only hook the module is given, and it always loads from the server rather
        // than the asset.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, false, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                getTradeData();
            }
        });

        // The first list comes from the bundled asset trade.txt, not the server. It is read on a
        // worker thread so that asset I/O stays off the main thread; the views and the adapter
        // are then filled on the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Returns "" if the asset cannot be read.
                final String json = getFromAssets("trade.txt");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The success state is set before parsing, so the data layout is shown
                            // even when parsing throws and the list stays empty.
                            mViewTipModule.showSuccessState();
                            // The anonymous TypeToken subclass keeps the generic element type that
                            // erasure would otherwise drop, letting the JSON parse into TradeTree
                            // objects.
                            Type type = new TypeToken<ArrayList<TradeTree>>() {
                            }.getType();
                            List<TradeTree> tradeTreeList = MyJsonUtils.jsonToBean(json, type);
                            List<TreeItem> items = ItemHelperFactory.createItems(tradeTreeList);
                            mTreeRecyclerAdapter.getItemManager().replaceAllItem(items);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }.start();
    }

    private void getTradeData() {
        // The loading state is shown first, and every outcome replaces it. Null data and server
        // errors both show fail state "1001", and a thrown failure shows "1002".
        mViewTipModule.showLodingState();
        UserWebService.getInstance().queryTrade(true, new MyAppServerCallBack<ArrayList<TradeTree>>() {
            @Override
            public void onSucceed(ArrayList<TradeTree> data) {
                if (data != null) {
                    mViewTipModule.showSuccessState();
                    List<TreeItem> items = ItemHelperFactory.createItems(data);
                    mTreeRecyclerAdapter.getItemManager().replaceAllItem(items);
                } else {
                    mViewTipModule.showFailState("1001");
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtils.showFailure(mActivity, message);
                mViewTipModule.showFailState("1001");
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showError(mActivity);
                mViewTipModule.showFailState("1002");
            }
        });
    }

    /**
     * Reads the asset line by line and joins the lines with no separators. JSON treats newlines
     * only as whitespace, so dropping them does not change what parses. Any exception is caught,
     * and whatever was read up to that point is returned, possibly "".
     */
    public String getFromAssets(String fileName) {
        StringBuilder content = new StringBuilder();
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                content.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * Null events are ignored. For a child with parentName "A" and districName "B", the result
     * carries that child's districId and the name "A-B".
     */
    public void onEventMainThread(TradeTree.TradeChild event) {
        if (event != null) {
            Intent intent = new Intent();
            intent.putExtra("districId", event.districId);
            intent.putExtra("districName", event.parentName + "-" + event.districName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
