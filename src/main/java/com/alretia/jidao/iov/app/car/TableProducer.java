/*
 * Builds TableLayout grids of province cells from fixed string arrays, seven cells per row. A
 * two-column "特" cell is added at the end of the full and Q–Z lists. All tables made by one
 * instance share one selected cell: a tap greys the previous selection and highlights the tapped
 * cell. It also reports the text through TableCallback, dismisses the dialog and unchecks the
 * checkbox when those are set. Preselection is decided while cells are built, so setChoose must
 * come before MakeOneTable; the callback, dialog and checkbox are read at tap time and may be set
 * later.
 */
package com.alretia.jidao.iov.app.car;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alretia.jidao.R;

import java.util.Arrays;
import java.util.List;

public class TableProducer {

    private static final int MP = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Each array holds the labels of one table. Their lengths also decide, in addTableRow, which
     * tables get the special cell.
     */
    private static String[] provNameListAll = { "川","鄂","甘","赣","贵","桂","黑", "沪","吉","冀","津","晋", "京", "辽", "鲁","蒙","闽","宁","青","琼","陕","苏","皖","湘","新","渝","豫","粤","云","浙","藏"};
    public static String SPECIAL_PLATE = "特";
    private static String special = "特";
    /** A--H */
    private static String[] nameListAToH = {"川","鄂","赣","桂","贵","甘","沪",  "黑",};
    /** I--P */
    private static String[] nameListToP = {"京","津","冀","晋","吉","苏","辽","鲁","蒙","闽","宁"};
    /** Q--Z */
    private static String[] nameListQToZ = {"琼","青", "陕","皖","湘","新","渝","豫", "粤", "云","浙","藏"};

    /**
     * Cells per row. The special cell, with span 2, fills two of these columns.
     */
    private static int COLUMN = 7;
    private TableCallback callBack;
    /**
     * Label to show as preselected, compared with each label as cells are built.
     */
    String choose;
    /**
     * The highlighted cell across every table this instance built. A tap restores its grey look
     * before highlighting the new cell.
     */
    TextView mChooseTextView;
    EditCarPlateDialog mDialog;
    CheckBox mCheckBox;


    public void setCallBack(TableCallback callBack) {
        this.callBack = callBack;
    }

    public void setChoose(final String choose) {
        this.choose = choose;
    }

    public void setDialog(EditCarPlateDialog dialog) {
        mDialog = dialog;
    }


    public void setCheckBox(CheckBox checkBox) {
        mCheckBox = checkBox;
    }

    /**
     * 动态生成省份表格
     * @param tableType
     * */
    public TableLayout MakeOneTable(Activity activity,TableType tableType) {

        TableLayout tableLayout=new TableLayout(activity);
        ViewGroup.LayoutParams tableLayoutParam = new ViewGroup.LayoutParams(MP, WC);
        // Stretching and shrinking all columns makes the cells fit the table width instead of
        // sizing to their text.
        tableLayout.setStretchAllColumns(true);
        tableLayout.setShrinkAllColumns(true);
        tableLayout.setLayoutParams(tableLayoutParam);

        switch (tableType) {
            case ALL:
                addTableRow(tableLayout, provNameListAll);
                break;
            case AToH:
                addTableRow(tableLayout, nameListAToH);
                break;
            case IToP:
                addTableRow(tableLayout, nameListToP);
                break;
            case QToZ:
                addTableRow(tableLayout, nameListQToZ);
                break;
            // An unlisted type yields an empty table.
            default:
                break;
        }
     return tableLayout;

    }


    /**
     * 在table layout中添加多行，并为每行填充数据
     *
     * @param tableLayout
     * @param data
     *            表格中将要显示的数据，一维数据形式，以列数作为分段，自动分割成多行
     */

