/*
 * Shows a list of ValidModelInfo entries as rows with brand and family names, with a check mark on
 * the single chosen row. setData copies entries in, and each row's Holder draws its entry and
 * marks it when its position equals mCurrentChoose. A tap moves mCurrentChoose, redraws every row
 * and reports the entry to the registered listener. getCurrentChoose returns the entry under that
 * shared index.
 */
package com.alretia.jidao.iov.app.util.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.webserver.result.car.ValidModelInfo;

import java.util.ArrayList;

public class MatchCarTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<ValidModelInfo> data = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private MatchItemClickListener mListener;
    /**
     * Index into data of the checked row; it starts at 0, so the first entry is checked until a
     * row is tapped.
     */
    private int mCurrentChoose = 0;

    public MatchCarTypeAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to modelInfos do not show
     * here; modelInfos must be non-null because ArrayList.addAll rejects null.
     */
    public void setData(ArrayList<ValidModelInfo> modelInfos) {
        data.clear();
        data.addAll(modelInfos);
        notifyDataSetChanged();
    }

    /**
     * Needs at least one entry: with the default index 0, an empty list makes get throw.
     */
    public ValidModelInfo getCurrentChoose() {
        return data.get(mCurrentChoose);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.match_car_type_choose_item, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Holder holder = (Holder) viewHolder;
        holder.setData(mContext, data.get(i), mListener, i);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.brand_name)
        TextView mBrandName;
        @BindView(R.id.family_name)
        TextView mTypeName;
        @BindView(R.id.check_img)
        ImageView mCheckImage;
        @BindView(R.id.item_layout)
        View mLayout;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(Context context, final ValidModelInfo modelInfo, final MatchItemClickListener listener, final int position) {
            mBrandName.setText(modelInfo.brandName);
            mTypeName.setText(modelInfo.familyName);
            // INVISIBLE keeps the image's space in the layout, so checked and unchecked rows keep
            // the same shape.
            mCheckImage.setVisibility(position == mCurrentChoose ? View.VISIBLE : View.INVISIBLE);
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redrawing all rows is what hides the mark on the previously chosen row; for
                    // example, with index 0 chosen, tapping row 2 sets the index to 2 and the
                    // rebind shows the check only there.
                    mCurrentChoose = position;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onMatchItemClick(modelInfo);
                    }
                }
            });
        }
    }

    public interface MatchItemClickListener {
        void onMatchItemClick(ValidModelInfo category);
    }

    public void setMatchItemClickListener(MatchItemClickListener listener) {
        this.mListener = listener;
    }
}
