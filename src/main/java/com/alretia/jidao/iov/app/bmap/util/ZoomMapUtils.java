/*
 * Map geometry helpers built on GpsLatLng and the AMap SDK. They compute the bounding range of a
 * point list and a range centred on the list's last point, find the nearest point to a position,
 * and measure straight-line distances. They also convert WGS84 points to the AMap coordinate
 * system through CoordinateConverter, using the application context from AppHelper. The remaining
 * methods turn ZoomMapMarker data and a centre with a radius into AMap MarkerOptions and
 * CircleOptions, and return null when there is no position to draw.
 */
package com.alretia.jidao.iov.app.bmap.util;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.alretia.jidao.iov.app.bmap.model.MapRange;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.List;

public class ZoomMapUtils {

    /***获取对称点 */
    private static GpsLatLng getLatLng(GpsLatLng center, GpsLatLng res) {
        if (center == null || res == null) {
            return null;
        }

        // Reflects res through center: with center (30, 120) and res (31, 121) the result is (29,
        // 119).
        return new GpsLatLng(center.latitude * 2 - res.latitude, center.longitude * 2 - res.longitude);
    }

    /**
     * 获取车辆图标漂移范围
     */
    public static MapRange getCarDynamicMapRange(List<GpsLatLng> list) {
        // Builds a range centred on the list's last point. First it takes the overall bounding
        // box, then picks the box corner diagonally opposite the quadrant the last point lies in,
        // and mirrors that corner through the last point. The result is a box with the last point
        // at its middle.
        MapRange mapRange = new MapRange();
        if (list == null || list.size() < 1) {
            // A null or empty list gives null, and a single point gives a range with only the
            // centre set and both corners null.
            return null;
        }
        if (list.size() == 1) {
            mapRange.centerLatLng = list.get(0);
            return mapRange;
        }
        MapRange originMapRange = getMapRange(list);
        GpsLatLng northeast = originMapRange.northeastLatLng;
        GpsLatLng southwest = originMapRange.southwestLatLng;
        GpsLatLng center = originMapRange.centerLatLng;

        GpsLatLng last = list.get(list.size() - 1);

        // Example: for points (30,120), (32,122) and (31.5,121.5) the box centre is (31,121). The
        // last point is north and east of it, so the first corner is (30,120). Mirroring that
        // corner through (31.5,121.5) gives (33,123). The two corner fields therefore hold
        // opposite corners that need not be the true northeast and southwest.
        if (last.latitude < center.latitude) {
            if (last.longitude <= center.longitude) {
                mapRange.northeastLatLng = northeast;
            } else {
                mapRange.northeastLatLng = new GpsLatLng(northeast.latitude, southwest.longitude);
            }
        } else {
            if (last.longitude <= center.longitude) {
                mapRange.northeastLatLng = new GpsLatLng(southwest.latitude, northeast.longitude);
            } else {
                mapRange.northeastLatLng = southwest;
            }
        }

        mapRange.southwestLatLng = getLatLng(last, mapRange.northeastLatLng);

        mapRange.centerLatLng = last;
        return mapRange;
    }

    public static MapRange getMapRange(List<GpsLatLng> list) {
        MapRange mapRange = new MapRange();
        if (list == null || list.size() < 1) {
            // A null or empty list gives null; a single point sets only the centre and leaves both
            // corners null.
            return null;
        }
        if (list.size() == 1) {
            mapRange.centerLatLng = list.get(0);
            return mapRange;
        }
        // The starting values use -Double.MAX_VALUE rather than Double.MIN_VALUE, which is the
        // smallest positive double and would break maxima for negative coordinates.
        double minLatitude = Double.MAX_VALUE;
        double maxLatitude = -Double.MAX_VALUE;
        double maxLongitude = -Double.MAX_VALUE;
        double minLongitude = Double.MAX_VALUE;

        for (int i = 0; i < list.size(); i++) {
            GpsLatLng gpsLatLng = list.get(i);
            // Null entries are skipped, so they affect neither the bounds nor the centre.
            if (gpsLatLng == null) {
                continue;
            }
            double markerLatitude = gpsLatLng.latitude;
            double markerLongitude = gpsLatLng.longitude;

            if (markerLatitude > maxLatitude) {
                maxLatitude = markerLatitude;
            }
            if (markerLatitude < minLatitude) {
                minLatitude = markerLatitude;
            }

            if (markerLongitude > maxLongitude) {
                maxLongitude = markerLongitude;
            }
            if (markerLongitude < minLongitude) {
                minLongitude = markerLongitude;
            }
        }

        mapRange.northeastLatLng = new GpsLatLng(maxLatitude, maxLongitude);
        mapRange.southwestLatLng = new GpsLatLng(minLatitude, minLongitude);
        // The centre is the midpoint of each span, for example latitudes 30..32 give 30 + 2 / 2 =
        // 31.
        mapRange.centerLatLng = new GpsLatLng((maxLatitude - minLatitude) / 2 + minLatitude,
                (maxLongitude - minLongitude) / 2 + minLongitude);

        return mapRange;
    }

