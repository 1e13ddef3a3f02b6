/*
 * Draws a vertical strip of index letters, highlights the one under the finger, scrolls a bound
 * ListView to that letter's row and shows the letter in a popup TextView. setAlphaIndexer supplies
 * the letters and their row positions, and setWidget supplies the list and popup; both must be
 * called before a touch can select anything. onDraw lays out the letters and records each baseline
 * in mLetterYCoors. dispatchTouchEvent matches the touch Y against those baselines, so no touch
 * selects a letter until the strip has been drawn once. The popup is shown and hidden through
 * mHandler messages.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 展示侧边字母索引
 */
public class QuickAlphabeticBar extends ImageButton {
    private static final String TAG = "QuickAlphabeticBar";
    /**
     * Maps each index letter to the list position of its first row; key order is kept and becomes
     * the drawing order of the letters.
     */
    private LinkedHashMap<String, Integer> mAlphaIndexer;//存放存在的汉语拼音缩写列表
    private ListView mListView;
    /**
     * Starts empty, so onDraw draws nothing until setAlphaIndexer gives a non-empty map.
     */
    private String[] mLetters = new String[0];
    private Paint paint = new Paint();
    /**
     * -1 means no letter is highlighted.
     */
    private int mSelectIndex = -1;//选中索引
    /**
     * Recomputed on every draw and also used as the touch hit height for each letter.
     */
    private int mSingleHeight;//单个字母所占的高度
    /**
     * Baseline Y of each drawn letter in order; rebuilt on every onDraw and read by
     * dispatchTouchEvent.
     */
    private List<Float> mLetterYCoors = new ArrayList<>();
    private float mTextSize;
    private float mTextSizeHighlighted;
    private int mTextColor;
    private int mTextColorPressed;
    private TextView mAlphabeticTv;

    /**
     * Bound to the looper of the thread that builds the view. The show message acts only when a
     * popup is set; the dismiss message hides it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_SHOW_ALPHABETIC && mAlphabeticTv != null) {
                ViewUtils.visible(mAlphabeticTv);
            } else if (msg.what == MESSAGE_DISMISS_ALPHABETIC) {
                ViewUtils.invisible(mAlphabeticTv);
            }
        }
    };

    public QuickAlphabeticBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each attribute falls back to the pixel and colour defaults declared at the bottom of the
        // class; the TypedArray is recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.QuickAlphabeticBar, defStyle, 0);
        mTextSize = a.getDimensionPixelSize(
                R.styleable.QuickAlphabeticBar_alphabet_txt_size,
                DEFAULT_TEXT_SIZE);

        mTextSizeHighlighted = a.getDimensionPixelSize(
                R.styleable.QuickAlphabeticBar_alphabet_txt_size_highlighted,
                DEFAULT_TEXT_SIZE_HIGHLIGHTED);

        mTextColor = a.getColor(
                R.styleable.QuickAlphabeticBar_alphabet_txt_color,
                DEFAULT_TEXT_COLOR);
        mTextColorPressed = a.getColor(
                R.styleable.QuickAlphabeticBar_alphabet_txt_color_pressed,
                DEFAULT_TEXT_COLOR_PRESSED);
        a.recycle();

        Log.d(TAG, "constructor() mTextSize=" + mTextSize + "; mTextSizeHighlighted=" + mTextSizeHighlighted);
    }

    public QuickAlphabeticBar(Context context) {
        this(context, null);
    }

    public QuickAlphabeticBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth(); // 获取对应宽度
        int height = getHeight(); // 获取对应高度

        int numberOfLetters = mLetters.length;

        if (numberOfLetters == 0) {
            return;
        }

        // Each letter wants the highlighted size plus DISTANCE above and below, e.g. 26 letters at
        // 30px need (30 + 10) * 26 = 1040px.
        int indexHeight = (int) ((mTextSizeHighlighted + DISTANCE * 2) * numberOfLetters);
        int actualHeight = indexHeight;
        if (indexHeight > height) {// 说明放不下
            actualHeight = height;
        }
        mSingleHeight = actualHeight / numberOfLetters; // 获取每一个字母的高度
        // Centres the block vertically and puts the first baseline half a row down plus
        // DEFAULT_INTERVAL, e.g. 10 letters in a 1200px view give 40px rows and startY = 400 + 5 +
        // 20 = 425.
        int startY = (height - actualHeight) / 2 + DEFAULT_INTERVAL + mSingleHeight / 2;

        // Shrunk sizes are stored back into the fields, so later draws start from them. E.g. 26
        // letters in 800px give 30px rows, a highlighted size of (800 - 260) / 26 = 20 by integer
        // division, and a normal size of 15.
        if (indexHeight > height) {// 文字较多，放不下
            mTextSizeHighlighted = (height - numberOfLetters * MIN_DISTANCE) / numberOfLetters;
            mTextSize = mTextSizeHighlighted - DISTANCE;
        }
        Log.i(TAG, "onDraw() width=" + width + ": height=" + height
                + "; indexHeight=" + indexHeight + "; actualHeight=" + actualHeight
                + "; mSingleHeight=" + mSingleHeight + "; startY=" + startY
                + "; mTextSize=" + mTextSize + "; mTextSizeHighlighted=" + mTextSizeHighlighted);
        mLetterYCoors.clear();
        for (int i = 0; i < numberOfLetters; i++) {
            // Paint is reset after each letter, so colour, size and anti-aliasing are set again on
            // every pass and the highlight and bold settings never carry over to the next letter.
            paint.setColor(mTextColor);
            paint.setTextSize(mTextSize);
            paint.setAntiAlias(true);

            if (i == mSelectIndex) {
                paint.setTextSize(mTextSizeHighlighted);
                paint.setColor(mTextColorPressed);
                paint.setFakeBoldText(true);
            }

            float fx = width / 2 - paint.measureText(mLetters[i]) / 2; // X坐标
            float fy = mSingleHeight * i + startY; // Y坐标
            mLetterYCoors.add(fy);
            canvas.drawText(mLetters[i], fx, fy, paint);
            paint.reset();// 重置画笔
        }

        Log.d(TAG, "onDraw() mLetterYCoors=" + mLetterYCoors);
    }

    /**
     * 设置列表及字母提示控件
     */
    public void setWidget(ListView lv, TextView textView) {
        this.mListView = lv;
        this.mAlphabeticTv = textView;
    }

