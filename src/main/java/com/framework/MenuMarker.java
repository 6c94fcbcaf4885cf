package com.framework;

import javax.microedition.lcdui.Graphics;

/**
 * Marks the body's selected item with an image beside it: on its left when left is 1 and on its
 * right when right is 1, for an item centred at x. It takes no room in the body.
 */
public final class MenuMarker extends Component {
    private final int centerX;
    private final ImageResource marker;
    private final int left, right;

    public MenuMarker(int centerX, ImageResource marker, int left, int right) {
        this.centerX = centerX;
        this.marker = marker;
        this.left = left;
        this.right = right;
    }

    public void paint(Graphics g) {
        Component item = parent.getSelected();
        if (item == null) {
            return;
        }
        int half = item.getWidth() >> 1;
        int y = item.y + (item.getHeight() >> 1);
        if (left == 1) {
            g.drawImage(marker.getImage(), centerX - half, y, Graphics.RIGHT | Graphics.VCENTER);
        }
        if (right == 1) {
            g.drawImage(marker.getImage(), centerX + half, y, Graphics.LEFT | Graphics.VCENTER);
        }
    }
}
