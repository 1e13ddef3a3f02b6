/*
 * Shows FileInfo items as a grid of pic_item cells in a RecyclerView, grouped under date headings,
 * with a choose mode that lets the user mark up to five items. Each setData, addData or removeItem
 * rebuilds the date sections and installs a new SectionedGridRecyclerViewAdapter that wraps this
 * adapter on the given RecyclerView. onBindViewHolder draws each item's chosen, deleting and
 * downloading state from its FileInfo flags. Its click handlers either toggle the selection or
 * forward to the ItemClickListener. chooseSize, isShowChoose and the isChoose flags form the
 * shared selection state that setIsShowChoose and setData reset.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.CaptureVideoFileInfo;
import com.alretia.jidao.iov.app.webserver.result.one.FileInfo;
import com.alretia.jidao.iov.app.widget.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

public class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.SimpleViewHolder>{
    private  Context mContext;
    private final Animation animation;
    private ItemClickListener itemClickListener;
    /**
     * Upper bound on chosen items; a click that would pick a sixth item is ignored.
     */
    private static final int MAX_CHOOSE_SIZE = 5;
    private ArrayList<FileInfo> mData = new ArrayList<>();

    private RecyclerView mRecyclerView;

    private boolean isShowChoose = false;

    public boolean isShowChoose() {
        return isShowChoose;
    }

    /**
     * Entering or leaving choose mode resets the count to zero. Leaving also clears every isChoose
     * flag, so getChoose then returns an empty list and the rebind hides all check marks.
     */
    public void setIsShowChoose(boolean isShowChoose) {
        chooseSize = 0;

        this.isShowChoose = isShowChoose;

        if (!isShowChoose) {
            for (int i = 0; i < mData.size(); i++) {
                FileInfo fileInfo = mData.get(i);
                if (fileInfo.isChoose) {
                    fileInfo.isChoose = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    public SimpleAdapter(Context context, RecyclerView recyclerView){
        this.mContext = context;
        this.mRecyclerView = recyclerView;

        // Loaded once and shared by every row as the scale effect played on progressBg when an
        // item is picked.
        animation = AnimationUtils.loadAnimation(context, R.anim.view_scale);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<FileInfo> data){
        chooseSize = 0;
        mData.clear();
        mData.addAll(data);
        section();
        notifyDataSetChanged();
    }

    /**
     * Walks mData in order and opens a new section at each index whose date differs from the
     * previous one. For start dates A, A, B the sections are (0, A) and (2, B). Only
     * CaptureVideoFileInfo items carry a date. Other items get an empty string, which matches the
     * starting value of time, so plain items at the front open no section.
     */
    private void section() {
        List<SectionedGridRecyclerViewAdapter.Section> sections = new ArrayList<>();

        String time = "";
        for (int i = 0; i < mData.size(); i++) {

            FileInfo fileInfo = mData.get(i);

            String date = "";

            if (fileInfo instanceof CaptureVideoFileInfo) {
                date = TimeUtils.getDate(((CaptureVideoFileInfo)fileInfo).startTime, "yyyy年MM月dd日");
            }
            if (!time.equals(date)) {
                time = date;
                sections.add(new SectionedGridRecyclerViewAdapter.Section(i, date));
            }
        }
        //Add your adapter to the sectionAdapter
        SectionedGridRecyclerViewAdapter.Section[] dummy = new SectionedGridRecyclerViewAdapter.Section[sections.size()];
        // A new wrapper is built on each call, using title_date rows and their date text view for
        // the headings, and it replaces the RecyclerView's adapter.
        SectionedGridRecyclerViewAdapter mSectionedAdapter = new
                SectionedGridRecyclerViewAdapter(mContext, R.layout.title_date, R.id.date, mRecyclerView, SimpleAdapter.this);
        mSectionedAdapter.setSections(sections.toArray(dummy));
        mRecyclerView.setAdapter(mSectionedAdapter);
    }

    /**
     * A null list is ignored. Otherwise the items are appended and the sections rebuilt, while
     * chooseSize keeps its value.
     */
    public void addData(List<FileInfo> data){
        if(data != null){
            mData.addAll(data);
            section();
            notifyDataSetChanged();
        }

    }
    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.pic_item, parent, false);
        return new SimpleViewHolder(v);
    }

    /**
     * Number of items currently marked. Row clicks raise and lower it, and setData and
     * setIsShowChoose reset it to zero.
     */
    private int chooseSize = 0;
    @Override
    public void onBindViewHolder( final SimpleViewHolder holder, final int i) {

        final FileInfo finfo = mData.get(i);

        // The check mark view is shown only in choose mode; setImageResource(0) below blanks it
        // for unchosen items.
        holder.choose.setVisibility(isShowChoose ? View.VISIBLE : View.GONE);

        if (finfo.deleting) {
            holder.progressbar.setLabelText("删除");
            ViewUtils.visible(holder.progressbar, holder.progressBg);
        } else {
            ViewUtils.gone(holder.progressbar, holder.progressBg);
        }

        if (finfo.isChoose) {
            holder.choose.setImageResource(R.drawable.icon_duoxuan_selected);
        } else {
            holder.choose.setImageResource(0);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChoose is read before any change, so one click either picks an item or drops
                // it, never both. An unchosen item is picked only while fewer than five are
                // chosen, and it then shows the check mark and the animated overlay. A chosen item
                // is dropped and the count goes down.
                if (isShowChoose) {
                    boolean isChoose = mData.get(i).isChoose;
                    if (chooseSize < MAX_CHOOSE_SIZE && !isChoose) {
                        chooseSize ++;
                        mData.get(i).isChoose = true;
                        holder.choose.setImageResource(R.drawable.icon_duoxuan_selected);
                        ViewUtils.visible(holder.progressBg);
                        holder.progressBg.startAnimation(animation);
                    }

                    if (isChoose) {
                        chooseSize --;
                        mData.get(i).isChoose = false;
                        holder.choose.setImageResource(0);
                        ViewUtils.gone(holder.progressBg);
                    }
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(finfo);
                    }
                }

            }
        });

        // Tapping the progress ring passes the item and its bound position to cancelDownload; the
        // same handler is set whether the ring shows deleting or downloading.
        holder.progressbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.cancelDownload(finfo, i);
                }
            }
        });

        if (finfo instanceof CaptureVideoFileInfo) {
            ImageLoaderHelper.displayIcon(((CaptureVideoFileInfo)finfo).url, holder.img);
        }

        // This runs after the deleting check and sets the same two views, so the downloading state
        // decides their final visibility unless the item is being deleted and not downloading.
        if(finfo.downloading){
            holder.progressbar.setLabelText("下载");
            holder.progressbar.setVisibility(View.VISIBLE);
            holder.progressBg.setVisibility(View.VISIBLE);
            holder.progressbar.setProgress(finfo.downloadProgress);
        }else if (!finfo.deleting){
            holder.progressbar.setVisibility(View.GONE);
            holder.progressBg.setVisibility(View.GONE);
        }
    }

    public void removeItem(int position) {
        mData.remove(position);
        // Rebuilds the sections and rebinds every row so positions stay current.
        section();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Collects the marked items in list order into a new list on each call.
     */
    public ArrayList<FileInfo> getChoose() {
        ArrayList<FileInfo> arrayList = new ArrayList<>();
        for (FileInfo fileInfo : mData) {
            if (fileInfo.isChoose) {
                arrayList.add(fileInfo);
            }
        }

        return arrayList;
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        ImageView img,choose;
        View progressBg;
        TextView clearTime;
        CircleProgressView progressbar;
        View itemView;

        public SimpleViewHolder(View view){
            super(view);
            itemView = view.findViewById(R.id.item_view);
            img = (ImageView) view.findViewById(R.id.img);
            progressBg = view.findViewById(R.id.progress_bg);
            choose = (ImageView) view.findViewById(R.id.choose);
            progressbar = (CircleProgressView) view.findViewById(R.id.progress);
            clearTime = (TextView) view.findViewById(R.id.clear_time);
        }
    }

    /**
     * Row callbacks: onClick fires for a tap outside choose mode, and cancelDownload fires for a
     * tap on the progress ring.
     */
    public interface ItemClickListener {
        void cancelDownload(FileInfo fileInfo, int position);

        void onClick(FileInfo fileInfo);
    }
}
