/*
 * Lists the effect names and turns a choice into an asynchronous request that renders
 * Resources.sourceImage with that effect. A choice arrives either as the picked CenteredLabel or
 * as command 2 with the body's selected index. Both paths map to the same request types and
 * dispatch them through EventDispatcher, with the shared loading screen and this screen as
 * handler. onResult stores the returned image in Resources.sketchImage and shows it on screen 5.
 * Command 1 leaves for screen 1.
 */
package app.caltaria.screens;

import com.appon.caltaria.Resources;
import com.framework.FileBrowser;
import com.framework.FrameWorkMidlet;
import com.framework.MenuMarker;
import com.framework.Screen;
import com.framework.ScreenListener;
import com.framework.ScreenManager;
import events.EventDispatcher;
import events.ScreenRequest;
import handlers.CommandHandler;
import app.ui.CenteredLabel;
import app.ui.MenuFactory;

import javax.microedition.lcdui.Image;

public final class EffectSelectScreen extends BaseScreen implements ScreenListener, CommandHandler {
    /**
     * Holds the screen last shown by onResult and is reassigned on every result.
     */
    private SketchImageScreen sketchScreen;

    public EffectSelectScreen(String[] items, String leftLabel, String rightLabel) {
        super(items, leftLabel, rightLabel);
        getTitleBar().setBackground(Resources.titleBackground.getImage());
        getTitleBar().setTitle(" Select Effect ", Resources.font);
        getSoftKeyBar().setBackground(Resources.softKeyBackground.getImage());

        // The marker is centred horizontally at half the body width, so a 240-pixel body gives x =
        // 120.
        MenuMarker marker = new MenuMarker(getBody().getWidth() >> 1, Resources.effectMenuMarker, 1, 1);
        getBody().add(marker);
        setListener(this);
    }

    // Request types 3 to 7 pick the effect applied to the source image.
    public final void onCommand(int command, Object arg) {
        try {
            // A label argument means an item was picked directly, so its text is matched against
            // Resources.effectNames in order. Text that matches none of the five names dispatches
            // nothing.
            if (arg instanceof CenteredLabel) {
                if (((CenteredLabel) arg).getText().equals(Resources.effectNames[0])) {
                    ScreenRequest request = new ScreenRequest(-1, 3, Resources.sourceImage);
                    request.setLoadingScreen(Resources.loadingScreen);
                    request.setHandler(this);
                    EventDispatcher.getInstance().dispatch(request);
                } else if (((CenteredLabel) arg).getText().equals(Resources.effectNames[1])) {
                    ScreenRequest request = new ScreenRequest(-1, 4, Resources.sourceImage);
                    request.setLoadingScreen(Resources.loadingScreen);
                    request.setHandler(this);
                    EventDispatcher.getInstance().dispatch(request);
                } else if (((CenteredLabel) arg).getText().equals(Resources.effectNames[2])) {
                    // The request types do not follow list order: name 2 uses type 6, name 3 uses
                    // type 7 and name 4 uses type 5. Reordering effectNames therefore changes
                    // which effect each entry runs.
                    ScreenRequest request = new ScreenRequest(-1, 6, Resources.sourceImage);
                    request.setLoadingScreen(Resources.loadingScreen);
                    request.setHandler(this);
                    EventDispatcher.getInstance().dispatch(request);
                } else if (((CenteredLabel) arg).getText().equals(Resources.effectNames[3])) {
                    ScreenRequest request = new ScreenRequest(-1, 7, Resources.sourceImage);
                    request.setLoadingScreen(Resources.loadingScreen);
                    request.setHandler(this);
                    EventDispatcher.getInstance().dispatch(request);
                } else if (((CenteredLabel) arg).getText().equals(Resources.effectNames[4])) {
                    ScreenRequest request = new ScreenRequest(-1, 5, Resources.sourceImage);
                    request.setLoadingScreen(Resources.loadingScreen);
                    request.setHandler(this);
                    EventDispatcher.getInstance().dispatch(request);
                }
            } else {
                // Without a label argument the command code decides. Command 0 returns at once,
                // and codes other than 0, 1 and 2 fall out of the switch.
                switch (command) {
                    case 0:
                        return;
                    case 1:
                        Screen mainMenu = MenuFactory.createScreen(1);
                        FileBrowser fileBrowser = new FileBrowser(ScreenManager.getInstance().getWidth(), getBody().getHeight(), Resources.font);
                        fileBrowser.reset();
                        ScreenManager.getInstance().show(mainMenu);
                        break;
                    case 2:
                        // Uses the same mapping as the label path: index 0 gives type 3, 1 gives
                        // 4, 2 gives 6, 3 gives 7 and 4 gives 5.
                        if (getBody().getSelectedIndex() == 0) {
                            ScreenRequest request = new ScreenRequest(-1, 3, Resources.sourceImage);
                            request.setLoadingScreen(Resources.loadingScreen);
                            request.setHandler(this);
                            EventDispatcher.getInstance().dispatch(request);
                        } else if (getBody().getSelectedIndex() == 1) {
                            ScreenRequest request = new ScreenRequest(-1, 4, Resources.sourceImage);
                            request.setLoadingScreen(Resources.loadingScreen);
                            request.setHandler(this);
                            EventDispatcher.getInstance().dispatch(request);
                        } else if (getBody().getSelectedIndex() == 2) {
                            ScreenRequest request = new ScreenRequest(-1, 6, Resources.sourceImage);
                            request.setLoadingScreen(Resources.loadingScreen);
                            request.setHandler(this);
                            EventDispatcher.getInstance().dispatch(request);
                        } else if (getBody().getSelectedIndex() == 3) {
                            ScreenRequest request = new ScreenRequest(-1, 7, Resources.sourceImage);
                            request.setLoadingScreen(Resources.loadingScreen);
                            request.setHandler(this);
                            EventDispatcher.getInstance().dispatch(request);
                        } else if (getBody().getSelectedIndex() == 4) {
                            ScreenRequest request = new ScreenRequest(-1, 5, Resources.sourceImage);
                            request.setLoadingScreen(Resources.loadingScreen);
                            request.setHandler(this);
                            EventDispatcher.getInstance().dispatch(request);
                        } else {
                            // Any other selected index ends the application through the midlet.
                            FrameWorkMidlet.getInstance().destroyApp(true);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResult(ScreenRequest request) {
        // Hides the popup first. It then keeps the result in Resources.sketchImage, where
        // SaveImageScreen later reads it for its write request.
        ScreenManager.getInstance().hidePopup();
        Resources.sketchImage = (Image) request.getResult();
        // The cast holds only if MenuFactory returns a SketchImageScreen for id 5. Its canvas
        // field is package-private, which lets this class in the same package set the image.
        sketchScreen = (SketchImageScreen) MenuFactory.createScreen(5);
        sketchScreen.canvas.setImage(Resources.sketchImage);
        ScreenManager.getInstance().show(sketchScreen);
    }
}
