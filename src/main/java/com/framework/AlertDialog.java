package com.framework;

import javax.microedition.lcdui.Graphics;

/** A message shown as a popup over the current screen, with its own soft keys. */
public final class AlertDialog extends Panel {
    private static final int MARGIN = 10;
    private final TextArea message;
    private boolean modal;

    /** alignment: the lcdui anchor of the text's lines, HCENTER or RIGHT; others align left. */
    public AlertDialog(String text, Font font, int alignment) {
        super(ScreenManager.getInstance().getWidth() - 2 * MARGIN, 0);
        message = new TextArea(text, getBody().getWidth(), font, alignment, false);
        getBody().setHeight(message.getHeight());
        getBody().add(message);
    }

    /** A modal dialog takes the keys; otherwise they go to the screen under it. */
    public void setModal(boolean modal) {
        this.modal = modal;
    }

    boolean takesKeys() {
        return modal;
    }

    void paint(Graphics g, int width, int height) {
        int w = getBody().getWidth(), h = getBody().getHeight() + Bar.HEIGHT;
        int x = (width - w) >> 1, y = (height - h) >> 1;
        paintBody(g, x, y);
        g.translate(x, 0);
        getSoftKeyBar().paint(g, y + getBody().getHeight(), w);
        g.translate(-x, 0);
        g.setColor(0);
        g.drawRect(x - 1, y - 1, w + 1, h + 1);
    }
}
