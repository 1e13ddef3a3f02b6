// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): the fragment of a TextureMapView.
package com.amap.api.maps;

public class TextureMapFragment extends MapFragment {
    @Override
    MapView createMapView() {
        return new TextureMapView(getActivity());
    }
}
