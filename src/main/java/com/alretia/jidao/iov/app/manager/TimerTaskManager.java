/*
 * Runs TimerTasks on one shared Timer and keeps at most one registered task per task class.
 * Scheduling a task whose class is already registered cancels and replaces the earlier task.
 * Because the map is keyed by class name, clearTimer cancels whatever task of that class is
 * registered, not necessarily the instance passed in. clearAllTimer cancels everything and drops
 * the Timer, and the next schedule call creates a new one.
 */
package com.alretia.jidao.iov.app.manager;

import com.alretia.jidao.iov.app.util.Log;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class TimerTaskManager {
    private volatile static TimerTaskManager mInstance;
    private HashMap<String, TimerTask> taskMap = new HashMap<String, TimerTask>();
    private Timer taskTimer = new Timer();

    private TimerTaskManager() {
    }

    /**
     * Creation is synchronized so that concurrent first calls share one instance.
     */
    public synchronized static TimerTaskManager getInstance() {
        if (mInstance == null) {
            mInstance = new TimerTaskManager();
        }
        return mInstance;
    }

    public void schedule(TimerTask task, long delay) {
        schedule(task, delay, 0);
    }

    /**
     * Each call needs a new TimerTask instance, because Timer rejects a task that was already
     * scheduled or cancelled.
     */
    public void schedule(TimerTask task, long delay, long interval) {
        TimerTask oldTask = taskMap.get(task.getClass().getName());
        if (oldTask != null) {
            oldTask.cancel();
            taskMap.remove(task.getClass().getName());
            Log.d("Timer", task.getClass().getName() + " more than one ,remove it!");
        }
        if (taskTimer == null) {
            taskTimer = new Timer();
        }
        // An interval of 0 schedules one run; any other value repeats with a fixed delay, and
        // Timer rejects a negative value.
        if (interval == 0) {
            taskTimer.schedule(task, delay);
        } else {
            taskTimer.schedule(task, delay, interval);
        }
        taskMap.put(task.getClass().getName(), task);
    }

    public void clearAllTimer() {
        for (String key : taskMap.keySet()) {
            TimerTask task = taskMap.get(key);
            if (task != null) {
                task.cancel();
            }
        }
        taskMap.clear();
        if (taskTimer != null) {
            taskTimer.cancel();
            // A cancelled Timer accepts no more tasks, so it is set to null and schedule creates a
            // replacement.
            taskTimer = null;
        }
    }

    public void clearTimer(TimerTask task) {
        TimerTask oldTask = taskMap.get(task.getClass().getName());
        if (oldTask != null) {
            oldTask.cancel();
            taskMap.remove(task.getClass().getName());
            Log.d("Timer", task.getClass().getName() + " more than one ,remove it!");
        }
    }
}
