package com.amap.api.maps.offlinemap;

public class OfflineMapStatus {
}
