package com.framework;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A title bar or soft-key bar: texts at the lcdui anchors LEFT (4, the left soft key), HCENTER
 * (the title) and RIGHT (8, the right soft key) over a background image.
 */
public final class Bar {
    /** Height of every bar. */
    static final int HEIGHT = javax.microedition.lcdui.Font.getDefaultFont().getHeight() + 8;
    private static final int[] POSITIONS = { Graphics.LEFT, Graphics.HCENTER, Graphics.RIGHT };
    private final String[] texts = new String[3];
    private Font font;
    private Image background;

    public void setBackground(Image background) {
        this.background = background;
    }

    public void setTitle(String title, Font font) {
        setSoftKey(Graphics.HCENTER, title, font);
    }

    public void setSoftKey(int position, String text, Font font) {
        texts[slot(position)] = text;
        this.font = font;
    }

    boolean hasSoftKey(int position) {
        return texts[slot(position)] != null;
    }

    private static int slot(int position) {
        return position == Graphics.LEFT ? 0 : position == Graphics.RIGHT ? 2 : 1;
    }

    /** Paints the bar with its top at y. */
    void paint(Graphics g, int y, int width) {
        int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
        g.clipRect(0, y, width, HEIGHT);
        if (background != null) {
            g.drawImage(background, 0, y, Graphics.TOP | Graphics.LEFT);
        }
        int[] xs = { 4, width >> 1, width - 4 };
        for (int i = 0; i < 3; i++) {
            if (texts[i] != null) {
                font.setColor(0xFFFFFF);
                font.drawString(g, texts[i], javax.microedition.lcdui.Font.STYLE_PLAIN, xs[i],
                        POSITIONS[i]);
            }
        }
        g.setClip(clipX, clipY, clipW, clipH);
    }
}
