package com.framework;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

/**
 * One line of editable text. FIRE opens the phone's own text entry; its OK puts the text back and
 * returns to the screen.
 */
public final class TextField extends Control implements CommandListener {
    private final int constraints;
    private final Font font;
    private String text = "";
    private int color;

    /** constraints: those of javax.microedition.lcdui.TextField, e.g. 0 for any text. */
    public TextField(int constraints, Font font) {
        this.constraints = constraints;
        this.font = font;
        setWidth(ScreenManager.getInstance().getWidth() >> 1);
        setHeight(font.getHeight() + 6);
        setMode(defaultMode);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setColor(int color) {
        this.color = color;
    }

    void fire() {
        TextBox box = new TextBox(null, text, 64, constraints);
        box.addCommand(new Command("OK", Command.OK, 1));
        box.setCommandListener(this);
        FrameWorkMidlet.getDisplay().setCurrent(box);
    }

    public void commandAction(Command command, Displayable box) {
        text = ((TextBox) box).getString();
        FrameWorkMidlet.getDisplay().setCurrent(ScreenManager.getInstance());
    }

    public void paint(Graphics g) {
        g.setColor(color);
        g.fillRect(0, 0, getWidth(), getHeight());
        // A selected field gets a second, inner frame.
        g.setColor(0);
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        if (parent.getSelected() == this) {
            g.drawRect(1, 1, getWidth() - 3, getHeight() - 3);
        }
        font.setColor(0);
        font.drawString(g, text, 3, 3);
    }
}
