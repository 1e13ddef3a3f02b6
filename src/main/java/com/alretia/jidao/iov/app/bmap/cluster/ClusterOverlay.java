package com.alretia.jidao.iov.app.bmap.cluster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.alretia.jidao.iov.app.webserver.result.one.CarLocationInfo;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups region items that lie within clusterSize dp of each other on screen and draws each group
 * as one marker showing its item count. Each cluster marker carries its Cluster as the marker
 * object, so a marker click can expand it.
 *
 * Items whose data id was chosen (an expanded cluster) are left out of the clusters; the caller
 * draws them as single markers. Zooming out past the level at which the choice was framed drops
 * the choice and reports it through ChooseClearListener.
 */
public class ClusterOverlay {

    public interface ChooseClearListener {
        void chooseClear();
    }

    private AMap mAMap;
    private Context mContext;
    private int mClusterSize;
    private ClusterRender mClusterRender;
    private ChooseClearListener mChooseClearListener;

    private List<RegionItem> mRegionItems = new ArrayList<>();
    private List<Cluster> mClusters = new ArrayList<>();
    private ArrayList<String> mChooseClusterItems = new ArrayList<>();
    private Map<Integer, BitmapDescriptor> mBackDrawables = new HashMap<>();
    /**
     * Zoom level recorded by refreshChoosePXInMeters after the chosen items were framed. Zooming
     * out below it clears the choice.
     */
    private float mChooseZoom = -1;

    /**
     * @param clusterSize the distance, in dp, within which items join the same cluster
     */
    public ClusterOverlay(AMap amap, int clusterSize, Context context) {
        mAMap = amap;
        mContext = context;
        mClusterSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, clusterSize,
                context.getResources().getDisplayMetrics());
    }

    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
    }

    public void setChooseClearListener(ChooseClearListener listener) {
        mChooseClearListener = listener;
    }

    /**
     * Keeps the items for lookups without drawing them.
     */
    public void setRegionItem(List<RegionItem> regionItems) {
        mRegionItems = regionItems != null ? regionItems : new ArrayList<RegionItem>();
    }

    public List<RegionItem> getRegionItem() {
        return mRegionItems;
    }

    /**
     * Replaces the items and redraws the clusters for the current view.
     */
    public void addClusterItem(List<RegionItem> regionItems) {
        setRegionItem(regionItems);
        assignClusters();
    }

    public void setChooseClusterItems(ArrayList<String> chooseClusterItems) {
        mChooseClusterItems = chooseClusterItems != null ? chooseClusterItems : new ArrayList<String>();
    }

    public ArrayList<String> getChooseClusterItems() {
        return mChooseClusterItems;
    }

    /**
     * Records the zoom level that the chosen items are shown at.
     */
    public void refreshChoosePXInMeters() {
        CameraPosition position = mAMap.getCameraPosition();
        if (position != null) {
            mChooseZoom = position.zoom;
        }
    }

    /**
     * Redraws the clusters for the camera's new position. A null position only redraws.
     */
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition != null && !mChooseClusterItems.isEmpty()
                && mChooseZoom >= 0 && cameraPosition.zoom < mChooseZoom) {
            mChooseClusterItems.clear();
            mChooseZoom = -1;
            if (mChooseClearListener != null) {
                mChooseClearListener.chooseClear();
            }
        }
        assignClusters();
    }

    /**
     * Removes the cluster markers from the map. The items stay, so a later redraw brings them
     * back.
     */
    public void clear() {
        for (Cluster cluster : mClusters) {
            if (cluster.getMarker() != null) {
                cluster.getMarker().remove();
            }
        }
        mClusters.clear();
    }

    public void onDestroy() {
        clear();
        mRegionItems = new ArrayList<>();
        mChooseClusterItems.clear();
        mBackDrawables.clear();
    }

    private void assignClusters() {
        clear();
        List<Cluster> clusters = new ArrayList<>();
        List<Point> centers = new ArrayList<>();
        for (RegionItem item : mRegionItems) {
            if (isChosen(item)) {
                continue;
            }
            Point point = mAMap.getProjection().toScreenLocation(item.getPosition());
            Cluster target = null;
            for (int i = 0; i < clusters.size(); i++) {
                Point center = centers.get(i);
                double dx = center.x - point.x;
                double dy = center.y - point.y;
                if (Math.sqrt(dx * dx + dy * dy) < mClusterSize) {
                    target = clusters.get(i);
                    break;
                }
            }
            if (target == null) {
                target = new Cluster(item.getPosition());
                clusters.add(target);
                centers.add(point);
            }
            target.addClusterItem(item);
        }
        for (Cluster cluster : clusters) {
            MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(getBitmapDes(cluster.getClusterCount()))
                    .position(cluster.getCenterLatLng());
            Marker marker = mAMap.addMarker(options);
            marker.setObject(cluster);
            cluster.setMarker(marker);
        }
        mClusters = clusters;
    }

    private boolean isChosen(RegionItem item) {
        if (mChooseClusterItems.isEmpty()) {
            return false;
        }
        Object data = item.getData();
        if (data instanceof CarLocationInfo) {
            return mChooseClusterItems.contains(((CarLocationInfo) data).carId);
        }
        return mChooseClusterItems.contains(item.getTitle());
    }

    private BitmapDescriptor getBitmapDes(int num) {
        BitmapDescriptor descriptor = mBackDrawables.get(num);
        if (descriptor == null) {
            TextView textView = new TextView(mContext);
            textView.setText(num > 1 ? String.valueOf(num) : "1");
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int size = mClusterSize / 2;
            textView.setWidth(size);
            textView.setHeight(size);
            if (mClusterRender != null && mClusterRender.getDrawAble(num) != null) {
                textView.setBackground(mClusterRender.getDrawAble(num));
            } else {
                textView.setBackgroundColor(Color.argb(204, 34, 183, 91));
            }
            descriptor = BitmapDescriptorFactory.fromView(textView);
            mBackDrawables.put(num, descriptor);
        }
        return descriptor;
    }
}
