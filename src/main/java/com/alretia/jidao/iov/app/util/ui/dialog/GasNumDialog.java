/*
 * Centered dialog that lists strings and reports the one the user taps. getContent builds the list
 * with a BaseStringAdapter, and setData supplies the title, items, earlier value and callbacks. A
 * tap highlights the item and calls the ChooseListener. Without sync the dialog then closes after
 * a short delay; with sync it passes a UptCarTask update for cid to updateCarInfo instead.
 */
package com.alretia.jidao.iov.app.util.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.MyGasUtils;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.UptCarTask;

public class GasNumDialog extends BaseCenterDialog {

    String[] mData = new String[0];
    private RecyclerView recyclerView;
    private BaseStringAdapter mAdapter;
    private ChooseListener listener;
    private boolean isSyc = false;
    private String cid;
    private String before;
    private UptListener mUptListener;

    public void setUptListener(UptListener uptListener) {
        mUptListener = uptListener;
    }

    public GasNumDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContent() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gas_num_dialog, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        mAdapter = new BaseStringAdapter(getContext(), mData, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new BaseStringAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final String str) {
                mAdapter.notifyData(str);
                // Nothing beyond the highlight happens until a ChooseListener is set through
                // setData.
                if (listener != null) {
                    listener.onChoose(str);
                    if (isSyc) {
                        updateCarInfo(str, UptCarTask.gasNum(cid, MyGasUtils.getGasNum(getContext(), str)));
                    } else {
                        // The 300 ms delay lets the new highlight show before the dialog closes;
                        // the Handler posts to the looper of the thread handling the click.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        }, 300);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Call after construction: the title view and adapter exist only once the base constructor has
     * built the content.
     */
    public void setData(String title, boolean syc,  String cid, String[] data,
                        String before, ChooseListener listener) {
        isSyc = syc;
        this.cid = cid;
        this.before = before;
        this.mData = data;
        this.listener = listener;
        TextView titleView = findViewById(R.id.title);
        titleView.setText(title);
        mAdapter.notifyData(data, before);
    }

    public interface ChooseListener {
        void onChoose(String str);
    }

    /**
     * Notifies mUptListener.onStart when one is set.
     */
    private void updateCarInfo(final String current, CarInfoEntity bodyJO) {
        if (mUptListener != null) {
            mUptListener.onStart();
        }
    }

    public interface UptListener {
        void onStart();
        void onStop();
    }
}