    /**
     * Replaces the letters with the map's non-empty keys in map order. An empty map is stored but
     * returns early, so the previous letters stay drawn and no redraw is requested.
     */
    public void setAlphaIndexer(LinkedHashMap<String, Integer> lhm) {
        this.mAlphaIndexer = lhm;
        if (mAlphaIndexer.isEmpty()) {
            return;
        }

        Set<String> letterSet = mAlphaIndexer.keySet();
        List<String> sectionList = new ArrayList<>();

        for (String letter : letterSet) {
            if (TextUtils.isEmpty(letter)) {
                continue;
            }

            sectionList.add(letter);
        }

        Log.e(TAG, "setAlphaIndexer() sectionList=" + sectionList);

        mLetters = new String[sectionList.size()];
        sectionList.toArray(mLetters);

        invalidate();
    }

    /**
     * Handles every touch itself and always returns true, so the strip consumes the whole gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float sHeight = event.getY(); // 点击y坐标
        int tempSelectIndex = -1;

        for (int i = 0; i < mLetterYCoors.size(); i++) {
            Float y = mLetterYCoors.get(i);

            // A touch matches letter i when it lies between that letter's baseline and one row
            // height above it.
            if (sHeight > y - mSingleHeight && sHeight <= y) {
                tempSelectIndex = i;
                break;
            }
        }

        // The list position is offset by the header count, e.g. position 12 with one header
        // scrolls list row 13 to the top.
        if (tempSelectIndex != -1) {
            String key = mLetters[tempSelectIndex];
            if (mAlphaIndexer.containsKey(key)) {
                if (mAlphabeticTv != null) {
                    mAlphabeticTv.setText(key);
                }

                int position = mAlphaIndexer.get(key);
                int headerViewsCount = mListView.getHeaderViewsCount();// 返回头部个数
                mListView.setSelectionFromTop(position + headerViewsCount, 0);
                Log.d(TAG, "onTouchEvent() tempSelectIndex=" + tempSelectIndex + "; key=" + key + "; position=" + position);
            }
        }

        Log.d(TAG, "onTouchEvent() getAction=" + event.getAction() + "; y=" + sHeight
                + "; tempSelectIndex=" + tempSelectIndex + "; mSelectIndex=" + mSelectIndex);
        // UP clears the highlight and hides the popup. DOWN falls through into MOVE, so a press
        // both selects and shows. Other actions only redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                mSelectIndex = -1;
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MESSAGE_DISMISS_ALPHABETIC);
                }

                break;

            case MotionEvent.ACTION_DOWN:
                if (mSelectIndex != tempSelectIndex) {
                    mSelectIndex = tempSelectIndex;
                }
            case MotionEvent.ACTION_MOVE:
                if (mSelectIndex != tempSelectIndex) {
                    mSelectIndex = tempSelectIndex;
                }

                // Moving off the letters clears the highlight but sends no message, so the popup
                // keeps its state until UP.
                if (mHandler != null && tempSelectIndex != -1) {
                    mHandler.sendEmptyMessage(MESSAGE_SHOW_ALPHABETIC);
                }

                break;
        }

        invalidate();

        return true;
    }

    /**
     * Colours are ARGB; sizes and spacings are in pixels.
     */
    private static final int DEFAULT_TEXT_COLOR = 0xff666666;

    private static final int DEFAULT_TEXT_SIZE = 20;

    private static final int DEFAULT_TEXT_SIZE_HIGHLIGHTED = 30;

    private static final int DEFAULT_INTERVAL = 5;

    private static final int DISTANCE = 5;

    private static final int MIN_DISTANCE = 10;

    private static final int DEFAULT_TEXT_COLOR_PRESSED = 0xfff7941d;

    private static final int MESSAGE_SHOW_ALPHABETIC = 0x10;
    /**
     * Equals 0x20, so it never collides with the show message.
     */
    private static final int MESSAGE_DISMISS_ALPHABETIC = MESSAGE_SHOW_ALPHABETIC << 1;
}
