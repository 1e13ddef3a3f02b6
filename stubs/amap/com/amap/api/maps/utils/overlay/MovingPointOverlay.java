package com.amap.api.maps.utils.overlay;

public class MovingPointOverlay {
}
