/*
 * Draws a radar chart from the data sets passed to addData and the ring colours, vertex texts and
 * vertex icons set by the setters; each setter calls invalidate so the next onDraw uses the new
 * values. onDraw works in passes. It finds the vertex count and radius, fills and outlines the
 * rings, and draws the spokes. It then scales every data set against one shared maximum and draws
 * each as a translucent fill under an opaque outline. Last it places icons and texts outside the
 * web. angle and polygon hold the shared vertex geometry. mAnimProgress, driven by animeValue,
 * shrinks every data polygon toward the centre.
 */
package com.alretia.jidao.iov.app.ui.radar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A radar (spider) chart. The number of vertices is the size of the vertex text list, or of the
 * first data set when no texts are given. The web is drawn as concentric rings, one per layer
 * colour, filled from the outside in; each data set is a polygon whose vertex distances are its
 * values relative to the largest of 100 and all values. With no data the empty hint is shown.
 */
public class RadarView extends View {

    /**
     * Lower bound of the scale. While no value is above 100, a value of 50 sits at half the
     * radius; once a value of 200 appears it becomes the scale and 100 moves to half.
     */
    private static final float DEFAULT_MAX_VALUE = 100f;

    private final Paint mLayerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final List<RadarData> mRadarData = new ArrayList<>();
    /**
     * Ring fill colours, with index 0 for the outermost ring. The setter keeps the caller's list
     * rather than copying it, so later changes to that list show on the next draw.
     */
    private List<Integer> mLayerColor = new ArrayList<>();
    private List<String> mVertexText = new ArrayList<>();
    private List<Integer> mVertexIconResid = new ArrayList<>();
    /**
     * Bitmaps decoded from mVertexIconResid, one per id in the same order, each scaled to a 16dp
     * square. The entry is null where the id is null or the resource doesn't decode.
     */
    private final List<Bitmap> mVertexIcons = new ArrayList<>();
    private String mEmptyHint = "暂无数据";
    /**
     * Scale applied to every data polygon: 0 puts it at the centre and 1 draws it at full size. It
     * stays at 1 unless animeValue runs.
     */
    private float mAnimProgress = 1f;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayerPaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(dp(1));
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mDataPaint.setStrokeWidth(dp(2));
    }

    public void setEmptyHint(String emptyHint) {
        mEmptyHint = emptyHint != null ? emptyHint : "";
        invalidate();
    }

    public void setLayerColor(List<Integer> layerColor) {
        mLayerColor = layerColor != null ? layerColor : new ArrayList<Integer>();
        invalidate();
    }

    public void setVertexText(List<String> vertexText) {
        mVertexText = vertexText != null ? vertexText : new ArrayList<String>();
        invalidate();
    }

    public void setVertexIconResid(List<Integer> vertexIconResid) {
        mVertexIconResid = vertexIconResid != null ? vertexIconResid : new ArrayList<Integer>();
        mVertexIcons.clear();
        int size = (int) dp(16);
        for (Integer resId : mVertexIconResid) {
            Bitmap bitmap = resId == null ? null : BitmapFactory.decodeResource(getResources(), resId);
            mVertexIcons.add(bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, size, size, true));
        }
        invalidate();
    }

    public void addData(RadarData data) {
        if (data != null) {
            mRadarData.add(data);
            invalidate();
        }
    }

    public void clearRadarData() {
        mRadarData.clear();
        invalidate();
    }

    /**
     * Grows the data polygons from the centre over duration milliseconds; 0 draws them at once.
     */
    public void animeValue(int duration) {
        if (duration <= 0) {
            mAnimProgress = 1f;
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the new fraction and redraws, and polygon multiplies every
                // vertex distance by it.
                mAnimProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Vertex texts fix the count when there are any. With five texts, a data set of six values
        // loses its sixth, and a set of three values gets zeros for the last two.
        int count = !mVertexText.isEmpty() ? mVertexText.size()
                : (mRadarData.isEmpty() ? 0 : mRadarData.get(0).getValue().size());
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Fewer than three vertices can't make a polygon, so only the hint is drawn, even when
        // data exists.
        if (count < 3) {
            canvas.drawText(mEmptyHint, centerX, centerY, mTextPaint);
            return;
        }
        // Room is left around the web for the vertex texts and icons.
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(28);
        // A 300px-wide, taller view at density 1 gets a radius of 150 - 28 = 122px. A view under
        // about 56dp on its short side gets none and draws nothing.
        if (radius <= 0) {
            return;
        }

        // With no colours, one ring is still drawn, as an outline only. With three colours and
        // radius 90, rings of 90, 60 and 30 are filled with colours 0, 1 and 2 in that order. Each
        // smaller ring is painted over the last, so every colour shows as a band.
        int layers = Math.max(mLayerColor.size(), 1);
        for (int layer = layers; layer >= 1; layer--) {
            Path ring = polygon(count, centerX, centerY, radius * layer / layers, null, 1f);
            if (!mLayerColor.isEmpty()) {
                mLayerPaint.setColor(mLayerColor.get(layers - layer));
                canvas.drawPath(ring, mLayerPaint);
            }
            canvas.drawPath(ring, mLinePaint);
        }
        for (int i = 0; i < count; i++) {
            double angle = angle(i, count);
            canvas.drawLine(centerX, centerY, centerX + (float) (radius * Math.cos(angle)),
                    centerY + (float) (radius * Math.sin(angle)), mLinePaint);
        }

        // The maximum covers every value of every set, including values past the vertex count, so
        // all sets share one scale.
        float maxValue = DEFAULT_MAX_VALUE;
        for (RadarData data : mRadarData) {
            for (Float value : data.getValue()) {
                if (value != null && value > maxValue) {
                    maxValue = value;
                }
            }
        }
        // With vertex texts but no data, the web is still drawn and the hint is written over its
        // centre.
        if (mRadarData.isEmpty()) {
            canvas.drawText(mEmptyHint, centerX, centerY, mTextPaint);
        }
        for (RadarData data : mRadarData) {
            List<Float> ratios = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                Float value = i < data.getValue().size() ? data.getValue().get(i) : null;
                // Null and negative values both land on the centre. A value of 75 against a
                // maximum of 100 gives a ratio of 0.75.
                ratios.add(value == null ? 0f : Math.max(value, 0f) / maxValue);
            }
            Path shape = polygon(count, centerX, centerY, radius, ratios, mAnimProgress);
            // Only the RGB part is kept. For colour 0x80FF0000 the fill is 0x66FF0000, about 40%
            // opaque, and the outline is 0xFFFF0000.
            int rgb = data.getColor() & 0x00FFFFFF;
            mDataPaint.setStyle(Paint.Style.FILL);
            mDataPaint.setColor(0x66000000 | rgb);
            canvas.drawPath(shape, mDataPaint);
            mDataPaint.setStyle(Paint.Style.STROKE);
            mDataPaint.setColor(0xFF000000 | rgb);
            canvas.drawPath(shape, mDataPaint);
        }

        for (int i = 0; i < count; i++) {
            double angle = angle(i, count);
            float x = centerX + (float) ((radius + dp(14)) * Math.cos(angle));
            float y = centerY + (float) ((radius + dp(14)) * Math.sin(angle));
            Bitmap icon = i < mVertexIcons.size() ? mVertexIcons.get(i) : null;
            if (icon != null) {
                // The icon is centred on the label point with its bottom edge on it. The text's
                // baseline sits half a text size below the same point.
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
            }
            if (i < mVertexText.size() && mVertexText.get(i) != null) {
                canvas.drawText(mVertexText.get(i), x, y + mTextPaint.getTextSize() / 2f, mTextPaint);
            }
        }
    }

    /**
     * Vertex i of count, starting straight up and going clockwise.
     */
    private static double angle(int i, int count) {
        // With four vertices, i from 0 to 3 gives -90, 0, 90 and 180 degrees. On screen, where y
        // grows downward, these are top, right, bottom and left.
        return -Math.PI / 2 + 2 * Math.PI * i / count;
    }

    /**
     * Builds a closed path through count vertices, each at radius × progress × ratio. A null
     * ratios list gives the full regular ring; otherwise the list needs at least count entries.
     */
    private static Path polygon(int count, float centerX, float centerY, float radius, List<Float> ratios, float progress) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float r = radius * progress * (ratios == null ? 1f : ratios.get(i));
            double angle = angle(i, count);
            float x = centerX + (float) (r * Math.cos(angle));
            float y = centerY + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