    /**
     * 重置Marker 弹框显示状况
     */
    public static void resetMarkerInfoWindowShowState(List<ZoomMapMarker> zoomMapMarkerList,
                                                      ZoomMapMarker selectedZoomMarker) {
        // With an empty list or no selected marker nothing changes, not even for markers whose
        // window is showing.
        if(zoomMapMarkerList == null || zoomMapMarkerList.size() <= 0) {
            return;
        }

        if(selectedZoomMarker == null) {
            return;
        }

        for(ZoomMapMarker zoomMapMarkerTemp : zoomMapMarkerList) {
            if(zoomMapMarkerTemp == null) {
                continue;
            }
            // Compared by identity, so only the exact selected object keeps its window state and
            // every other non-null marker is set to not shown.
            if(selectedZoomMarker == zoomMapMarkerTemp) {
                continue;
            }
            zoomMapMarkerTemp.setHasInfoWindowShowed(false);
        }
    }

    /**
     * 计算距离
     */
    public static double getDistance(Context context, double lat, double lng) {
        // Measures from the last location saved in shared preferences; -1 signals that none is
        // stored, since a real distance is never negative.
        GpsLatLng myLocation = SharedPreferencesUtils.getLastLatlng(context);
        if(myLocation == null) {
            return -1;
        }
        return getDistance(new GpsLatLng(myLocation.latitude, myLocation.longitude),
                new GpsLatLng(lat, lng));
    }

    /**
     * 计算两点之间的距离
     */
    public static double getDistance(GpsLatLng latLng1, GpsLatLng latlng2){
        // Returns -1 when either point is null; otherwise AMap's straight-line distance is widened
        // from float to double.
        if(latLng1 == null || latlng2 == null) {
            return -1;
        }
        LatLng byCarLatLng = new LatLng(latLng1.latitude, latLng1.longitude);
        LatLng myLocation = new LatLng(latlng2.latitude, latlng2.longitude);
        return AMapUtils.calculateLineDistance(byCarLatLng, myLocation);
    }

    public static com.amap.api.maps.model.LatLng getNearPoint(List<com.amap.api.maps.model.LatLng> latLngList, com.amap.api.maps.model.LatLng currentLatLng){
        com.amap.api.maps.model.LatLng newLatLng = null;
        // -1 marks that no candidate has been seen yet. The strict comparison keeps the first of
        // several equally near points, and a null or empty list returns null.
        double distanceMIndex = -1;
        if(latLngList != null){
            for(com.amap.api.maps.model.LatLng temp : latLngList){
                double distanceMTemp = AMapUtils.calculateLineDistance(temp, currentLatLng);
                if(distanceMIndex == -1 ||  distanceMIndex > distanceMTemp){
                    // Returns a fresh LatLng copy, not the list element itself.
                    newLatLng = new com.amap.api.maps.model.LatLng(temp.latitude, temp.longitude);
                    distanceMIndex = distanceMTemp;
                }
            }
        }


        return newLatLng;
    }
    public static GpsLatLng getNearPointSpeed(List<GpsLatLng> latLngList, com.amap.api.maps.model.LatLng currentLatLng){
        GpsLatLng newLatLng = null;
        double distanceMIndex = -1;
        if(latLngList != null){
            for(GpsLatLng temp : latLngList){
                com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(
                    temp.latitude, temp.longitude);
                double distanceMTemp = AMapUtils.calculateLineDistance(latLng, currentLatLng);
                if(distanceMIndex == -1 ||  distanceMIndex > distanceMTemp){
                    // Unlike getNearPoint, this returns the list's own GpsLatLng, so its other
                    // fields come with it and changes to it affect the list.
                    newLatLng = temp;
                    distanceMIndex = distanceMTemp;
                }
            }
        }


        return newLatLng;
    }
    /**
     * 坐标转换
     *
     */
    public static void changeFromWgs84ToGaoDe(GpsLatLng latLng) {
        // Converts in place: the caller's object gets the converted latitude and longitude, and
        // null is ignored.
        if(latLng == null) {
            return;
        }
        com.amap.api.maps.model.LatLng source = new com.amap.api.maps.model.LatLng(latLng.latitude, latLng.longitude);
        CoordinateConverter converter = new CoordinateConverter(AppHelper.getInstance().getContext());
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标点
        converter.coord(source);
        // 执行转换操作
        com.amap.api.maps.model.LatLng desLatLng = converter.convert();
        latLng.latitude = desLatLng.latitude;
        latLng.longitude = desLatLng.longitude;
    }
    /***
     * 转换成高德的坐标系
     * 从GPS设备获取的经度和纬度是目前通用的WGS84标准，
     */
    public static GpsLatLng fromWgs84ToGaoDe(GpsLatLng latLng) {
        // Leaves the input unchanged and returns a new GpsLatLng with converted coordinates.
        // Direction, sysTime, carSpeed and address are carried over from the input.
        if(latLng == null) {
            return null;
        }
        com.amap.api.maps.model.LatLng source = new com.amap.api.maps.model.LatLng(latLng.latitude, latLng.longitude);
        CoordinateConverter converter = new CoordinateConverter(AppHelper.getInstance().getContext());
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标点
        converter.coord(source);
        // 执行转换操作
        com.amap.api.maps.model.LatLng desLatLng = converter.convert();
        return new GpsLatLng(latLng.direction, desLatLng.latitude, desLatLng.longitude, latLng.sysTime,
                latLng.carSpeed, latLng.address);
    }

