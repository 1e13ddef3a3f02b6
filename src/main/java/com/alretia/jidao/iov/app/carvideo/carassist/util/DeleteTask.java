/*
 * A Runnable that asks the car web service to delete one media item, named by an id and a din, and
 * reports to a delete listener. Start and progress 0 are reported synchronously, then a single end
 * call follows: true on success, false on an error code or a thrown failure. The web call delivers
 * its result through callbacks, so run() returns before the end is reported.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.util;

import android.util.Log;

import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.DelMedia;
import com.alretia.jidao.iov.app.webserver.task.DeleteMediasTask;

public class DeleteTask implements Runnable {
    
    private static final String TAG = "CarSvc_DeleteTask";
    /**
     * Checked only at the top of run(), so cancelDelete() stops a task that has not run yet but
     * not a request already sent.
     */
    private boolean mCancel = false;
    private DelMedia mDelMedia;
    private HttpDeleteManager.OnDeleteListener mListener;
    private int mFileType;

    private int mProgress = 0;
    
    /**
     * The id and din are held in the DelMedia request object, and the getters read them back from
     * it.
     */
    public DeleteTask(int fileType, String din, String id, HttpDeleteManager.OnDeleteListener listener) {
        mFileType = fileType;
        mDelMedia = new DelMedia(id, din);
        mListener = listener;
    }
    
    public int getFileType() {
        return mFileType;
    }
    
    public String getDin() {
        if (null == mDelMedia) {
            return "";
        } else {
            return mDelMedia.din;
        }
    }
    
    public String getId() {
        if (null == mDelMedia) {
            return "";
        } else {
            return mDelMedia.id;
        }
    }

    public void cancelDelete() {
        if (!mCancel) {
            mCancel = true;
        }
    }

    public int getProgress() {
        return mProgress;
    }
    
    public void setListener(HttpDeleteManager.OnDeleteListener listener) {
        mListener = listener;
    }

    @Override
    public void run() {
        if (mCancel) {
            return;
        }

        if (null != mListener) {
            mListener.onDeleteStart(this);
            mListener.onDeleteProgress(this, 0);
        }
        Log.i(TAG, "mDelMedia = " + mDelMedia.id);
        // The outcome arrives later through exactly one of the three callbacks below, each of
        // which logs the id and ends the task.
        CarWebService.getInstance().delMedia(true, mDelMedia,
            new MyAppServerCallBack<DeleteMediasTask.ResJO>() {

                @Override
                public void onSucceed(DeleteMediasTask.ResJO data) {
                    Log.i(TAG, mDelMedia.id  + "  onSucceed ");
                    mListener.onDeleteEnd(DeleteTask.this, true);
                }

                @Override
                public void onError(int code, String message) {
                    Log.i(TAG, mDelMedia.id  + "  onError " + message);
                    mListener.onDeleteEnd(DeleteTask.this, false);
                }

                @Override
                public void onFailed(Throwable t) {
                    Log.i(TAG, mDelMedia.id  + "  onFailed ");
                    mListener.onDeleteEnd(DeleteTask.this, false);
                }

            });
    }

}
