/*
 * Lays out, paints and routes input for the components of a Panel's body. layout recomputes every
 * x and y from the current list before each paint and tap, so positions follow any added
 * component. paint draws each component translated and clipped. keyPressed and pointerPressed move
 * or fire the selection, and fire reports to the owner's listener.
 */
package com.framework;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A screen's or dialog's body. Components flow in rows, left to right, and a row is centred
 * unless the alignment is 0. A component of no size takes no room and paints over the whole body,
 * behind what follows it. Up and down move the selection among the selectable components.
 */
public final class Container extends Component {
    final Panel owner;
    private final Vector components = new Vector();
    private int alignment = Graphics.HCENTER;
    /**
     * -1 means no fill; paint fills only for values of 0 or more.
     */
    private int backgroundColor = -1;
    private Image backgroundImage;
    private int selected = -1;

    Container(Panel owner, int width, int height) {
        this.owner = owner;
        setWidth(width);
        setHeight(height);
    }

    public void add(Component component) {
        component.parent = this;
        components.addElement(component);
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setBackgroundImage(Image image) {
        backgroundImage = image;
    }

    /** Index in the body of the selected component; -1 when none can be selected. */
    public int getSelectedIndex() {
        // When nothing is chosen yet, or the chosen component is no longer selectable, falls back
        // to the first selectable one, or to -1.
        if (selected < 0 || !component(selected).isSelectable()) {
            selected = next(-1, 1);
        }
        return selected;
    }

    Component getSelected() {
        int index = getSelectedIndex();
        return index < 0 ? null : component(index);
    }

    private Component component(int index) {
        return (Component) components.elementAt(index);
    }

    /** The next selectable index from index in direction step, or index when there is none. */
    private int next(int index, int step) {
        // Walks from index + step towards one end without wrapping, so DOWN on the last selectable
        // item keeps the selection.
        for (int i = index + step; i >= 0 && i < components.size(); i += step) {
            if (component(i).isSelectable()) {
                return i;
            }
        }
        return index;
    }

    private void layout() {
        int rowStart = 0, rowWidth = 0, rowHeight = 0, top = 0;
        for (int i = 0; i <= components.size(); i++) {
            Component c = i < components.size() ? component(i) : null;
            // A row closes at the end of the list, or when the next component would overflow the
            // width. The rowWidth > 0 test lets an over-wide component still start a row. With
            // width 100 and widths 60, 30, 50, the first row holds 60 and 30 starting at (100 -
            // 90) >> 1 = 5, and 50 starts the next row at 25.
            if (c == null || rowWidth > 0 && rowWidth + c.getWidth() > getWidth()) {
                int left = alignment == 0 ? 0 : (getWidth() - rowWidth) >> 1;
                for (int j = rowStart; j < i; j++) {
                    Component placed = component(j);
                    placed.x = left;
                    placed.y = top + ((rowHeight - placed.getHeight()) >> 1);
                    left += placed.getWidth();
                }
                top += rowHeight;
                rowStart = i;
                rowWidth = 0;
                rowHeight = 0;
            }
            if (c != null) {
                rowWidth += c.getWidth();
                rowHeight = Math.max(rowHeight, c.getHeight());
            }
        }
    }

    public void paint(Graphics g) {
        int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
        if (backgroundColor >= 0) {
            g.setColor(backgroundColor);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        if (backgroundImage != null) {
            g.drawImage(backgroundImage, getWidth() >> 1, getHeight() >> 1,
                    Graphics.HCENTER | Graphics.VCENTER);
        }
        layout();
        for (int i = 0; i < components.size(); i++) {
            Component c = component(i);
            boolean sized = c.getWidth() > 0 || c.getHeight() > 0;
            int cx = sized ? c.x : 0, cy = sized ? c.y : 0;
            g.translate(cx, cy);
            // The clip is given in translated space, so it is shifted by the offset to keep the
            // caller's area; sized components are clipped further to their own box.
            g.setClip(clipX - cx, clipY - cy, clipW, clipH);
            if (sized) {
                g.clipRect(0, 0, c.getWidth(), c.getHeight());
            }
            if (c.getBackground() != null) {
                g.drawImage(c.getBackground(), c.getWidth() >> 1, c.getHeight() >> 1,
                        Graphics.HCENTER | Graphics.VCENTER);
            }
            c.paint(g);
            g.translate(-cx, -cy);
        }
        g.setClip(clipX, clipY, clipW, clipH);
    }

    boolean keyPressed(int action) {
        Component current = getSelected();
        // The selected component sees the action first, so a list can use up and down itself; with
        // nothing selectable, every action counts as used.
        if (current == null || current.keyPressed(action)) {
            return true;
        }
        if (action == Canvas.UP || action == Canvas.DOWN) {
            selected = next(selected, action == Canvas.UP ? -1 : 1);
            return true;
        }
        if (action == Canvas.FIRE) {
            current.fire();
            return true;
        }
        return false;
    }

    void pointerPressed(int px, int py) {
        layout();
        // Searches from the last component, which is painted on top. It selects and fires the
        // first selectable one whose box holds the point, given in body coordinates.
        for (int i = components.size() - 1; i >= 0; i--) {
            Component c = component(i);
            if (c.isSelectable() && px >= c.x && px < c.x + c.getWidth() && py >= c.y
                    && py < c.y + c.getHeight()) {
                selected = i;
                c.fire();
                return;
            }
        }
    }
}
