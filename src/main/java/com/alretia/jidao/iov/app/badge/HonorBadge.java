package com.alretia.jidao.iov.app.badge;

/**
 * Honor phones run Huawei's launcher, so the badge goes through the same provider call.
 */
public class HonorBadge extends HuaweiBadge {
}
