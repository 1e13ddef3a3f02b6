/*
 * Province picker for plate prefixes, shown inside EditCarPlateDialog. It inflates its layout,
 * binds the tab buttons and the panel, and builds four tables from TableProducer: all provinces
 * plus three ranges, of which the tabs show one at a time in the panel. The host must call
 * setTextView, setDialog and setCheckBox, which hand the current prefix, a callback that writes
 * the chosen prefix back into the label, the dialog and the arrow checkbox to the shared
 * TableProducer.
 */
package com.alretia.jidao.iov.app.car;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;

public class EditCarPlateView extends RelativeLayout {

    @BindView(R.id.all)
    RadioButton allButton;

    @BindView(R.id.province_panel)
    FrameLayout frameLayout;

    /**
     * One producer is shared by all four tables and receives the choice, callback, dialog and
     * checkbox.
     */
    TableProducer mTableProducer;
    TableLayout tableLayout1;
    TableLayout tableLayout2;
    TableLayout tableLayout3;
    TableLayout tableLayout4;
    private Context mContext;

    public EditCarPlateView(Context context) {
        super(context);
        this.mContext = context;
        // Binding must happen before initView, which uses allButton and frameLayout; the inflated
        // view is then added as this layout's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.edit_car_select_plate_fragment, null);
        ButterKnife.bind(this, view);
        initView();
        addView(view);
    }

    public EditCarPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.edit_car_select_plate_fragment, null);
        ButterKnife.bind(this, view);
        initView();
        addView(view);
    }

    private void initView() {
        mTableProducer = new TableProducer();
        // The context is cast to Activity, so this view may only be created with an Activity
        // context.
        tableLayout1 = mTableProducer.MakeOneTable((Activity) mContext, TableType.ALL);
        tableLayout2 = mTableProducer.MakeOneTable((Activity) mContext, TableType.AToH);
        tableLayout3 = mTableProducer.MakeOneTable((Activity) mContext, TableType.IToP);
        tableLayout4 = mTableProducer.MakeOneTable((Activity) mContext, TableType.QToZ);
        // The all tab starts selected and its table is the first one shown.
        allButton.setChecked(true);
        frameLayout.addView(tableLayout1);
    }

    @OnClick(R.id.all)
    void showAll() {
        // The panel holds only one table at a time, so it is cleared before the chosen table is
        // added.
        frameLayout.removeAllViews();
        frameLayout.addView(tableLayout1);
    }

    @OnClick(R.id.a_h)
    void showaToh() {
        frameLayout.removeAllViews();
        frameLayout.addView(tableLayout2);
    }

    @OnClick(R.id.i_p)
    void showiTop() {
        frameLayout.removeAllViews();
        frameLayout.addView(tableLayout3);
    }

    @OnClick(R.id.q_z)
    void showqToz() {
        frameLayout.removeAllViews();
        frameLayout.addView(tableLayout4);
    }

    /**
     * After the current label text is recorded as the choice, only the all table is rebuilt and
     * shown; the three range tables keep the state they were built with.
     */
    public void setTextView(final TextView plateTv) {
        String textString = plateTv.getText().toString();
        mTableProducer.setChoose(textString);
        tableLayout1 = mTableProducer.MakeOneTable((Activity) mContext, TableType.ALL);
        frameLayout.removeAllViews();
        frameLayout.addView(tableLayout1);
        TableProducer.TableCallback tableCallback = new TableProducer.TableCallback() {
            @Override
            public void setPlateProvince(String province) {
                // Writes the picked province into the label passed in, which is the activity's
                // prefix label.
                plateTv.setText(province);
            }
        };
        mTableProducer.setCallBack(tableCallback);
    }

    public void setDialog(EditCarPlateDialog dialog) {
        mTableProducer.setDialog(dialog);
    }

    public void setCheckBox(CheckBox checkBox) {
        mTableProducer.setCheckBox(checkBox);
    }
}
