/*
 * Login result data extended with a public string-to-string map named header.
 */
package com.alretia.jidao.iov.app.data;

import com.alretia.jidao.iov.app.webserver.result.one.LoginResult;

import java.util.Map;

/**
 * 客户端提供给JS的用户数据
 */
public class JsUserInfo extends LoginResult {

    public Map<String, String> header;
}
