/*
 * Runs the menu that routes the user to Resources.cameraScreen, the file explorer, screen 7 or
 * exit, checking the permission flags in Resources. The first two entries are blocked with a modal
 * alert when cameraPermissionDenied or storagePermissionDenied is 1. Otherwise
 * Resources.imageSource is set to 0 or 1 before leaving, and ConfirmImageScreen later reads it to
 * pick its back target. A choice comes either as the picked CenteredLabel or as command 2 with the
 * selected index, and dismissing an alert returns to screen 1.
 */
package app.caltaria.screens;

import com.appon.caltaria.Resources;
import com.framework.AlertDialog;
import com.framework.CommandEvent;
import com.framework.FileBrowser;
import com.framework.FrameWorkMidlet;
import com.framework.Screen;
import com.framework.ScreenListener;
import com.framework.ScreenManager;
import app.ui.CenteredLabel;
import app.ui.MenuFactory;

import javax.microedition.lcdui.Graphics;

public final class PermissionScreen extends BaseScreen implements ScreenListener {
	/**
	 * Static and replaced by each new alert. This screen listens to it, so the alert's dismissal
	 * comes back through onCommand.
	 */
	private static AlertDialog permissionAlert;

    public PermissionScreen(String[] items, String leftLabel, String rightLabel) {
        super(items, leftLabel, rightLabel);
        new FileBrowser(getBody().getWidth(), getBody().getHeight(), Resources.font);
        setBackground(Resources.menuBackground.getImage());
        setListener(this);

    }

