/*
 * Shows the user's cars as a paged list fragment above a details panel, or an add-car view when
 * the list is empty. onCreate reads an optional car id, requests the car list and wires the scroll
 * listener. Each refresh, whether triggered by onResume, a successful reply or a CarListScrollTo
 * event, hands the list to the fragment, scrolls once to the requested car, and fills the panel
 * for the car at the fragment's current position. Page changes swap the current car. Scroll-view
 * and DropDownEvent events are forwarded to the fragment as animation events, and the row actions
 * work on mCurrentCar.
 */
package com.alretia.jidao.iov.app.car.add;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.event.CarListScrollTo;
import com.alretia.jidao.iov.app.event.DropDownEvent;
import com.alretia.jidao.iov.app.event.DropUpEvent;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavUser;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyGasUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.ActionDialogAdapter;
import com.alretia.jidao.iov.app.util.ui.CarValidActionDialog;
import com.alretia.jidao.iov.app.util.ui.CommonActionDialog;
import com.alretia.jidao.iov.app.util.ui.RecyclerViewItemClickListener;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.widget.DropZoomScrollView;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.iov.app.widget.RippleBackground;
import com.alretia.jidao.iov.app.widget.looppager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment reports page swaps back through onPageChanged, which keeps mCurrentCar in step with
 * the visible page.
 */
public class MyCarListActivity extends BaseActivity implements RecyclerViewPager.OnPageChangedListener {
	/************注入************/
	DropZoomScrollView mDropZoomScrollView;
	ImageView mHeadeerRightIcon;
	//车辆列表
	MyCarListFragment mMyCarListFragment;
	LinearLayout mNoCarAddLayout;
	//带车的布局
	RelativeLayout mHasCarLayout;
	//车辆信息
	FullListHorizontalButton mCarInfoLayout;
	//车机设备
	FullListHorizontalButton mCarDeviceLayout;
	//行驶里程
	FullListHorizontalButton mDriveMileLayout;
	//加油标号
	FullListHorizontalButton mCarGasLayout;
	//设为默认车辆
	CheckBox mDefCar;
	FullListHorizontalButton mServerLayout;

