package com.alretia.jidao.iov.app.carvideo.carassist.util;

/**
 * Predicate that tells whether a given WorkReq satisfies the implementer's criterion.
 */
public interface Match4Req {
    boolean matchs(WorkReq req);
}
