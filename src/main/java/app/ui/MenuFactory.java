package app.ui;

import app.caltaria.screens.AboutScreen;
import app.caltaria.screens.ConfirmImageScreen;
import app.caltaria.screens.EffectSelectScreen;
import app.caltaria.screens.FileExplorerScreen;
import app.caltaria.screens.IntroScreen;
import app.caltaria.screens.PermissionScreen;
import app.caltaria.screens.SaveImageScreen;
import app.caltaria.screens.SketchImageScreen;
import app.caltaria.screens.StartupScreen;

import com.appon.caltaria.Resources;
import com.framework.Screen;

/**
 * Creates and caches the application's screens.
 * 
 */
public final class MenuFactory {

	/** cache the screens for future use. */
	private static Screen[] screens = new Screen[9];

	/** drop the cached screen so that it is created again. */
	public static void invalidateScreen(int screenId) {
		// The next createScreen call for this id builds a new instance; references already handed
		// out keep the old one.
		screens[screenId] = null;
	}

	/**
	 * Create the correct screen based on the id.
	 * 
	 * @param id
	 *            of the screen to create.
	 * @return the cached or newly created screen.
	 */
	public static Screen createScreen(int id) {
		// Ids 0..8 index the cache, so any other id throws ArrayIndexOutOfBoundsException here. A
		// cached screen is returned as is, with whatever state it kept.
		if (screens[id] != null) {
			return screens[id];
		}
		Screen result = null;
		// create the correct screen type.
		switch (id) {
		case 0:
			result = new StartupScreen();
			break;
		case 1:
			result = new PermissionScreen(Resources.mainMenuItems, "Exit",
			                              "Select");
			break;
		case 2:
			result = new FileExplorerScreen("Home");
			result.setStyle(Resources.mainStyle.getStyle());
			break;
		case 3:
			result = new EffectSelectScreen(Resources.effectNames, "Back",
			                                "Select");
			result.setStyle(Resources.mainStyle.getStyle());
			break;
		case 4:
			result = new ConfirmImageScreen("No", "Yes");
			result.setStyle(Resources.mainStyle.getStyle());
			break;
		case 5:
			result = new SketchImageScreen("Back", "Save");
			result.setStyle(Resources.mainStyle.getStyle());
			break;
		case 6:
			result = new SaveImageScreen("Cancel", "Done");
			result.setStyle(Resources.mainStyle.getStyle());
			break;
		case 7:
			result = new AboutScreen("Back");
			result.setStyle(Resources.mainStyle.getStyle());
			break;

		case 8:
			result = new IntroScreen();
			// The intro screen alone takes introStyle; StartupScreen and PermissionScreen get no
			// style here.
			result.setStyle(Resources.introStyle.getStyle());
			break;
		}
		screens[id] = result;
		return result;
	}

}