    /**
     * 坐标转换
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public static com.amap.api.maps.model.LatLng coordinateFromWgs84ToGD(double lat, double lng) {
        // Takes primitives and returns the SDK LatLng directly, so there is no null case to handle
        // here.
        com.amap.api.maps.model.LatLng source = new com.amap.api.maps.model.LatLng(lat, lng);
        CoordinateConverter converter = new CoordinateConverter(AppHelper.getInstance().getContext());
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标点
        converter.coord(source);
        // 执行转换操作
        return converter.convert();
    }

    public static MarkerOptions buildMarkerOptions(ZoomMapMarker zoomMapMarker) {
        MarkerOptions markerOptions = null;
        // A marker without a position gives null options; the marker argument itself must not be
        // null.
        if(zoomMapMarker.getLatLng() != null) {
            LatLng amapLatLng = new LatLng(zoomMapMarker.getLatLng().latitude, zoomMapMarker.getLatLng().longitude);
            markerOptions = new MarkerOptions().position(amapLatLng)
                    .zIndex(zoomMapMarker.getZIndex())
                    .anchor(zoomMapMarker.getAnchorX(), zoomMapMarker.getAnchorY())
                    .perspective(zoomMapMarker.isPerspective())
                    .visible(zoomMapMarker.isVisible())
                    .rotateAngle(360 - zoomMapMarker.getRotate())
                    .setFlat(true);

            BitmapDescriptor bitmapDescriptor = null;
            // Icon source priority: a bitmap first, then a view, then the resource id as the
            // fallback.
            if(zoomMapMarker.getMarkerBitmap() != null) {
                bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(zoomMapMarker.getMarkerBitmap());
            }else if(zoomMapMarker.getMarkerView() != null) {
                bitmapDescriptor = BitmapDescriptorFactory.fromView(zoomMapMarker.getMarkerView());
            }else {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(zoomMapMarker.getMarkerSrcId());
            }
            // If no descriptor could be made, the whole options object is dropped so callers never
            // receive a marker without an icon.
            if(bitmapDescriptor != null) {
                markerOptions.icon(bitmapDescriptor);
            }else {
                markerOptions = null;
            }
        }
        return markerOptions;
    }

    public static CircleOptions buildCircleOptions(GpsLatLng mapLatLng, int radius) {
        CircleOptions circleOptions = null;
        // A null centre gives null; the int radius is passed to the SDK's radius setter as the
        // circle size.
        if(mapLatLng != null) {
            LatLng amapLatLng = new LatLng(mapLatLng.latitude, mapLatLng.longitude);
            circleOptions = new CircleOptions()
                    .fillColor(0x1400A0E9)
                    .center(amapLatLng)
                    .strokeWidth(1)
                    .strokeColor(0xFF00A0E9)
                    .radius(radius);
        }
        return circleOptions;
    }



}
