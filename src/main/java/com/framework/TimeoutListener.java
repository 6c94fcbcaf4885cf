/*
 * Callback that Scheduler.schedule calls once, on the UI thread, with the caller's which value.
 */
package com.framework;

public interface TimeoutListener {
    void onTimeout(int which);
}
