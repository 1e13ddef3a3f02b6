package com.amap.api.navi.view;

public class RouteOverLay {
}