    @Override
    public final void onCommand(int command, Object arg) {
        try {
            // Label text is matched against Resources.mainMenuItems in order: entry 0 starts the
            // camera screen, 1 opens screen 2, 2 opens screen 7 and 3 exits.
            if (arg instanceof CenteredLabel) {
                if (((CenteredLabel) arg).getText().equals(Resources.mainMenuItems[0])) {
                    if (Resources.cameraPermissionDenied == 1) {
                        // Each alert is built fresh with a single right soft key labelled Ok and
                        // registered to this screen. Its Ok therefore returns here, either as an
                        // AlertDialog argument or as command 2 with an AlertDialog source.
                        permissionAlert = new AlertDialog(
                                "Permission is not granted. If you want to camera back then close the application and reopen and allow to application to read data",
                                Resources.font, 0);
                        permissionAlert.getSoftKeyBar().setBackground(Resources.softKeyBackground.getImage());
                        permissionAlert.getSoftKeyBar().setSoftKey(Graphics.RIGHT, "Ok", Resources.font);
                        permissionAlert.getBody().setBackgroundColor(14402714);
                        permissionAlert.setListener(this);
                        permissionAlert.setModal(true);
                        ScreenManager.getInstance().show(permissionAlert);
                    } else {
                        // imageSource is set before the camera display takes over, so a later back
                        // command in ConfirmImageScreen goes to screen 1.
                        Resources.imageSource = 0;
                        // The camera screen is started first and then made current directly on the
                        // midlet's display, without going through ScreenManager.
                        Resources.cameraScreen.start();
                        FrameWorkMidlet.getDisplay().setCurrent(Resources.cameraScreen);
                    }
                } else if (((CenteredLabel) arg).getText().equals(Resources.mainMenuItems[1])) {
                    if (Resources.storagePermissionDenied == 1) {
                        permissionAlert = new AlertDialog(
                                "Permission is not granted. If you want to access the file explorer then close the application and reopen and allow to application to read and write data",
                                Resources.font, 0);
                        permissionAlert.getSoftKeyBar().setBackground(Resources.softKeyBackground.getImage());
                        permissionAlert.getSoftKeyBar().setSoftKey(Graphics.RIGHT, "Ok", Resources.font);
                        permissionAlert.getBody().setBackgroundColor(14402714);
                        permissionAlert.setListener(this);
                        permissionAlert.setModal(true);
                        ScreenManager.getInstance().show(permissionAlert);
                    } else {
                        // imageSource 1 makes ConfirmImageScreen send its back command to screen
                        // 2.
                        Resources.imageSource = 1;
                        Screen imageSelectScreen = MenuFactory
                                .createScreen(2);
                        // Needs FileExplorerScreen.fileBrowser to be set, which happens when a
                        // FileExplorerScreen is constructed. If it is still null, the call throws
                        // and the catch below only prints the message.
                        FileExplorerScreen.fileBrowser.reset();
                        ScreenManager.getInstance().show(imageSelectScreen);
                    }
                } else if (((CenteredLabel) arg).getText().equals(Resources.mainMenuItems[2])) {
                    Screen aboutScreen = MenuFactory
                            .createScreen(7);
                    ScreenManager.getInstance().show(aboutScreen);
                } else if (((CenteredLabel) arg).getText().equals(Resources.mainMenuItems[3])) {
                    FrameWorkMidlet.getInstance().destroyApp(true);
                }
            } else if (arg instanceof AlertDialog) {
                ScreenManager.getInstance().show(
                        MenuFactory.createScreen(1));
            } else {
                // Otherwise the command code decides: 0 returns, 1 exits the application and 2
                // acts on the selected index.
                switch (command) {
                    case 0:
                        return;
                    case 1:
                        FrameWorkMidlet.getInstance().destroyApp(true);
                        break;
                    case 2:
                        // For index 0 and 1 the source type decides. A Screen source repeats the
                        // label path for that entry, and an AlertDialog source returns to screen
                        // 1.
                        if (getBody().getSelectedIndex() == 0
                                && ((CommandEvent) arg).getSource() instanceof Screen) {
                            if (Resources.cameraPermissionDenied == 1) {
                                permissionAlert = new AlertDialog(
                                        "Permission is not granted. If you want to camera back then close the application and reopen and allow to application to read and write data",
                                        Resources.font, 0);
                                permissionAlert.getSoftKeyBar().setBackground(Resources.softKeyBackground.getImage());
                                permissionAlert.getSoftKeyBar().setSoftKey(Graphics.RIGHT, "Ok", Resources.font);
                                permissionAlert.getBody().setBackgroundColor(14402714);
                                permissionAlert.setListener(this);
                                permissionAlert.setModal(true);
                                ScreenManager.getInstance().show(permissionAlert);
                            } else {
                                Resources.imageSource = 0;
                                Resources.cameraScreen.start();
                                FrameWorkMidlet.getDisplay().setCurrent(Resources.cameraScreen);
                            }
                        } else if (getBody().getSelectedIndex() == 1
                                && ((CommandEvent) arg).getSource() instanceof Screen) {
                            if (Resources.storagePermissionDenied == 1) {
                                permissionAlert = new AlertDialog(
                                        "Permission is not granted. If you want to camera back then close the application and reopen and allow to application to read and write data",
                                        Resources.font, 0);
                                permissionAlert.getSoftKeyBar().setBackground(Resources.softKeyBackground.getImage());
                                permissionAlert.getSoftKeyBar().setSoftKey(Graphics.RIGHT, "Ok", Resources.font);
                                permissionAlert.getBody().setBackgroundColor(14402714);
                                permissionAlert.setListener(this);
                                permissionAlert.setModal(true);
                                ScreenManager.getInstance().show(permissionAlert);
                            } else {
                                Resources.imageSource = 1;
                                Screen imageSelectScreen = MenuFactory
                                        .createScreen(2);
                                FileExplorerScreen.fileBrowser.reset();
                                ScreenManager.getInstance().show(imageSelectScreen);
                            }
                        } else if (getBody().getSelectedIndex() == 0
                                && ((CommandEvent) arg).getSource() instanceof AlertDialog) {
                            ScreenManager.getInstance().show(
                                    MenuFactory.createScreen(1));

                        } else if (getBody().getSelectedIndex() == 1
                                && ((CommandEvent) arg).getSource() instanceof AlertDialog) {
                            ScreenManager.getInstance().show(
                                    MenuFactory.createScreen(1));
                        } else if (getBody().getSelectedIndex() == 2) {
                            Screen aboutScreen = MenuFactory
                                    .createScreen(7);
                            ScreenManager.getInstance().show(aboutScreen);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
