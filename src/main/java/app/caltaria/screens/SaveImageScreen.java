/*
 * Collects a file name and a target directory, then writes Resources.sketchImage as a PNG through
 * an asynchronous request. Command 2 from the screen validates both inputs, shows a modal alert
 * for whichever is empty and otherwise dispatches the write. onResult then shows a confirmation
 * alert with the saved path. Dismissing that confirmation resets the form and returns to screen 5,
 * dismissing a validation alert goes to screen 6, and command 1 resets the browser and goes back
 * to screen 5.
 */
package app.caltaria.screens;

import com.appon.caltaria.Resources;
import com.framework.AlertDialog;
import com.framework.CommandEvent;
import com.framework.Component;
import com.framework.FileBrowser;
import com.framework.Label;
import com.framework.Screen;
import com.framework.ScreenListener;
import com.framework.ScreenManager;
import com.framework.TextField;
import events.EventDispatcher;
import events.ScreenRequest;
import handlers.CommandHandler;
import app.ui.MenuFactory;
import widgets.Backdrop;

import javax.microedition.lcdui.Graphics;

public final class SaveImageScreen extends Screen implements ScreenListener, CommandHandler {
    private TextField nameField;
    /**
     * Starts as an empty placeholder and is replaced in onResult. onCommand compares sources
     * against it by identity, so only the latest confirmation counts.
     */
    private AlertDialog messageAlert = new AlertDialog("", Resources.font, Graphics.RIGHT);

    /**
     * Static and public so StartupScreen can restore it from storage. It forms the default name;
     * for example, 3 gives Pro_Sketcher_3.
     */
    public static int fileCounter = 0;

    private FileBrowser directoryBrowser;

    public SaveImageScreen(String leftLabel, String rightLabel) {
        getTitleBar().setBackground(Resources.titleBackground.getImage());
        getTitleBar().setTitle(" Save Image ", Resources.font);

        Backdrop backdrop = new Backdrop();
        getBody().add(backdrop);

        Component fileNameLabel = new Label("File Name : ", Resources.font);
        getBody().add(fileNameLabel);
        fileNameLabel.setSelectable(false);
        nameField = new TextField(javax.microedition.lcdui.TextField.ANY, Resources.font);
        nameField.setColor(13289362);
        getBody().add(nameField);

        getSoftKeyBar().setSoftKey(Graphics.LEFT, leftLabel, Resources.font);
        getSoftKeyBar().setSoftKey(Graphics.RIGHT, rightLabel, Resources.font);
        getSoftKeyBar().setBackground(Resources.softKeyBackground.getImage());
        // The browser takes the full screen width and the body height minus the name field's
        // height, which leaves room for the field added before it.
        directoryBrowser = new FileBrowser(ScreenManager.getInstance().getWidth(),
                getBody().getHeight() - nameField.getHeight(), Resources.font);
        getBody().add(directoryBrowser);
        // The default name uses fileCounter as it stands when the screen is built.
        nameField.setText("Pro_Sketcher_" + fileCounter);

        setListener(this);
    }

    @Override
    public final void onCommand(int command, Object arg) {
        switch (command) {
            case 0:
                return;
            case 1:
                directoryBrowser.reset();
                ScreenManager.getInstance().show(
                        MenuFactory.createScreen(5));
                break;
            case 2:
                try {
                    if (arg instanceof CommandEvent && ((CommandEvent) arg).getSource() instanceof Screen) {
                        // A null or all-blank name stops the save with an alert and returns before
                        // any request is made.
                        if (nameField.getText() == null
                                || nameField.getText().trim().length() == 0) {
                            AlertDialog alert = new AlertDialog("Please enter image name\n\n", Resources.font, 0);
                            alert.getSoftKeyBar().setBackground(Resources.softKeyBackground.getImage());
                            alert.getSoftKeyBar().setSoftKey(Graphics.RIGHT, "Ok", Resources.font);
                            alert.getBody().setBackgroundColor(14402714);
                            alert.setListener(this);
                            alert.setModal(true);
                            ScreenManager.getInstance().show(alert);
                            return;
                        }
                        // The directory gets the same check: with no path selected there is
                        // nowhere to write.
                        if (directoryBrowser.getPath() == null
                                || directoryBrowser.getPath().trim().length() == 0) {
                            AlertDialog alert = new AlertDialog(
                                    "Please select Directory or Folder\n ", Resources.font, Graphics.LEFT);
                            alert.getSoftKeyBar().setBackground(Resources.softKeyBackground.getImage());
                            alert.getSoftKeyBar().setSoftKey(Graphics.RIGHT, "Ok", Resources.font);
                            alert.setModal(true);
                            alert.getBody().setBackgroundColor(14402714);
                            alert.setListener(this);
                            ScreenManager.getInstance().show(alert);
                            return;
                        }
                        // Request type 8 writes the sketch to the chosen path.
                        ScreenRequest request = new ScreenRequest(-1,
                                8, Resources.sketchImage,
                                directoryBrowser.getPath() + nameField.getText() + ".png");
                        request.setLoadingScreen(Resources.loadingScreen);
                        request.setHandler(this);
                        EventDispatcher.getInstance().dispatch(request);

                    } else if (((CommandEvent) arg).getSource().equals(messageAlert)) {
                        ScreenManager.getInstance().hidePopup();
                        // Resets the form for the next save before returning to screen 5.
                        nameField.setText("Pro_Sketcher_" + fileCounter);
                        directoryBrowser.reset();
                        ScreenManager.getInstance().show(
                                MenuFactory
                                        .createScreen(5));
                    } else if (((CommandEvent) arg).getSource() instanceof AlertDialog) {
                        ScreenManager.getInstance().show(
                                MenuFactory.createScreen(6));
                    }
                } catch (Exception e) {
                }
                break;
        }

    }

    @Override
    public final void onResult(ScreenRequest request) {
        ScreenManager.getInstance().hidePopup();
        // Only the displayed path is rewritten: each forward slash becomes a backslash, so
        // /root/Pics/ is shown with backslashes. The file name used for the write was built
        // earlier and is unchanged.
        char[] replaceSlash = directoryBrowser.getPath().toCharArray();
        for (int i = 0; i < replaceSlash.length; i++) {
            if (replaceSlash[i] == '/') {
                replaceSlash[i] = '\\';
            }
        }
        String replaceString = new String(replaceSlash);
        messageAlert = new AlertDialog("Image is saved at "
                + replaceString + nameField.getText() + ".png" + "\n\n", Resources.font,
                0);
        messageAlert.getSoftKeyBar().setBackground(Resources.softKeyBackground.getImage());
        messageAlert.getSoftKeyBar().setSoftKey(Graphics.RIGHT, "Ok", Resources.font);
        messageAlert.getBody().setBackgroundColor(14402714);
        messageAlert.getBody().setWidth(getBody().getWidth());
        messageAlert.setModal(true);
        messageAlert.setListener(this);
        ScreenManager.getInstance().show(messageAlert);

    }

}
