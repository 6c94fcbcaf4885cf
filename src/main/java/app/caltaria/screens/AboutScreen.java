/*
 * Shows a fixed credits and contact text under an "About" title, with one left soft key whose
 * label the caller supplies. The constructor builds the whole layout once and registers the screen
 * as its own listener, so onCommand receives its commands. Command 1 replaces this screen with
 * screen 1 from MenuFactory, and every other command is ignored.
 */
package app.caltaria.screens;

import com.appon.caltaria.Resources;
import com.framework.Screen;
import com.framework.ScreenListener;
import com.framework.ScreenManager;
import com.framework.TextArea;
import app.ui.MenuFactory;

import javax.microedition.lcdui.Graphics;

public final class AboutScreen extends Screen implements ScreenListener {
    public AboutScreen(String leftLabel) {
        getTitleBar().setBackground(Resources.titleBackground.getImage());
        getTitleBar().setTitle("About", Resources.font);
        getSoftKeyBar().setSoftKey(Graphics.LEFT, leftLabel, Resources.font);

        // The width is read from the body at construction time, so the text is laid out for the
        // body as it is sized then.
        TextArea message = new TextArea(
                "Pro Sketcher\n"
                        + "v1.0.0\n"
                        + "(C) 2012\n"
                        + "Bluefield Studio\n\n"
                        + "INFO\n"
                        + "www.bluefield.example\n"
                        + "info@bluefield.example\n\n"
                        + "PROGRAMMER\n"
                        + "Dana Whitfield\n\n"
                        + "ART DIRECTOR\n"
                        + "R.Castell\n\n"
                        + "QUALITY ASSUR.\n"
                        + "Morgan Hale\n\n"
                        + "C.T.O\n"
                        + "Casey Brandt", getBody().getWidth(), Resources.font,
                0, false);
        getBody().setAlignment(0);
        getBody().add(message);
        setListener(this);

        getSoftKeyBar().setBackground(Resources.softKeyBackground.getImage());

    }

    @Override
    public final void onCommand(int command, Object arg) {
        // Only command 1 is handled, and there is no default branch, so every other command leaves
        // this screen showing.
        switch (command) {
            case 1:
                Screen mainMenu = MenuFactory.createScreen(1);
                ScreenManager.getInstance().show(mainMenu);
                break;
        }
    }
}
