package com.appon.caltaria;

import com.framework.Font;
import com.framework.ImageResource;
import com.framework.Style;

import app.caltaria.screens.BlankScreen;

import javax.microedition.lcdui.Image;

/** The application's shared resources and state. */
public final class Resources {
    public static Font font;
    public static ImageResource titleBackground, softKeyBackground, itemBackground, menuBackground,
            splash, mainMenuMarker, effectMenuMarker;
    public static Style mainStyle, introStyle;
    /** The lcdui font style of menu labels. */
    public static int labelStyle = javax.microedition.lcdui.Font.STYLE_BOLD;

    /** Main menu: camera, file explorer, about, exit. */
    public static final String[] mainMenuItems = { "Camera", "File Explorer", "About", "Exit" };
    /** Effect menu, in the order EffectSelectScreen maps to request types 3, 4, 6, 7 and 5. */
    public static final String[] effectNames = { "Gray Sketch", "Color Sketch", "Sobel Edges",
            "Laplacian Edges", "Smooth Sketch" };

    public static Image sourceImage, sketchImage;
    public static BlankScreen loadingScreen;
    public static CameraScreen cameraScreen;

    /** 0 when the source image came from the camera, 1 from a file. */
    public static int imageSource;
    /** 1 when a picked file could not be read as an image. */
    public static int unsupportedFormat;
    public static int cameraPermissionDenied, storagePermissionDenied;

    public static void load() {
        font = new Font(javax.microedition.lcdui.Font.getFont(
                javax.microedition.lcdui.Font.FACE_PROPORTIONAL,
                javax.microedition.lcdui.Font.STYLE_PLAIN, javax.microedition.lcdui.Font.SIZE_SMALL));
        titleBackground = new ImageResource("/title.png");
        softKeyBackground = new ImageResource("/softkey.png");
        itemBackground = new ImageResource("/item.png");
        menuBackground = new ImageResource("/menu.png");
        splash = new ImageResource("/splash.png");
        mainMenuMarker = new ImageResource("/marker.png");
        effectMenuMarker = mainMenuMarker;
        mainStyle = new Style(0xFFFFFF);
        introStyle = new Style(0x203060);
        loadingScreen = new BlankScreen();
        loadingScreen.getTitleBar().setTitle("Please wait...", font);
        cameraScreen = new CameraScreen();
    }
}
