package com.framework;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A part of a screen's body, painted at its place with the origin at its top left. */
public abstract class Component {
    /** Place in the body, set by its layout. */
    int x, y;
    Container parent;
    private int width, height;
    private boolean selectable;
    private Image background;

    public abstract void paint(Graphics g);

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /** Drawn centred behind the component, which grows to hold it. */
    public void setBackground(Image background) {
        this.background = background;
        width = Math.max(width, background.getWidth());
        height = Math.max(height, background.getHeight());
    }

    Image getBackground() {
        return background;
    }

    /** Up or down (a game action) while selected; true when the component used it. */
    boolean keyPressed(int action) {
        return false;
    }

    /** FIRE or a tap: the listener gets command 0 with this component. */
    void fire() {
        parent.owner.notify(0, this);
    }
}
