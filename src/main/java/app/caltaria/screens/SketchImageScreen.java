/*
 * Displays the rendered sketch across the body over a backdrop, with two soft keys whose labels
 * the caller supplies. EffectSelectScreen puts the image into canvas before showing this screen.
 * Command 1 goes back to screen 3, and command 2 goes on to screen 6.
 */
package app.caltaria.screens;

import com.appon.caltaria.Resources;
import com.framework.ImageView;
import com.framework.Screen;
import com.framework.ScreenListener;
import com.framework.ScreenManager;
import app.ui.MenuFactory;
import widgets.Backdrop;

import javax.microedition.lcdui.Graphics;

public final class SketchImageScreen extends Screen implements ScreenListener {

    /**
     * Package-private so EffectSelectScreen can set the image. It starts with no image and is
     * sized to the body both in its constructor call and by the setters below.
     */
    ImageView canvas;

    public SketchImageScreen(String leftLabel, String rightLabel) {

        Backdrop backdrop = new Backdrop();
        getBody().add(backdrop);

        canvas = new ImageView(null, getBody().getWidth(),
                getBody().getHeight());
        canvas.setWidth(getBody().getWidth());
        canvas.setHeight(getBody().getHeight());
        getBody().add(canvas);

        getTitleBar().setBackground(Resources.titleBackground.getImage());
        getTitleBar().setTitle("Sketch Image ", Resources.font);
        getSoftKeyBar().setSoftKey(Graphics.LEFT, leftLabel, Resources.font);
        getSoftKeyBar().setSoftKey(Graphics.RIGHT, rightLabel, Resources.font);
        getSoftKeyBar().setBackground(Resources.softKeyBackground.getImage());
        setListener(this);

    }

    @Override
    public final void onCommand(int command, Object arg) {
        switch (command) {
            case 1:
                ScreenManager.getInstance().show(
                        MenuFactory.createScreen(3));
                break;
            case 2:
                ScreenManager.getInstance().show(MenuFactory.createScreen(6));
                break;
        }

    }

}
