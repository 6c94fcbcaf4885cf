/*
 * Holds one image, replaceable through setImage, and draws it centred in its fixed area. A null
 * image paints nothing, and the size never follows the image.
 */
package com.framework;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Shows an image centred in its area. */
public final class ImageView extends Component {
    private Image image;

    public ImageView(Image image, int width, int height) {
        this.image = image;
        setWidth(width);
        setHeight(height);
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void paint(Graphics g) {
        if (image != null) {
            g.drawImage(image, getWidth() >> 1, getHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
}
