package com.amap.api.trace;

public class TraceLocation {
}
