/*
 * Blocking InputStream fed one whole byte array at a time by write; readers wait on the object's
 * monitor until data arrives or close is called.
 */
package com.alretia.jidao.iov.app.util.ftp;

import java.io.IOException;
import java.io.InputStream;

public class QueueInputStream extends InputStream {

    private static enum State {
        OPEN, CLOSED;
    }

    private QueueInputStream.State state_ = State.OPEN;
    private byte[] mData = null;
    private int mOff = 0;

    /**
     * Replaces any unread buffer instead of appending to it, and resets the offset; notify wakes
     * only one waiting reader.
     */
    public synchronized void write(byte[] bb) {
        mData = bb;
        mOff = 0;
        notify();
    }

    @Override
    public synchronized int read() throws IOException {
        byte[] one = new byte[1];
        int n = read(one, 0, 1);
        // Masks the byte to 0..255 so that a 0xFF byte is not mistaken for end of stream (-1).
        return n == 1 ? one[0] & 0xFF : -1;
    }

    @Override
    public synchronized void close() {
        if (state_ == State.OPEN) {
            state_ = State.CLOSED;
            notify();
        }
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        try {
            // The loop guards against spurious wakeups; it ends once data exists or the stream is
            // closed.
            while (state_ == State.OPEN && mData == null) {
                wait();
            }

            // A fully consumed buffer gives -1 until write supplies a new one. Example: with 10
            // bytes, reads of len 4 return 4, 4 and 2, then -1.
            if (state_ == State.CLOSED || mOff > mData.length - 1) {
                return -1;
            }

            if (mOff + len > mData.length) {
                len = mData.length - mOff;
            }

            if (len > 0) {
                System.arraycopy(mData, mOff, b, off, len);
                mOff += len;
            }

            return len;

        } catch (InterruptedException e) {
            throw new IOException("Interrupted");
        }
    }
}
