/*
 * Draws one line of text in black at its top left, sized once in the constructor from the font's
 * string width and height.
 */
package com.framework;

import javax.microedition.lcdui.Graphics;

/** One line of text. */
public final class Label extends Component {
    private final String text;
    private final Font font;

    public Label(String text, Font font) {
        this.text = text;
        this.font = font;
        setWidth(font.getStringWidth(text));
        setHeight(font.getHeight());
    }

    public void paint(Graphics g) {
        font.setColor(0);
        font.drawString(g, text, 0, 0);
    }
}
