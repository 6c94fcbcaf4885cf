/*
 * Starts the application by loading the shared resources, then showing MenuFactory's screen 0 on
 * the ScreenManager canvas.
 */
package com.appon.caltaria;

import com.framework.FrameWorkMidlet;
import com.framework.ScreenManager;

import app.ui.MenuFactory;

/** The application's start. */
public final class SketchMidlet extends FrameWorkMidlet {

    protected void startApp() {
        Resources.load();
        getDisplay().setCurrent(ScreenManager.getInstance());
        ScreenManager.getInstance().show(MenuFactory.createScreen(0));
    }
}
