/*
 * A horizontal list-row widget that inflates a fixed layout into itself and configures its
 * children: a left icon, a title with a tips dot, a hint text or an edit field, an arrow, a right
 * icon and a top divider line. The constructors call init first, which sets mContext and looks up
 * the child views. Constructors that get attributes then call initAttrs, which reads styled
 * attributes and pushes them through the public setters. Each setter stores its value in a field
 * and applies it to the matching child only when that child was found. The divider's left inset
 * can be derived from the content padding, icon width and title padding.
 */
package com.alretia.jidao.iov.app.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;

public class FullListHorizontalButton extends LinearLayout {
	
	private ImageView mButtonIcon;
	//顶部分割线
	private LinearLayout mDivideLayout;
	private View mDivide;
	private TextView mTitle, mHint;
	private ImageView mArrow;
	//右侧按钮
	private ImageView mRightButtonIcon;
	//按钮部分
	private LinearLayout mContentArea;
	
	private View mTipsDot;
	
	/**
	 * Set in init and used by dip2px and setButtonIcon(int) to reach resources, so init has to run
	 * before either of them.
	 */
	private Context mContext;
	
	private Drawable mButtonIconImgRes, mRightButtonIconImgRes;
	
	private float  mButtonIconWidth, mButtonIconHeight;
	
	private float  mRightButtonIconWidth, mRightButtonIconHeight;
	
	private float mContentHeight;
	private float  mContentPaddingLeft, mContentPaddingRight;
	
	//顶部分割线默认显示
	private int  mDivideVisibility;
	//是否依照title的左侧对齐
	private boolean mDivideToLeftOfTitle;
	//分割线位置
	private float  mDividePaddingLeft, mDividePaddingRight;
	//分割线高度，默认是1
	private float mDivideHeight;
	//分割线背景色
	private Drawable mDivideBackground;
	//左侧图片显示状态
	private int  mButtonIconVisibility;
	//右侧图片显示状态
	private int  mRightButtonIconVisibility;
	//提示红点显示状态
	private int  mTipsDotVisibility;
	
	private String mTitleText;
	private int  mTitleTextColor;
	private float  mTitleTextSize;
	private float	mTitleTextPaddingLeft, mTitleTextPaddingRight;
	
	private CharSequence mHintText;
	private int  mHintTextColor;
	private float mHintTextSize;
	private int mHintTextGravity;
	private float mHintTextWidth;
	private float mHintTextPaddingLeft, mHintTextPaddingRight, mHintTextPaddingTop, mHintTextPaddingBottom;
	
	private CharSequence mEditText;
	private CharSequence mEditInputHintText;
	private int mEditInputGravity;
	private int mEditInputType;
	
	private float  mArrowMarginLeft, mArrowMarginRight;
	private Drawable  mArrowSrc;
	private int  mArrowVisibility;
	private int  mEditVisibility;
	private float  mArrowWidth, mArrowHeight;
	
	/**
	 * Public, and getEditText, setEditInputHintText and addTextChangedListener use it without a
	 * null check, so the inflated layout must contain the edit view.
	 */
	public EditText mEdit;
	
	/**
	 * Without attributes only init runs, so every field keeps its Java default and the children
	 * keep whatever the layout file gives them.
	 */
	public FullListHorizontalButton(Context context) {
		super(context);
		init(context);
	}