	RippleBackground rippleBackground;
	/************注入************/
	/************全局变量************/
	private CarInfoEntity mCurrentCar;
	/**
	 * The same list object is passed to setCarList on every refresh. getCarLst refills it in place
	 * instead of replacing it.
	 */
	private ArrayList<CarInfoEntity> mCarListData = new ArrayList<>();
	private String carId;
	/**
	 * Gas grade names loaded in onCreate and passed to the list-edit screen by toGasno.
	 */
	private String[] mStrings;
	/**
	 * Reused by deleteCar, which clears it each time so the delete entry is not added twice.
	 */
	private List<ActionDialogAdapter.FontColor> mColorStrList = new ArrayList<>();
	private CarValidActionDialog mDialog;
	private CommonActionDialog mClearDialog;
	/************全局变量************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_car_list);
		bindHeaderView();
		// Must run after setContentView so the annotated views exist when they are bound.
		ButterKnife.bind(this);
		setLeftTitle();
		setRightIcon(R.drawable.aiche_add_car);
		setPageInfoStatic();
		//全局弹出框
		mBlockDialog = new BlockDialog(mActivity);
		// Used once by refreshData to scroll to this car, then cleared.
		carId = IntentExtra.getCarId(getIntent());

		mStrings = getResources().getStringArray(
				R.array.car_gas_num_list);
		//请求车辆数据
		getCarLst();
		// At this point the list is still empty, so refreshData has only shown the empty view and
		// the fragment field is still null. initView therefore skips its scroll, and carId stays
		// set for a later refreshData.
		initView();
	}

	private void getCarLst() {
		// Shows the current state at once. On error or failure the callbacks do nothing, so the
		// view stays as it was.
		refreshData(false);
		CarWebService.getInstance().getCarLst(true, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
			@Override
			public void onSucceed(ArrayList<CarInfoEntity> result) {
				// Replaces the contents rather than appending, so repeated requests do not
				// duplicate cars.
				mCarListData.clear();
				mCarListData.addAll(result);
				refreshData(false);
			}

			@Override
			public void onError(int errorCode, String errString) {

			}

			@Override
			public void onFailed(Throwable throwable) {

			}
		});
	}

	public MyCarListFragment getCarListFragment() {
		return mMyCarListFragment;
	}

	private void initView() {
		//滚动到对应的车辆
		if (mMyCarListFragment != null) {
			mMyCarListFragment.scrollTo(carId);
			carId = "";
		}

		//监听scrollview的滚动
		mDropZoomScrollView.setOnScollChangedListener(new DropZoomScrollView.OnScollChangedListener() {
			@Override
			public void onScrollChanged(ScrollView scrollView, int x, int y,
										int oldx, int oldy) {
				Log.e(tag, "y = " + y);
				Log.e(tag, "oldy = " + oldy);
				Log.e(tag, "y - oldy = " + (y - oldy));
				if (mMyCarListFragment == null) {
					return;
				}
				// A negative change means the view scrolled back toward the top, and the event
				// then carries -y. For example, y = 40 and oldy = 50 gives DropUpEvent(-40).
				if ((y - oldy) < 0) {
					mMyCarListFragment.setAnimEvent(new DropUpEvent(-y));
				} else {
					mMyCarListFragment.setAnimEvent(new DropUpEvent(y));
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshData(false);

		// Closes the add-car dialog when the user returns to this screen.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		rippleBackground.startRippleAnimation();
	}

	@Override
	public void onStop() {
		super.onStop();
		rippleBackground.stopRippleAnimation();
	}

	/**
	 * 刷新数据
	 */
	private void refreshData(boolean isFirst) {

		// Returns before touching the fragment, so mMyCarListFragment stays null until the list
		// first has cars.
		if (mCarListData.isEmpty()) {
			showEmptyView();
			return;
		}

		ViewUtils.gone(mNoCarAddLayout);
		ViewUtils.visible(mHasCarLayout, mHeadeerRightIcon);
		// Looked up on every refresh through the framework fragment manager, and given the
		// listener and the list again each time.
		mMyCarListFragment = (MyCarListFragment) getFragmentManager().findFragmentById(R.id.car_list_fragment);
		mMyCarListFragment.setOnPageChangedListener(this);
		mMyCarListFragment.setCarList(mCarListData);
		//滚动到对应的车辆
		if (!TextUtils.isEmpty(carId)) {
			mMyCarListFragment.scrollTo(carId);
			carId = "";
		}

		if (mCarListData != null && !mCarListData.isEmpty()) {
			if (isFirst) {
				mMyCarListFragment.scrollToFirst();
			}
			// The position can exceed the list after it shrinks, and then the first car is used.
			// With position 3 and two cars, car 0 is shown.
			int poi = mMyCarListFragment.getCurrentPoi();
			if (poi < mCarListData.size()) {
				mCurrentCar = mCarListData.get(poi);
			} else {
				mCurrentCar = mCarListData.get(0);
			}
			setCarView(mCurrentCar);
		}
	}

	private void showEmptyView() {
		ViewUtils.visible(mNoCarAddLayout);
		ViewUtils.gone(mHasCarLayout, mHeadeerRightIcon);
		rippleBackground.startRippleAnimation();
	}

	private void setCarView(CarInfoEntity carInfoEntity) {
		//车牌
		setLicense(carInfoEntity);
		//车机服务
		setCarServer(carInfoEntity);
		//车机设备
		setCarDevice(carInfoEntity);
		//加油标号
		setCarGasNo(carInfoEntity.getGasNo());
	}

	private void setCarServer(CarInfoEntity carInfoEntity) {
		// The server row is shown only for cars that are bound to a device.
		mServerLayout.setVisibility(carInfoEntity.isBind() ? View.VISIBLE : View.GONE);
	}

	private void setCarDevice(CarInfoEntity carInfoEntity) {
		// The hint reads bound or unbound, and it is coloured blue when bound and red when not.
		mCarDeviceLayout.setHintText(carInfoEntity.isBind() ? "已绑定" : "未绑定");
		mCarDeviceLayout.setHintTextColor(carInfoEntity.isBind() ? getResources().getColor(R.color.blue_00a0e9) :
				getResources().getColor(R.color.red_ff6768));
	}

	private void setTotalMile(String mile) {
		mDriveMileLayout.setHintText(mile);
	}

	private void setCarGasNo(int gasNo) {
		mCarGasLayout.setHintText(MyGasUtils.getGasStr(mActivity, gasNo));
	}

	private void setLicense(CarInfoEntity carInfo) {

	}

	private void setDef(boolean isdef) {
		mDefCar.setChecked(isdef);
		mDefCar.setEnabled(!isdef);
	}

