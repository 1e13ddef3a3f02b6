package com.alretia.jidao.com.zoom.android.geocoding.addressloader;

/**
 * Types of task queue processing
 *
 */
public enum QueueProcessingType {
    /**
     * Provides FIFO (first-in-first-out) order for tasks in queue.<br />
     */
    FIFO,

    /**
     * Provides LIFO (last-in-first-out) order for tasks in queue. <br />
     */
    LIFO
}
