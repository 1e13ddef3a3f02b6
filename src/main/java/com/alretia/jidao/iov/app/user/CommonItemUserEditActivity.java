/*
 * Edits one text value, chosen by the request code in the launching intent, and hands the trimmed
 * result back to the caller as an activity result. For nickname and initial-mileage edits with
 * sync requested, it first sends the value to the server. onCreate reads the original content,
 * request code, car entity and sync flag from the intent, and init uses the request code to set
 * the title, hint, input type and length limit. For date fields, init also wires a year-month-day
 * picker that writes its pick back into the same field. doSave runs from the confirm text in the
 * header: it rejects empty input where required, returns silently when nothing changed, and
 * otherwise branches on the request code again. updateCarInfo and saveUserInfo show the blocking
 * dialog during the request and finish with the new value on success.
 */
package com.alretia.jidao.iov.app.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.DecimalDigitsInputFilter;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyRegExUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.DateActionSheetDialog;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.AddOrUptCarTask;
import com.alretia.jidao.iov.app.webserver.task.UptOrAddUsrTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 单项信息编辑界面
 */
public class CommonItemUserEditActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * 是否需要检查为空
     */
    private boolean isCheckEmpty = true;
    /**
     * The single editable field: init configures it per request code, doSave reads its trimmed
     * text, and the time picker writes formatted dates into it.
     */
    @BindView(R.id.common_item_input)
    EditText mCommonItemInput;
    /**
     * Clear button; the text watcher in init shows it only while the trimmed text is non-empty,
     * and tapping it runs onCleanText.
     */
    @BindView(R.id.edit_clean_btn)
    ImageButton mCleanBtn;
    /**
     * Confirm text in the header; tapping it runs doSave. Its colour is switched between the
     * enabled and disabled colours by the text watcher and onResume, but only the colour changes,
     * so doSave still runs on a tap and relies on its own empty check.
     */
    @BindView(R.id.header_right_title)
    TextView mRightTxt;
    /**
     * 是否需要同步到服务器
     */
    private boolean mIsNeedSync;
    /**
     * Original value from the intent; init puts it in the field, and doSave compares the trimmed
     * input with it so that an unchanged value is neither returned nor sent.
     */
    private String mParameContent = "";
    /**
     * Hint picked in init for the current request code; doSave also uses it as the toast text for
     * empty input on the car and licence fields and for unparsable mileage.
     */
    private String mItemInputHint;// 编辑时的提示
    /**
     * Year-month-day picker built once in initTimePicker. It must exist before init runs, because
     * the date fields' click and focus listeners call showPVTime, which uses it.
     */
    private TimePickerView pvTime;
    /**
     * Car entity passed in the intent; in the shown code only the initial-mileage sync path uses
     * it, handing it to AddOrUptCarTask.firstMile.
     */
    private CarInfoEntity carInfo;
    DateActionSheetDialog mDateActionSheet;//底部弹出框
    /**
     * Filters collected by setIntegerFilter; each call appends one and installs the whole list on
     * the given field.
     */
    private ArrayList<InputFilter> inputFilters = new ArrayList<>();

    /**
     * 是否入参验证正确
     */
    private boolean isCorrect = true;
    private String[] mDateMax;
    /**
     * Request code from the intent that selects which value is edited; init, doSave and both
     * server error callbacks branch on it.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, since binding the header and ButterKnife.bind both look
        // up views in this content view.
        setContentView(R.layout.common_item_edit);
        bindHeaderView();
        ButterKnife.bind(this);
        // initTimePicker runs before init because init ends with requestFocus, which for the date
        // fields fires onFocusChange and opens pvTime straight away.
        initTimePicker();
        setRightTitle("确定");
        // Blocking dialog that updateCarInfo and saveUserInfo show while a request runs; their
        // error and failure callbacks dismiss it again.
        mBlockDialog = new BlockDialog(this, getString(R.string.sync_ing));
        Intent intent = getIntent();
        // All extras are read into fields before init, whose switch needs requestCode and whose
        // setText and setSelection need mParameContent.
        mParameContent = IntentExtra.getContent(intent);
        requestCode = IntentExtra.getRequestCode(intent);
        carInfo = IntentExtra.getCarInfoEntity(intent);
        mIsNeedSync = IntentExtra.getIsNeedSync(intent);
        init();
    }

    /**
     * Builds the date picker, places its dialog at the bottom of the screen with full width, a
     * slide animation and a dimmed background, and hides the keyboard whenever the picker closes.
     */
    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                // showPVTime parses the field with this same yyyy/MM/dd pattern, so the two must
                // stay in step for a reopened picker to start at the date already in the field.
                String timeText = TimeUtils.getDate(date.getTime(), "yyyy/MM/dd");
                mCommonItemInput.setText(timeText);
                // Moves the cursor to the end of the inserted date so further typing appends
                // rather than inserting at the start.
                mCommonItemInput.setSelection(timeText.length());
            }

            // The range callback does nothing here; picked dates reach the field only through the
            // Date, View variant above.
            @Override
            public void onTimeSelect(Date startDate, Date endDate) {
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setTitleText("时间选择")
                .setDividerColor(mActivity.getResources().getColor(R.color.transparent))
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();
        Dialog mDialog = pvTime.getDialog();

        // The bottom placement, animation, dim and dismiss handling are applied only when the
        // picker hands back a dialog; otherwise the picker keeps its defaults.
        if (mDialog != null) {
            //设置显示在底部
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            // Zero side margins together with MATCH_PARENT width let the picker content span the
            // whole width of the dialog.
            params.leftMargin = 0;
            params.rightMargin = 0;
            // This moves the picker content to the bottom of its container, while the window
            // gravity set below anchors the dialog window itself to the bottom edge.
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims whatever lies behind the picker to 0.6 of full dim while it is open.
                dialogWindow.setDimAmount(0.6f);
            }
            // The edited field keeps focus while the picker is open and may have raised the
            // keyboard, so closing the picker, whether by confirm or cancel, hides the keyboard
            // for that field's window.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // 关闭时隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mCommonItemInput.getWindowToken(), 0);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after init. When the screen starts with an empty value, it forces the disabled
        // colour on the confirm text, the same state the text watcher shows for an empty field.
        if (MyTextUtils.isEmpty(mParameContent)) {
            mRightTxt.setTextColor(getResources().getColor(R.color.header_text_un_enabled));
        }
    }

    /**
     * Sets up the field for the current request code, then attaches the text watcher, fills in the
     * original value, applies the hint and any length limit, and takes focus.
     */
    private void init() {
        // Zero means no length filter; a positive value becomes a LengthFilter at the end of init.
        // For example, a nickname is capped at 10, so an eleventh character typed is dropped.
        int maxLenth = 0// 默认无限制
                ;
        // Each case sets some of title, hint, input type and maximum length; whatever a case
        // leaves out keeps the layout default. A request code not listed here, such as the team
        // name, gets no setup at all.
        switch (requestCode) {// 编辑界面标题和提示语
            case ActivityRequestCode.REQUEST_CODE_USER_NICHNAME://昵称
                setHeaderTitle(getString(R.string.set_user_info_name));
                maxLenth = 10;
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_MOBILE://手机号
                setHeaderTitle(getString(R.string.set_user_info_mobile));
                mItemInputHint = getString(R.string.user_mobile_hint);
                // A number-class input type brings up the numeric keyboard; it does not itself
                // check the value, which is left to doSave.
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_AREA://用户区域
                setHeaderTitle(getString(R.string.set_user_info_area));
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_NICHNAME_INPUT://修改用户昵称
                setHeaderTitle("昵称");
                mItemInputHint = "请输入昵称";
                maxLenth = 10;
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_MOBILE_INPUT://修改用户手机号
                setHeaderTitle("手机号");
                mItemInputHint = getString(R.string.user_mobile_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_GONG_HAO://修改用户工号
                setHeaderTitle(getString(R.string.set_user_gong_hao));
                maxLenth = 20;
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_MARK://修改用户备注
                setHeaderTitle(getString(R.string.set_user_mark));
                maxLenth = 50;
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_OWNER://所属公司
                setHeaderTitle(getString(R.string.car_license_owner));
                mItemInputHint = getString(R.string.car_license_owner_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_NAME://真实姓名
                setHeaderTitle(getString(R.string.license_name));
                mItemInputHint = getString(R.string.update_driver_name_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                maxLenth = 6;
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_BRAND_TYPE://品牌型号
                setHeaderTitle(getString(R.string.car_license_brand_type));
                mItemInputHint = getString(R.string.car_license_brand_type_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_CAR_TYPE://车辆类型
                setHeaderTitle(getString(R.string.car_license_car_type));
                mItemInputHint = getString(R.string.car_license_car_type_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_USE_TYPE://使用性质
                setHeaderTitle(getString(R.string.car_license_use_type));
                mItemInputHint = getString(R.string.car_license_use_type_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_ENGINES_NUM://发动机号
                setHeaderTitle(getString(R.string.car_license_engines));
                mItemInputHint = getString(R.string.car_license_engines_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_INFO_VIN://车辆识别码
                setHeaderTitle(getString(R.string.car_license_info_vin));
                mItemInputHint = getString(R.string.car_license_info_vin_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            // None of the three date cases (first licence date, expiry date and birthday) sets a
            // title or an input type. Instead, tapping or focusing the field opens the date picker
            // through onClick and onFocusChange.
            case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_FIRST_TIME://驾驶证日期
                mItemInputHint = getString(R.string.update_driver_license_time);
                mCommonItemInput.setOnClickListener(this);
                mCommonItemInput.setOnFocusChangeListener(this);
                break;
            case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_EXP_TIME://有效期
                mItemInputHint = getString(R.string.update_driver_license_valid_period);
                mCommonItemInput.setOnClickListener(this);
                mCommonItemInput.setOnFocusChangeListener(this);
                break;
            case ActivityRequestCode.REQUEST_UPDATE_USER_DRIVER_LIVENSE_NUM://驾驶证号
                setHeaderTitle(getString(R.string.update_driver_license_num));
                mItemInputHint = getString(R.string.update_driver_license_num_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                maxLenth = 12;
                // With isCheckEmpty false, doSave skips its empty rejection for this field.
                // Clearing a stored number "123" therefore differs from the original and returns
                // "" as the new value.
                isCheckEmpty = false;// 驾驶证号允许为空
                break;
            case ActivityRequestCode.REQUEST_CODE_DRIVER_ID:
                setHeaderTitle(getString(R.string.update_driver_ID));
                maxLenth = 19;
                mItemInputHint = getString(R.string.update_driver_ID_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_BIRTHDAY://用户出生日期
                mItemInputHint = "出生日期";
                mCommonItemInput.setOnClickListener(this);
                mCommonItemInput.setOnFocusChangeListener(this);
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_OWNER_NAME://姓名
                setHeaderTitle(getString(R.string.car_owner_name));
                mItemInputHint = getString(R.string.car_owner_name_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_OWNER_MOBILE://手机号
                setHeaderTitle(getString(R.string.car_owner_mobile));
                mItemInputHint = getString(R.string.car_owner_mobile_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_OWNER_ID://证件号
                setHeaderTitle(getString(R.string.car_owner_id));
                mItemInputHint = getString(R.string.car_owner_id_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_ARCHIVES_NUMBER://行驶证档案编号
                setHeaderTitle(getString(R.string.car_license_archives_number));
                mItemInputHint = getString(R.string.car_license_archives_number_hint);
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_REGISTER_TIME://行驶证注册日期
                setHeaderTitle("行驶证注册日期");
                mItemInputHint = "请输入行驶证注册日期";
                mCommonItemInput.setOnClickListener(this);
                mCommonItemInput.setOnFocusChangeListener(this);
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_PUB_TIME://行驶证发证日期
                setHeaderTitle("行驶证发证日期");
                mItemInputHint = "请输入行驶证发证日期";
                mCommonItemInput.setOnClickListener(this);
                mCommonItemInput.setOnFocusChangeListener(this);
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_TOTAL_MILE://初始里程
                setHeaderTitle(getString(R.string.set_car_total_mile));
                mItemInputHint = getString(R.string.update_car_total_mile);
                // The decimal and signed flags let the keyboard offer a point and a minus sign;
                // whether the text is a valid number is decided later by Double.parseDouble in
                // doSave.
                mCommonItemInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        | InputType.TYPE_NUMBER_FLAG_SIGNED);
                // This filter survives only because maxLenth stays 0 in this case, since the
                // length-limit setFilters call at the end of init would replace the whole filter
                // array.
                mCommonItemInput.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
                break;
            default:
                break;
        }
        // On every change, trimmed non-empty text shows the clear button and the enabled confirm
        // colour; otherwise both are reset. Whitespace-only text such as "  " counts as empty and
        // hides the button.
        mCommonItemInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (MyTextUtils.isNotEmpty(s.toString().trim())) {
                    ViewUtils.visible(mCleanBtn);
                    mRightTxt.setTextColor(getResources().getColor(R.color.header_right_text));
                } else {
                    ViewUtils.gone(mCleanBtn);
                    mRightTxt.setTextColor(getResources().getColor(R.color.header_text_un_enabled));
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });
        // The watcher is already attached, so this setText also runs it, and the clear button and
        // confirm colour start out matching the initial content.
        mCommonItemInput.setText(mParameContent);// 赋值
        // Puts the cursor after the existing text so editing starts at the end.
        mCommonItemInput.setSelection(mParameContent.length());
        mCommonItemInput.setHint(mItemInputHint);
        if (maxLenth > 0) {
            // Installed after setText, so an initial value longer than the limit is kept as passed
            // in and only later edits are cut. It also replaces any filters set earlier on the
            // field.
            mCommonItemInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenth)}); // 最大长度限制
        }
        // For the date fields, gaining focus here fires onFocusChange, so the picker opens as soon
        // as such a screen appears.
        mCommonItemInput.requestFocus();// 获取焦点
    }

    @OnClick(R.id.edit_clean_btn)
    void onCleanText() {
        // Emptying the text runs the watcher, which hides this button and greys the confirm text.
        mCommonItemInput.setText("");
    }

    @OnClick(R.id.header_right_title)
    void doSave() {
        // Trimming means "  abc " is saved as "abc" and whitespace-only input is treated as empty
        // below.
        String updateString = mCommonItemInput.getText().toString().trim();
        // In init, only the driver licence number case turns this check off.
        if (isCheckEmpty) {
            if (MyTextUtils.isEmpty(updateString)) {// 值为空提示语
                // For these fields the hint set in init doubles as the empty-input message; for
                // example, an empty VIN shows the VIN hint.
                switch (requestCode) {
                    case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_ARCHIVES_NUMBER://行驶证档案编号
                    case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_REGISTER_TIME://行驶证注册日期
                    case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_PUB_TIME://行驶证发证日期
                    case ActivityRequestCode.REQUEST_CODE_CAR_OWNER://所属公司
                    case ActivityRequestCode.REQUEST_UPDATE_USER_DRIVER_LIVENSE_NUM://驾驶证号
                    case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_NAME://真实姓名
                    case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_INFO_VIN://车辆识别码
                    case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_ENGINES_NUM://发动机号
                    case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_USE_TYPE://使用性质
                    case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_BRAND_TYPE://品牌型号
                    case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_CAR_TYPE://车辆类型
                    case ActivityRequestCode.REQUEST_CODE_CAR_OWNER_NAME://姓名
                    case ActivityRequestCode.REQUEST_CODE_CAR_OWNER_MOBILE://手机号
                    case ActivityRequestCode.REQUEST_CODE_CAR_OWNER_ID://证件号
                    case ActivityRequestCode.REQUEST_CODE_DRIVER_ID:
                        ToastUtils.show(mActivity, mItemInputHint);
                        return;
                }
                // User-profile fields get their own tips. The default branch returns silently, so
                // while isCheckEmpty is true, empty input never gets past this block for any
                // request code; an empty birthday, for instance, just leaves the screen open with
                // no message.
                switch (requestCode) {// 值为空提示语
                    case ActivityRequestCode.REQUEST_CODE_USER_NICHNAME:
                        ToastUtils.show(mActivity, getString(R.string.user_info_nick_name_tip));
                        return;
                    case ActivityRequestCode.REQUEST_CODE_USER_NICHNAME_INPUT:
                        ToastUtils.show(mActivity, getString(R.string.user_info_nick_name_tip));
                        return;
                    case ActivityRequestCode.REQUEST_CODE_USER_MOBILE:
                        ToastUtils.show(mActivity, getString(R.string.user_info_mobile_tip));
                        return;
                    case ActivityRequestCode.REQUEST_CODE_USER_MOBILE_INPUT:
                        ToastUtils.show(mActivity, getString(R.string.user_info_mobile_tip));
                        return;
                    case ActivityRequestCode.REQUEST_CODE_USER_GONG_HAO:
                        ToastUtils.show(mActivity, getString(R.string.user_info_gong_hao_tip));
                        return;
                    case ActivityRequestCode.REQUEST_CODE_USER_MARK:
                        ToastUtils.show(mActivity, getString(R.string.user_info_mark_tip));
                        return;
                    case ActivityRequestCode.REQUEST_CODE_USER_AREA:
                        ToastUtils.show(mActivity, "请输入用户地区");
                        return;
                    default:
                        return;
                }
            }
        }
        // 输入值没有变化
        if (updateString.equals(mParameContent)) {
            // Returning here sets no result and sends no request, so the screen stays open. The
            // comparison happens before any uppercasing below: an original "ABC" edited to "abc"
            // counts as changed, proceeds, and is uppercased back to "ABC".
            return;
        }
        // Each branch either sets RESULT_OK with the value in the content extra and finishes, or
        // hands off to a server save whose success callback does the same.
        switch (requestCode) {
            case ActivityRequestCode.REQUEST_CODE_USER_NICHNAME://昵称
                // With sync on, the nickname goes to the server first, and the result is set only
                // once the request succeeds.
                if (mIsNeedSync) {
                    saveUserInfo(updateString, UptOrAddUsrTask.nickname(updateString));
                } else {//外部调用
                    // Without sync, the caller receives the value directly and is responsible for
                    // storing it.
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, updateString);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_MOBILE://个人信息设置：手机号
                // With sync on, this case does nothing and the screen stays open.
                if (!mIsNeedSync) {//外部调用
                    // When the check returns false, no result is set and the screen stays open for
                    // correction.
                    if (MyRegExUtils.checkPhoneNum(updateString, mActivity)) {
                        Intent intent = new Intent();
                        IntentExtra.setContent(intent, updateString);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_MOBILE_INPUT://个人信息设置：手机号
                if (!mIsNeedSync) {//外部调用
                    if (MyRegExUtils.checkPhoneNum(updateString, mActivity)) {
                        Intent intent = new Intent();
                        IntentExtra.setContent(intent, updateString);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_NICHNAME_INPUT://个人信息设置：昵称
                if (mIsNeedSync) {
                    saveUserInfo(updateString, UptOrAddUsrTask.nickname(updateString));
                } else {//外部调用
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, updateString);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_AREA://用户地区
                if (!mIsNeedSync) {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, updateString);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            // Init sets nothing up for this code, so the field keeps its layout defaults, but a
            // changed value is still returned.
            case ActivityRequestCode.REQUEST_CODE_TEAM_NAME:
                if (!mIsNeedSync) {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, updateString);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_USER_BIRTHDAY://用户出生日期
                if (!mIsNeedSync) {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, updateString);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_ARCHIVES_NUMBER://行驶证档案编号
                // Car-licence text is returned uppercased, e.g. "ab12" becomes "AB12".
                updateString = updateString.toUpperCase();
                if (MyTextUtils.isEmpty(updateString) && !isCorrect) {// 值为空提示语
                    ToastUtils.show(mActivity, getString(R.string.car_license_archives_number_hint));
                    return;
                }
                Intent archivesNumberIntent = new Intent();
                IntentExtra.setContent(archivesNumberIntent, updateString);
                setResult(RESULT_OK, archivesNumberIntent);
                finish();
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_REGISTER_TIME://行驶证注册日期
                if (MyTextUtils.isEmpty(updateString) && !isCorrect) {// 值为空提示语
                    ToastUtils.show(mActivity, getString(R.string.car_license_register_time_hint));
                    return;
                }
                Intent timeIntent = new Intent();
                IntentExtra.setContent(timeIntent, updateString);
                setResult(RESULT_OK, timeIntent);
                finish();
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_PUB_TIME://行驶证发证日期
                if (MyTextUtils.isEmpty(updateString) && !isCorrect) {// 值为空提示语
                    ToastUtils.show(mActivity, getString(R.string.car_license_pub_time_hint));
                    return;
                }
                Intent pubTimeIntent = new Intent();
                IntentExtra.setContent(pubTimeIntent, updateString);
                setResult(RESULT_OK, pubTimeIntent);
                finish();
                break;
            // These four fields share one path: without sync the value is returned, and with sync
            // nothing happens. For the licence number this value may be "" because its empty check
            // is skipped.
            case ActivityRequestCode.REQUEST_CODE_USER_GONG_HAO://用户工号
            case ActivityRequestCode.REQUEST_CODE_USER_MARK://用户备注
            case ActivityRequestCode.REQUEST_CODE_DRIVER_ID:
            case ActivityRequestCode.REQUEST_UPDATE_USER_DRIVER_LIVENSE_NUM://驾驶证编号
                if (!mIsNeedSync) {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, updateString);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_EXP_TIME:// 有效期
                // With sync on, this case returns without sending anything, so the screen stays
                // open.
                if (mIsNeedSync) {
                    return;
                } else {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, updateString);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_FIRST_TIME:
                if (mIsNeedSync) {
                    return;
                } else {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, updateString);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_OWNER://所属公司
                updateString = updateString.toUpperCase();
                if (MyTextUtils.isEmpty(updateString) && !isCorrect) {// 值为空提示语
                    ToastUtils.show(mActivity, getString(R.string.car_license_owner_hint));
                    return;
                }
                Intent cardIntent = new Intent();
                IntentExtra.setContent(cardIntent, updateString);
                setResult(RESULT_OK, cardIntent);
                finish();
                break;
            case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_NAME://真实姓名
                if (!mIsNeedSync) {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, updateString);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_BRAND_TYPE://品牌型号
                updateString = updateString.toUpperCase();
                if (MyTextUtils.isEmpty(updateString) && !isCorrect) {// 值为空提示语
                    ToastUtils.show(mActivity, getString(R.string.car_license_brand_type_hint));
                    return;
                }
                Intent typeIntent = new Intent();
                IntentExtra.setContent(typeIntent, updateString);
                setResult(RESULT_OK, typeIntent);
                finish();
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_CAR_TYPE://车辆类型
                updateString = updateString.toUpperCase();
                if (MyTextUtils.isEmpty(updateString) && !isCorrect) {// 值为空提示语
                    ToastUtils.show(mActivity, getString(R.string.car_license_car_type_hint));
                    return;
                }
                Intent carTypeIntent = new Intent();
                IntentExtra.setContent(carTypeIntent, updateString);
                setResult(RESULT_OK, carTypeIntent);
                finish();
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_USE_TYPE://使用性质
                updateString = updateString.toUpperCase();
                if (MyTextUtils.isEmpty(updateString) && !isCorrect) {// 值为空提示语
                    ToastUtils.show(mActivity, getString(R.string.car_license_use_type_hint));
                    return;
                }
                Intent stateIntent = new Intent();
                IntentExtra.setContent(stateIntent, updateString);
                setResult(RESULT_OK, stateIntent);
                finish();
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_ENGINES_NUM://发动机号
                updateString = updateString.toUpperCase();
                if (MyTextUtils.isEmpty(updateString) && !isCorrect) {// 值为空提示语
                    ToastUtils.show(mActivity, getString(R.string.car_license_engines_hint));
                    return;
                }
                Intent engTypeIntent = new Intent();
                IntentExtra.setContent(engTypeIntent, updateString);
                setResult(RESULT_OK, engTypeIntent);
                finish();
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_INFO_VIN://车辆识别代码
                updateString = updateString.toUpperCase();
                if (MyTextUtils.isEmpty(updateString) && !isCorrect) {// 值为空提示语
                    ToastUtils.show(mActivity, getString(R.string.car_license_info_vin_hint));
                    return;
                }
                Intent InfoVinIntent = new Intent();
                IntentExtra.setContent(InfoVinIntent, updateString);
                setResult(RESULT_OK, InfoVinIntent);
                finish();
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_OWNER_NAME://姓名
                updateString = updateString.toUpperCase();
                // This check does not depend on isCheckEmpty, which for this field is still true,
                // so the block above has already rejected empty input.
                if (MyTextUtils.isEmpty(updateString)) {// 值为空提示语
                    ToastUtils.show(mActivity, getString(R.string.car_owner_name_hint));
                    return;
                }
                // With sync on, the value passes the empty check but is neither sent nor returned.
                if (mIsNeedSync) {
                    return;
                }
                Intent ownerNameIntent = new Intent();
                IntentExtra.setContent(ownerNameIntent, updateString);
                setResult(RESULT_OK, ownerNameIntent);
                finish();
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_OWNER_MOBILE://手机号
                updateString = updateString.toUpperCase();
                if (MyTextUtils.isEmpty(updateString)) {// 值为空提示语
                    ToastUtils.show(mActivity, getString(R.string.car_owner_mobile_hint));
                    return;
                }
                if (mIsNeedSync) {
                    return;
                }
                Intent ownerMobileIntent = new Intent();
                IntentExtra.setContent(ownerMobileIntent, updateString);
                setResult(RESULT_OK, ownerMobileIntent);
                finish();
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_OWNER_ID://证件号
                updateString = updateString.toUpperCase();
                if (MyTextUtils.isEmpty(updateString)) {// 值为空提示语
                    ToastUtils.show(mActivity, getString(R.string.car_owner_id_hint));
                    return;
                }
                if (mIsNeedSync) {
                    return;
                }
                Intent ownerIdIntent = new Intent();
                IntentExtra.setContent(ownerIdIntent, updateString);
                setResult(RESULT_OK, ownerIdIntent);
                finish();
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_TOTAL_MILE://初始里程
                if (mIsNeedSync) {
                    double mile;
                    try {
                        // Parsing validates the text before sending: "12.5" gives 12.5, while a
                        // lone "-" or "." throws and shows the hint as a toast instead.
                        mile = Double.parseDouble(updateString);
                    } catch (NumberFormatException e) {
                        ToastUtils.show(mActivity, mItemInputHint);
                        return;
                    }
                    // The server receives the parsed number inside the entity built by firstMile,
                    // while the returned extra carries the string as typed, so "012.5" comes back
                    // as "012.5".
                    updateCarInfo(updateString, AddOrUptCarTask.firstMile(carInfo, mile));
                } else {
                    Intent intent = new Intent();
                    IntentExtra.setContent(intent, updateString);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 修改车辆信息
     */
    private void updateCarInfo(final String updateString, CarInfoEntity carInfo) {
        // The success path finishes the activity without dismissing this dialog, while the error
        // and failure paths dismiss it so the user can edit and retry.
        mBlockDialog.show();
        // Sends the entity passed in as the parameter, which shadows the carInfo field.
        CarWebService.getInstance().addOrUptCar(true, carInfo,
                new MyAppServerCallBack<AddOrUptCarTask.ResJO>() {

                    @Override
                    public void onSucceed(AddOrUptCarTask.ResJO data) {
                        ToastUtils.show(mActivity, getString(R.string.save_success));
                        Intent intent = new Intent();
                        // The result carries the string doSave passed in, not a value read back
                        // from the response.
                        IntentExtra.setContent(intent, updateString);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        mBlockDialog.dismiss();
                        // Mileage errors show the server message in a one-button dialog that must
                        // be tapped away; other codes get a failure toast with the same message.
                        if (requestCode == ActivityRequestCode.REQUEST_CODE_CAR_TOTAL_MILE) {
                            DialogUtils.showOneBtn(mActivity, getResources().getString(R.string.lovely_tip), strMsg, "确定", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            ToastUtils.showFailure(mActivity, strMsg);
                        }
                    }

                    @Override
                    public void onFailed(Throwable ex) {
                        // A failure with no server response shows the generic error toast and
                        // keeps the screen open.
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }

                });
    }

    /**
     * 修改用户信息
     */
    private void saveUserInfo(final String updateString, final UserInfoEntity bodyJO) {
        // Same sequence as updateCarInfo: block while the request runs, finish with the value on
        // success, dismiss and report on error or failure.
        mBlockDialog.show();
        UserWebService.getInstance().uptOrAddUsr(true, bodyJO,
                new MyAppServerCallBack<UptOrAddUsrTask.ResJO>() {

                    @Override
                    public void onSucceed(UptOrAddUsrTask.ResJO data) {
                        ToastUtils.show(mActivity, getString(R.string.save_success));
                        Intent intent = new Intent();
                        IntentExtra.setContent(intent, updateString);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        mBlockDialog.dismiss();
                        // Only REQUEST_CODE_USER_NICHNAME gets this dialog with fixed text, and
                        // strMsg is not shown; the input variant of the nickname falls through to
                        // the toast, which does show the server message.
                        if (requestCode == ActivityRequestCode.REQUEST_CODE_USER_NICHNAME) {
                            DialogUtils.showOneBtn(mActivity, getResources().getString(R.string.lovely_tip),
                                    "修改昵称失败，请重试。", "确定", false,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            ToastUtils.showFailure(mActivity, strMsg);
                        }
                    }

                    @Override
                    public void onFailed(Throwable ex) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }

                });
    }

    @Override
    public void onClick(View view) {
        // init registers this listener only on the input field in the date cases; the header and
        // clear buttons are handled by their own @OnClick bindings.
        showPVTime(view);
    }

    /**
     * Opens the picker at the date already in the field, or at the current time when the field has
     * none.
     */
    private void showPVTime(View view) {
        String updateString = mCommonItemInput.getText().toString().trim();
        long newTime = System.currentTimeMillis();
        // An empty field and the text "0" both count as no date, so the picker starts at the
        // current time in either case.
        if (MyTextUtils.isNotEmpty(updateString) && !"0".equals(updateString)) {
            // Parsed with the same yyyy/MM/dd pattern that onTimeSelect writes, so a date picked
            // earlier reopens at that date.
            newTime = TimeUtils.stringToTime(updateString, "yyyy/MM/dd");
        }
        Date date = new Date();
        date.setTime(newTime);
        // The picker takes its starting point as a Calendar, so the millisecond value is converted
        // through a Date first.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        pvTime.setDate(calendar);
        pvTime.show(view);

    }

    /**
     * Each call adds one more SignedIntegerFilter to the shared list and then replaces the field's
     * entire filter array with that list. Any length or decimal filter that init put on the field
     * is therefore dropped, and repeated calls stack their filters.
     */
    public void setIntegerFilter(EditText editText, int radixDigits) {
        inputFilters.add(new SignedIntegerFilter(radixDigits));
        editText.setFilters(inputFilters.toArray(new InputFilter[inputFilters.size()]));
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus opens the picker, and losing focus does nothing. Because init ends
        // with requestFocus, this fires as soon as a date screen opens.
        if (hasFocus) {
            showPVTime(view);
        }
    }

    /**
     * Accepts an edit only if the text would still match an optionally signed run of digits.
     */
    private static final class SignedIntegerFilter implements InputFilter {
        private final Pattern pattern;

        SignedIntegerFilter(int radixDigits) {
            // Only the sign of radixDigits matters: -1 gives ^-?[0-9]*$, while 0 or 10 gives
            // ^[0-9]*$. Because of the star, an empty field also matches, so deleting everything
            // is allowed.
            String numeric = '^' + (radixDigits < 0 ? "-?" : "") + "[0-9]*" + '$';
            this.pattern = Pattern.compile(numeric);
        }

        public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned destination, int destinationStart, int destinationEnd) {
            StringBuilder builder = new StringBuilder(destination);
            // Builds the candidate text by inserting the typed characters at the cursor position
            // of the current text.
            builder.insert(destinationStart, source);
            // Returning "" drops the typed characters, and returning source keeps them. For
            // example, with digits only and "12" in the field, typing "-" at the start gives
            // "-12", which fails and is dropped, while typing "3" at the end gives "123", which is
            // kept.
            return !this.pattern.matcher(builder.toString()).matches() ? "" : source;
        }
    }
}
