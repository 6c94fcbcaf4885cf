package com.framework;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Base of the application's MIDlet: keeps the running instance for the screens.
 */
public abstract class FrameWorkMidlet extends MIDlet {
    private static FrameWorkMidlet instance;

    protected FrameWorkMidlet() {
        instance = this;
    }

    public static FrameWorkMidlet getInstance() {
        return instance;
    }

    public static Display getDisplay() {
        return Display.getDisplay(instance);
    }

    protected void pauseApp() {
    }

    /** Ends the application. */
    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }
}
