package com.alretia.jidao.iov.app.carvideo.carassist.util;

import java.util.LinkedList;

/**
 * A background thread that runs queued WorkReqs one at a time. Dispatch mode 0 takes the oldest
 * request first, mode 1 the newest. The queue holds at most the set list size: adding to a full
 * queue drops (and cancels) the oldest request.
 */
public class WorkThread extends Thread {
    public static final int DISPATCH_MODE_FIFO = 0;
    public static final int DISPATCH_MODE_LIFO = 1;

    private final LinkedList<WorkReq> mReqList = new LinkedList<>();
    private int mDispatchMode = DISPATCH_MODE_FIFO;
    private int mReqListSize = Integer.MAX_VALUE;

    public WorkThread(String name) {
        super(name);
        setDaemon(true);
    }

    public void setDispatchMode(int dispatchMode) {
        mDispatchMode = dispatchMode;
    }

    public void setReqListSize(int reqListSize) {
        mReqListSize = Math.max(1, reqListSize);
    }

    public void addReqWithLimit(WorkReq req) {
        synchronized (mReqList) {
            while (mReqList.size() >= mReqListSize) {
                mReqList.removeFirst().cancel();
            }
            mReqList.addLast(req);
            mReqList.notifyAll();
        }
    }

    public void cancelReqsList() {
        synchronized (mReqList) {
            for (WorkReq req : mReqList) {
                req.cancel();
            }
            mReqList.clear();
        }
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            WorkReq req;
            synchronized (mReqList) {
                while (mReqList.isEmpty()) {
                    try {
                        mReqList.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                req = mDispatchMode == DISPATCH_MODE_LIFO ? mReqList.removeLast() : mReqList.removeFirst();
            }
            req.execute();
        }
    }
}
