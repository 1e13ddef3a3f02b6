/*
 * Feeds a list of Dict entries into an AdapterView, showing each entry's dicName and a check mark
 * on the entry whose name equals the current choice. The choice is set in the constructor and
 * replaced through notifyData, which redraws the rows. getView reuses rows by keeping a
 * ButterKnife-bound Holder in each row view's tag.
 */
package com.alretia.jidao.iov.app.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.car.dict.Dict;

import java.util.ArrayList;

public class ChooseCarDictAdapter extends BaseAdapter {
    ArrayList<Dict> data;
    private LayoutInflater inflater;
    private String mCurrentChoose;

    public ChooseCarDictAdapter(Context contex, ArrayList<Dict> data, String choose) {
        this.data = data;
        this.inflater = LayoutInflater.from(contex);
        this.mCurrentChoose = choose;
    }

    public void notifyData(String selectDicName) {
        this.mCurrentChoose = selectDicName;
        this.notifyDataSetChanged();
    }

    public String getCurrentChoose() {
        return mCurrentChoose;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the AdapterView asks getView for no positions.
        return null != data ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.car_dict_choose_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.mName.setText(data.get(position).dicName);

        // The mark shows only on an exact, case-sensitive name match, and a null or empty choice
        // hides it on every row; both branches run so that a recycled row loses the mark left from
        // its previous position.
        if (mCurrentChoose != null && !mCurrentChoose.isEmpty() && mCurrentChoose.equals(data.get(position).dicName)) {
            ViewUtils.visible(holder.mCheckImage);
        } else {
            ViewUtils.gone(holder.mCheckImage);
        }

        // Passes this row's position and the last index so ViewUtils.showShortLine can set the
        // divider from the row's place; with 5 rows it gets positions 0 to 4 and last index 4.
        ViewUtils.showShortLine(holder.mShortLine, position, (getCount() - 1));
        return convertView;
    }

    public class Holder {
        @BindView(R.id.layout)
        LinearLayout mLayout;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.check_img)
        ImageView mCheckImage;
        @BindView(R.id.short_line)
        View mShortLine;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
