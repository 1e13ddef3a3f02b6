/*
 * Declares no fields or methods, so it carries no data.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

public class MapDptTree {
}
