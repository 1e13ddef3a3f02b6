package com.alretia.jidao.iov.app.carvideo.carassist.util;

/**
 * A unit of work queued on a WorkThread. cancel() is called instead of execute() when the request
 * is dropped from the queue.
 */
public interface WorkReq {
    void execute();

    void cancel();
}
