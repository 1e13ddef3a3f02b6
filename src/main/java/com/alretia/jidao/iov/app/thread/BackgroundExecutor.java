/*
 * Schedules Task objects either on a shared pool or, when the task names a serial, on a one-thread
 * scheduler that is created for that serial on first use and kept in SERIALS. SERIAL_TRIGGERS
 * remembers when each serial's latest task is due, so a later task on that serial is never due
 * before an earlier one. Both maps are read and written only under the SERIALS lock.
 */
package com.alretia.jidao.iov.app.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks off the main thread. A task waits its delay in milliseconds first; tasks that share
 * a non-empty serial run one after another, in submission order, on that serial's own thread.
 */
public final class BackgroundExecutor {

    private static final ScheduledExecutorService POOL =
            new ScheduledThreadPoolExecutor(2 * Runtime.getRuntime().availableProcessors());
    private static final Map<String, ScheduledExecutorService> SERIALS = new HashMap<>();
    private static final Map<String, Long> SERIAL_TRIGGERS = new HashMap<>();

    private BackgroundExecutor() {
    }

    public static void execute(Task task) {
        ScheduledExecutorService executor = POOL;
        if (task.serial != null && !task.serial.isEmpty()) {
            synchronized (SERIALS) {
                executor = SERIALS.get(task.serial);
                if (executor == null) {
                    executor = new ScheduledThreadPoolExecutor(1);
                    SERIALS.put(task.serial, executor);
                }
                // Negative delays count as zero.
                long delay = TimeUnit.MILLISECONDS.toNanos(Math.max(task.delay, 0));
                Long last = SERIAL_TRIGGERS.get(task.serial);
                if (last != null) {
                    // Example: a task with a 500 ms delay is queued at time t, then a 0 ms task at
                    // t+100 ms; the second gets max(0, 400 ms) and is due together with the first,
                    // and ScheduledThreadPoolExecutor runs equal due times in submission order.
                    delay = Math.max(delay, last - System.nanoTime());
                }
                executor.schedule(task, delay, TimeUnit.NANOSECONDS);
                SERIAL_TRIGGERS.put(task.serial, System.nanoTime() + delay);
                return;
            }
        }
        executor.schedule(task, Math.max(task.delay, 0), TimeUnit.MILLISECONDS);
    }

    public abstract static class Task implements Runnable {
        private final String id;
        private final long delay;
        private final String serial;

        public Task(String id, long delay, String serial) {
            this.id = id;
            this.delay = delay;
            this.serial = serial;
        }

        public abstract void execute();

        @Override
        public void run() {
            try {
                execute();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
