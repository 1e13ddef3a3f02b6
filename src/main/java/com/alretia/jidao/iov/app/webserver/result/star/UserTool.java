package com.alretia.jidao.iov.app.webserver.result.star;

/**
 * The tool the user owns, as StarIndex reports it.
 */
public class UserTool {
}
