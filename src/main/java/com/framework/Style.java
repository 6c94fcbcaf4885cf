package com.framework;

/** A screen's style: the colour painted behind all its parts. */
public final class Style {
    private final int color;

    public Style(int color) {
        this.color = color;
    }

    /** The value Screen.setStyle takes. */
    public int getStyle() {
        return color;
    }
}
