/*
 * Tasks run on a lazily created pool and share the state held here. The caller records which key a
 * target waits for, then submits a task. The task checks that record to see whether it is still
 * wanted, takes the key's lock, and reads or fills the memory cache. It also blocks in
 * waitIfPaused while the engine is paused. stop ends the pool and forgets targets and locks but
 * keeps the memory cache.
 */
package com.alretia.jidao.com.zoom.android.geocoding.addressloader;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs the address tasks on a small thread pool and keeps what they share: the key each target
 * waits for, one lock per key (so one point is searched once at a time), the addresses already
 * found, and the paused and network-denied states.
 */
class AddressLoaderEngine {

    /**
     * Fixed pool of three workers; submit builds it on first use and again after stop.
     */
    private static final int THREAD_POOL_SIZE = 3;
    /**
     * Bound of the address cache; putting a 201st distinct key evicts the least recently used one.
     */
    private static final int MEMORY_CACHE_SIZE = 200;

    private ExecutorService taskExecutor;

    /**
     * Keyed by the target's id, so a later prepare for the same id overwrites the earlier key.
     * Synchronized because callers write it while workers read it.
     */
    private final Map<Integer, String> cacheKeysForTextAwares = Collections.synchronizedMap(new HashMap<Integer, String>());
    /**
     * Entries can disappear once a key string is no longer strongly reachable; every access
     * synchronizes on the map itself, since WeakHashMap is not thread-safe.
     */
    private final Map<String, ReentrantLock> uriLocks = new WeakHashMap<>();
    private final Map<String, String> memoryCache = Collections.synchronizedMap(
            new LinkedHashMap<String, String>(16, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
                    return size() > MEMORY_CACHE_SIZE;
                }
            });

    private final AtomicBoolean paused = new AtomicBoolean(false);
    private final AtomicBoolean networkDenied = new AtomicBoolean(false);
    private final Object pauseLock = new Object();

    void submit(LoadAndDisplayAddressTask task) {
        // Guards pool creation and stop together, so two submits never create two pools and a task
        // is never executed on a pool that stop has just discarded.
        synchronized (this) {
            if (taskExecutor == null || taskExecutor.isShutdown()) {
                taskExecutor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
            }
            taskExecutor.execute(task);
        }
    }

    String getCacheKeyForView(TextAware textAware) {
        // Null when no prepare was made or after cancel; a task compares this with its own key to
        // decide whether it still matters.
        return cacheKeysForTextAwares.get(textAware.getId());
    }

    void prepareDisplayTaskFor(TextAware textAware, String memoryCacheKey) {
        cacheKeysForTextAwares.put(textAware.getId(), memoryCacheKey);
    }

    void cancelDisplayTaskFor(TextAware textAware) {
        cacheKeysForTextAwares.remove(textAware.getId());
    }

    ReentrantLock getLockForCacheKey(String key) {
        // Lookup and insert happen under one monitor, so two threads asking for the same key
        // always receive the same lock.
        synchronized (uriLocks) {
            ReentrantLock lock = uriLocks.get(key);
            if (lock == null) {
                lock = new ReentrantLock();
                uriLocks.put(key, lock);
            }
            return lock;
        }
    }

    String getCachedAddress(String key) {
        return memoryCache.get(key);
    }

    void cacheAddress(String key, String address) {
        memoryCache.put(key, address);
    }

    void denyNetworkDownloads(boolean denyNetworkDownloads) {
        networkDenied.set(denyNetworkDownloads);
    }

    boolean isNetworkDenied() {
        return networkDenied.get();
    }

    void pause() {
        // Only sets the flag; a task blocks at its next waitIfPaused call, and running lookups
        // continue.
        paused.set(true);
    }

    void resume() {
        // Cleared before notifyAll so that woken waiters re-check the flag, see false and leave
        // their loop.
        paused.set(false);
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
    }

    /**
     * Blocks the calling task while the engine is paused; false when interrupted.
     */
    boolean waitIfPaused() {
        synchronized (pauseLock) {
            // Loop rather than if, because a wakeup may be spurious or the engine may be paused
            // again before the waiter runs.
            while (paused.get()) {
                try {
                    pauseLock.wait();
                } catch (InterruptedException e) {
                    // An interrupt, for example from stop, ends the wait; the caller then abandons
                    // its task.
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Drops the waiting tasks and forgets the targets; the next submit starts a new pool.
     */
    void stop() {
        synchronized (this) {
            if (taskExecutor != null) {
                // shutdownNow also interrupts running tasks, so those sleeping, paused or waiting
                // for a search return early.
                taskExecutor.shutdownNow();
                taskExecutor = null;
            }
        }
        cacheKeysForTextAwares.clear();
        synchronized (uriLocks) {
            uriLocks.clear();
        }
    }
}