	public FullListHorizontalButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// init must come before initAttrs, because the setters called there need the child views
		// and dip2px needs mContext.
		init(context);
		initAttrs(context, attrs);
	}

	
	public FullListHorizontalButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
		initAttrs(context, attrs);
	}
	
	@TargetApi(21)
	public FullListHorizontalButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
		initAttrs(context, attrs);
	}
	
	/**
	 * Returns the stored value, not the TextView's current text, so a placeholder shown by
	 * setHintText(String, int) for empty input still reads back as "".
	 */
	public String getHintText() {
		if(mHintText == null) {
			return "";
		}
		return mHintText.toString();
	}
	
	public String getEditText() {
		// Leading and trailing whitespace is removed, so input made only of spaces comes back as
		// "".
		return mEdit.getText().toString().trim();
	}
	
	private void init(Context context) {
		mContext = context;
		setBackgroundResource(R.drawable.common_list_item_bg);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this with attachToRoot true adds the inflated views as children of this layout,
		// so the returned view is this widget and each lookup searches its own subtree.
		View v = inflater.inflate(R.layout.full_horizontal_button_layout, this, true );
		mContentArea = v.findViewById(R.id.content_area);
		mButtonIcon = v.findViewById(R.id.button_icon);
		mTitle = v.findViewById(R.id.title);
		mTipsDot = v.findViewById(R.id.tips_dot);
		mHint = v.findViewById(R.id.hint);
		mEdit = v.findViewById(R.id.edit);
		mArrow = v.findViewById(R.id.arrow);
		
		mRightButtonIcon = v.findViewById(R.id.right_button_icon);
		mDivideLayout = v.findViewById(R.id.divide_area);
		mDivide = v.findViewById(R.id.divide_line);
		
	}
	
	private void initAttrs(Context context, AttributeSet attrs) {
		// Positional indices into the styleable array are used below; every getter falls back to
		// the given default when the attribute is absent.
		TypedArray a = context.obtainStyledAttributes(attrs, com.alretia.jidao.R.styleable.FullListHorizontalButton);
		
		// Unlike the other defaults, 50 is used as raw pixels with no dip2px conversion.
		mContentHeight = a.getDimension(10, 50);
		// dip2px turns the defaults into pixels at the current density, so at density 2.0 the
		// default 10 becomes 20 px, matching the pixel values getDimension returns for set
		// attributes.
		mContentPaddingLeft = a.getDimension(11, dip2px(10));
		mContentPaddingRight = a.getDimension(12, dip2px(10));
		mButtonIconImgRes = a.getDrawable(6);
		setButtonIcon(mButtonIconImgRes);
		mButtonIconWidth = a.getDimension(9, dip2px(29));
		mButtonIconHeight = a.getDimension(7, dip2px(29));
		setButtonIconWidhtAndHeight(mButtonIconWidth, mButtonIconHeight);
		mButtonIconVisibility = a.getInt(8, View.VISIBLE);
		setButtonIconVisibility(mButtonIconVisibility);
		
		mRightButtonIconImgRes = a.getDrawable(31);
		setRigthButtonIcon(mRightButtonIconImgRes);
		mRightButtonIconWidth = a.getDimension(34, dip2px(29));
		mRightButtonIconHeight = a.getDimension(32, dip2px(29));
		setRightButtonIconWidhtAndHeight(mRightButtonIconWidth, mRightButtonIconHeight);
		mRightButtonIconVisibility = a.getInt(33, View.GONE);
		setRightButtonIconVisibility(mRightButtonIconVisibility);
		
		mTitleText = a.getString(36);
		mTitleTextColor = a.getColor(37, Color.BLACK);
		mTitleTextSize = a.getDimension(40, dip2px(15));
		mTitleTextPaddingLeft = a.getDimension(38, dip2px(10));
		mTitleTextPaddingRight = a.getDimension(39, dip2px(10));
		mTipsDotVisibility = a.getInt(35, View.GONE);

		mHintText = a.getString(22);
		mHintTextColor = a.getColor(23, 0xffbfc0c0);
		mHintTextSize = a.getDimension(29, dip2px(14));
		mHintTextWidth = a.getDimension(30, dip2px(0));
		mHintTextPaddingTop = a.getDimension(28, dip2px(0));
		mHintTextPaddingBottom = a.getDimension(25, dip2px(0));
		mHintTextPaddingLeft = a.getDimension(26, dip2px(10));
		mHintTextPaddingRight = a.getDimension(27, dip2px(10));
		mHintTextGravity = a.getInt(24, Gravity.RIGHT);
		mEditVisibility = a.getInt(21, View.GONE);
		mEditInputType = a.getInt(20, InputType.TYPE_CLASS_TEXT);
		mEditInputHintText = a.getString(19);
		mEditInputGravity = a.getInt(24,
				Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		mArrowVisibility = a.getInt(4, View.VISIBLE);
		mArrowWidth = a.getDimension(5, dip2px(8));
		mArrowHeight = a.getDimension(0, dip2px(13));
		mArrowMarginLeft = a.getDimension(1, dip2px(0));
		mArrowMarginRight = a.getDimension(2, dip2px(0));
		mArrowSrc = a.getDrawable(3);
		
		mDivideVisibility = a.getInt(18, View.VISIBLE);
		setDivideVisibility(mDivideVisibility);
		mDivideHeight = a.getDimension(14, dip2px(1));
		setDivideHeight(mDivideHeight);
		// -1 marks that no explicit left inset was given; only then is the alignment flag read and
		// the inset derived from the title position.
		mDividePaddingLeft = a.getDimension(15, -1);
		if(mDividePaddingLeft == -1) {
			mDivideToLeftOfTitle = a.getBoolean(17, false);
			// This runs after the content padding, icon width, icon visibility and title padding
			// have been read, and setDivideToLeftTitle depends on all of those.
			setDivideToLeftTitle(mDivideToLeftOfTitle);
		}
		mDividePaddingRight = a.getDimension(16, 0);
		// mDividePaddingLeft may have been overwritten by setDivideToLeftTitle above, so the
		// derived inset is what gets applied; when the flag is false it is 0, never -1.
		setDividePadding(mDividePaddingLeft, mDividePaddingRight);
		mDivideBackground = a.getDrawable(13);
		setDivideBackaground(mDivideBackground);
		
		// All attributes are read before recycling; the code after this line uses only the copied
		// fields.
		a.recycle();
		
		setContentHeight(mContentHeight);
		setContextPadding((int)mContentPaddingLeft, (int)mContentPaddingRight);
		
		setTitleText(mTitleText);
		setTitleTextColor(mTitleTextColor);
		// getDimension already returns pixels, so the size is applied in pixel units to avoid
		// scaling it a second time.
		setTitleTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
		setTitlePadding(mTitleTextPaddingLeft, mTitleTextPaddingRight);
		setTipsDotVisibility(mTipsDotVisibility);
		
		setHintText(mHintText);
		setHintTextColor(mHintTextColor);
		setHintTextSize(TypedValue.COMPLEX_UNIT_PX, mHintTextSize);
		setHintTextPadding((int)mHintTextPaddingLeft, (int)mHintTextPaddingTop, (int)mHintTextPaddingRight, (int)mHintTextPaddingBottom);
		setHintGravity(mHintTextGravity);
		setHintTextWidth((int)mHintTextWidth);
		
		setEditVisibility(mEditVisibility);
		setEditInputType(mEditInputType);
		setEditInputHintText(mEditInputHintText);
		setEditInputGravity(mEditInputGravity);
		
		setArrowVisibility(mArrowVisibility);
		setArrowWidthAndHeight(mArrowWidth, mArrowHeight);
		setArrowMargin((int)mArrowMarginLeft, (int)mArrowMarginRight);
		setArrowImg(mArrowSrc);
	}
	
	/**
	 * 设置右侧箭头margin位置
	 * @param marginLeft
	 * @param marginRight
	 */
	public void setArrowMargin(int marginLeft, int marginRight) {
		mArrowMarginLeft = marginLeft;
		mArrowMarginRight = marginRight;
		if(mArrow != null) {
			// The arrow gets a new LinearLayout.LayoutParams that copies only width and height
			// from the old params, so weight or gravity set in the layout file is not carried
			// over.
			LayoutParams lp = new LayoutParams(mArrow.getLayoutParams().width, mArrow.getLayoutParams().height);
			lp.setMargins(marginLeft, 0, marginRight, 0);
			mArrow.setLayoutParams(lp);
		}
	}
	
	public void setContentHeight(float height) {
		mContentHeight = height;
		if(mContentArea != null) {
			// A height of 0 means wrap content instead of a zero-height row.
			if(height == 0) {
				mContentArea.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			}else {
				mContentArea.getLayoutParams().height = (int)mContentHeight;
			}
		}
	}
	
	public void setContextPadding(int left, int right) {
		mContentPaddingLeft = left;
		mContentPaddingRight = right;
		if(mContentArea != null) {
			mContentArea.setPadding(left, 0, right, 0);
		}
	}
	
	public void setButtonIcon(Drawable drawable) {
		mButtonIconImgRes = drawable;
		if(mButtonIcon != null) {
			mButtonIcon.setImageDrawable(drawable);
		}
	}
	
	public void setRigthButtonIcon(Drawable drawable) {
		mRightButtonIconImgRes = drawable;
		if(mRightButtonIcon != null) {
			// The right icon is set as a background, so it stretches to the view's bounds, whereas
			// the left icon uses setImageDrawable.
			mRightButtonIcon.setBackground(drawable);
		}
	}
	
	public void setButtonIcon(int resid) {
		Resources res = mContext.getResources();
		// The drawable is resolved here, so the field always holds a Drawable whichever
		// setButtonIcon overload was used.
		mButtonIconImgRes = res.getDrawable(resid);
		
		if(mButtonIcon != null) {
			mButtonIcon.setImageDrawable(mButtonIconImgRes);
		}
	}
	
	public void setButtonIcon(Bitmap bitmap) {
		Resources res = mContext.getResources();
		mButtonIconImgRes = new BitmapDrawable(res, bitmap);
		if(mButtonIcon != null) {
			mButtonIcon.setImageDrawable(mButtonIconImgRes);
		}
	}
	
	public void setButtonIconWidth(float width) {
		mButtonIconWidth = width;
		if(mButtonIcon != null) {
			// Only the existing layout params are changed; no new layout pass is requested here,
			// so the new size appears at the next layout.
			mButtonIcon.getLayoutParams().width = (int)mButtonIconWidth;
		}
	}
	
	public void setButtonIconHeight(float height) {
		mButtonIconHeight = height;
		if(mButtonIcon != null) {
			mButtonIcon.getLayoutParams().height = (int)mButtonIconHeight;
		}
	}
	
	public void setButtonIconWidhtAndHeight(float width, float height) {
		mButtonIconWidth = width;
		mButtonIconHeight = height;
		if(mButtonIcon != null) {
			mButtonIcon.getLayoutParams().width = (int)mButtonIconWidth;
			mButtonIcon.getLayoutParams().height = (int)mButtonIconHeight;
		}
	}
	
	public void setRightButtonIconWidhtAndHeight(float width, float height) {
		mRightButtonIconWidth = width;
		mRightButtonIconHeight = height;
		if(mRightButtonIcon != null) {
			mRightButtonIcon.getLayoutParams().width = (int)mRightButtonIconWidth;
			mRightButtonIcon.getLayoutParams().height = (int)mRightButtonIconHeight;
		}
	}
	
	public void setButtonIconVisibility(int buttonIconVisibility) {
		mButtonIconVisibility = buttonIconVisibility;
		if(mButtonIcon != null) {
			mButtonIcon.setVisibility(buttonIconVisibility);
		}
	}
	
	public void setRightButtonIconVisibility(int buttonIconVisibility) {
		mRightButtonIconVisibility = buttonIconVisibility;
		if(mRightButtonIcon != null) {
			mRightButtonIcon.setVisibility(buttonIconVisibility);
		}
	}
	
	public void setTitleText(String titleText) {
		mTitleText = titleText;
		if(mTitle != null) {
			mTitle.setText(titleText);
		}
	}
	
	public void setTitleTextColor(int color) {
		mTitleTextColor = color;
		if(mTitle != null) {
			mTitle.setTextColor(color);
		}
	}
	
	public void setTitleTextSize(float  size) {
		mTitleTextSize = size;
		if(mTitle != null) {
			// This overload passes no unit, so TextView reads the size as scaled pixels, unlike
			// the two-argument overload used by initAttrs.
			mTitle.setTextSize(size);
		}
	}
	
	/**
	 * 设置尺寸
	 * @param unit
	 * @param size
	 */
	public void setTitleTextSize(int unit, float  size) {
		mTitleTextSize = size;
		if(mTitle != null) {
			mTitle.setTextSize(unit, size);
		}
	}
	
	public void setTitlePadding(float paddingLeft, float paddingRight) {
		mTitleTextPaddingLeft = paddingLeft;
		mTitleTextPaddingRight = paddingRight;
		
		if(mTitle != null) {
			mTitle.setPadding((int)paddingLeft, 0, (int)paddingRight, 0);
		}
	}
	
	
	public void setTipsDotVisibility(int visibility) {
		mTipsDotVisibility = visibility;
		if(mTipsDot != null) {
			mTipsDot.setVisibility(visibility);
		}
	}
	
	public void setEditInputHintText(CharSequence hintText) {
		mEditInputHintText = hintText;
		// A null hint leaves any hint already on the edit field in place.
		if(hintText != null) {
			mEdit.setHint(mEditInputHintText);
		} 
	}
	
	public void setHintText(CharSequence hintText) {
		mHintText = hintText;
		if(mHint != null) {
			mHint.setText(mHintText);
		}
	}
	
	public void setHintText(String hintText, int color) {
		mHintText = hintText;
		if(mHint != null) {
			// The color argument is a resource id resolved via getResources; -1 keeps the current
			// text color.
			if(MyTextUtils.isNotEmpty(hintText)) {
				mHint.setText(mHintText);
				if(color != -1)
					mHint.setTextColor(getResources().getColor(color));
			}else {
				// Empty input shows a fixed placeholder in a gray resource color, while mHintText
				// still holds the empty value.
				mHint.setText("请选择");
				mHint.setTextColor(getResources().getColor(R.color.gray_989aa3));
			}
		}
	}
	
	public void setHintTextNoTip(String hintText, int color) {
		mHintText = hintText;
		if(mHint != null) {
			if(MyTextUtils.isNotEmpty(hintText)) {
				mHint.setText(mHintText);
				if(color != -1)
					mHint.setTextColor(getResources().getColor(color));
			}else {
				// Same as setHintText(String, int), except that empty input clears the text and
				// shows no placeholder.
				mHint.setText("");
				mHint.setTextColor(getResources().getColor(R.color.gray_989aa3));
			}
		}
	}
	
	public void setHintTextWidth(int  hintWidth) {
		mHintTextWidth = hintWidth;
		if(mHint != null) {
			// Only a positive width is applied, and it also forces one line with an ellipsis at
			// the end; the default 0 leaves width and wrapping as the layout defines them.
			if(hintWidth > 0) {
				mHint.setWidth((int)mHintTextWidth);
				mHint.setLines(1);
				mHint.setEllipsize(TextUtils.TruncateAt.END);  
			}
		}
	}
	
	public void setHintTextPadding(int hintTextPaddingLeft, int hintTextPaddingTop,
			int hintTextPaddingRight, int hintTextPaddingBottom) {
		mHintTextPaddingLeft = hintTextPaddingLeft;
		mHintTextPaddingRight = hintTextPaddingRight;
		mHintTextPaddingTop = hintTextPaddingTop;
		mHintTextPaddingBottom = hintTextPaddingBottom;
		if(mHint != null) {
			mHint.setPadding((int)mHintTextPaddingLeft, hintTextPaddingTop, (int)mHintTextPaddingRight, hintTextPaddingBottom);
		}
	}
	
	private void setHintGravity(int hintTextGravity) {
		mHintTextGravity = hintTextGravity;
		if(mHint != null) {
			mHint.setGravity(mHintTextGravity);
		}
	}
	
	private void setEditInputGravity(int hintTextGravity) {
		mEditInputGravity = hintTextGravity;
		if(mEdit != null) {
			mEdit.setGravity(mEditInputGravity);
		}
	}
	
	public void setHintTextSize(float  hintTextSize) {
		mHintTextSize = hintTextSize;
		if(mHint != null) {
			mHint.setTextSize(hintTextSize);
		}
	}
	
	public void setHintTextSize(int unit, float  hintTextSize) {
		mHintTextSize = hintTextSize;
		if(mHint != null) {
			mHint.setTextSize(unit, hintTextSize);
		}
	}
	
	public void setHintTextColor(int  hintTextColor) {
		mHintTextColor = hintTextColor;
		if(mHint != null) {
			mHint.setTextColor(hintTextColor);
		}
	}
	
	public void setEditText(CharSequence editText) {
		mEditText = editText;
		if(mEdit != null) {
			mEdit.setText(editText);
		}
	}
	
	public void setEditText(CharSequence editText, int color_id) {
		mEditText = editText;
		if(mEdit != null) {
			mEdit.setText(editText);
			mEdit.setTextColor(color_id);
		}
	}
	
	public void setArrowImg(Drawable arrowSrc) {
		mArrowSrc = arrowSrc;
		if(mArrow != null) {
			setViewBackground(mArrow, mArrowSrc);
		}
	}
	
	public void setArrowWidthAndHeight(float arrowWidth, float arrowHeight) {
		mArrowWidth = arrowWidth;
		mArrowHeight = arrowHeight;
		if(mArrow != null) {
			mArrow.getLayoutParams().width = (int)mArrowWidth;
			mArrow.getLayoutParams().height = (int)mArrowHeight;
		}
	}
	
	public void setEditVisibility(int visibility) {
		mEditVisibility = visibility;
		if(mEdit != null) {
			mEdit.setVisibility(mEditVisibility);
		}
		// Showing the edit field passes the hint view to ViewUtils.gone; making the edit field
		// GONE or INVISIBLE again does not bring the hint back here.
		if(visibility == VISIBLE){
			ViewUtils.gone(mHint);
		}
	}
	
	public void setEditInputType(int inputType) {
		// The input type is not stored in a field, so only the edit view keeps it.
		if(mEdit != null) {
			mEdit.setInputType(inputType);
		}
	}
	
	public void setArrowVisibility(int visibility) {
		mArrowVisibility = visibility;
		if(mArrow != null) {
			mArrow.setVisibility(mArrowVisibility);
		}
	}
	
	public void setDivideHeight(float divideHeight) {
		mDivideHeight = divideHeight;
		if(mDivide != null) {
			// Heights below 1 are raised to 1, for example 0.5 px becomes 1, but only when the
			// divider view exists; without it the raw value stays in the field.
			if(divideHeight < 1) {
				mDivideHeight = 1;
			}
			mDivide.getLayoutParams().height = (int)mDivideHeight;
		}
	}
	
	public void setDividePadding(float dividePaddingLeft, float dividePaddingRight) {
		mDividePaddingLeft = dividePaddingLeft;
		mDividePaddingRight = dividePaddingRight;
		if(mDivideLayout != null) {
			mDivideLayout.setPadding((int)mDividePaddingLeft, 0, (int)mDividePaddingRight, 0);
		}
	}
	
	public void setDivideBackaground(Drawable divideBackgroundRes) {
		mDivideBackground = divideBackgroundRes;
		if(mDivide != null) {
			setViewBackground(mDivide, mDivideBackground);
		}
	}
	
	//设置分割线开始位置是否与左侧title对上
	public void setDivideToLeftTitle(boolean toLeft) {
		mDivideToLeftOfTitle = toLeft;
		// The inset is the content padding plus the title padding, plus the icon width when the
		// icon takes up space: with 20 px content padding, a 58 px visible icon and 20 px title
		// padding it is 98 px.
		if(toLeft) {
			int icon_id = View.GONE;
			if(mButtonIcon != null) {
				// Reads the icon view's real visibility rather than mButtonIconVisibility; with no
				// icon view the icon counts as GONE.
				icon_id = mButtonIcon.getVisibility();
			}
			if(icon_id == View.GONE) {
				mDividePaddingLeft = mContentPaddingLeft + mTitleTextPaddingLeft;
			}else if(icon_id == View.VISIBLE || icon_id == View.INVISIBLE) {
				mDividePaddingLeft = mContentPaddingLeft + mButtonIconWidth + mTitleTextPaddingLeft;
			}
		}else {
			// Without alignment the divider starts at the row's left edge.
			mDividePaddingLeft = 0;
		}
		setDividePadding(mDividePaddingLeft, (int)mDividePaddingRight);
	}
	
	public void setDivideVisibility(int divideVisibility) {
		mDivideVisibility = divideVisibility;
		if(mDivide != null) {
			mDivide.setVisibility(mDivideVisibility);
		}
	}
	
	private void setViewBackground(View v, Drawable d) {
		if(v != null) {
			// View.setBackground is available only from API 16; older versions use
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= 16) {
				v.setBackground(d);
			} else {
				v.setBackgroundDrawable(d);
			}
		}
	}
	
	private int dip2px(float dpValue) {
		final float scale = mContext.getResources().getDisplayMetrics().density;  
		// Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.5 gives
		// 15.5, which becomes 15.
		return (int) (dpValue * scale + 0.5f);
	}
	
	private int px2dip(float pxValue){ 
		final float scale = mContext.getResources().getDisplayMetrics().density; 
		// Rounds the same way as dip2px: 30 px at density 2.0 gives 15.5, which becomes 15.
		return (int)(pxValue / scale + 0.5f); 
	}

	private Drawable getDotDrawable(final int width, final int color) {
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Paint p = new Paint();
                p.setAntiAlias(true);
                p.setColor(color);
                // The circle fills a width-by-width square at the drawable's top-left corner,
                // using integer halves, so width 9 draws radius 4 centered at (4, 4).
                canvas.drawCircle(width / 2, width / 2, width / 2, p);
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter cf) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.UNKNOWN;
            }
        };
    }

	public void addTextChangedListener(TextWatcher textWatcher) {
		// The watcher is attached to the edit field, so it fires only for edit input, not for hint
		// or title changes.
		mEdit.addTextChangedListener(textWatcher);
	}
}
