package com.alretia.jidao.iov.app.ui.radarview;

import java.util.ArrayList;
import java.util.List;

/**
 * One polygon of a radar chart: one value per vertex, in vertex order.
 */
public class RadarData {
    private final List<Float> mValues;

    public RadarData(List<Float> values) {
        mValues = new ArrayList<>(values);
    }

    public List<Float> getValues() {
        return mValues;
    }
}
