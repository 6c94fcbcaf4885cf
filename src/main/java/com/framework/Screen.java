/*
 * Lays out one full screen. The panel body is sized to the canvas height minus two bar heights.
 * paint fills the style colour, draws any background image from the top-left, then draws the title
 * bar at the top, the body just below it and the soft-key bar along the bottom.
 */
package com.framework;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A full screen: title bar, body and soft-key bar, over a background. */
public class Screen extends Panel {
    private final Bar titleBar = new Bar();
    private int style = 0xFFFFFF;
    private Image background;

    public Screen() {
        // Leaves room for the title and soft-key bars; e.g. on a 240x320 canvas, if Bar.HEIGHT
        // were 20, the body would be 240x280.
        super(ScreenManager.getInstance().getWidth(),
                ScreenManager.getInstance().getHeight() - 2 * Bar.HEIGHT);
    }

    public Bar getTitleBar() {
        return titleBar;
    }

    /** Takes Style.getStyle(). */
    public void setStyle(int style) {
        this.style = style;
    }

    public void setBackground(Image background) {
        this.background = background;
    }

    void paint(Graphics g, int width, int height) {
        g.setColor(style);
        // The fill goes first so that a background image smaller than the screen still has the
        // style colour around it.
        g.fillRect(0, 0, width, height);
        if (background != null) {
            g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        titleBar.paint(g, 0, width);
        paintBody(g, 0, Bar.HEIGHT);
        getSoftKeyBar().paint(g, height - Bar.HEIGHT, width);
    }
}
