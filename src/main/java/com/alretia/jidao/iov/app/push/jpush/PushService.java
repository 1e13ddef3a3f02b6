/*
 * Extends JPush's JCommonService without adding or overriding any members.
 */
package com.alretia.jidao.iov.app.push.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
