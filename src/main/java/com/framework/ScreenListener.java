package com.framework;

/**
 * Receives a screen's or dialog's commands: 0 with the fired component, 1 for the left soft key
 * and 2 for the right one, each with a CommandEvent.
 */
public interface ScreenListener {
    void onCommand(int command, Object arg);
}
