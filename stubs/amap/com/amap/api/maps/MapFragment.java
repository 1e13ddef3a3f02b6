// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): a plain framework Fragment showing a MapView.
package com.amap.api.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {
    private MapView mMapView;

    private MapView mapView() {
        if (mMapView == null) {
            mMapView = createMapView();
        }
        return mMapView;
    }

    MapView createMapView() {
        return new MapView(getActivity());
    }

    public AMap getMap() {
        return mapView().getMap();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView().onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mapView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView().onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView().onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView().onDestroy();
    }
}
