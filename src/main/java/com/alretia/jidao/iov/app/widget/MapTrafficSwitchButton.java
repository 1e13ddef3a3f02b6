/*
 * An image button that toggles a map traffic setting stored through SharedPreferencesUtils. Each
 * change writes the setting, reads it back into mIsFunctionOn, then updates the background for the
 * current icon style and the map manager. A click flips the state and then tells the outer
 * listener the state that was read back. The icon style comes from styleable index 0, defaulting
 * to ICON_BIG.
 */
package com.alretia.jidao.iov.app.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;

public class MapTrafficSwitchButton extends ImageButton implements View.OnClickListener{

    public static final int ICON_BIG = 1;
    public static final int ICON_SMALL = 2;
    public static final int ICON_SWITCH = 3;

    /** 切换图标样式：为1：大图标切换；为2：小图标切换；为3：on/off切换 */
    private int iconType;

    private Context mContext;

    private ZoomMapManager mMapManager;

    /**
     * For ICON_SMALL this stays false at start even when the stored setting is on, because init
     * reads the setting only for the other two styles.
     */
    private boolean mIsFunctionOn = false; // 功能开关 是否打开
    private int MAP_LOAD_ON_RES = R.drawable.cur_swtich_open;
    private int MAP_LOAD_OFF_RES = R.drawable.cur_swtich_close;
    private int MAP_LOAD_ON_RES_SMALL = R.drawable.supervise_map_hld_sel;
    private int MAP_LOAD_OFF_RES_SMALL = R.drawable.supervise_map_hld_nor;
    private int MAP_LOAD_ON_RES_BIG = R.drawable.supervise_map_traffic2_sel;
    private int MAP_LOAD_OFF_RES_BIG = R.drawable.supervise_map_traffic2_nor;

    private OuterOnClickListener mOuterOnClickListener;

    public void setOuterOnClickListener(OuterOnClickListener outerOnClickListener) {
        this.mOuterOnClickListener = outerOnClickListener;
    }

    public MapTrafficSwitchButton(Context context) {
        this(context, null);
    }

    public MapTrafficSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapTrafficSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MapTrafficSwitchButton(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MapTrafficSwitchButton, defStyleAttr, 0);
        iconType = a.getInt(0, 1);
        a.recycle();

        if (iconType == ICON_SWITCH || iconType == ICON_BIG) {
            mIsFunctionOn = getFunctionSetting();
        }
        // Clears the theme background and padding so only the state drawable shows; an iconType
        // outside 1 to 3 leaves no background.
        setBackgroundResource(0);
        setPadding(0, 0, 0, 0);
        // The button registers itself; other code should use setOuterOnClickListener, because a
        // later setOnClickListener would replace this handler.
        super.setOnClickListener(this);

        updateView();
        // mMapManager is still null here, so nothing reaches the map until setMapManager is
        // called.
        updateMapManager();
    }

    @Override
    public void onClick(View v) { // 点击切换函数
        switchFunctionStatus(!mIsFunctionOn);
        if (mOuterOnClickListener != null) {
            // Gets the state read back from storage, which can differ from the requested one.
            mOuterOnClickListener.onClick(mIsFunctionOn);
        }
    }

    /**
     * 切换函数开关
     *
     * @param willOn true 准备开true；false 准备开fasle
     * @return 操作成功 true; 操作失败 false; 失败默认状态不做改变
     */
    public boolean switchFunctionStatus(boolean willOn) {
        // 切换 := 全过程
        setFunctionSetting(willOn); // 设置设置；
        // Reads back instead of trusting willOn: if true was requested but false is read, the
        // button shows off and the method returns false.
        mIsFunctionOn = getFunctionSetting(); // 更新状态
        updateView();
        updateMapManager();
        return mIsFunctionOn == willOn;
    }

    private void updateView() {
        switch (iconType) {
            case ICON_BIG:
                setBackgroundResource(mIsFunctionOn ? MAP_LOAD_ON_RES_BIG : MAP_LOAD_OFF_RES_BIG);
                break;
            case ICON_SMALL:
                setBackgroundResource(mIsFunctionOn ? MAP_LOAD_ON_RES_SMALL : MAP_LOAD_OFF_RES_SMALL);
                break;
            case ICON_SWITCH:
                setBackgroundResource(mIsFunctionOn ? MAP_LOAD_ON_RES : MAP_LOAD_OFF_RES);
                break;
        }
    }

    private void updateMapManager() {
        if (mMapManager != null) {
            mMapManager.setTrafficEnabled(mIsFunctionOn);
        }
    }

    /**
     * 设置函数开关
     *
     * @param willOn true 准备开true；false 准备开fasle
     * @return 操作成功 true; 操作失败 false; 失败默认状态不做改变
     */
    public boolean setFunctionOn(boolean willOn) {
        // Same as a click, except the outer listener is not notified.
        return switchFunctionStatus(willOn);
    }

    public boolean isFunctionOn(){
        return mIsFunctionOn;
    }

    public void setMapManager(ZoomMapManager mapManager) {
        mMapManager = mapManager;
        // Applies the current state to the new manager at once.
        updateMapManager();
    }

    private boolean getFunctionSetting() {
        return SharedPreferencesUtils.getMapTrafficSet(mContext);
    }

    private void setFunctionSetting(boolean iOn) {
        SharedPreferencesUtils.saveMapTrafficSet(mContext, iOn);
    }

    public interface OuterOnClickListener {
        void onClick(boolean result);
    }

}
