/*
 * Schedules a single 2000L timeout on construction and ignores the id it comes back with. On
 * timeout it shows screen 1 with the menu background and a marker centred at half that screen's
 * body width. It then invalidates screen 8, the id StartupScreen used to create this screen.
 */
package app.caltaria.screens;

import com.appon.caltaria.Resources;
import com.framework.MenuMarker;
import com.framework.Scheduler;
import com.framework.Screen;
import com.framework.ScreenManager;
import com.framework.TimeoutListener;
import app.ui.MenuFactory;

public final class IntroScreen extends Screen implements TimeoutListener {

    public IntroScreen() {
        Scheduler.schedule(2000L, this, 0);
    }

    @Override
    public final void onTimeout(int which) {
        Screen mainMenu = MenuFactory.createScreen(1);
        mainMenu.setBackground(Resources.menuBackground.getImage());

        MenuMarker marker = new MenuMarker(mainMenu.getBody().getWidth() >> 1,
                Resources.mainMenuMarker, 1, 1);
        mainMenu.getBody().add(marker);
        ScreenManager.getInstance().show(mainMenu);
        MenuFactory.invalidateScreen(8);

    }

}
