/*
 * Shows a car DVR's video in a FrameLayout, over one of two paths. On Wi-Fi it opens a WebSocket
 * to the device, sends seek commands, and either feeds cookie-tagged frames into a GLMediaPlayer
 * or decodes each message into a preview bitmap on a work thread. On 4G it asks CarWebService to
 * publish a live stream and plays the returned URL in the GLMediaPlayer or a VideoView. Socket,
 * player and timer callbacks pass UI work to a Handler that holds the view weakly. Shared camera
 * and seek state is guarded by mLock. Device commands go out as JSON over the WebSocket or as HTTP
 * CGI requests.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.dvr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.adasplus.data.AdasConfig;
import com.adasplus.data.CarInfo;
import com.adasplus.data.FcwInfo;
import com.adasplus.data.LaneInfo;
import com.adasplus.data.LdwInfo;
import com.adasplus.data.RectInt;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.CloudEyeAllActivity;
import com.alretia.jidao.iov.app.carvideo.carassist.Config;
import com.alretia.jidao.iov.app.carvideo.carassist.adas.ADAS;
import com.alretia.jidao.iov.app.carvideo.carassist.adas.DrawInfo;
import com.alretia.jidao.iov.app.carvideo.carassist.jd.ViewCallback;
import com.alretia.jidao.iov.app.carvideo.carassist.map.MapTrackView;
import com.alretia.jidao.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.jidao.iov.app.carvideo.carassist.util.WorkReq;
import com.alretia.jidao.iov.app.carvideo.carassist.util.WorkThread;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.LivePublishTask;
import com.alretia.jidao.iov.app.webserver.task.LiveStopTask;
import com.media.tool.GLMediaPlayer;
import com.media.tool.GPSData;
import com.media.tool.utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the player Callback so that GLMediaPlayer events (prepared, buffering, info,
 * completion) land here. It also implements OnTouchListener so the preview container can turn taps
 * into play/pause and horizontal drags into seeks.
 */
public class CameraView extends FrameLayout implements View.OnTouchListener, com.media.tool.interfaces.Callback {
	// Connect type
	public static final int CONNECT_TAG_DEFAULT = 0;
	/**
	 * Stored in connectType. The 4G value sends play, stop and switch through CarWebService. The
	 * Wi-Fi value sends them through the WebSocket. Any other value makes clickPauseOrPlay report
	 * live4gFail.
	 */
	public static final int CONNECT_TAG_WIFI = 1;
	public static final int CONNECT_TAG_4G = 2;
	private static final String TAG = "Car_CameraView";

	/**
	 * Message codes for MyHandler. doHandleMessage dispatches on them on the handler's thread.
	 */
	private static final int MSG_UPDATE_PREVIEW = 1000;
	private static final int MSG_SHOW_SD_UNMOUNT = 1001;
	private static final int MSG_DISMISS_SD_UNMOUNT = 1002;
	private static final int MSG_SHOW_PREVIEW_START = 1003;
	private static final int MSG_DISMISS_PREVIEW_START = 1004;
	private static final int MSG_DISMISS_SEEKBAR_CONTAINER = 1005;
	private static final int MSG_DISMISS_SPEED_TIP = 1006;
	private static final int MSG_HIDE_CONTROL_BAR = 1007;
	private static final int MSG_UPDATE_PREVIEW_STATUS = 1008;
	private static final int MSG_SWITCH_TO_PREVIEW = 1009;
	private static final int MSG_PROCESS_COMMENT = 1010;
	private static final int MSG_UPDATE_LOCATION = 1011;
	private static final int MSG_BUFFERING_START = 1012;
	private static final int MSG_BUFFERING_END = 1013;
	private static final int MSG_BUFFERING_ING = 1014;
	private static final int MSG_TIP_RECORD_HINT = 1015;

	/**
	 * If buffering has not ended after this many milliseconds, the pending MSG_BUFFERING_ING fires
	 * and ViewCallback.buffer60s is called.
	 */
	private static final int BUFFER_60_S = 60000;
	private static final int COMMENT_CANNOT_SWITCH_WHEN_LIVING = 1;

	// Local camera
	public static final String FRONT_CAMERA_STRING = "F";
	/**
	 * Camera direction tags. They are the keys of mCameraNames and the cameraDir values in seek
	 * commands and in device replies.
	 */
	public static final String BACK_CAMERA_STRING = "B";
	public static final String LEFT_CAMERA_STRING = "L";
	public static final String RIGHT_CAMERA_STRING = "R";
	public static final String INSIDE_CAMERA_STRING = "I";

	/**
	 * Length in seconds of the countdown that startrecord runs. shotVideoClick picks 120 on Wi-Fi
	 * and the 15-second value below on 4G.
	 */
	public static final int DEFAULT_CAPTURE_DURATION = 120; // seconds
	public static final int DEFAULT_CAPTURE_DURATION_4G = 15; // seconds

	/**
	 * Set by takePhoto to wall-clock milliseconds right after the request is dispatched, whether
	 * or not the device later answers OK.
	 */
	public static long sLastCaptureTime = 0;

	/**
	 * Touch gesture state. It is NUL from ACTION_DOWN until a horizontal move passes 10dp, then
	 * SEEK until the next ACTION_DOWN.
	 */
	enum MODE {
		NUL, SEEK
	}

	MODE mMode;
	private ImageView mProgressBar;
	private AnimationDrawable mAnimDrawable;
	private MapTrackView mMapTrackView;
	private ViewCallback mViewCallback;
	private View mControlBar;

	private TextView mProgressPercent;
	private ImageView mVideoPlayIcon;

	private ImageView mRecordTip;
	private TextView mSpeedTip;
	private View mSeekContainer;
	private SeekBar mCameraSeekBar;
	private View mPreviwContainer;
	private TextView mStatusText;
	private ImageView mPreviewStart;
	private Chronometer mChronometer;

	private TextView mConnectTypeText;
	private TextView mAccTypeText;
	private MyWebSocketClient mMyWebSocketClient;
	private WorkThread mWorkThread;

	private View mPreviewImage; // Display image until a new preview frame arrived.
	public Bitmap mBitmap;
	private GLMediaPlayer mMediaPlayer;
	private VideoView mVideoView;
	/**
	 * A value of 3 selects the VideoView path in setVideoType, setConnectType and setDataSource4g.
	 */
	private int mVideoType;
	private boolean isClickPause;
	/**
	 * Set true when a player is started and false in stopPreview. shotVideoClick starts a preview
	 * instead of capturing while it is false.
	 */
	private boolean isPreview = false;
	/**
	 * Starts true, so the first clickPauseOrPlay on 4G starts the stream rather than stopping it.
	 */
	private boolean is4gPause = true;

	private boolean is4gSwitchCameraIng = false;
	/**
	 * Guards the camera list, direction and count, mSeekCookie, and the player start/stop
	 * sequences. These are touched from both the WebSocket thread and the UI thread.
	 */
	private final Object mLock = new Object();

	private Context mContext;
	/**
	 * Anchor of the current drag. It is moved when progress clamps at 0 or max, so later movement
	 * counts from that edge.
	 */
	private Point mTouchStart = new Point();
	private int mStartProgress = 0;
	private int connectType = 0;

	/**
	 * Playback rates cycled by the backward and speed buttons. Each press sends the current entry
	 * and then advances the index mod 4. Five speed presses send 1, 2, 4, 8, 1.
	 */
	private static final int[] BACKWARD = { -1, -2, -4, -8 };
	private static final int[] SPEED = { 1, 2, 4, 8 };
	private int mBackwardIndex = 0;
	private int mSpeedIndex = 0;

	/**
	 * Values sent as seekmode in device commands. SEEKMODE_NONE and SEEKMODE_REALTIME_PREVIEW are
	 * both 1, so mSeekMode starts out as realtime preview.
	 */
	private final int SEEKMODE_NONE = 1;
	private final int SEEKMODE_REALTIME_PREVIEW = 1;
	private final int SEEKMODE_PASTVIDEO_SEEK = 2;
	private final int SEEKMODE_PASTVIDEO_PLAYBACK = 3;
	private final int SEEKMODE_PASTVIDEO_SNAPSHOT = 4;

	/**
	 * Error codes that arrive as seekError in device text messages. updatePreviewError turns them
	 * into a toast and a fallback command.
	 */
	private final int SEEKERROR_NO_STORAGE = 1;
	private final int SEEKERROR_SEEK_FAIL = 2;
	private final int SEEKERROR_PLAYBACK_FAIL = 3;
	private int mSeekMode = SEEKMODE_NONE;
	private TextView mMiddleTextView = null;
	/**
	 * Incremented by setCameraSeekMode for every command. High-quality binary frames whose leading
	 * int differs from it are dropped.
	 */
	private int mSeekCookie = 0;

	private boolean mIsFullscreenMode = false;
	private ImageView mFullscreenBtn;
	private boolean mStartedFullScreenActivity = false;

	/**
	 * Filled from the cameraNum and cameraDir tokens. A count of 0 makes switchCamera keep the
	 * current direction.
	 */
	private int mCameraNumber = 0;
	private Map<String, String> mCameraNames = new HashMap<String, String>();
	private String mCameraDir = FRONT_CAMERA_STRING;
	private List<String> mCameraLists = new ArrayList<String>(4);
	private TextView mSwitchCameraView;
	private boolean mIstwoCamera;

	/**
	 * mAPPVersion is sent as appVerion in every command. mDeviceVersion stays -1 until the device
	 * reports a version, and is reset to -1 on close. While it is -1, shotVideoClick uses the
	 * device snapshot seek instead of local recording.
	 */
	private int mAPPVersion = 4;
	private int mDeviceVersion = -1;

	/**
	 * Channel used to start 4G preview. stop4g sends channel 2 instead when the switch label reads
	 * the back-camera text.
	 */
	private int m4gDefaultChannel;

	private String mDin;

	/**
	 * Any non-zero value makes setDataSource4g report serviceEnd instead of starting the stream.
	 */
	private long mServiceEndTime;

