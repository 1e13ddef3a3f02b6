/*
 * Bottom-anchored dialog that lists candidate car models and lets the user either confirm one or
 * say none match. The constructor builds the list with a MatchCarTypeAdapter holding the given
 * entries. The confirm button reads the adapter's current choice and passes it to match, the other
 * button calls noMatch, and both then close the dialog.
 */
package com.alretia.jidao.iov.app.util.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.webserver.result.car.ValidModelInfo;

import java.util.ArrayList;

public class MatchCarTypeDialog extends Dialog {
    private RecyclerView mMatchRecyclerView;
    private MatchCarTypeAdapter mAdapter;
    private Button mNoMatchBtn;
    private Button mSureBtn;

    /**
     * The listener is read at click time, so it may be set after construction.
     */
    public void setMatchCarTypeListener(MatchCarTypeListener matchCarTypeListener) {
        mMatchCarTypeListener = matchCarTypeListener;
    }

    private MatchCarTypeListener mMatchCarTypeListener;

    public MatchCarTypeDialog(Context context, ArrayList<ValidModelInfo> data) {
        this(context, 0, data);
    }

    public MatchCarTypeDialog(final Context context, int theme, ArrayList<ValidModelInfo> data) {
        // A theme of 0 selects the ActionSheetDialog style; any other value is used as given. Back
        // press and outside touch both cancel the dialog without calling either listener method.
        super(context, theme == 0 ? R.style.ActionSheetDialog : theme);
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.match_car_type_dialog, null);
        mMatchRecyclerView = view.findViewById(R.id.match_car_type_data);
        mMatchRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MatchCarTypeAdapter(context);
        mAdapter.setData(data);
        mMatchRecyclerView.setAdapter(mAdapter);
        mNoMatchBtn = view.findViewById(R.id.no_match);
        mNoMatchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMatchCarTypeListener != null) {
                    mMatchCarTypeListener.noMatch();
                }
                dismiss();
            }
        });
        mSureBtn = view.findViewById(R.id.sure);
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMatchCarTypeListener != null) {
                    mMatchCarTypeListener.match(mAdapter.getCurrentChoose());
                }
                dismiss();
            }
        });
        setContentView(view);
    }

    public interface MatchCarTypeListener {
        void match(ValidModelInfo info);

        void noMatch();
    }
}
