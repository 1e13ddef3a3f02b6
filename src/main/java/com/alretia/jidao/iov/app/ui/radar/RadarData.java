package com.alretia.jidao.iov.app.ui.radar;

import java.util.ArrayList;
import java.util.List;

/**
 * One data set of a RadarView: a value per vertex, in vertex order, and the colour (its RGB part)
 * that the set's outline and fill are drawn in.
 */
public class RadarData {

    private static final RandomColor RANDOM_COLOR = new RandomColor();

    private final List<Float> mValue;
    private final int mColor;

    /**
     * The colour is picked from RandomColor's palette.
     */
    public RadarData(List<Float> value) {
        this(value, RANDOM_COLOR.randomColor());
    }

    public RadarData(List<Float> value, int color) {
        mValue = value != null ? value : new ArrayList<Float>();
        mColor = color;
    }

    public List<Float> getValue() {
        return mValue;
    }

    public int getColor() {
        return mColor;
    }
}
