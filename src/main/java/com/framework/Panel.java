package com.framework;

import javax.microedition.lcdui.Graphics;

/** What the ScreenManager shows: a body and a soft-key bar, with a listener for commands. */
public abstract class Panel {
    private final Container body;
    private final Bar softKeyBar = new Bar();
    private ScreenListener listener;

    Panel(int bodyWidth, int bodyHeight) {
        body = new Container(this, bodyWidth, bodyHeight);
    }

    public Container getBody() {
        return body;
    }

    public Bar getSoftKeyBar() {
        return softKeyBar;
    }

    public void setListener(ScreenListener listener) {
        this.listener = listener;
    }

    /** Paints the panel on a screen of the given size. */
    abstract void paint(Graphics g, int width, int height);

    /** Whether keys go to this panel while it shows as a popup. */
    boolean takesKeys() {
        return true;
    }

    /** A soft key at its bar position: command 1 for the left one, 2 for the right one. */
    void softKey(int position, int command) {
        if (softKeyBar.hasSoftKey(position)) {
            notify(command, new CommandEvent(this));
        }
    }

    void notify(int command, Object arg) {
        if (listener != null) {
            listener.onCommand(command, arg);
        }
    }

    /** Paints the body with its top left at x, y. */
    void paintBody(Graphics g, int x, int y) {
        int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
        g.translate(x, y);
        g.clipRect(0, 0, body.getWidth(), body.getHeight());
        body.paint(g);
        g.translate(-x, -y);
        g.setClip(clipX, clipY, clipW, clipH);
    }
}
