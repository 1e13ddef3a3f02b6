package com.alretia.jidao.iov.app.webserver.result.cartrace;

/**
 * One trip's time span within CarTraceDto's list. Nothing reads its fields.
 */
public class CarTraceTimeEntity {
}
