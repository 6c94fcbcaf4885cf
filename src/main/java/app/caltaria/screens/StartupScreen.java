/*
 * Shows the splash image until a scheduled 2000L timeout. On timeout it restores the saved
 * file-name counter, shows screen 8 and releases the splash.
 */
package app.caltaria.screens;

import com.appon.caltaria.Resources;
import com.appon.util.StorageUtil;
import com.framework.Scheduler;
import com.framework.Screen;
import com.framework.ScreenManager;
import com.framework.TimeoutListener;
import app.ui.MenuFactory;

public final class StartupScreen extends Screen implements TimeoutListener {

    public StartupScreen() {
        getBody().setBackgroundColor(16777215);
        getBody().setBackgroundImage(Resources.splash.getImage());
        Scheduler.schedule(2000L, this, 0);

    }

    @Override
    public final void onTimeout(int which) {

        byte[] record = null;
        // Restore the counter used for default file names.
        if ((record = StorageUtil.readRecord("Picture_Data")) != null) {
            SaveImageScreen.fileCounter = (Integer) StorageUtil.deserialize(record, null);
        }

        Screen intro = MenuFactory.createScreen(8);
        ScreenManager.getInstance().show(intro);
        // After this line Resources.splash is null, so later code must not read it. Screen 0 is
        // then invalidated.
        Resources.splash.unload();
        Resources.splash = null;
        MenuFactory.invalidateScreen(0);

    }

}
