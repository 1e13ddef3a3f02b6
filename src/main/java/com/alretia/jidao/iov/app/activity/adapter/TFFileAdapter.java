/*
 * Feeds a RecyclerView with a list of FileInfo rows, drawing VideoFileInfo and
 * CaptureVideoFileInfo entries through the two FileHolder.setData overloads and any other entry as
 * a plain tip row. Rows are grouped by day: a date header appears where the day differs from the
 * row above, and a line appears where the next row falls on the same day. setIsShowChoose switches
 * a multi-select mode in which row taps toggle each item's isChoose flag, up to five at once,
 * counted in chooseSize. Outside that mode, taps go to the ItemClickListener. setData, clearData
 * and setIsShowChoose reset the count, and getChoose collects the flagged items.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.request.MultMediaUploadDto;
import com.alretia.jidao.iov.app.webserver.result.one.CaptureVideoFileInfo;
import com.alretia.jidao.iov.app.webserver.result.one.FileInfo;
import com.alretia.jidao.iov.app.webserver.result.one.VideoFileInfo;
import com.alretia.jidao.iov.app.widget.CircleProgressView;

import java.util.ArrayList;

public class TFFileAdapter extends RecyclerView.Adapter<TFFileAdapter.FileHolder> {
	/**
	 * Cap on the selection size: once chooseSize reaches it, a tap on an unselected row is
	 * ignored.
	 */
	private static final int MAX_CHOOSE_SIZE = 5;
	private Context mContext;
	/**
	 * Text shown in the tip view of row 0, and of any row whose item is neither video type.
	 */
	private final String mTip;
	private ArrayList<FileInfo> mData;
	private boolean isShowChoose;//是否显示选择框
	/**
	 * Running count of items tapped into the selection. The tap handlers keep it up to date rather
	 * than recomputing it from the isChoose flags, and setChooseSize overwrites it directly.
	 */
	private int chooseSize = 0;
	/**
	 * createCount and bindCount only feed the log lines in onCreateViewHolder and
	 * onBindViewHolder.
	 */
	private int createCount;
	private int bindCount;
	private ItemClickListener mItemClickListener;

	public TFFileAdapter(Context context, String tip) {
		mContext = context;
		mTip = tip;
	}

	public void setChooseSize(int chooseSize) {
		this.chooseSize = chooseSize;
	}

	public TFFileAdapter setItemClickListener(ItemClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
		return this;
	}

	public boolean isShowChoose() {
		return isShowChoose;
	}

	/**
	 * Entering or leaving choose mode zeroes chooseSize. Leaving it also clears the isChoose
	 * flags, and either way the rows are rebound so the choose boxes appear or disappear.
	 */
	public void setIsShowChoose(boolean isShowChoose) {
		this.chooseSize = 0;
		this.isShowChoose = isShowChoose;
		if (!isShowChoose) {
			// With no data there are no flags to clear, so this returns before
			// notifyDataSetChanged runs.
			if(mData == null) {
				return;
			}
			// 如果是取消多选，清除所有的选中项
			for (int i = 0; i < mData.size(); i++) {
				FileInfo fileInfo = mData.get(i);
				if (fileInfo.isChoose) {
					fileInfo.isChoose = false;
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns a new list of the flagged items in list order, empty when no data has been set;
	 * removing from it does not touch the adapter's list.
	 */
	public ArrayList<FileInfo> getChoose() {
		ArrayList<FileInfo> list = new ArrayList<>();
		if (mData == null) {
			return list;
		}
		for (FileInfo info : mData) {
			if (info.isChoose) {
				list.add(info);
			}
		}
		return list;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to that list show up after the next
	 * notify.
	 */
	public void setData(ArrayList<FileInfo> data) {
		chooseSize = 0;
		mData = data;
		notifyDataSetChanged();
	}

	public ArrayList<FileInfo> getData() {
		return mData;
	}

	/**
	 * Empties the held list in place, which also empties the list the caller passed to setData,
	 * since it is the same object.
	 */
	public void clearData() {
		chooseSize = 0;
		mData.clear();
		notifyDataSetChanged();
	}

	/**
	 * Receives row taps made outside choose mode through onClick, and cancel-button taps through
	 * cancelDownload, which also gets the position captured when the row was bound.
	 */
	public interface ItemClickListener {
		void onClick(FileInfo videoTemp);

		void cancelDownload(FileInfo videoTemp, int position);
	}

	// 该item是否显示日期
	private boolean isShowDate(String date, int position) {
		// The first row always starts a day; any other row shows its header only when its day
		// string differs from the row above. With days A, A, B at rows 0 to 2, headers show at
		// rows 0 and 2.
		if (position == 0) {
			return true;
		} else {
			FileInfo preVideoTemp = mData.get(position - 1);
			String preDate = TimeUtils.getDate(preVideoTemp.startTime,
					"yyyy" + "年" + "MM" + "月" + "dd" + "日");
			return !date.equals(preDate);
		}
	}

	// 该item是否显示线条
	private boolean isShowLine(String date, int position) {
		// The last row always shows its line; any other row shows it only when the next row has
		// the same day. With days A, A, B at rows 0 to 2, rows 0 and 2 show a line, and row 1, the
		// last row of day A, does not.
		if (position == mData.size() - 1) {
			return true;
		} else {
			FileInfo nextFileInfo = mData.get(position + 1);
			String nextDate = TimeUtils.getDate(nextFileInfo.startTime,
					"yyyy" + "年" + "MM" + "月" + "dd" + "日");
			return date.equals(nextDate);
		}
	}

	@Override
	public FileHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		Log.e("TFFileAdapter", "onCreateViewHolder被调用了" + createCount);
		createCount++;
		return new FileHolder(mContext, LayoutInflater.from(mContext).inflate(
				R.layout.file_item, viewGroup, false));
	}

	@Override
	public int getItemCount() {
		return mData == null ? 0 : mData.size();
	}

	/**
	 * Dispatches on the item's runtime type; anything that is neither video type becomes a
	 * tip-only row with the data layout hidden.
	 */
	@Override
	public void onBindViewHolder(final FileHolder fileHolder, final int position) {
		Log.e("TFFileAdapter", "onBindViewHolder" + bindCount);
		bindCount++;
		FileInfo fileInfo =  mData.get(position);
		if (fileInfo instanceof VideoFileInfo) {
			fileHolder.setData((VideoFileInfo) fileInfo, position);
		} else if (fileInfo instanceof CaptureVideoFileInfo){
			fileHolder.setData((CaptureVideoFileInfo) fileInfo, position);
		} else {//提示
			fileHolder.tip.setText(mTip);
			ViewUtils.visible(fileHolder.tip);
			ViewUtils.gone(fileHolder.dataLayout);
		}
	}

	/**
	 * For each upload entry, finds the first VideoFileInfo with the same channelId, startTime and
	 * endTime, sets its transferState to 1 and refreshes only that row. The break stops at the
	 * first match, so a duplicate row further down keeps its state, and CaptureVideoFileInfo rows
	 * are never matched.
	 */
	public void changeUpState(ArrayList<MultMediaUploadDto> list) {
		for (MultMediaUploadDto dto : list) {
			for (int i = 0; i < mData.size(); i++) {
				FileInfo fileInfo = mData.get(i);
				if (fileInfo instanceof VideoFileInfo) {
					VideoFileInfo videoFileTemp = (VideoFileInfo) fileInfo;
					if (videoFileTemp.channelId == dto.channelId
							&& videoFileTemp.startTime == dto.startTime
							&& videoFileTemp.endTime == dto.endTime) {
						videoFileTemp.transferState = 1;
						notifyItemChanged(i);
						break;
					}
				}
			}
		}
	}

	/**
	 * Ids are plain positions, so an id follows the slot rather than the file in it.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Both setData overloads reset the visibility of the views they use, because a recycled holder
	 * can carry state from a row of the other type.
	 */
	public class FileHolder extends RecyclerView.ViewHolder {
		View dataLayout;
		TextView tip;
		TextView dateTv;
		View line;
		ImageView icon, choose;
		ImageView typeIv;
		TextView name, time, duration, size, clearTime;
		CircleProgressView progressbar;
		View progressBg;
		View cancelDownload;
		View capture, weiZhang;
		View uping, uped;

		public FileHolder(Context context, View view) {
			super(view);
			dataLayout = view.findViewById(R.id.data_layout);
			tip = (TextView) view.findViewById(R.id.tip);
			dateTv = (TextView) view.findViewById(R.id.date);
			line = view.findViewById(R.id.line);
			icon = (ImageView) view.findViewById(R.id.img);
			typeIv = (ImageView) view.findViewById(R.id.item_type);
			name = (TextView) view.findViewById(R.id.name);
			time = (TextView) view.findViewById(R.id.time);
			duration = (TextView) view.findViewById(R.id.duration);
			size = (TextView) view.findViewById(R.id.size);
			progressbar = (CircleProgressView) view.findViewById(R.id.progress);
			progressBg = view.findViewById(R.id.progress_bg);
			cancelDownload = view.findViewById(R.id.cancel_download);
			choose = (ImageView) view.findViewById(R.id.choose);
			clearTime = (TextView) view.findViewById(R.id.clear_time);
			capture = view.findViewById(R.id.capture);
			weiZhang = view.findViewById(R.id.wei_zhang);
			uping = view.findViewById(R.id.up_ing);
			uped = view.findViewById(R.id.up_ed);
		}

		public void setData(final VideoFileInfo video, final int position) {
			ViewUtils.visible(dataLayout);
			// Only row 0 carries the tip above its data.
			if(position == 0) {
				tip.setText(mTip);
				ViewUtils.visible(tip);
			} else {
				ViewUtils.gone(tip);
			}
			ViewUtils.gone(clearTime,  capture, weiZhang);
			switch (video.transferState) {
				case 4:
					ViewUtils.visible(uped);
					ViewUtils.gone(uping);
					break;
				case 3:
				case 1:
					ViewUtils.visible(uping);
					ViewUtils.gone(uped);
					break;
				default:
					ViewUtils.gone(uping, uped);
					break;
			}
			choose.setVisibility(isShowChoose ? View.VISIBLE : View.GONE);
			// Rows in state 1, 3 or 4 hide the choose box even in choose mode, and the click
			// handler below skips selection for the same states, so such rows cannot be selected
			// by tapping.
			if (video.transferState == 3
					|| video.transferState == 1
					|| video.transferState == 4) {
				ViewUtils.gone(choose);
			} else {
				if (video.isChoose) {
					choose.setImageResource(R.drawable.icon_duoxuan_selected);
				} else {
					choose.setImageResource(R.drawable.cur_choice_radio_nor);
				}
			}
			// Video rows always show the default thumbnail; only capture rows load thumbnailUrl.
			icon.setImageResource(R.drawable.thumbnail_default);
			// The handler looks up mData by the position captured at bind time and changes only
			// this holder's choose image, without a notify call. With chooseSize at 5, a tap on an
			// unselected row changes nothing, while a tap on a selected row clears its flag and
			// drops the count to 4.
			dataLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (video.deleting) {
						return;
					}
					if (video.downloading) {
						return;
					}
					if (isShowChoose
							&& video.transferState != 3
							&& video.transferState != 1
							&& video.transferState != 4) {
						boolean isChoose = mData.get(position).isChoose;
						// isChoose is read before either branch runs, so a tap that has just
						// selected the row does not fall into the unselect branch below.
						if (chooseSize < MAX_CHOOSE_SIZE && !isChoose) {
							chooseSize++;
							mData.get(position).isChoose = true;
							choose.setImageResource(R.drawable.icon_duoxuan_selected);
						}
						if (isChoose) {
							chooseSize--;
							mData.get(position).isChoose = false;
							choose.setImageResource(R.drawable.cur_choice_radio_nor);
						}
						return;
					}
					if (mItemClickListener != null) {
						mItemClickListener.onClick(video);
					}
				}
			});

			cancelDownload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mItemClickListener != null) {
						mItemClickListener.cancelDownload(video, position);
					}
				}
			});
			// This uses the same pattern that isShowDate and isShowLine apply to the neighbouring
			// rows, so rows group together exactly when their formatted day strings are equal.
			String date = TimeUtils.getDate(video.startTime,
					"yyyy" + "年" + "MM" + "月" + "dd" + "日");
			dateTv.setText(date);
			dateTv.setVisibility(isShowDate(date, position) ? View.VISIBLE
					: View.GONE);
			line.setVisibility(isShowLine(date, position) ? View.VISIBLE
					: View.GONE);

			name.setText(video.fileName);
			time.setText(String.format("%s-%s",
					TimeUtils.getDate(video.startTime, "HH:mm:ss"),
					TimeUtils.getDate(video.endTime, "HH:mm:ss")));
			// The time difference is divided by 1000 before the int cast; times 90000 apart pass
			// 90 to getDurationMH.
			duration.setText(TimeUtils
					.getDurationMH((int) ((video.endTime - video.startTime) / 1000)));
			ViewUtils.visible(duration);
			size.setText(MyTextUtils.getSize(video.fileSize));
			// Video rows never show the download progress or the cancel button.
			ViewUtils.gone(progressbar, progressBg, cancelDownload);
			ViewUtils.visible(typeIv);
		}

		public void setData(final CaptureVideoFileInfo video, final int position) {
			ViewUtils.visible(dataLayout);
			if(position == 0) {
				tip.setText(mTip);
				ViewUtils.visible(tip);
			} else {
				ViewUtils.gone(tip);
			}
			ViewUtils.gone(clearTime);
			ViewUtils.gone(uped, uping, capture);
			choose.setVisibility(isShowChoose ? View.VISIBLE : View.GONE);
			weiZhang.setVisibility(video.eventCode == 9 ? View.VISIBLE : View.GONE);
			// A deleting capture row shows the progress ring with the delete label, and the click
			// handler ignores taps on it while deleting.
			if (video.deleting) {
				progressbar.setLabelText("删除");
				ViewUtils.visible(progressbar, progressBg);
			} else {
				ViewUtils.gone(progressbar, progressBg);
			}
			if (video.isChoose) {
				choose.setImageResource(R.drawable.icon_duoxuan_selected);
			} else {
				choose.setImageResource(R.drawable.cur_choice_radio_nor);
			}
			// Falls back to the default image when thumbnailUrl is empty, so a recycled icon does
			// not keep another row's thumbnail.
			if (MyTextUtils.isNotEmpty(video.thumbnailUrl)) {
				ImageLoaderHelper.displayIcon(video.thumbnailUrl, icon);
			} else {
				icon.setImageResource(R.drawable.thumbnail_default);
			}
			dataLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (video.deleting) {
						return;
					}
					if (video.downloading) {
						return;
					}
					// Unlike video rows, capture rows can be selected whatever their
					// transferState; the counting works as in the video handler.
					if (isShowChoose) {
						boolean isChoose = mData.get(position).isChoose;
						if (chooseSize < MAX_CHOOSE_SIZE && !isChoose) {
							chooseSize++;
							mData.get(position).isChoose = true;
							choose.setImageResource(R.drawable.icon_duoxuan_selected);
						}
						if (isChoose) {
							chooseSize--;
							mData.get(position).isChoose = false;
							choose.setImageResource(R.drawable.cur_choice_radio_nor);
						}
						return;
					}
					if (mItemClickListener != null) {
						mItemClickListener.onClick(video);
					}
				}
			});

			cancelDownload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mItemClickListener != null) {
						mItemClickListener.cancelDownload(video, position);
					}
				}
			});
			String date = TimeUtils.getDate(video.startTime,
					"yyyy" + "年" + "MM" + "月" + "dd" + "日");
			dateTv.setText(date);
			dateTv.setVisibility(isShowDate(date, position) ? View.VISIBLE
					: View.GONE);
			line.setVisibility(isShowLine(date, position) ? View.VISIBLE
					: View.GONE);

			name.setText(video.fileName);
			time.setText(String.format("%s-%s",
					TimeUtils.getDate(video.startTime, "HH:mm:ss"),
					TimeUtils.getDate(video.endTime, "HH:mm:ss")));
			duration.setText(TimeUtils
					.getDurationMH((int) ((video.endTime - video.startTime) / 1000)));
			ViewUtils.visible(duration);
			size.setText(MyTextUtils.getSize(video.fileSize));
			// A downloading row shows the ring, its background and the cancel button in place of
			// typeIv, with half of downloadProgress as the ring's progress. When the row is not
			// downloading, the ring keeps whatever the deleting check above chose.
			if (video.downloading) {
				progressbar.setLabelText("下载");
				ViewUtils.visible(progressbar, progressBg, cancelDownload);
				ViewUtils.gone(typeIv);
				progressbar.setProgress(video.downloadProgress / 2);
			} else {
				ViewUtils.gone(cancelDownload);
				ViewUtils.visible(typeIv);
			}
		}
	}
}