	/**
	 * Delay in milliseconds before MSG_SWITCH_TO_PREVIEW after a capture that started in realtime
	 * preview. shotVideoClick resets it to 0 before each capture.
	 */
	protected int mCapturePastVideoDuration = 5000;
	private boolean mLocalRecording = false;
	/**
	 * Path of the .tmp file while a local recording runs. When it is non-null, stopLocalRecord has
	 * a file to finalise.
	 */
	private String mRecordFile = null;
	/**
	 * Set to 1 when a snapshot capture began from realtime preview. onRecorderDone then schedules
	 * the return to preview, which clears it.
	 */
	private int mPreviewModeCapture = 0;

	private static final int VERSION_SUPPORT_SWPLAYER 	= 4;
	/**
	 * The chronometer tick stops 4G playback once 300000 ms have passed since its base.
	 */
	private static final int MAX_PLAY_TIME_4G = 300000;//300s
	/**
	 * Uses the Looper of the thread that builds the view. Posts and messages therefore run on that
	 * thread, in order.
	 */
	private final MyHandler mHandler = new MyHandler(this);

	/**
	 * Each constructor ends in initView, which inflates the layout and wires every child view and
	 * listener.
	 */
	public CameraView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CameraView(Context context) {
		super(context);
		initView(context);
	}

	public void setDin(String din) {
		mDin = din;
	}

	public void setServiceEndTime(long serviceEndTime) {
		mServiceEndTime = serviceEndTime;
	}

	/**
	 * Value 3 shows the VideoView and hides the GLMediaPlayer, and any other value does the
	 * reverse. play4g and stop4g act only on the player that is VISIBLE, so this choice decides
	 * which one is used.
	 */
	public void setVideoType(int videoType) {
		mVideoType = videoType;

		if (videoType == 3) {
			ViewUtils.visible(mVideoView);
			ViewUtils.gone(mMediaPlayer);
		} else {
			ViewUtils.gone(mVideoView);
			ViewUtils.visible(mMediaPlayer);
		}
	}

	public boolean isClickPause() {
		return isClickPause;
	}

	/**
	 * 显示连接类型 wifi 4g
	 * @param connectType
	 */
	public void setConnectType(int connectType) {
		// The type is stored before the VideoView check, so the 4G and Wi-Fi branches elsewhere
		// still apply when the label is left untouched. Values outside the three tags leave the
		// label as it was.
		this.connectType = connectType;
		if (mVideoType == 3) {
			return;
		}

		switch (connectType) {
			case CONNECT_TAG_DEFAULT:
				mConnectTypeText.setText("");
				break;
			case CONNECT_TAG_WIFI:
				mConnectTypeText.setText("(wifi)");
				break;
			case CONNECT_TAG_4G:
				mConnectTypeText.setText("(4G)");
				break;
			default:
				break;
		}
	}

	/**
	 * Ignores channelDes. It clears both the text and the compound drawable of the ACC label.
	 */
	public void setCVLefTitile(String channelDes) {
		mAccTypeText.setText("");
		mAccTypeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}

	/**
	 * ACC 状态
	 * -1	无法连接
	 * 1	行驶录影中
	 * 0, 2-5	休眠中
	 * @param acc
	 */