    public void addTableRow(final TableLayout tableLayout, String[] data) {

        if (tableLayout == null) {
            return;
        }

        Context context = tableLayout.getContext();
        int column = COLUMN;

        List<String> list = Arrays.asList(data);

        int dataSize = list.size();
        // Splits the labels into full rows of COLUMN cells plus one partial row. The 31-name full
        // list gives 4 rows of 7 and a last row of 3. The 11-name I–P list gives one row of 7 and
        // one of 4.
        int rows = dataSize / column;
        // 余数
        int remainder = dataSize % column;

        TableRow tableRow = null;
        for (int i = 0; i < rows; i++) {

            tableRow = new TableRow(context);
            addItemsToTableRow(context, tableRow,
                    list.subList(i * column, (i + 1) * column));
            tableLayout.addView(tableRow, new TableLayout.LayoutParams(MP, WC));
        }

        // A length that is an exact multiple of COLUMN produces no partial row, and so no special
        // cell, since it is only added here.
        if (remainder != 0) {
            tableRow = new TableRow(context);
            addItemsToTableRow(context, tableRow,
                    list.subList(rows * column, dataSize));

            // Chosen by array length alone: 31 or 12 labels qualify. The Q–Z table thus ends with
            // 5 names plus the two-column cell, filling all 7 columns.
            if (dataSize == provNameListAll.length || dataSize == nameListQToZ.length) {

                addItemsToTableRow(context, tableRow, special);
            }

            tableLayout.addView(tableRow, new TableLayout.LayoutParams(MP, WC));
        }

    }

    /**
     * 在tableRow中添加多列项，并为每列填充数据
     *
     * @param tableRow
     * @param list
     */
    private void addItemsToTableRow(final Context context, final TableRow tableRow, final List<String> list) {



        if (tableRow == null) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {

            View child = View.inflate(context, R.layout.plate_select_item, null);
            final TextView textView = child.findViewById(R.id.province_name);
            final String text = list.get(i);
            textView.setText(list.get(i));

            // With no choice set, every cell starts grey. If a label appears in several tables,
            // the last one built becomes mChooseTextView.
            if (text.equals(choose)) {
                mChooseTextView = textView;
                textView.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_3dp_364_bg));
                textView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                textView.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_3dp_f2f3_bg));
                textView.setTextColor(context.getResources().getColor(R.color.black_33));
            }
            /* 设定Item点击事件 */
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The previous cell may belong to another table from this instance, and it is
                    // greyed even when not on screen.
                    if (mChooseTextView != null) {
                        mChooseTextView.setBackground(mChooseTextView.getResources().getDrawable(R.drawable.circle_gray_3dp_f2f3_bg));
                        mChooseTextView.setTextColor(context.getResources().getColor(R.color.black_33));
                    }
                    mChooseTextView = textView;
                    textView.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_3dp_364_bg));
                    textView.setTextColor(context.getResources().getColor(R.color.white));
                    if (callBack != null) {
                        callBack.setPlateProvince(text);
                    }
                    if (null != mDialog) {
                        mDialog.dismiss();
                    }
                    if (mCheckBox != null) {
                        mCheckBox.setChecked(false);
                    }
                }

            });

            tableRow.addView(child);
        }

    }

    /**
     * Builds the single special cell. Its preselection test and callback use the fixed "特" text,
     * while data only sets the shown label. It is added with span 2 so it covers two columns.
     */
    private void addItemsToTableRow(final Context context, final TableRow tableRow, final String data) {

        if (tableRow == null) {
            return;
        }
        View child = View.inflate(context, R.layout.plate_select_item, null);
        final TextView textView = child.findViewById(R.id.province_name);
        textView.setText(data);

        if ("特".equals(choose)) {
            mChooseTextView = textView;
            textView.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_3dp_364_bg));
            textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_3dp_f2f3_bg));
            textView.setTextColor(context.getResources().getColor(R.color.black_33));
        }

        /* 设定Item点击事件 */
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mChooseTextView != null) {
                    mChooseTextView.setBackground(mChooseTextView.getResources().getDrawable(R.drawable.circle_gray_3dp_f2f3_bg));
                    mChooseTextView.setTextColor(context.getResources().getColor(R.color.black_33));
                }

                mChooseTextView = textView;
                textView.setBackground(context.getResources().getDrawable(R.drawable.circle_blue_3dp_364_bg));
                textView.setTextColor(context.getResources().getColor(R.color.white));

                if (callBack != null) {
                    callBack.setPlateProvince("特");
                }
                if (null != mDialog) {
                    mDialog.dismiss();
                }
                if (mCheckBox != null) {
                    mCheckBox.setChecked(false);
                }
            }

        });
        TableRow.LayoutParams lp = new TableRow.LayoutParams();
        lp.span = 2;
        tableRow.addView(child, lp);
    }

    /**
     * Returns the full list in Arrays.toString form, bracketed and comma-separated, such as "[川,
     * 鄂, ...]".
     */
    public static String getCarNumCityStr() {

        return Arrays.toString(provNameListAll);
    }


    public interface TableCallback {
        void setPlateProvince(String str);
    }
}
