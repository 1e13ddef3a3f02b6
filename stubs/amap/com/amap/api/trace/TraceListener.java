package com.amap.api.trace;

public interface TraceListener {
}
