/*
 * Lets the user browse files, loads the chosen one as an image in the background and forwards it
 * for confirmation. Command 0 from the browser dispatches a load request. onResult then either
 * shows a modal alert when Resources.unsupportedFormat is 1, or stores the image in
 * Resources.sourceImage and hands it to screen 4 through setImage. Dismissing that alert with
 * command 2 leads to screen 2.
 */
package app.caltaria.screens;

import com.appon.caltaria.Resources;
import com.framework.AlertDialog;
import com.framework.CommandEvent;
import com.framework.FileBrowser;
import com.framework.Screen;
import com.framework.ScreenListener;
import com.framework.ScreenManager;
import events.EventDispatcher;
import events.ScreenRequest;
import handlers.CommandHandler;
import app.ui.MenuFactory;
import widgets.Backdrop;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FileExplorerScreen extends Screen implements ScreenListener, CommandHandler {
    /**
     * Static so PermissionScreen can reset it before showing screen 2. Each construction replaces
     * it, so it refers to the browser of the most recently built instance.
     */
    public static FileBrowser fileBrowser;
    private ConfirmImageScreen confirmImageScreen;
    /**
     * Kept so onCommand can tell this screen's own alert apart from other command sources by
     * identity.
     */
    private AlertDialog alertDialog;

    public FileExplorerScreen(String leftLabel) {
        getTitleBar().setBackground(Resources.titleBackground.getImage());
        getTitleBar().setTitle(" File Explorer ", Resources.font);

        Backdrop backdrop = new Backdrop();
        getBody().add(backdrop);
        fileBrowser = new FileBrowser(getBody().getWidth(),
                getBody().getHeight(), Resources.font);
        getBody().add(fileBrowser);
        fileBrowser.setHeight(getBody().getHeight());

        setListener(this);
        getSoftKeyBar().setSoftKey(Graphics.LEFT, leftLabel, Resources.font);
        getSoftKeyBar().setBackground(Resources.softKeyBackground.getImage());
    }

    @Override
    public final void onCommand(int command, Object arg) {
        switch (command) {
            case 0:
                // Only a command whose argument is the browser itself starts a load, and the
                // browser is passed as the request payload.
                if (arg instanceof FileBrowser) {
                    // Request type 2 loads the chosen image file.
                    ScreenRequest request = new ScreenRequest(-1,
                            2, arg);
                    request.setLoadingScreen(Resources.loadingScreen);
                    request.setHandler(this);
                    EventDispatcher.getInstance().dispatch(request);
                }
                break;
            case 1:
                Screen mainMenu = MenuFactory.createScreen(1);
                ScreenManager.getInstance().show(mainMenu);
                break;
            case 2:
                // A command 2 from any source other than the current alert does nothing here.
                if (((CommandEvent) arg).getSource().equals(alertDialog)) {
                    Screen imageSelectScreen = MenuFactory
                            .createScreen(2);
                    ScreenManager.getInstance().show(imageSelectScreen);
                }
                break;
        }
    }

    @Override
    public final void onResult(ScreenRequest request) {
        ScreenManager.getInstance().hidePopup();
        String msg = "Unsupported Image Format\n";

        if (Resources.unsupportedFormat == 1) {
            alertDialog = new AlertDialog(msg, Resources.font, 0);
            alertDialog.getSoftKeyBar().setBackground(Resources.softKeyBackground.getImage());
            alertDialog.getSoftKeyBar().setSoftKey(Graphics.RIGHT, "Ok", Resources.font);
            alertDialog.getBody().setBackgroundColor(14402714);
            alertDialog.setListener(this);
            alertDialog.setModal(true);
            ScreenManager.getInstance().show(alertDialog);
            // The flag is cleared after the alert is shown, so the next load result is judged
            // afresh.
            Resources.unsupportedFormat = 0;
            return;
        }

        Resources.sourceImage = (Image) request.getResult();
        confirmImageScreen = (ConfirmImageScreen) MenuFactory
                .createScreen(4);
        confirmImageScreen.setImage(Resources.sourceImage);
        ScreenManager.getInstance().show(confirmImageScreen);

    }

}