	/**
	 * 添加车辆
	 */
	void addCar() {
		mDialog = new CarValidActionDialog(mActivity, 2, getPageInfo());
		mDialog.show();
	}

	/**
	 * 车辆信息
	 */
	void carinfo() {

	}

	/**
	 * 车型
	 */
	void carType() {
		if (mCurrentCar == null) {
			return;
		}
		ActivityNav.car().startMyCarTypeActivity(mActivity, mCurrentCar.getCarId(),
				mPageInfo);
	}

	/**
	 * 车主信息
	 */
	void carOwnerInfo() {
		ActivityNav.car().startCarOwnerInfoActivity(mActivity, mCurrentCar, mPageInfo);
	}

	/**
	 * 车机服务
	 */
	void carServer() {
		ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.SMART_SERVER, mPageInfo);
	}

	/**
	 * 车机设备
	 */
	void deviceManager() {
		if (mCurrentCar == null) {
			return;
		}

		// For a bound car, opens the QR code page with DIN followed by SN as the code. Otherwise,
		// opens the device binding guide expecting a result.
		if (mCurrentCar.isBind()) {
			ActivityNav.qrcode().startCarQRCodePage(mActivity, mPageInfo, mCurrentCar.getCarId(),
					mCurrentCar.getDin() + mCurrentCar.getSn(), mCurrentCar.getDin(), mCurrentCar.getSn());
		} else {
			ActivityNav.car().startBindCarDeviceGuideForResult(mActivity, 4, ActivityRequestCode.REQUEST_CODE_BIND_CAR_DEVICE_GUIDE, mCurrentCar,
					mPageInfo);
		}
	}


	/**
	 * 行驶里程设置
	 */
	void edittTotalMile() {
		if (mCurrentCar == null) {
			return;
		}
	}


	/**
	 * 加油标号
	 */
	void toGasno() {
		if (mCurrentCar == null) {
			return;
		}
		// Passes the current gas grade text so the editor can mark it. The choice comes back under
		// REQUEST_CODE_CAR_GAS_CHOOSE.
		ActivityNavUser.getInstance().starCommonStringListEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CAR_GAS_CHOOSE, mStrings,
				MyGasUtils.getGasStr(mActivity, mCurrentCar.getGasNo()), true, mCurrentCar.getCarId(), mPageInfo);
	}


	/**
	 * 设为默认车辆
	 */
	void chooseDef() {
		mBlockDialog.show();
	}

	/**
	 * 删除车辆
	 */
	void deleteCar() {
		mColorStrList.clear();
		// The dialog and its listener are created only once. Its entries and prompt are set again
		// on every call.
		if (mClearDialog == null) {
			mClearDialog = new CommonActionDialog(mActivity);
			mClearDialog.addOnClickListener(new RecyclerViewItemClickListener() {
				@Override
				public void onItemClick(int position) {
					// Any item click closes the dialog and starts the deletion.
					if (mClearDialog.isShowing()) {
						mClearDialog.dismiss();
					}
					requestDeleteCar();
				}
			});
		}
		mColorStrList.add(new ActionDialogAdapter.FontColor(getString(R.string.delete),
				R.color.white, R.drawable.page_footer_important_btn_bg_red));
		mClearDialog.addDialogContent(mColorStrList);
		mClearDialog.setTopPrompt(getString(R.string.tip), getString(R.string.delete_car_prompt));
		mClearDialog.show();
	}

	private void requestDeleteCar() {
		mBlockDialog.show();
	}

	@Override
	public void onPageChanged(boolean isFirst, int oldPosition, int newPosition) {
		// An unchanged position is ignored. The new position indexes mCarListData directly, so
		// fragment pages must line up with list indices.
		if (newPosition != oldPosition) {
			//刷新车辆数据
			mCurrentCar = mCarListData.get(newPosition);
			setCarView(mCurrentCar);
		}
	}

	public void onEventMainThread(CarListScrollTo scrollto) {
		if (scrollto != null) {
			//刷新车辆数据
			refreshData(false);
			//滚动到对应的车辆
			if (mMyCarListFragment != null) {
				mMyCarListFragment.scrollTo(scrollto.getCarId());
			}
		}
	}

	public void onEventMainThread(DropDownEvent event) {
		// Drop events that arrive before the fragment exists are discarded.
		if (event != null && mMyCarListFragment != null) {
			mMyCarListFragment.setAnimEvent(event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
