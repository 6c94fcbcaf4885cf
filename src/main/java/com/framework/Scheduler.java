/*
 * Runs a TimeoutListener callback once after a delay. One shared Timer thread waits for the delay,
 * then queues the call onto the display's UI thread through callSerially, so onTimeout never runs
 * on the timer thread.
 */
package com.framework;

import java.util.Timer;
import java.util.TimerTask;

public final class Scheduler {
    private static final Timer timer = new Timer();

    /** Calls listener.onTimeout(which) once on the UI thread, delay ms from now. */
    public static void schedule(long delay, final TimeoutListener listener, final int which) {
        timer.schedule(new TimerTask() {
            public void run() {
                FrameWorkMidlet.getDisplay().callSerially(new Runnable() {
                    public void run() {
                        listener.onTimeout(which);
                    }
                });
            }
        }, delay);
    }
}
