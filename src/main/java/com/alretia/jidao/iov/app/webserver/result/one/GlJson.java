/*
 * A geofence shape whose type string selects a circle, using center and radius, or a polygon,
 * using the path points.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.util.ArrayList;

public class GlJson {
    public String CIRCLE = "circle";
    public String POLYGON = "polygon";
    public String type;
    public Double[] center;
    public double radius;
    public ArrayList<GlJsonGps> path;
    public boolean isPolygon() {
        // Compares with the constant first, so a null type returns false from both checks instead
        // of throwing.
        return POLYGON.equals(type);
    }
    public boolean isCircle() {
        return CIRCLE.equals(type);
    }
    public class GlJsonGps {
        public double lng;
        public double lat;
    }

}
