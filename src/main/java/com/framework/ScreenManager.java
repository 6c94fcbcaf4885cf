/*
 * Keeps one lazily built canvas holding the current screen and at most one popup. show(Screen)
 * drops the popup, while showPopup and hidePopup only replace or clear it. paint draws the screen,
 * then the popup over it. A key goes to the popup only if it takes keys, and otherwise to the
 * screen. Soft keys become softKey calls and other keys become game actions on the body, and every
 * key press repaints.
 */
package com.framework;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The full-screen canvas that paints the current screen and, over it, a popup: an AlertDialog or
 * a request's loading screen. Key codes -6 and -7 are the left and right soft keys.
 */
public final class ScreenManager extends Canvas {
    private static ScreenManager instance;
    private Screen current;
    private Panel popup;

    private ScreenManager() {
        setFullScreenMode(true);
    }

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    /** Shows a screen, replacing any popup. */
    public void show(Screen screen) {
        current = screen;
        // A new screen starts with no popup, so a dialog or loading screen from before is not
        // painted over it.
        popup = null;
        repaint();
    }

    public void show(AlertDialog dialog) {
        showPopup(dialog);
    }

    public void showPopup(Panel panel) {
        popup = panel;
        repaint();
    }

    public void hidePopup() {
        popup = null;
        repaint();
    }

    public Screen getCurrent() {
        return current;
    }

    public Panel getPopup() {
        return popup;
    }

    protected void paint(Graphics g) {
        if (current != null) {
            current.paint(g, getWidth(), getHeight());
        }
        if (popup != null) {
            popup.paint(g, getWidth(), getHeight());
        }
    }

    private Panel target() {
        // A popup whose takesKeys is false is only painted; keys pass through to the screen
        // beneath it.
        return popup != null && popup.takesKeys() ? popup : current;
    }

    protected void keyPressed(int keyCode) {
        Panel target = target();
        if (target == null) {
            return;
        }
        if (keyCode == -6) {
            target.softKey(Graphics.LEFT, 1);
        } else if (keyCode == -7) {
            target.softKey(Graphics.RIGHT, 2);
        } else {
            target.getBody().keyPressed(getGameAction(keyCode));
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        // While a key-taking popup is up, taps are dropped instead of reaching the screen under
        // it.
        if (target() == current && current != null) {
            // Body coordinates start below the title bar, so y is shifted up by one bar height.
            current.getBody().pointerPressed(x, y - Bar.HEIGHT);
            repaint();
        }
    }
}
