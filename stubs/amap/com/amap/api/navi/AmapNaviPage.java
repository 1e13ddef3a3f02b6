package com.amap.api.navi;

public class AmapNaviPage {
}