	public void setAccType(int acc) {
		// Values outside -1 to 5 match no case and leave the label unchanged.
		switch (acc) {
			case -1:
				mAccTypeText.setText("无法链接设备");
				mAccTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_connect_gray_dot, 0, 0, 0);
				break;
			case 0:
			case 2:
			case 3:
			case 4:
			case 5:
				mAccTypeText.setText("设备休眠中");
				mAccTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_connect_gray_dot, 0, 0, 0);
				break;
			case 1:
				mAccTypeText.setText("行驶录影中");
				mAccTypeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_connect_green_dot, 0, 0, 0);
				break;
		}
	}

	public void setM4gDefaultChannel(int m4gDefaultChannel) {
		this.m4gDefaultChannel = m4gDefaultChannel;
	}

	public void setViewCallback(ViewCallback viewCallback) {
		mViewCallback = viewCallback;
	}

	/**
	 * Marks the 4G stream as paused so the next clickPauseOrPlay publishes it again.
	 */
	public void showPause4g() {
		is4gPause = true;
		showPause();
	}

	/**
	 * Paused look: preview image and start button shown, play icon set, spinner and percent
	 * hidden, loading animation stopped.
	 */
	public void showPause() {
		ViewUtils.visible(mPreviewImage, mPreviewStart);
		mVideoPlayIcon.setImageResource(R.drawable.video_bofang);
		ViewUtils.gone(mProgressBar, mProgressPercent);
		if (mAnimDrawable != null && mAnimDrawable.isRunning()) {
			mAnimDrawable.stop();
		}
	}

	/**
	 * Playing look: every overlay hidden, stop icon set, and any running loading animation
	 * stopped.
	 */
	public void showPlay() {
		ViewUtils.gone(mPreviewStart, mProgressBar, mPreviewImage, mProgressPercent);
		mVideoPlayIcon.setImageResource(R.drawable.icon_tingzhi);

		if (mAnimDrawable != null && mAnimDrawable.isRunning()) {
			mAnimDrawable.stop();
		}
	}

	/**
	 * On 4G it returns without change. Otherwise it drops the WebSocket-reported camera list and
	 * falls back to the front camera.
	 */
	public void showDiscontect() {
		if (connectType == CONNECT_TAG_4G) {
			return;
		}

		mCameraNumber = 0;
		mCameraDir = FRONT_CAMERA_STRING;
		mCameraLists.clear();
	}

	/**
	 * Shows the spinner with the connecting text, resets the chronometer and tells the callback.
	 * It is called before a 4G publish request.
	 */
	public void showContectting() {
		ViewUtils.gone(mPreviewStart);
		mVideoPlayIcon.setImageResource(R.drawable.video_bofang);
		ViewUtils.visible(mPreviewImage, mProgressBar, mProgressPercent);

		mProgressPercent.setText("正在连接云视");
		chronometerDefault();
		if (mViewCallback != null) {
			mViewCallback.connecting();
		}
		if (mAnimDrawable != null && !mAnimDrawable.isRunning()) {
			mAnimDrawable.start();
		}
	}

	private boolean mActivate = false;

	public boolean getActivate() {
		return mActivate;
	}

	/**
	 * Hides the middle status label. It is called after every mode change, so recording or
	 * playback text does not outlive its mode.
	 */
	public void refreshMiddleText() {
		mMiddleTextView.setVisibility(View.GONE);
	}

	private boolean mRecording = false;

	/**
	 * Removing before sending keeps at most one pending message of each kind, so repeated status
	 * replies do not pile up.
	 */
	public void setDVRSDcardStatus(final boolean mount) {
		if (mount == true) {
			mHandler.removeMessages(MSG_DISMISS_SD_UNMOUNT);
			mHandler.sendEmptyMessage(MSG_DISMISS_SD_UNMOUNT);
		} else {
			mHandler.removeMessages(MSG_SHOW_SD_UNMOUNT);
			mHandler.sendEmptyMessage(MSG_SHOW_SD_UNMOUNT);
		}
	}

	/**
	 * The write is posted to mHandler, so it happens on the handler's thread after anything
	 * already queued there.
	 */
	public void setRecordingButton(final boolean recording) {
		Log.i(TAG, "setRecordingButton:recording = " + recording);

		mHandler.post(new Runnable() {

			@Override
			public void run() {
				mRecording = recording;
			}
		});
	}

	/**
	 * Moves to the next camera in the device's list. For list [F,B] with current B found at i=1,
	 * next is (1+1)%2=0, so F. If the current direction is not in the list, i ends at
	 * mCameraNumber and next is 1. With a count of 0 the target stays the current direction, and
	 * realtime preview of that camera is requested again. The list must hold at least
	 * mCameraNumber entries for get to succeed.
	 */
	public void switchCamera() {
		String previous = mCameraDir;

		if (mCameraNumber != 0) {
			synchronized (mLock) {
				int i = 0;
				for (i = 0; i < mCameraNumber; i++) {
					if (mCameraDir.equals(mCameraLists.get(i)))
						break;
				}
				int next = (i + 1) % mCameraNumber;
				previous = mCameraLists.get(next);
			}
		}
		String sSeekCommand;
		// The direction and the command are built under the same lock, so the command always names
		// the direction just stored.
		synchronized (mLock) {
			Log.d(TAG, "Switch From Camera " + mCameraDir + " to " + previous);

			mCameraDir = previous;

			sSeekCommand = "seekmode:" + SEEKMODE_REALTIME_PREVIEW + ",cameraDir:" + mCameraDir;
		}
		mSeekMode = SEEKMODE_REALTIME_PREVIEW;

		// Bumps the cookie, restarts the player and sends the realtime command for the new camera.
		setCameraSeekMode(sSeekCommand);

		// Label updates are posted, because switchCamera is also called from the socket's onOpen.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mSpeedTip.setVisibility(View.GONE);
				refreshMiddleText();

				if (mSwitchCameraView != null) {
					mSwitchCameraView.setText(mCameraNames.get(mCameraDir));
				}
			}
		});
	}

	/**
	 * Each attach marks the view active and asks the device for SD card and recording status.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Log.i(TAG, "onAttachedToWindow()");
		mActivate = true;
		requestDVRSDcardStatus();
		requestDVRRecordStatus();
	}

	/**
	 * Detaching closes the preview socket and stops the player, so no frames are written into a
	 * detached view.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.i(TAG, "onDetachedFromWindow()");
		mActivate = false;
		stopPreview();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		Log.i(TAG, "drawableStateChanged()");
	}

	/**
	 * Holds the view weakly, so queued messages do not keep it alive. Messages that arrive after
	 * it is collected are dropped.
	 */
	private static final class MyHandler extends Handler {
		private final WeakReference<CameraView> mThis;

		public MyHandler(CameraView cameraView) {
			mThis = new WeakReference<CameraView>(cameraView);
		}

		@Override
		public void handleMessage(Message msg) {
			CameraView cameraView = mThis.get();
			if (cameraView != null) {
				cameraView.doHandleMessage(msg);
			}
		}
	}

	@Override
	public void onFirstFrame() {

	}

	/**
	 * stop4g calls it only after liveStop reports success. On error or failure it is never called.
	 */
	public interface StopListener {
		void stop4g();
	}
	/**
	 * When mPreviewHigh is true, binary messages are cookie-tagged video or GPS frames written to
	 * the GLMediaPlayer. When false, each binary message is decoded whole into mBitmap on
	 * mWorkThread.
	 */
	class MyWebSocketClient extends WebSocketClient {

		boolean mPreviewHigh = false;

		public MyWebSocketClient(URI serverUri, boolean high) {
			super(serverUri);
			mPreviewHigh = high;
		}

		/**
		 * Resets both speed indices and moves the seekbar to its max (the live end). switchCamera
		 * then sends the first realtime command; with no camera list yet, that is for the current
		 * direction.
		 */
		@Override
		public void onOpen(ServerHandshake hd) {
			Log.i(TAG, "onOpen");
			mBackwardIndex = 0;
			mSpeedIndex = 0;
			mCameraSeekBar.setProgress(mCameraSeekBar.getMax());
			mHandler.sendEmptyMessage(MSG_DISMISS_PREVIEW_START);
			mHandler.sendEmptyMessage(MSG_DISMISS_SPEED_TIP);
			switchCamera();
		}

		/**
		 * Skips the first four characters, then reads comma-separated key:value tokens, matching
		 * keys with contains in a fixed order. For
		 * "cameraNum:2,cameraDir:F,cameraDir:B,cameraCur:F" the count becomes 2, the list [F,B]
		 * and the current camera F. cameraNum clears the list, so directions must follow the
		 * count. A non-numeric value for a parsed key throws NumberFormatException out of this
		 * method before the JSON branch runs.
		 */
		@Override
		public void onMessage(final String message) {
			int seekMode = -1;
			int seekError = -1;
			synchronized (mLock) {
				String command = message.substring(4);
				Log.i(TAG, "onMessage command:" + command);
				String[] tokens = command.split(",");

				for (String token : tokens) {
					String[] subtoken = token.split(":");
					if (subtoken[0].contains("seekmode")) {
						seekMode = Integer.parseInt(subtoken[1]);
					} else if (subtoken[0].contains("seekError")) {
						seekError = Integer.parseInt(subtoken[1]);
					} else if (subtoken[0].contains("cameraNum")) {
						mCameraNumber = Integer.parseInt(subtoken[1]);
						mCameraLists.clear();
						mHandler.sendEmptyMessage(MSG_DISMISS_PREVIEW_START);
					} else if (subtoken[0].contains("cameraDir")) {
						String cameraDir = subtoken[1];
						mCameraLists.add(cameraDir);
					} else if (subtoken[0].contains("cameraWidth")) {
						Integer.parseInt(subtoken[1]);
					} else if (subtoken[0].contains("cameraHeight")) {
						Integer.parseInt(subtoken[1]);
					} else if (subtoken[0].contains("cameraCur")) {
						mCameraDir = subtoken[1];
					} else if (subtoken[0].contains("cameraComment")) {
						int comment = Integer.parseInt(subtoken[1]);
						Message msg = mHandler.obtainMessage(MSG_PROCESS_COMMENT, comment, 0);
						mHandler.sendMessage(msg);
					} else if (subtoken[0].contains("version")) {
						int version = Integer.parseInt(subtoken[1]);
						mDeviceVersion = version;
					}
				}
			}
			// A status update is posted only when the same message carries both seekmode and
			// seekError.
			if (seekMode != -1 && seekError != -1) {
				Message msg = mHandler.obtainMessage(MSG_UPDATE_PREVIEW_STATUS, seekMode, seekError);
				mHandler.sendMessage(msg);
			}

			// The same payload is tried as JSON. Messages without a non-empty "f" field end here
			// with no ADAS update.
			try {
				JSONObject jsonObj = new JSONObject(message.substring(4));
				String frame = jsonObj.optString("f");
				if (frame == null || frame.length() <= 0) {
					return;
				}
				// Builds one DrawInfo from whichever of config, ldw and fcw are present, then
				// hands it to the ADAS singleton. Missing numeric keys read as 0 through optInt.
				JSONObject adasInfo = jsonObj.optJSONObject("adasinfo");
				if (adasInfo != null) {
					DrawInfo dif = new DrawInfo();
					if (adasInfo.optJSONObject("config") != null) {
						JSONObject configJso = adasInfo.getJSONObject("config");
						AdasConfig config = new AdasConfig();
						config.setX(configJso.optInt("x"));
						config.setY(configJso.optInt("y"));
						config.setIsCalibCredible(configJso.optInt("cr"));
						dif.setConfig(config);
						Log.d(TAG, config + "");
					}
					// Each lane gets two fresh points before the l0/l1/r0/r1 coordinates are
					// written, because the setters below index [0] and [1].
					if (adasInfo.optJSONObject("ldw") != null) {
						JSONObject ldwJso = adasInfo.getJSONObject("ldw");
						LdwInfo ldwInfo = new LdwInfo();
						LaneInfo left = new LaneInfo();
						left.setPoints(new Point[] { new Point(), new Point() });
						ldwInfo.setLeft(left);
						LaneInfo right = new LaneInfo();
						right.setPoints(new Point[] { new Point(), new Point() });
						ldwInfo.setRight(right);
						ldwInfo.getLeft().setIsCredible(ldwJso.optInt("lcr"));
						ldwInfo.getRight().setIsCredible(ldwJso.optInt("rcr"));
						ldwInfo.setState(ldwJso.optInt("st"));
						ldwInfo.getLeft().getPoints()[0].x = ldwJso.optInt("l0x");
						ldwInfo.getLeft().getPoints()[0].y = ldwJso.optInt("l0y");
						ldwInfo.getLeft().getPoints()[1].x = ldwJso.optInt("l1x");
						ldwInfo.getLeft().getPoints()[1].y = ldwJso.optInt("l1y");
						ldwInfo.getRight().getPoints()[0].x = ldwJso.optInt("r0x");
						ldwInfo.getRight().getPoints()[0].y = ldwJso.optInt("r0y");
						ldwInfo.getRight().getPoints()[1].x = ldwJso.optInt("r1x");
						ldwInfo.getRight().getPoints()[1].y = ldwJso.optInt("r1y");
						dif.setLdwResults(ldwInfo);
						Log.d(TAG, ldwInfo + "");
					}
					// A negative fcwn, or one larger than the carinfo array, throws JSONException.
					// The catch below ignores it, so the whole ADAS update for that message is
					// dropped.
					if (adasInfo.optJSONObject("fcw") != null) {
						JSONObject fcwJso = adasInfo.getJSONObject("fcw");
						FcwInfo fcwInfo = new FcwInfo();
						fcwInfo.setState(fcwJso.optInt("fcws"));
						fcwInfo.setCarNum(fcwJso.optInt("fcwn"));
						int carNum = fcwJso.optInt("fcwn");
						JSONArray array = fcwJso.optJSONArray("carinfo");
						if (carNum < 0 || (array != null && carNum > array.length())) {
							throw new JSONException("fcwn out of range: " + carNum);
						}
						// A count of 0 or a missing array still allocates one CarInfo, so car 0
						// exists for fcwy and fcwh below.
						if (carNum == 0 || array == null)
							carNum = 1;
						CarInfo[] carInfo = new CarInfo[carNum];
						for (int i = 0; i < carNum; i++) {
							carInfo[i] = new CarInfo();
							RectInt rect = new RectInt();
							carInfo[i].setCarRect(rect);
						}

						fcwInfo.setCar(carInfo);
						// fcwy and fcwh go into car 0's rectangle. When a carinfo array is
						// present, the loop below then overwrites car 0's y and h with the array's
						// first entry.
						fcwInfo.getCar()[0].getCarRect().setY(fcwJso.optInt("fcwy"));
						fcwInfo.getCar()[0].getCarRect().setH(fcwJso.optInt("fcwh"));

						for (int i = 0; i < carNum; i++) {
							if (array == null)
								break;
							JSONObject object = (JSONObject) array.get(i);

							fcwInfo.getCar()[i].setDis(object.optInt("dis"));
							fcwInfo.getCar()[i].getCarRect().setX(object.optInt("x"));
							fcwInfo.getCar()[i].getCarRect().setY(object.optInt("y"));
							fcwInfo.getCar()[i].getCarRect().setW(object.optInt("w"));
							fcwInfo.getCar()[i].getCarRect().setH(object.optInt("h"));

						}
						dif.setFcwResults(fcwInfo);
						Log.d(TAG, fcwInfo + "");
					}
					Log.d(TAG, dif + "get Adas info: " + adasInfo.toString());
					ADAS.getInstance(mContext.getApplicationContext()).setDrawInfo(dif);
				}
			} catch (JSONException e1) {
				// not a JSON message, ignore
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		public void onFragment(Framedata fragment) {
		}

		/**
		 * Runs on the socket's thread.
		 */
		@Override
		public void onMessage(final ByteBuffer bytes) {
			if (mPreviewHigh) {
				synchronized (mLock) {
					// The first int is the cookie of the command the frame answers. After
					// setCameraSeekMode sends cookie 5, frames still tagged 4 return here
					// unwritten.
					int seekCookie = bytes.getInt();
					if (seekCookie != mSeekCookie) {
						Log.d(TAG, "skip this WebSocket Msg mSeekCookie = " + mSeekCookie + " receive seekIndex = " + seekCookie);
						return;
					}

					try {
						final int position = bytes.position();
						final int offset = 4;
						// Copies everything after the 4-byte cookie into its own array for the
						// player and the GPS check. The buffer position is restored afterwards.
						final int count = bytes.array().length - offset;
						byte data[] = new byte[count];
						bytes.get(data, 0, count);

						if (mMediaPlayer != null && utils.isValidVideoFrame(data)) {
							// In front-camera playback or snapshot mode, frames whose first byte
							// is not 'G' are logged and not written to the player.
							if (mCameraDir.equals(FRONT_CAMERA_STRING) && (
									mSeekMode == SEEKMODE_PASTVIDEO_PLAYBACK || mSeekMode == SEEKMODE_PASTVIDEO_SNAPSHOT) && data[0] != 'G') {
								Log.w(TAG, "Skip error WebSocket message data: " + data[0] + " " + data[3]);
							} else {
								mMediaPlayer.writeBuffer(data);
							}
						}
						// GPS frames are turned into GPSData and posted, so the map track is drawn
						// on the handler's thread.
						if (utils.isGPSFrame(data)) {
							GPSData gpsData = utils.createGPSData(data);
							Message msg = mHandler.obtainMessage(MSG_UPDATE_LOCATION, gpsData);
							mHandler.sendMessage(msg);
						}

						bytes.position(position);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								previwContainerOnClick();
							}
						});
					}
				}
			} else {
				// Decoding runs on mWorkThread. Removing then sending MSG_UPDATE_PREVIEW merges
				// bursts, so the UI shows only the latest mBitmap.
				mWorkThread.addReqWithLimit(new WorkReq(){

					@Override
					public void execute() {
						try {
							mBitmap = BitmapFactory.decodeByteArray(bytes.array(), 0, bytes.array().length);
						} catch (OutOfMemoryError e) {
							e.printStackTrace();
							mHandler.post(new Runnable() {
								@Override
								public void run() {
									previwContainerOnClick();
								}
							});
						}
						mHandler.removeMessages(MSG_UPDATE_PREVIEW);
						mHandler.sendEmptyMessage(MSG_UPDATE_PREVIEW);
					}
					@Override
					public void cancel() {
					}
				});
			}
		}

		/**
		 * Close and error both post MSG_SHOW_PREVIEW_START, which resets the camera list, the
		 * direction and the device version.
		 */
		@Override
		public void onClose(int code, String reason, boolean remote) {
			Log.i(TAG, "onClose");
			mHandler.sendEmptyMessage(MSG_SHOW_PREVIEW_START);
		}

		@Override
		public void onError(Exception ex) {
			Log.i(TAG, "WebSocket onError: " + ex);
			mHandler.sendEmptyMessage(MSG_SHOW_PREVIEW_START);
		}
	};


	/**
	 * The spinner message is delayed 3 s, so a stall that ends sooner never shows it. The 60 s
	 * warning is queued only if none is pending. Ending buffering removes both and restores the
	 * playing look.
	 */
	@Override
	public void onBuffering(boolean isBuffering, int percent) {
		Log.e(TAG, "onBuffering" + isBuffering + percent + "");
		if (isBuffering) {
			Message msg = new Message();
			msg.what = MSG_BUFFERING_START;
			msg.arg1 = percent;
			mHandler.sendMessageDelayed(msg, 3000);
			if (!mHandler.hasMessages(MSG_BUFFERING_ING)) {
				mHandler.sendEmptyMessageDelayed(MSG_BUFFERING_ING, BUFFER_60_S);
			}
		} else {
			mHandler.removeMessages(MSG_BUFFERING_START);
			mHandler.removeMessages(MSG_BUFFERING_ING);
			mHandler.sendEmptyMessage(MSG_BUFFERING_END);
		}
	}

	/**
	 * Codes other than 20, 30 and 31 are only logged.
	 */
	@Override
	public void onInfo(int what, int arg1, int arg2, Object obj) {
		Log.d(TAG, "mediaPlayer onInfo()  type=" + what);
		switch (what) {
			case 20: // video location update
				if (obj != null) {
					byte[] info = (byte[]) obj;
					GPSData gpsData = utils.createGPSData(info);
					Message msg = mHandler.obtainMessage(MSG_UPDATE_LOCATION, gpsData);
					mHandler.sendMessage(msg);
				}
				break;

			case 31: // record done
				onRecorderDone();
				break;

			case 30: // record progress
				onRecorderProcess(arg1);
				break;
		}
	}

	/**
	 * Resets and starts the chronometer that drives the 4G 300 s limit. Realtime preview plays
	 * muted, and every other mode plays with sound.
	 */
	@Override
	public void onMediaPrepared() {
		Log.d(TAG, "mediaPlayer onMediaPrepared()");
		is4gPause = false;
		showPlay();
		mHandler.removeMessages(MSG_BUFFERING_ING);
		//rest timer and start
		if (mViewCallback != null) {
			mViewCallback.play();
		}
		mChronometer.setBase(SystemClock.elapsedRealtime());
		mChronometer.start();
		if (mSeekMode == SEEKMODE_REALTIME_PREVIEW) {
		    mMediaPlayer.mute(true);
		} else {
			mMediaPlayer.mute(false);
		}
	}

	/**
	 * Records to "C<timestamp>.mp4.tmp" under the capture path; stopLocalRecord later strips
	 * ".tmp". shot_video_time must already be set by shotVideoClick, and the countdown calls
	 * onRecorderDone when it ends.
	 */
	private void startrecord(){
		String fullFileName = Config.CARDVR_CAPTURE_PATH + "/C" + DateFormat.format("yyyyMMddHHmmss", new Date()).toString() + ".mp4";
		Log.e(TAG, "startrecord mRecordFileName:"
				+ fullFileName);
		mRecordFile = fullFileName + ".tmp";

		mMediaPlayer.mute(false);
		mMediaPlayer.startRecord(mRecordFile, 0, -1);
		mMiddleTextView.setVisibility(View.VISIBLE);
		mMiddleTextView.setText("录制 00:00");
		if (mViewCallback != null) {
			mViewCallback.recordStart();
		}

		// Cancels any earlier countdown so only one timer can end the recording.
		if (null != countTimer) {
			countTimer.cancel();
			countTimer = null;
		}
		countTimer = new CountDownTimer(shot_video_time * 1000, 1000) {
			@Override
			public void onTick(final long millisUntilFinished) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Elapsed whole seconds. With shot_video_time 15 and 12000 ms left, (15000
						// - 12000) / 1000 = 3.
						int progess = (int) (shot_video_time * 1000 - millisUntilFinished) / 1000;
						if (mViewCallback != null) {
							mViewCallback.recordProgress(shot_video_time, progess);
						}
						mMiddleTextView.setText("录制 " + TimeUtils.durationForTime(shot_video_time * 1000 - millisUntilFinished));

						// In fullscreen, each tick cancels the pending hide and keeps the control
						// bar shown while recording.
						if (mIsFullscreenMode) {
							mHandler.removeMessages(MSG_HIDE_CONTROL_BAR);
							mControlBar.setVisibility(VISIBLE);
						}
					}
				});
			}

			@Override
			public void onFinish() {
				onRecorderDone();
			}
		}.start();
	}

	@Override
	public void onMediaSeekComplete() {
		Log.d(TAG, "mediaPlayer onMediaSeekComplete()");
	}

	@Override
	public void onPlaybackComplete() {
		Log.d(TAG, "mediaPlayer onPlaybackComplete()");
		is4gPause = true;
		showPause();
	}

	@Override
	public void onClick() {
		Log.d(TAG, "mediaPlayer onClick()");
	}

	@Override
	public void onDoubleClick() {
		Log.d(TAG, "mediaPlayer onDoubleClick()");
	}
	/**
	 * Always returns true, so the container consumes the whole gesture. Parents are asked not to
	 * intercept it from down until up or cancel.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int x = (int) event.getRawX();
		final int y = (int) event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mTouchStart.x = x;
				mTouchStart.y = y;
				mStartProgress = mCameraSeekBar.getProgress();
				mMode = MODE.NUL;
				this.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
				this.requestDisallowInterceptTouchEvent(false);
				// The seek container is scheduled to hide 2 s after each release.
				mHandler.removeMessages(MSG_DISMISS_SEEKBAR_CONTAINER);
				mHandler.sendEmptyMessageDelayed(MSG_DISMISS_SEEKBAR_CONTAINER, 2000);

				// A release with no drag counts as a tap and toggles play or pause.
				if (mMode == MODE.NUL) {
					previwContainerOnClick();
				} else {
					if (mMyWebSocketClient != null && mMyWebSocketClient.isOpen()) {
						int progress = mCameraSeekBar.getProgress();

						try {
							String sSeekCommand = "";
							// Releasing at 100 returns to realtime preview. Any lower value resets
							// both speed indices and requests playback at that percent.
							if (progress == 100) {
								mSeekMode = SEEKMODE_REALTIME_PREVIEW;
								sSeekCommand = "seekmode:" + mSeekMode;
								mSpeedTip.setVisibility(View.GONE);
							} else {
								mBackwardIndex = 0;
								mSpeedIndex = 0;
								mSpeedTip.setText("X" + SPEED[0]);
								mSpeedTip.setVisibility(View.GONE);
								mSeekMode = SEEKMODE_PASTVIDEO_PLAYBACK;
								sSeekCommand = "seekmode:" + mSeekMode + ", seekpercent:" + progress;
							}

							refreshMiddleText();
							setCameraSeekMode(sSeekCommand);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int offset = x - mTouchStart.x;
				if (mMode == MODE.NUL) {
					// A drag starts only with a connected device and more than 10dp of horizontal
					// travel. The anchor then moves to the current point, so the seek starts from
					// zero offset.
					if (RemoteCameraConnectManager.getCurrentServerInfo() != null && Math.abs(offset) > dip2px(10.0f)) {
						mHandler.removeMessages(MSG_DISMISS_SEEKBAR_CONTAINER);
						mTouchStart.x = x;
						mTouchStart.y = y;
						mMode = MODE.SEEK;
					}
				} else if (Math.abs(offset) > 0 && mMode == MODE.SEEK) {
					SeekBar seekBar = mCameraSeekBar;
					// Offset as a percent of the seekbar width, added to the progress at
					// touch-down. Width 1000 px, start 100 and a move of -250 px give -25 + 100 =
					// 75.
					int currentProgress = (int) ((float) offset / seekBar.getWidth() * 100.0f) + mStartProgress;
					int progress = 0;
					if (currentProgress > seekBar.getMax()) {
						progress = seekBar.getMax();
						mTouchStart.x = x;
						mTouchStart.y = y;
						mStartProgress = progress;
					} else if (currentProgress < 0) {
						progress = 0;
						mTouchStart.x = x;
						mTouchStart.y = y;
						mStartProgress = progress;
					} else {
						progress = currentProgress;
					}

					seekBar.setProgress(progress);
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				requestDisallowInterceptTouchEvent(false);
				break;

			default:
				break;
		}
		return true;
	}

	/**
	 * Sends a set command either as JSON {"action":"set","list":{"Camera.Recording.Start":""}}
	 * over the shared socket or as a CGI GET. Only the HTTP path reads the reply, and only a reply
	 * containing "OK" updates mRecording.
	 */
	private void startRecording() {
		if (RemoteCameraConnectManager.supportWebsocket()) {
			try {
				JSONObject json = new JSONObject();
				json.put("action", "set");
				JSONObject jso = new JSONObject();
				jso.put("Camera.Recording.Start","");
				json.put("list",jso);
				json.toString();
				Log.i(TAG, "jso.toString() = "+json.toString());
				HttpRequestManager.instance().requestWebSocket(json.toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		} else {
			String url = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP + ":" + RemoteCameraConnectManager.HTTP_SERVER_PORT
					+ "/cgi-bin/Config.cgi?action=set&property=Camera.Recording.Start";
			Log.i(TAG, "url = " + url);
			//视频录制
			HttpRequestManager.instance().requestHttp(url,new HttpRequestManager.OnHttpResponseListener() {
				@Override
				public void onHttpResponse(String result) {
					Log.i(TAG, "result = " + result);
					if(result!=null&&result.contains("OK")){
						setRecordingButton(true);
					}
				}
			});
		}
	}

	/**
	 * Mirror of startRecording with the stop property. On the HTTP path an "OK" reply sets
	 * mRecording to false.
	 */
	private void stopRecording() {
		if (RemoteCameraConnectManager.supportWebsocket()) {
			try {
				JSONObject json = new JSONObject();
				json.put("action", "set");
				JSONObject jso = new JSONObject();
				jso.put("Camera.Recording.Stop","");
				json.put("list",jso);
				json.toString();
				Log.i(TAG, "jso.toString() = "+json.toString());
				HttpRequestManager.instance().requestWebSocket(json.toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		} else {
			String url = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP + ":" + RemoteCameraConnectManager.HTTP_SERVER_PORT
					+ "/cgi-bin/Config.cgi?action=set&property=Camera.Recording.Stop";
			Log.i(TAG, "url = " + url);
			//停止录制
			HttpRequestManager.instance().requestHttp(url,new HttpRequestManager.OnHttpResponseListener() {
				@Override
				public void onHttpResponse(String result) {
					Log.i(TAG, "result = " + result);
					if(result!=null&&result.contains("OK")){
						setRecordingButton(false);
					}
				}
			});
		}
	}

	/**
	 * Same transport choice as the recording commands. The HTTP reply is only logged, and the
	 * capture time is stored in every case.
	 */
	private void takePhoto() {
		if (RemoteCameraConnectManager.supportWebsocket()) {
			try {
				JSONObject json = new JSONObject();
				json.put("action", "set");
				JSONObject jso = new JSONObject();
				jso.put("Camera.Take.Photo","");
				json.put("list",jso);
				json.toString();
				Log.i(TAG, "jso.toString() = "+json.toString());
				HttpRequestManager.instance().requestWebSocket(json.toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		} else {
			String url = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP + ":" + RemoteCameraConnectManager.HTTP_SERVER_PORT
					+ "/cgi-bin/Config.cgi?action=set&property=Camera.Take.Photo";
			Log.i(TAG, "url = " + url);
			//拍照
			HttpRequestManager.instance().requestHttp(url,new HttpRequestManager.OnHttpResponseListener() {
				@Override
				public void onHttpResponse(String result) {
					Log.i(TAG, "result = " + result);
					if(result!=null&&result.contains("OK")){
						Log.i(TAG, "take photo success");
					}else{
						Log.i(TAG, "take photo fail");
					}
				}
			});
		}

		sLastCaptureTime = System.currentTimeMillis();
	}

	/**
	 * The reply is read line by line for "Dvr.Sdcard.Status.Mount=<value>". Boolean.valueOf gives
	 * true only for "true" in any case, so any other value posts the unmount message. With neither
	 * a socket nor a device IP, nothing is sent.
	 */
	public void requestDVRSDcardStatus() {
		if(RemoteCameraConnectManager.supportWebsocket()){
			try {
				JSONObject json = new JSONObject();
				json.put("action", "get");
				JSONArray array = new JSONArray();
				array.put("Dvr.Sdcard.Status.Mount");
				json.put("list", array);
				json.toString();
				Log.i(TAG, "jso.toString() = " + json.toString());
				HttpRequestManager.instance().requestWebSocket(json.toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}else if(RemoteCameraConnectManager.hasDeviceIP()){
			String url = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP + ":" + RemoteCameraConnectManager.HTTP_SERVER_PORT
					+ "/cgi-bin/Config.cgi?action=get&property=Dvr.Sdcard.Status.Mount";
			Log.i(TAG, "url = " + url);
			HttpRequestManager.instance().requestHttp(url,new HttpRequestManager.OnHttpResponseListener() {
				@Override
				public void onHttpResponse(String result) {
					Log.i(TAG, "result = " + result);
					if (result == null) {
						return;
					}
					String[] strLines = result.split("\n");
					for (String strLine : strLines) {
						try {
							if (strLine.startsWith("Dvr.Sdcard.Status.Mount")) {
								// A line with no "=" makes split[1] throw. The catch logs it and
								// goes on with the next line.
								String[] split = strLine.split("=");
								String strValue = split[1];
								setDVRSDcardStatus(Boolean.valueOf(strValue));
							}
						} catch (Exception e) {
							Log.i(TAG, "Exception", e);
						}
					}
				}
			});
		}
	}

	/**
	 * Same request pattern as the SD card query, for the recording status. The parsed value goes
	 * to setRecordingButton.
	 */
	public void requestDVRRecordStatus() {
		if(RemoteCameraConnectManager.supportWebsocket()){
			try {
				JSONObject json = new JSONObject();
				json.put("action", "get");
				JSONArray array = new JSONArray();
				array.put("Camera.Recording.Status");
				json.put("list", array);
				json.toString();
				Log.i(TAG, "jso.toString() = "+json.toString());
				HttpRequestManager.instance().requestWebSocket(json.toString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}else if(RemoteCameraConnectManager.hasDeviceIP()){
			String url = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP + ":" + RemoteCameraConnectManager.HTTP_SERVER_PORT
					+ "/cgi-bin/Config.cgi?action=get&property=Camera.Recording.Status";
			Log.i(TAG, "url = " + url);
			HttpRequestManager.instance().requestHttp(url,new HttpRequestManager.OnHttpResponseListener() {
				@Override
				public void onHttpResponse(String result) {
					Log.i(TAG, "result = " + result);
					if (result == null) {
						return;
					}
					String[] strLines = result.split("\n");
					for (String strLine : strLines) {
						if(strLine.startsWith("Camera.Recording.Status")){
							try {
								String[] split = strLine.split("=");
								String strValue = split[1];
								boolean status = Boolean.parseBoolean(strValue);
								setRecordingButton(status);
							} catch (Exception e) {
								Log.i(TAG, "Exception", e);
							}
						}
					}
				}
			});
		}
	}

	private void initView(Context context) {
		this.mContext = context;

		// The layout must be inflated into this view before any findViewById below can find its
		// children.
		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.camera_view, this);

		mCameraNames.put(FRONT_CAMERA_STRING, context.getString(R.string.camera_front));
		mCameraNames.put(BACK_CAMERA_STRING, context.getString(R.string.camera_back));
		mCameraNames.put(LEFT_CAMERA_STRING, context.getString(R.string.camera_left));
		mCameraNames.put(RIGHT_CAMERA_STRING, context.getString(R.string.camera_right));
		mCameraNames.put(INSIDE_CAMERA_STRING, context.getString(R.string.camera_inside));

		mControlBar = findViewById(R.id.control_bar);

		mVideoView = findViewById(R.id.video_view);
		// The VideoView listeners feed the same handlers the GLMediaPlayer callbacks use, so both
		// players share one state path.
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				onMediaPrepared();
			}
		});
		mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				// Only BUFFERING_START counts as buffering. Every other info code, such as
				// BUFFERING_END or rendering start, ends buffering.
				onBuffering(what == MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
				return false;
			}
		});
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				onPlaybackComplete();
			}
		});

		mPreviewImage = findViewById(R.id.preview_image);

		mMediaPlayer = findViewById(R.id.preview_surface);

		// Registered here so callbacks arrive before any playback starts. Each restart unregisters
		// and registers it again.
		mMediaPlayer.registerCallback(this);

		mPreviwContainer = findViewById(R.id.preview_container);
		mPreviwContainer.setOnTouchListener(this);

		mSwitchCameraView = findViewById(R.id.switch_camera);
		mSwitchCameraView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String comment = "";
				// The comment text is set only when the label reads "前" or "后". The callback is
				// told in every case, even with no switch made when connectType is neither 4G nor
				// Wi-Fi.
				if ("前".contentEquals(mSwitchCameraView.getText()) || "后".contentEquals(mSwitchCameraView.getText())) {
					comment = "正在切换摄像头";
				}
				if (connectType == CONNECT_TAG_4G) {
					switch4gCamera();
				} else if (connectType == CONNECT_TAG_WIFI){
					switchCamera();
				}

				if (mViewCallback != null) {
					mViewCallback.switchCamera(true, comment);
				}
			}
		});
		// Hidden until the device reports more than one camera (MSG_DISMISS_PREVIEW_START) or
		// showSwitchCamera is called.
		mSwitchCameraView.setVisibility(View.GONE);
		mSwitchCameraView.setText(mCameraNames.get(mCameraDir));

		mPreviewStart = findViewById(R.id.preview_start);
		mPreviewStart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickPauseOrPlay();
			}
		});

		mVideoPlayIcon = findViewById(R.id.video_play_icon);

		mChronometer = findViewById(R.id.chronometer);
		mChronometer.setBase(SystemClock.elapsedRealtime());
		mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// Stops 4G playback after MAX_PLAY_TIME_4G. The base is reset in onMediaPrepared
				// and chronometerDefault, so the limit counts from the latest start.
				if ((SystemClock.elapsedRealtime() - chronometer.getBase()) >= MAX_PLAY_TIME_4G && connectType == 2) {
					stopPreviewPublic(false, null);
				}
			}
		});
		mAccTypeText = findViewById(R.id.acc_type);
		mConnectTypeText = findViewById(R.id.connect_type);

		mStatusText = findViewById(R.id.status_camera);

		mSeekContainer = findViewById(R.id.camera_seek_container);
		mCameraSeekBar = findViewById(R.id.camera_seekbar);

		mProgressBar = findViewById(R.id.preview_progressbar);
		mProgressPercent = findViewById(R.id.video_percent);
		mAnimDrawable = (AnimationDrawable) mProgressBar.getBackground();

		mMiddleTextView = findViewById(R.id.capture_short_video);
		refreshMiddleText();

		findViewById(R.id.camera_speed).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Needs a connected device and an open socket. Otherwise it shows a toast, toggles
				// play, or does nothing.
				if (RemoteCameraConnectManager.getCurrentServerInfo() == null) {
					ToastUtils.show(getContext(), getContext().getResources().getString(R.string.not_connect_deveice));
					return;
				}

				if (mMediaPlayer == null) {
					previwContainerOnClick();
					return;
				}

				if (mMyWebSocketClient != null && mMyWebSocketClient.isOpen()) {
					mBackwardIndex = 0;
					int prevMode = mSeekMode;
					mSeekMode = SEEKMODE_PASTVIDEO_SEEK;
					// Sends the current forward rate. When already in seek mode, it adds the frame
					// number on screen so the device continues from there. The first press sends
					// 1, the next sends 2 with seekInumber.
					String sSeekCommand = "seekmode: " + mSeekMode + ", seekspeed:" + SPEED[mSpeedIndex];
					if (prevMode == SEEKMODE_PASTVIDEO_SEEK) {
						sSeekCommand += ",seekInumber:" + mMediaPlayer.getVideoShowNumber();
					}

					setCameraSeekMode(sSeekCommand);

					mSpeedTip.setText("X" + SPEED[mSpeedIndex]);
					mSpeedTip.setVisibility(View.VISIBLE);
					mSpeedIndex = (mSpeedIndex + 1) % SPEED.length;

					mMiddleTextView.setText(R.string.playback);
				}
			}
		});

		findViewById(R.id.camera_backward).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (RemoteCameraConnectManager.getCurrentServerInfo() == null) {
					ToastUtils.show(getContext(), getContext().getResources().getString(R.string.not_connect_deveice));
					return;
				}

				if (mMediaPlayer == null) {
					previwContainerOnClick();
					return;
				}

				// Backward counterpart: it resets the forward index and cycles -1, -2, -4, -8. A
				// forward press after it starts again at 1.
				if (mMyWebSocketClient != null && mMyWebSocketClient.isOpen()) {
					mSpeedIndex = 0;
					int prevMode = mSeekMode;
					mSeekMode = SEEKMODE_PASTVIDEO_SEEK;

					String sSeekCommand = "seekmode: " + mSeekMode + ", seekspeed:" + BACKWARD[mBackwardIndex];
					if (prevMode == SEEKMODE_PASTVIDEO_SEEK) {
						sSeekCommand += ",seekInumber:" + mMediaPlayer.getVideoShowNumber();
					}

					setCameraSeekMode(sSeekCommand);

					mSpeedTip.setText("X" + BACKWARD[mBackwardIndex]);
					mSpeedTip.setVisibility(View.VISIBLE);
					mBackwardIndex = (mBackwardIndex + 1) % BACKWARD.length;

					mMiddleTextView.setText(R.string.playback);
				}
			}
		});

		findViewById(R.id.take_picture).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				takePicClick();
			}
		});

		mFullscreenBtn = findViewById(R.id.fullscreen);
		mFullscreenBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setFullscreenMode();
				if (mViewCallback != null) {
					mViewCallback.fullScreen(mIsFullscreenMode);
				}
			}
		});

		mSpeedTip = findViewById(R.id.speed_tip);

		mRecordTip = findViewById(R.id.record_redpoint);

		// Single decode thread for low-quality preview images. setCameraSeekMode calls
		// cancelReqsList on it before each new command.
		mWorkThread = new WorkThread("preview decode");
		mWorkThread.setDispatchMode(1);
		mWorkThread.setReqListSize(5);
		mWorkThread.start();

		// Creates the capture directory up front so recordings can be written there.
		File file = new File(Config.CARDVR_CAPTURE_PATH);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * Publishes the other channel only after liveStop succeeds. A "前" label starts channel 2, and
	 * "后" starts the default channel. If the stop fails, nothing is restarted.
	 */
	public void switch4gCamera() {
		stop4g(new StopListener() {
			@Override
			public void stop4g() {
				is4gSwitchCameraIng = true;
				if ("前".contentEquals(mSwitchCameraView.getText())) {
					setDataSource4g(2);
				} else if ("后".contentEquals(mSwitchCameraView.getText())) {
					setDataSource4g(m4gDefaultChannel);
				}
			}
		});
	}

	/**
	 * Resets the chronometer first. Then it toggles by connection type: 4G by is4gPause, Wi-Fi by
	 * whether the socket is open.
	 */
	private void clickPauseOrPlay() {
		chronometerDefault();
		if (connectType == CONNECT_TAG_4G) {
			if (is4gPause) {
				setDataSource4g(m4gDefaultChannel);
			} else {
				stop4g(null);
			}
		} else if (connectType == CONNECT_TAG_WIFI){
			if (mMyWebSocketClient != null && mMyWebSocketClient.isOpen()) {
				showPause();
				isClickPause = true;
				stopPreview();
			} else {
				isClickPause = false;
				startPreview();
			}
		} else {
			if (mViewCallback != null) {
				mViewCallback.live4gFail();
			}
		}
	}


	private CountDownTimer countTimer;

	private final int DELAY_HIDE_CONTROL_BAR = 5000;

	private int shot_video_time;

	/**
	 * On 4G each call starts or stops a 15 s local recording. On Wi-Fi the outcome depends on the
	 * current state, checked in order: no device, no preview, seek mode, recording, idle.
	 */
	public void shotVideoClick() {
		if (connectType == CONNECT_TAG_4G) {
			shot_video_time = DEFAULT_CAPTURE_DURATION_4G;

			if (mLocalRecording) {// 录制过程中点击停止按钮
				onRecorderDone();
			} else {
				// 录制时间的轴的计数
				mCapturePastVideoDuration = 0;
				startrecord();
				mLocalRecording = true;
			}
			return;
		}

		shot_video_time = DEFAULT_CAPTURE_DURATION;
		if (RemoteCameraConnectManager.getCurrentServerInfo() == null) {
			if (mLocalRecording && mViewCallback != null) {// 录制过程中点击停止按钮
				mViewCallback.recordDone();
			}
			ToastUtils.show(getContext(), getContext().getResources().getString(R.string.not_connect_deveice));
			return;
		}

		if (!isPreview) {
			previwContainerOnClick();
			return;
		}

		// In seek mode this press switches to playback from the frame on screen and starts no
		// recording.
		if (mSeekMode == SEEKMODE_PASTVIDEO_SEEK) {
			mSeekMode = SEEKMODE_PASTVIDEO_PLAYBACK;
			String sSeekCommand = "seekmode:" + mSeekMode + ",seekInumber:" + mMediaPlayer.getVideoShowNumber();

			refreshMiddleText();
			setCameraSeekMode(sSeekCommand);
		} else if (mLocalRecording) {// 录制过程中点击停止按钮
			// Sets the mode to return to before stopping. That is playback for devices without a
			// version, realtime preview otherwise.
			if (mDeviceVersion == -1) {
				mSeekMode = SEEKMODE_PASTVIDEO_PLAYBACK;
			} else {
				mSeekMode = SEEKMODE_REALTIME_PREVIEW;
			}
			onRecorderDone();
		} else {

			// 录制时间的轴的计数
			mCapturePastVideoDuration = 0;
			int offset = -5000;
			if (mDeviceVersion == -1) {
				// mCapturePastVideoDuration was just set to 0, so this product is 0. The offset
				// sent is 0 in realtime preview, or the player's current position in any other
				// mode.
				offset = -5000 * (mCapturePastVideoDuration / 1000);

				// 如果当前不是实时预览状态,加上当前播放位置
				if (mSeekMode != SEEKMODE_REALTIME_PREVIEW) {
					offset += mMediaPlayer.getCurrentPosition();
				}

				int prevMode = mSeekMode;
				mSeekMode = SEEKMODE_PASTVIDEO_SNAPSHOT;

				String sSeekCommand = "seekmode:" + mSeekMode + ", seekoffset:" + offset;
				Log.d(TAG, "mMediaPlayer.getCurrentPositionMS() " + mMediaPlayer.getCurrentPosition()
						+ " mCapturePastVideoDuration" + mCapturePastVideoDuration + " minus "
						+ (mMediaPlayer.getCurrentPosition() - mCapturePastVideoDuration));

				if (prevMode == SEEKMODE_REALTIME_PREVIEW) {
					mPreviewModeCapture = 1;
				}
				setCameraSeekMode(sSeekCommand);
			} else {
				startrecord();
			}

			// Marks recording as running on both branches and starts the 1 s blink of the red
			// record dot.
			mLocalRecording = true;
			mHandler.sendEmptyMessage(MSG_TIP_RECORD_HINT);
		}

		mSpeedIndex = 0;
		mBackwardIndex = 0;
		mSpeedTip.setVisibility(View.GONE);
	}

	public void takePicClick() {
		if (RemoteCameraConnectManager.getCurrentServerInfo() == null) {
			ToastUtils.show(getContext(), getContext().getResources().getString(R.string.not_connect_deveice));
			return;
		}

		takePhoto();
	}

	public boolean isReturnFromFullScreen() {
		return mStartedFullScreenActivity;
	}

	/**
	 * Restarts the player for the socket stream in a fixed order: finish any recording, stop,
	 * unregister, set buffering, set a source of 0L for data pushed by writeBuffer, start,
	 * re-register. Buffering is off for seek and realtime, and on for playback and snapshot.
	 * Nothing happens when the player is hidden.
	 */
	private void startMediaPlayer() {
		synchronized (mLock) {
			if (mMediaPlayer != null && mMediaPlayer.getVisibility() == View.VISIBLE) {
				stopLocalRecord();
				mMediaPlayer.stop();
				mMediaPlayer.unregisterCallback(this);
				mMediaPlayer.setParameter("video-need-buffer",
						(mSeekMode == SEEKMODE_PASTVIDEO_SEEK || mSeekMode == SEEKMODE_REALTIME_PREVIEW) ? "0" : "1");
				mMediaPlayer.setDataSource(0L, false);
				mMediaPlayer.start();
				mMediaPlayer.registerCallback(this);
				isPreview = true;
			} else {
				Log.e(TAG, "startMediaPlayer MediaPlayer is null");
			}
		}
	}

	/**
	 * Replaces any existing socket. With WebSocket support it uses the high path, cookie-tagged
	 * frames and realtime mode. Otherwise it uses the image preview path. connect returns at once,
	 * and onOpen sends the first command.
	 */
	public void startPreview() {
		mStartedFullScreenActivity = false;
		try {
			if (mMyWebSocketClient != null) {
				mMyWebSocketClient.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = "";
		if (RemoteCameraConnectManager.supportWebsocket()) {
			mSeekMode = SEEKMODE_REALTIME_PREVIEW;
			url = "ws://" + RemoteCameraConnectManager.HTTP_SERVER_IP + ":8129/webcam_preview_high";
		} else {
			url = "ws://" + RemoteCameraConnectManager.HTTP_SERVER_IP + ":8129/webcam_preview";
		}

		Log.i(TAG, "preview uri = " + url);
		try {
			mMyWebSocketClient = new MyWebSocketClient(new URI(url), RemoteCameraConnectManager.supportWebsocket());
			mMyWebSocketClient.connect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setDataSource4g(final int channelId) {
		// Two gates come before any request: a set service end time reports serviceEnd(time, 1),
		// and an activity with no flow left reports serviceEnd(0, 2).
		if(mServiceEndTime != 0) {
			mViewCallback.serviceEnd(mServiceEndTime, 1);
			return;
		} else if(getContext() instanceof CloudEyeAllActivity && !((CloudEyeAllActivity)getContext()).hasFlow()) {
			mViewCallback.serviceEnd(0, 2);
			return;
		}

		// This local value, not the field, is sent to livePublish: 1 for the VideoView type 3, 0
		// otherwise.
		int connectType = 0;
		if (mVideoType == 3) {
			connectType = 1;
		}

		showContectting();
		CarWebService.getInstance().livePublish(true, mDin, channelId, connectType, new MyAppServerCallBack<LivePublishTask.ResJO>() {
			@Override
			public void onSucceed(final LivePublishTask.ResJO data) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Handled on the handler's thread. A null response does nothing. An empty
						// URL shows the server message and the failed state. Channel 1 maps to
						// front and channel 2 to back before playing.
						if(data != null) {
							if(MyTextUtils.isNotEmpty(data.data)) {
								final String url = data.data;

								if (channelId == 1) {
									mCameraDir = FRONT_CAMERA_STRING;
								} else if (channelId == 2) {
									mCameraDir = BACK_CAMERA_STRING;
								}
								mSwitchCameraView.setText(mCameraNames.get(mCameraDir));
								play4g(url);
							} else {
								if(MyTextUtils.isNotEmpty(data.msg)) {
									ToastUtils.show(getContext(), data.msg);
								}

								showPause();
								if (mViewCallback != null) {
									mViewCallback.live4gFail();
								}
							}
						}
					}
				});
			}

			@Override
			public void onError(int code, String msg) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						showPause();
						if(mViewCallback != null) {
							mViewCallback.live4gFail();
						}
					}
				});
			}

			@Override
			public void onFailed(Throwable t) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						showPause();
						if(mViewCallback != null) {
							mViewCallback.live4gFail();
						}
					}
				});
			}
		});
	}

	/**
	 * Always finishes any recording first. true pauses the Wi-Fi preview and closes an open
	 * socket. false runs the 4G stop, which calls the listener on success.
	 */
	public void stopPreviewPublic(boolean isPlayDeviceConnect, final StopListener stopListener) {
		onRecorderDone();
		mHandler.removeMessages(MSG_BUFFERING_ING);
		chronometerDefault();
		if (isPlayDeviceConnect) {
			showPause();
			if (mMyWebSocketClient != null && mMyWebSocketClient.isOpen()) {
				stopPreview();
			}
		} else {
			stop4g(stopListener);
		}
	}

	/**
	 * Stops the chronometer and moves its base to now, so the 4G limit starts fresh on the next
	 * start.
	 */
	private void chronometerDefault() {
		mChronometer.stop();
		mChronometer.setBase(SystemClock.elapsedRealtime());
	}

	/**
	 * The UI and the visible player are stopped at once, before the server confirms. The server is
	 * then asked to stop channel 2 if the back-camera label shows, otherwise the default channel.
	 */
	private void stop4g(final StopListener stopListener) {
		is4gPause = true;
		showPause();

		if (connectType == CONNECT_TAG_4G && mViewCallback != null) {
			mHandler.removeMessages(MSG_BUFFERING_ING);
			mViewCallback.stop();
		}

		synchronized (mLock) {
			if (mMediaPlayer != null && mMediaPlayer.getVisibility() == View.VISIBLE) {
				stopLocalRecord();
				mMediaPlayer.stop();
				mMediaPlayer.unregisterCallback(this);
			}

			if (mVideoView != null && mVideoView.getVisibility() == View.VISIBLE) {
				mVideoView.stopPlayback();
			}
		}

		CarWebService.getInstance().liveStop(true, mDin, (isBackCamera() ? 2 : m4gDefaultChannel), new MyAppServerCallBack<LiveStopTask.ResJO>() {
			@Override
			public void onSucceed(LiveStopTask.ResJO data) {
				if (stopListener != null) {
					stopListener.stop4g();
				}
			}

			@Override
			public void onError(int code, String msg) {

			}

			@Override
			public void onFailed(Throwable t) {

			}
		});
	}

	/**
	 * Nulling the socket makes clickPauseOrPlay see it as closed. The player is stopped only when
	 * WebSocket support is reported, the same condition under which startPreview takes the
	 * cookie-tagged frame path.
	 */
	public void stopPreview() {
		if(mMyWebSocketClient != null) {
			mMyWebSocketClient.close();
			mMyWebSocketClient = null;
		}

		if (RemoteCameraConnectManager.supportWebsocket()) {
			synchronized (mLock) {
				if (mMediaPlayer != null) {
					stopLocalRecord();
					mMediaPlayer.stop();
					mMediaPlayer.unregisterCallback(this);
				}
			}
		}

		refreshMiddleText();
		isPreview = false;
		// Cancels a pending return to preview, so it cannot restart a stopped preview.
		mHandler.removeMessages(MSG_SWITCH_TO_PREVIEW);
	}

	/**
	 * Wraps the command with a fresh cookie. With cookie 4 and "seekmode:1,cameraDir:F" it sends
	 * "{seekcookie:5,appVerion:4,seekmode:1,cameraDir:F}". The cookie bump and player restart
	 * happen even when the socket is closed and nothing is sent.
	 */
	private void setCameraSeekMode(String sSeekCommand) {
		synchronized (mLock) {
			sSeekCommand = "{seekcookie:" + (++mSeekCookie) + ",appVerion:" + mAPPVersion + "," + sSeekCommand + "}";
			mWorkThread.cancelReqsList();
			startMediaPlayer();
		}
		Log.d(TAG, "setCameraSeekMode WebSocket Send command " + sSeekCommand);
		if(mMyWebSocketClient != null && mMyWebSocketClient.isOpen()) {
			mMyWebSocketClient.send(sSeekCommand);
		}
	}

	/**
	 * Rounds to the nearest pixel. At density 2.0, 10dp is 20 + 0.5, giving 20 px. At density 1.5
	 * it gives 15 px.
	 */
	private int dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	private void doHandleMessage(Message msg) {
		switch (msg.what) {

			case MSG_UPDATE_PREVIEW:
				mPreviewImage.setBackground(new BitmapDrawable(getResources(), mBitmap));
				break;

			case MSG_DISMISS_SPEED_TIP:
				mSpeedTip.setVisibility(View.GONE);
				break;
			// Resets the camera state learned from the device. On Wi-Fi it also cancels the 60 s
			// warning and tells the callback playback stopped.
			case MSG_SHOW_PREVIEW_START:
				if (connectType == CONNECT_TAG_WIFI) {
					mHandler.removeMessages(MSG_BUFFERING_ING);
					if (mViewCallback != null) {
						mViewCallback.stop();
					}
				}
				mSwitchCameraView.setVisibility(View.GONE);
				mRecordTip.setVisibility(View.INVISIBLE);
				mCameraNumber = 0;
				mCameraDir = FRONT_CAMERA_STRING;
				mCameraLists.clear();
				mDeviceVersion = -1;
				break;

			case MSG_DISMISS_PREVIEW_START:
				// The switch button appears only when the device reports more than one camera.
				if (mCameraNumber > 1) {
					mSwitchCameraView.setText(mCameraNames.get(mCameraDir));
					mSwitchCameraView.setVisibility(View.VISIBLE);
				}
				break;

			case MSG_UPDATE_PREVIEW_STATUS:
				updatePreviewError(msg.arg1, msg.arg2);
				break;

			case MSG_SWITCH_TO_PREVIEW:
				// Acts only when the finished capture began in realtime preview. It then returns
				// there and clears the flag.
				if (mPreviewModeCapture == 1) {
					mSeekMode = SEEKMODE_REALTIME_PREVIEW;
					String command = "seekmode:" + mSeekMode;

					setCameraSeekMode(command);

					Toast.makeText(mContext, mContext.getString(R.string.seek_switch_preview), Toast.LENGTH_LONG).show();
					mPreviewModeCapture = 0;
				}
				break;

			case MSG_PROCESS_COMMENT:
				processComment(msg.arg1);
				break;

			case MSG_UPDATE_LOCATION:
				GPSData data = (GPSData) msg.obj;
				onVideoLocationChange(data);
				break;

			case MSG_BUFFERING_START:
				showLoading(msg.arg1);
				break;
			case MSG_BUFFERING_END:
				showPlay();
				break;

			case MSG_BUFFERING_ING:
				if (mViewCallback != null) {
					mViewCallback.buffer60s();
				}
				break;

			case MSG_TIP_RECORD_HINT:
				// Toggles the red dot and re-sends itself every second. onRecorderDone and
				// stopLocalRecord end the loop by removing it.
				if (mRecordTip.getVisibility() == View.VISIBLE) {
					mRecordTip.setVisibility(View.INVISIBLE);
				} else {
					mRecordTip.setVisibility(View.VISIBLE);
				}
				mHandler.sendEmptyMessageDelayed(MSG_TIP_RECORD_HINT, 1000);
				break;
		}
	}
	private void previwContainerOnClick() {
		clickPauseOrPlay();
	}

	/**
	 * Buffering look: spinner and buffering text shown, preview image and start button hidden.
	 */
	public void showLoading(int percent) {
		ViewUtils.visible(mProgressPercent, mProgressBar);
		ViewUtils.gone(mPreviewImage, mPreviewStart);

		if (mAnimDrawable != null && !mAnimDrawable.isRunning()) {
			mAnimDrawable.start();
		}


		mProgressPercent.setText("缓冲中");
	}

	private void updatePreviewError(int mode, int error) {
		String newMode = null;

		// Acts only for realtime or playback modes with a known error code. Any other pair returns
		// with no change.
		switch (mode) {
			case SEEKMODE_REALTIME_PREVIEW:
				newMode = mContext.getString(R.string.seek_switch_preview);
				break;
			case SEEKMODE_PASTVIDEO_PLAYBACK:
				newMode = mContext.getString(R.string.seek_switch_playback);
				break;
			default:
				return;
		}

		refreshMiddleText();

		String msg = null;
		switch (error) {
			case SEEKERROR_NO_STORAGE:
				msg = mContext.getString(R.string.seek_error_nostorage);
				break;
			case SEEKERROR_SEEK_FAIL:
				msg = mContext.getString(R.string.seek_error_seek);
				break;
			case SEEKERROR_PLAYBACK_FAIL:
				msg = mContext.getString(R.string.seek_error_playback);
				break;
			default:
				return;
		}

		if (mMediaPlayer != null) {
			mSeekMode = mode;
		}
		Toast.makeText(mContext, msg + "! " + newMode, Toast.LENGTH_LONG).show();
		mSpeedTip.setVisibility(View.GONE);
		mLocalRecording = false;

		String sSeekCommand = "";
		// Falls back to realtime preview of the current camera, or to playback from 0 percent. It
		// also clears mLocalRecording.
		if (mode == SEEKMODE_REALTIME_PREVIEW) {
			sSeekCommand = "seekmode:" + SEEKMODE_REALTIME_PREVIEW + ",cameraDir:" + mCameraDir;
			mSeekMode = SEEKMODE_REALTIME_PREVIEW;
		} else {
			mSeekMode = SEEKMODE_PASTVIDEO_PLAYBACK;
			sSeekCommand = "seekmode:" + SEEKMODE_PASTVIDEO_PLAYBACK + ", seekpercent:" + 0;
		}

		setCameraSeekMode(sSeekCommand);
	}

	/**
	 * When no recording is running it only cancels the countdown and notifies recordDone.
	 * Otherwise it schedules the return to preview if needed and posts the file finalisation to
	 * the handler.
	 */
	public void onRecorderDone() {
		if (null != countTimer) {
			countTimer.cancel();
			countTimer = null;
		}

		if (mLocalRecording) {
			mLocalRecording = false;
			if (mPreviewModeCapture == 1) {
				mHandler.sendEmptyMessageDelayed(MSG_SWITCH_TO_PREVIEW, mCapturePastVideoDuration);
			}
			mHandler.post(new Runnable(){
				@Override
				public void run() {
					stopLocalRecord();
					mHandler.removeMessages(MSG_TIP_RECORD_HINT);
					mRecordTip.setVisibility(View.INVISIBLE);
					if (mIsFullscreenMode) {
						mHandler.removeMessages(MSG_HIDE_CONTROL_BAR);
						mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL_BAR, DELAY_HIDE_CONTROL_BAR);
					}
				}
			});
		}

		if (mViewCallback != null) {
			mViewCallback.recordDone();
		}
	}

	public void onRecorderProcess(final int time) {
	}

	/**
	 * Does nothing unless a .tmp file is in use. Every stop path calls it before the player is
	 * stopped or restarted.
	 */
	private void stopLocalRecord() {
		if(mRecordFile != null){
			mMediaPlayer.stopRecord();

			mLocalRecording = false;
			refreshMiddleText();

			File file = new File(mRecordFile);
			// A file of 0 bytes gets the failure toast, but it is still renamed below.
			if (file.length() > 0) {
				ToastUtils.show(getContext(), getContext().getResources().getString(R.string.capture_complete));
			} else {
				ToastUtils.show(getContext(), getContext().getResources().getString(R.string.capture_video_fail));
			}

			// Drops the ".tmp" suffix: "C<timestamp>.mp4.tmp" becomes "C<timestamp>.mp4".
			String videoLocalPath = mRecordFile.substring(0, mRecordFile.indexOf(".tmp"));
			file.renameTo(new File(videoLocalPath));
			mRecordFile = null;
			mHandler.removeMessages(MSG_TIP_RECORD_HINT);
			mRecordTip.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Forwards each GPS point to the map view when one is set. It always returns 0.
	 */
	public int onVideoLocationChange(GPSData data) {
		Log.e("liu-wifi-trace", "onVideoLocationChange  GPSData=" + data.latitude + "," + data.longitude);

		if (mMapTrackView != null) {
			mMapTrackView.drawTrackCar(data);
		}
		return 0;
	}

	public boolean getFullscreenMode() {
		return mIsFullscreenMode;
	}

	/**
	 * Toggles only the flag and the button icon. The click listener tells the callback of the new
	 * state.
	 */
	public void setFullscreenMode() {
		if (mIsFullscreenMode) {
			mIsFullscreenMode = false;
			mFullscreenBtn.setImageResource(R.drawable.video_fullscreen);
		} else {
			mIsFullscreenMode = true;
			mFullscreenBtn.setImageResource(R.drawable.video_fullscreen_s);
		}
	}

	/**
	 * True only when the status label is shown and reads exactly the no-connection tip.
	 */
	public boolean isPlayButtonVisibile() {
		return mStatusText.getVisibility() == View.VISIBLE
				&& mStatusText.getText().toString().equals(getResources().getString(R.string.tip_no_connect));
	}

	private void processComment(int comment) {
	}

	public void setMapTrackView(MapTrackView mapTrackView) {
		mMapTrackView = mapTrackView;
	}

	/**
	 * 4G连接
	 *
	 * @param url
	 */
	public void play4g(final String url) {
		// Starts only the player that is VISIBLE, as chosen by setVideoType. It uses the stream
		// URL with buffering on, and marks the preview as running.
		synchronized (mLock) {

			if (mMediaPlayer != null && mMediaPlayer.getVisibility() == View.VISIBLE) {
				stopLocalRecord();
				mMediaPlayer.stop();
				mMediaPlayer.unregisterCallback(this);
				mMediaPlayer.setParameter("video-need-buffer","1");
				mMediaPlayer.setDataSource(url, false);
				mMediaPlayer.start();
				mMediaPlayer.registerCallback(this);
				isPreview = true;
			} else {
				Log.e(TAG, "startMediaPlayer MediaPlayer is null");
			}

			if (mVideoView != null && mVideoView.getVisibility() == View.VISIBLE) {
				mVideoView.setVideoURI(Uri.parse(url));
				mVideoView.start();
				isPreview = true;
			} else {
				Log.e(TAG, "startMediaPlayer mVideoView is null");
			}

		}

	}


	/**
	 * Stores the flag and shows or hides the switch button directly, apart from the
	 * device-reported camera count.
	 */
	public void showSwitchCamera(boolean iSshow) {
		mIstwoCamera = iSshow;
		mSwitchCameraView.setVisibility(iSshow ? View.VISIBLE : View.GONE);
	}

	/**
	 * Compares the switch label with "后". stop4g uses the result to choose channel 2.
	 */
	public boolean isBackCamera() {
		return "后".equals(mSwitchCameraView.getText());
	}
}
