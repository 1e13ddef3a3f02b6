/*
 * Describes one map marker apart from any map instance: position, icon, rotation, anchor, z-order,
 * opacity, visibility, click and info-window state, animation and free-form extras in a Bundle.
 * Apart from setAnchor, setMarkerDrawable, setMarkerView and refreshMarkerView, each method reads
 * or writes a single field. Turning these values into real map overlays is left to the code that
 * consumes the object.
 */
package com.alretia.jidao.iov.app.bmap.model;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.model.animation.Animation;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

/**
 * 地图覆盖物数据
 */
public class ZoomMapMarker {

    /**
     * 图标
     */
    private int mMarkerSrcId;
    /**
     * The bitmap and the view are icon sources alongside mMarkerSrcId; this class only stores each
     * one and does not choose between them.
     */
    private Bitmap mMarkerBitmap;
    private View mMarkerView;
    /**
     * 坐标
     */
    private GpsLatLng mLatLng;

    /**
     * 图层方向
     */
    private float mRotate;

    /**
     * 自定义信息
     */
    private Bundle mExtraInfo;

    /**
     * 标题
     */
    private String mTitle;

    /**
     * 说明
     */
    private String des;

    /**
     * 类别
     */
    private String mType;
    private static final String EXTRAINFO_KEY_TYPE = "type";
    /**
     * 弹窗是否在展示
     */
    private boolean mHasInfoWindowShowed;

    /**
     * 图层绘制优先级
     */
    private int mZIndex = 3;

    /**
     * 标记点
     */
    private float mAnchorX = 0.5f;
    /**
     * With mAnchorX at 0.5, the default anchor coefficients are (0.5, 1): the middle of the icon's
     * width and its full height, which is the bottom centre when they are read as fractions of the
     * icon size.
     */
    private float mAnchorY = 1;

    /**
     * 是否可点击
     */
    private boolean isClickable = true;

    /**
     * 是否是2D覆盖物
     */
    private boolean mFlat;

    /**
     * 是点否支持近大远小规则
     */
    private boolean mPerspective = true;

    private boolean mTop = false;

    /**
     * 透明度
     */
    private float mAlpha = 1f;

    /**
     * Together with isClickable true and mAlpha 1, a new marker starts out visible, opaque and
     * clickable until a setter changes it.
     */
    private boolean isVisible = true;

    /**
     * 是否可见
     *
     * @return
     */
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * 设置是否可见
     *
     * @param visible
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * 返回覆盖物资源 id
     *
     * @return resource id
     */
    public int getMarkerSrcId() {
        return mMarkerSrcId;
    }

    public void setMarkerSrcId(int markerSrcId) {
        this.mMarkerSrcId = markerSrcId;
    }

    /**
     * 返回覆盖物
     *
     * @return bitmap
     */
    public Bitmap getMarkerBitmap() {
        return mMarkerBitmap;
    }

    public void setMarkerBitmap(Bitmap markerBitmap) {
        this.mMarkerBitmap = markerBitmap;
    }

    public void setMarkerDrawable(Drawable markerDrawable) {
        // Only a BitmapDrawable yields a bitmap; any other drawable, or null, is ignored and
        // leaves the previous mMarkerBitmap in place.
        if (markerDrawable instanceof BitmapDrawable) {
            mMarkerBitmap = ((BitmapDrawable) markerDrawable).getBitmap();
        }
    }

    /**
     * 返回覆盖物View
     *
     * @return view
     */
    public View getMarkerView() {
        return mMarkerView;
    }

    /**
     * markerView must be non-null, because its drawing cache is destroyed at once; this drops any
     * bitmap the view cached earlier, so a later snapshot shows its current content.
     */
    public void setMarkerView(View markerView) {
        this.mMarkerView = markerView;
        markerView.destroyDrawingCache();
    }

    /**
     * Only asks the stored view to redraw through invalidate. It does nothing when no view is set
     * and never touches mMarkerBitmap.
     */
    public void refreshMarkerView() {
        if (mMarkerView != null) {
            mMarkerView.invalidate();
        }
    }

    /**
     * 返回覆盖物的地理坐标
     *
     * @return 地理坐标
     */
    public GpsLatLng getLatLng() {
        return mLatLng;
    }

    public void setLatLng(GpsLatLng position) {
        this.mLatLng = position;
    }

    /**
     * 覆盖物旋转角度
     *
     * @return 旋转角度
     */
    public float getRotate() {
        return mRotate;
    }

    public void setRotate(float rotate) {
        this.mRotate = rotate;
    }

    public Bundle getExtraInfo() {
        return mExtraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.mExtraInfo = extraInfo;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public boolean isHasInfoWindowShowed() {
        return mHasInfoWindowShowed;
    }

    /**
     * Only records whether the info window is showing; nothing here opens or closes it.
     */
    public void setHasInfoWindowShowed(boolean hasInfoWindowShowed) {
        this.mHasInfoWindowShowed = hasInfoWindowShowed;
    }

    public int getZIndex() {
        return mZIndex;
    }

    /**
     * 设置 z 轴
     *
     * @param ZIndex 一个整数
     */
    public void setZIndex(int ZIndex) {
        this.mZIndex = ZIndex;
    }

    /**
     * 修改锚点
     *
     * @param x：x坐标系数
     * @param y：y坐标系数
     */
    public void setAnchor(float x, float y) {
        // Sets both coefficients in one call, while setAnchorX and setAnchorY each change one.
        mAnchorX = x;
        mAnchorY = y;
    }

    public float getAnchorX() {
        return mAnchorX;
    }

    public float getAnchorY() {
        return mAnchorY;
    }

    public void setAnchorX(float anchorX) {
        this.mAnchorX = anchorX;
    }

    public void setAnchorY(float anchorY) {
        this.mAnchorY = anchorY;
    }

    /**
     * 是否是2D覆盖物
     */
    public boolean isFlat() {
        return mFlat;
    }

    /**
     * 设置 是否是2D覆盖物 : true为平面覆盖物
     */
    public void setFlat(boolean flat) {
        this.mFlat = flat;
    }

    public boolean isPerspective() {
        return mPerspective;
    }

    /**
     * 设置 是点否支持近大远小规则
     */
    public void setPerspective(boolean perspective) {
        this.mPerspective = perspective;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    /**
     * 覆盖物动画
     */
    private Animation mAnimation;

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    public Animation getAnimation() {
        return mAnimation;
    }

    public void setTop(boolean top) {
        mTop = top;
    }

    public boolean isTop() {
        return mTop;
    }

    /**
     * Stored as given, with no clamping; the default of 1 is fully opaque.
     */
    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public float getAlpha() {
        return mAlpha;
    }

    /**
     * 是否显示气泡
     */
    private boolean isShowPop;

    public boolean isShowPop() {
        return isShowPop;
    }

    public void setShowPop(boolean showPop) {
        isShowPop = showPop;
    }
}
