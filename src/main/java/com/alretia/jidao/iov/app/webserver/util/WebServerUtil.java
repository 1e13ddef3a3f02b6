package com.alretia.jidao.iov.app.webserver.util;

import com.alretia.jidao.iov.app.webserver.RequestHeaderParams;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns request data into what the http layer sends: the header map and the parameter map.
 */
public final class WebServerUtil {

    private WebServerUtil() {
    }

    /**
     * One header per value of the params, under the RequestHeaderParams header names. A null value
     * is sent as an empty string.
     */
    public static Map<String, String> createRequestHeaders(RequestHeaderParams params) {
        Map<String, String> headers = new HashMap<>();
        headers.put(RequestHeaderParams.HEADER_X_ACCESS_TOKEN, params.getAppToken());
        headers.put(RequestHeaderParams.HEADER_Z_VER, params.getAppVersion());
        headers.put(RequestHeaderParams.HEADER_Z_APP, params.getAppPackageName());
        headers.put(RequestHeaderParams.HEADER_Z_SYS, params.getAppOs());
        headers.put(RequestHeaderParams.HEADER_Z_LAT, params.getLat());
        headers.put(RequestHeaderParams.HEADER_Z_LNG, params.getLng());
        headers.put(RequestHeaderParams.HEADER_Z_ZONE, params.getAppZone());
        headers.put(RequestHeaderParams.HEADER_Z_CAR, nonNull(params.getChooseCarId()));
        headers.put(RequestHeaderParams.HEADER_Z_TEAM, nonNull(params.getCurrentTeamId()));
        headers.put(RequestHeaderParams.HEADER_Z_SYS_VER, nonNull(params.getSysVer()));
        headers.put(RequestHeaderParams.HEADER_Z_MODEL, nonNull(params.getDeviceModel()));
        return headers;
    }

    /**
     * The body's instance fields (its superclasses' included) by field name, leaving out null
     * values. A null body gives an empty map.
     */
    public static Map<String, Object> object2Map(Object body) {
        Map<String, Object> map = new HashMap<>();
        if (body == null) {
            return map;
        }
        for (Class<?> type = body.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(body);
                    if (value != null) {
                        map.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
