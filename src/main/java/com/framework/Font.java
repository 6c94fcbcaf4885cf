package com.framework;

import javax.microedition.lcdui.Graphics;

/** A device font with a colour. */
public final class Font {
    private final javax.microedition.lcdui.Font font;
    private int color;

    public Font(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getStringWidth(String text) {
        return font.stringWidth(text);
    }

    public int getHeight() {
        return font.getHeight();
    }

    /**
     * Draws one line of text in this font's face and size with the given lcdui font style, at x,
     * centred vertically in the clip area; anchor gives the horizontal anchor.
     */
    public void drawString(Graphics g, String text, int style, int x, int anchor) {
        javax.microedition.lcdui.Font styled = javax.microedition.lcdui.Font.getFont(
                font.getFace(), style, font.getSize());
        g.setFont(styled);
        g.setColor(color);
        int top = g.getClipY() + ((g.getClipHeight() - styled.getHeight()) >> 1);
        g.drawString(text, x, top, (anchor & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT))
                | Graphics.TOP);
    }

    /** Draws one line of text with its top left at x, y. */
    void drawString(Graphics g, String text, int x, int y) {
        g.setFont(font);
        g.setColor(color);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
