/*
 * Shows a row of TitleBar entries through TitleBarHolder and marks the last entry as the end, so
 * the holder makes it inert and styles it differently. The list passed in is held directly, and
 * uptDptTitleBar renames an entry in place when an UptDptTitleBar event names its id.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.event.UptDptTitleBar;

import java.util.ArrayList;

public class TitleBarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private LayoutInflater mInflater;
	private ArrayList<TitleBar> mData;
	private Activity mActivity;
	private OnItemClickListener listener;

	public TitleBarAdapter(Activity activity, ArrayList<TitleBar> data) {
		mActivity = activity;
		mInflater = LayoutInflater.from(mActivity);
		mData = data;
	}

	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TitleBarHolder(mActivity, mInflater.inflate(R.layout.title_bar_item, parent, false));
	}

	/**
	 * The end flag is worked out again on each bind, so after items are appended the old last row
	 * only changes once it is rebound.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((TitleBarHolder)holder).setView(mData.get(position), listener, position == getItemCount() - 1);
	}

	@Override
	public int getItemCount() {
		return mData == null? 0 : mData.size();
	}

	/**
	 * Renames only the first entry whose id equals the event's id, and rebinds all rows only if
	 * one matched. Because equals is called on titleBar.id, each id up to the match must be
	 * non-null.
	 */
	public void uptDptTitleBar(UptDptTitleBar uptDptTitleBar) {
		boolean isNeedUpt = false;
		for (TitleBar titleBar : mData) {
			if (titleBar.id.equals(uptDptTitleBar.getDptId())) {
				titleBar.title = uptDptTitleBar.getDptName();
				isNeedUpt = true;
				break;
			}
		}
		if (isNeedUpt) {
			notifyDataSetChanged();
		}
	}
}
