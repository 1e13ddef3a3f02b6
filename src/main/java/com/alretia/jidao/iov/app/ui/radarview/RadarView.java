/*
 * Draws a radar chart for the data sets given to addData and the labels given to setVertexText,
 * redrawing after each. onDraw takes the vertex count from getVertexCount and the scale from
 * getMaxValue. It draws five rings, then the spokes with their labels, then each data set as a
 * filled polygon under an outline. One Path is reused throughout.
 */
package com.alretia.jidao.iov.app.ui.radarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A radar (spider) chart: one axis per vertex text, five web rings, and one filled polygon per
 * RadarData whose values are scaled against the largest value shown (at least 100).
 */
public class RadarView extends View {
    /**
     * Rings sit at fifths of the radius: with radius 100 they are at 20, 40, 60, 80 and 100.
     */
    private static final int RING_COUNT = 5;
    private static final float MIN_MAX_VALUE = 100f;

    private final List<RadarData> mData = new ArrayList<>();
    private final List<String> mVertexText = new ArrayList<>();
    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mWebPaint.setStyle(Paint.Style.STROKE);
        mWebPaint.setColor(Color.parseColor("#DDDDDD"));
        mWebPaint.setStrokeWidth(density);
        mAreaPaint.setStyle(Paint.Style.FILL);
        mAreaPaint.setColor(Color.parseColor("#663642FF"));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.parseColor("#3642FF"));
        mLinePaint.setStrokeWidth(2 * density);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void addData(RadarData data) {
        mData.add(data);
        invalidate();
    }

    public void setVertexText(List<String> vertexText) {
        mVertexText.clear();
        mVertexText.addAll(vertexText);
        invalidate();
    }

    /**
     * The count is the largest of the label count and every data set's size. A set with more
     * values than there are labels adds vertices that have no label.
     */
    private int getVertexCount() {
        int count = mVertexText.size();
        for (RadarData data : mData) {
            count = Math.max(count, data.getValues().size());
        }
        return count;
    }

    /**
     * Starting at 100 keeps small values small on the scale. If the largest value is 40, it draws
     * at 0.4 of the radius; a value of 250 becomes the full radius instead.
     */
    private float getMaxValue() {
        float max = MIN_MAX_VALUE;
        for (RadarData data : mData) {
            for (Float value : data.getValues()) {
                max = Math.max(max, value);
            }
        }
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getVertexCount();
        if (count < 3) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Two text sizes (24dp at the 12dp set above) are left free around the web for the labels.
        float radius = Math.min(getWidth(), getHeight()) / 2f - mTextPaint.getTextSize() * 2;
        if (radius <= 0) {
            return;
        }
        // This is the angle between neighbouring spokes. Vertex i is placed at x = sin and y =
        // -cos of i × step, so i = 0 points straight up. With four vertices, i = 1 points right,
        // so the order runs clockwise.
        double angle = 2 * Math.PI / count;

        Path path = new Path();
        for (int ring = 1; ring <= RING_COUNT; ring++) {
            float r = radius * ring / RING_COUNT;
            // The shared Path is reset before each ring and each data polygon, so no shape keeps
            // points from the one before.
            path.reset();
            for (int i = 0; i < count; i++) {
                float x = centerX + (float) (r * Math.sin(angle * i));
                float y = centerY - (float) (r * Math.cos(angle * i));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, mWebPaint);
        }
        for (int i = 0; i < count; i++) {
            float x = centerX + (float) (radius * Math.sin(angle * i));
            float y = centerY - (float) (radius * Math.cos(angle * i));
            canvas.drawLine(centerX, centerY, x, y, mWebPaint);
            if (i < mVertexText.size()) {
                float textRadius = radius + mTextPaint.getTextSize();
                float textX = centerX + (float) (textRadius * Math.sin(angle * i));
                // Labels sit one text size outside the web. A third of the text size is added to
                // the baseline so the text is roughly centred on the point vertically.
                float textY = centerY - (float) (textRadius * Math.cos(angle * i)) + mTextPaint.getTextSize() / 3;
                canvas.drawText(mVertexText.get(i), textX, textY, mTextPaint);
            }
        }

        float max = getMaxValue();
        for (RadarData data : mData) {
            List<Float> values = data.getValues();
            path.reset();
            for (int i = 0; i < count; i++) {
                // A missing value counts as 0, which puts that vertex at the centre.
                float value = i < values.size() ? values.get(i) : 0f;
                float r = radius * value / max;
                float x = centerX + (float) (r * Math.sin(angle * i));
                float y = centerY - (float) (r * Math.cos(angle * i));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, mAreaPaint);
            canvas.drawPath(path, mLinePaint);
        }
    }
}
