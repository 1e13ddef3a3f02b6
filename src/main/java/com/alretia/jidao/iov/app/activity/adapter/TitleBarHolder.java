/*
 * Binds one title_bar_item view through ButterKnife and styles it by whether it is the last entry.
 * The last one hides the next arrow, uses gray text and ignores taps, while the others show the
 * arrow, use blue text and pass taps to the listener.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;

class TitleBarHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.bar_item)
	View barItem;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.next)
	ImageView next;
	private Activity mActivity;

	TitleBarHolder(Activity activity, View view) {
		super(view);
		mActivity = activity;
		// ButterKnife fills the annotated fields here, so this must run before setView touches
		// them.
		ButterKnife.bind(this, view);
	}

	public void setView(final TitleBar titleBar, final OnItemClickListener listener, final boolean isEnd) {
		title.setText(titleBar.title);
		barItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEnd || listener == null) {
					return;
				}
				listener.onItemClick(titleBar);
			}
		});
		next.setVisibility(isEnd? View.GONE : View.VISIBLE);
		title.setTextColor(isEnd? mActivity.getResources().getColor(R.color.gray_88) : mActivity.getResources().getColor(R.color.blue_3642FF));
	}
}
