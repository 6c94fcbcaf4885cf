/*
 * Previews a loaded image across the body on a plain background. FileExplorerScreen calls setImage
 * on this screen after creating it through MenuFactory. Command 1 goes back according to
 * Resources.imageSource, and command 2 moves on to screen 3.
 */
package app.caltaria.screens;

import com.appon.caltaria.Resources;
import com.framework.ImageView;
import com.framework.Screen;
import com.framework.ScreenListener;
import com.framework.ScreenManager;
import app.ui.MenuFactory;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ConfirmImageScreen extends Screen implements ScreenListener {
    /**
     * Built in the field initializer with no image. getBody() is usable here because the Screen
     * constructor has already run, and setImage supplies the image later.
     */
    private ImageView imageView = new ImageView(null, getBody().getWidth(),
            getBody().getHeight());

    public final void setImage(Image image) {
        imageView.setImage(image);
    }

    public ConfirmImageScreen(String leftLabel, String rightLabel) {

        getBody().add(imageView);
        getBody().setBackgroundColor(16777215);
        getTitleBar().setBackground(Resources.titleBackground.getImage());
        getTitleBar().setTitle(" Confirm Image ", Resources.font);
        getSoftKeyBar().setSoftKey(Graphics.LEFT, leftLabel, Resources.font);
        getSoftKeyBar().setSoftKey(Graphics.RIGHT, rightLabel, Resources.font);
        getSoftKeyBar().setBackground(Resources.softKeyBackground.getImage());
        setListener(this);
        imageView.setHeight(getBody().getHeight());

    }

    @Override
    public final void onCommand(int command, Object arg) {
        switch (command) {
            case 1:
                // PermissionScreen sets imageSource to 1 on the file explorer path and to 0 on the
                // camera path. A nonzero value therefore returns to screen 2, and zero returns to
                // screen 1.
                if (Resources.imageSource != 0) {
                    ScreenManager.getInstance().show(
                            MenuFactory.createScreen(2));
                } else {
                    ScreenManager.getInstance().show(
                            MenuFactory
                                    .createScreen(1));
                }
                break;
            case 2:
                ScreenManager.getInstance().show(
                        MenuFactory.createScreen(3));
                break;
        }
    }

}
