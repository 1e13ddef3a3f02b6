/*
 * Shows province cells in a panel and lets buttons swap between four prebuilt tables. onCreateView
 * binds the views and asks one TableProducer for the full, A–H, I–P and Q–Z tables, then shows the
 * full one. Each click handler swaps the table in the panel. setTextView makes a tapped cell's
 * text appear in the caller's TextView. It must run after onCreateView, since the producer is
 * created there.
 */
package com.alretia.jidao.iov.app.car;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;

public class EditCarSelectPlateFragment extends Fragment {

    @BindView(R.id.all)
    RadioButton allButton;

    @BindView(R.id.province_panel)
    FrameLayout frameLayout;

    private TableProducer mTableProducer;
    private TableLayout tableLayout1;
    private TableLayout tableLayout2;
    private TableLayout tableLayout3;
    private TableLayout tableLayout4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so layout params on the layout's root element are not applied
        // here.
        View view=inflater.inflate(R.layout.edit_car_select_plate_fragment,null,false);
        ButterKnife .bind(this,view);

        mTableProducer=new TableProducer();
        tableLayout1=mTableProducer.MakeOneTable(getActivity(), TableType.ALL);
        tableLayout2=mTableProducer.MakeOneTable(getActivity(),TableType.AToH);
        tableLayout3=mTableProducer.MakeOneTable(getActivity(),TableType.IToP);
        tableLayout4=mTableProducer.MakeOneTable(getActivity(),TableType.QToZ);
        // Checked to match tableLayout1, the table placed in the panel first.
        allButton.setChecked(true);

        frameLayout.addView(tableLayout1);
        return view;
    }


    @OnClick(R.id.all)
    void showAll(){
        // Each table is one reused view. Re-adding a view that still has a parent throws, and the
        // FrameLayout would otherwise stack tables, so the panel is emptied first.
        frameLayout.removeAllViews();
        frameLayout.addView(tableLayout1);
    }

    @OnClick(R.id.a_h)
    void showaToh(){
        frameLayout.removeAllViews();
        frameLayout.addView(tableLayout2);
    }

    @OnClick(R.id.i_p)
    void showiTop(){
        frameLayout.removeAllViews();
        frameLayout.addView(tableLayout3);
    }

    @OnClick(R.id.q_z)
    void showqToz(){
        frameLayout.removeAllViews();
        frameLayout.addView(tableLayout4);
    }


    public void setTextView(final TextView textView) {

        TableProducer.TableCallback tableCallback=new TableProducer.TableCallback() {

            @Override
            public void setPlateProvince(String province) {
                textView.setText(province);
            }

        };

        mTableProducer.setCallBack(tableCallback);
    }

}
