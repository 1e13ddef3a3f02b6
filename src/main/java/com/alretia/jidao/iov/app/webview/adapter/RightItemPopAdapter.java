/*
 * Backs a popup list of RightChild rows. setData supplies the items, the selected position and the
 * click listener, then asks the list to redraw. getView fills each row with the item's text and an
 * optional image, and colours the selected row blue and the others black. A tap on a row's text is
 * passed to the listener along with the row's position and item.
 */
package com.alretia.jidao.iov.app.webview.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.ui.ViewHolder;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webview.data.RightItem.RightChild;

import java.util.ArrayList;

public class RightItemPopAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private ArrayList<RightChild> mData;

	private Activity mActivity;

	private WebRightChildClickListener mListener;

	/**
	 * Compared against each row's position in getView, so a value outside 0 to count-1, such as
	 * -1, highlights no row.
	 */
	private int mSelectItem;

	public RightItemPopAdapter(Activity activity) {
		mActivity = activity;
		inflater = LayoutInflater.from(activity);
	}

	public void setData(ArrayList<RightChild> data, int selectItem, WebRightChildClickListener listener) {
		mData = data;
		mSelectItem = selectItem;
		mListener = listener;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setData is called.
		return mData != null ? mData.size() : 0;
	}

	@Override
	public RightChild getItem(int position) {
		// Assumes setData has supplied a list; getCount returns 0 until then, so the list asks for
		// no rows.
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final RightChild child;
		if (convertView == null) {
			// 获得外部的xml布局
			convertView = inflater.inflate(R.layout.right_item_popwin_item,
					null);
		}
		ViewHolder.get(convertView, R.id.item_layout);
		TextView righttWinItem = ViewHolder.get(convertView, R.id.item_text);
		ImageView rightImgView = ViewHolder.get(convertView, R.id.item_img);

		child = getItem(position);

		righttWinItem.setText(child.txt);

		// The image view is shown or hidden on every bind because a recycled convertView may still
		// carry the visibility left by another row.
		if (MyTextUtils.isNotEmpty(child.img)) {
			ViewUtils.visible(rightImgView);
			ImageLoaderHelper.displayAvatar(child.img, rightImgView);
		} else {
			ViewUtils.gone(rightImgView);
		}

		// Both branches set a colour, so a recycled row that was once selected does not stay blue.
		if (mSelectItem == position) {
			righttWinItem.setTextColor(mActivity.getResources().getColorStateList(R.color.text_blue_color));
		} else {
			righttWinItem.setTextColor(mActivity.getResources().getColorStateList(R.color.text_black_color));
		}

		// A new listener is attached on each bind so it holds this row's position and child,
		// replacing the one left from the view's earlier row; mListener is read only at click
		// time, so a null listener is tolerated.
		righttWinItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onRightChildClick(position, child);
				}
			}
		});

		return convertView;
	}

	public interface WebRightChildClickListener {
		public void onRightChildClick(int position, RightChild child);
	}
}
