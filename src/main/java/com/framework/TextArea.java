/*
 * Splits text into display lines once, at construction. Each newline-separated paragraph is
 * wrapped word by word using the font's measured string widths. The height is then the line count
 * times the font height. paint draws each line one font height below the last, offsetting it by
 * the spare width when centred or right-aligned.
 */
package com.framework;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/** Text wrapped at spaces and new lines to a width; as high as its lines. */
public final class TextArea extends Control {
    private final Vector lines = new Vector();
    private final Font font;
    private final int alignment;

    /** alignment: the lcdui anchor of the lines, HCENTER or RIGHT; others align left. */
    public TextArea(String text, int width, Font font, int alignment, boolean selectable) {
        this.font = font;
        this.alignment = alignment;
        setWidth(width);
        setSelectable(selectable);
        int start = 0;
        // Using <= adds a final empty line after a trailing newline; e.g. "a\n" gives lines "a"
        // and "", and empty text gives one empty line.
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            wrap(text.substring(start, end), width);
            start = end + 1;
        }
        setHeight(lines.size() * font.getHeight());
    }

    private void wrap(String paragraph, int width) {
        String line = "";
        int start = 0;
        while (start < paragraph.length()) {
            // The search starts at start + 1, so each word after the first keeps its leading
            // space; e.g. "ab cd" yields "ab" then " cd".
            int end = paragraph.indexOf(' ', start + 1);
            if (end < 0) {
                end = paragraph.length();
            }
            String word = paragraph.substring(start, end);
            // A break happens only when the line already has text, so a word wider than width
            // stays whole on its own line. The word moved to the new line loses its leading space.
            if (line.length() > 0 && font.getStringWidth(line + word) > width) {
                lines.addElement(line);
                word = word.trim();
                line = "";
            }
            line += word;
            start = end;
        }
        lines.addElement(line);
    }

    public void paint(Graphics g) {
        font.setColor(0);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int spare = getWidth() - font.getStringWidth(line);
            // spare >> 1 halves the free width to centre the line; a line wider than the area gets
            // a negative spare and shifts left.
            int x = alignment == Graphics.HCENTER ? spare >> 1 : alignment == Graphics.RIGHT ? spare : 0;
            font.drawString(g, line, x, i * font.getHeight());
        }
    }
}
