package com.amap.api.navi;

public interface INaviInfoCallback {
}
