/*
 * Shows a live camera preview drawn directly onto this full-screen canvas. On FIRE it stores a
 * snapshot in Resources.sourceImage and hands that image to the confirm screen from MenuFactory.
 * start opens the player; close releases it and nulls video. paint uses a null video to show "No
 * camera", so any failure leaves that message on screen.
 */
package com.appon.caltaria;

import com.framework.FrameWorkMidlet;
import com.framework.ScreenManager;

import app.caltaria.screens.ConfirmImageScreen;
import app.ui.MenuFactory;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

/**
 * The camera's viewfinder. FIRE takes a photo and shows it on the confirm screen; the left soft
 * key goes back to the main menu with no picture.
 */
public final class CameraScreen extends Canvas {
    private Player player;
    private VideoControl video;

    public CameraScreen() {
        setFullScreenMode(true);
    }

    /** Opens the camera and shows its picture on this canvas. */
    public void start() {
        try {
            // A SecurityException at any step sets the shared permission flag and closes. Any
            // other failure also closes, so a half-built player is not left open.
            player = Manager.createPlayer("capture://video");
            player.realize();
            video = (VideoControl) player.getControl("VideoControl");
            video.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, this);
            video.setVisible(true);
            player.start();
        } catch (SecurityException e) {
            Resources.cameraPermissionDenied = 1;
            close();
        } catch (Exception e) {
            e.printStackTrace();
            close();
        }
    }

    private void close() {
        if (player != null) {
            player.close();
        }
        player = null;
        video = null;
        repaint();
    }

    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xFFFFFF);
        g.drawString(video == null ? "No camera" : "FIRE: take photo", getWidth() >> 1,
                getHeight() - 4, Graphics.BOTTOM | Graphics.HCENTER);
    }

    protected void keyPressed(int keyCode) {
        // -6 releases the camera before switching the display back to the ScreenManager and
        // showing MenuFactory screen 1.
        if (keyCode == -6) {
            close();
            FrameWorkMidlet.getDisplay().setCurrent(ScreenManager.getInstance());
            ScreenManager.getInstance().show(MenuFactory.createScreen(1));
        } else if (keyCode != -7 && getGameAction(keyCode) == FIRE && video != null) {
            try {
                byte[] photo = video.getSnapshot(null);
                Resources.sourceImage = Image.createImage(photo, 0, photo.length);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            } finally {
                close();
            }
            // The confirm screen receives the same Image just stored in Resources.sourceImage.
            ConfirmImageScreen confirm = (ConfirmImageScreen) MenuFactory.createScreen(4);
            confirm.setImage(Resources.sourceImage);
            FrameWorkMidlet.getDisplay().setCurrent(ScreenManager.getInstance());
            ScreenManager.getInstance().show(confirm);
        }
    }
}
