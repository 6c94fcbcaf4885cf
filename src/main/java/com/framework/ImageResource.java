package com.framework;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/** An image in the application's jar, loaded when first asked for. */
public final class ImageResource {
    private final String path;
    private Image image;

    public ImageResource(String path) {
        this.path = path;
    }

    public Image getImage() {
        if (image == null) {
            try {
                image = Image.createImage(path);
            } catch (IOException e) {
                throw new RuntimeException(path + ": " + e.getMessage());
            }
        }
        return image;
    }

    /** Frees the image; a later getImage loads it again. */
    public void unload() {
        image = null;
    }
}
