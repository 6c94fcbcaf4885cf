/*
 * Checks the start-up screens, main-menu movement, About and both ways to exit, all in one app
 * started once for the class. The tests share that app, so name order matters: a must run first to
 * see the splash and intro, and c ends the app before d runs.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.caltaria.screens.AboutScreen;
import app.caltaria.screens.IntroScreen;
import app.caltaria.screens.PermissionScreen;
import app.caltaria.screens.StartupScreen;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The start, the main menu, About and Exit. The tests run in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void a_startsThroughSplashAndIntroToAMenuThatUpAndDownMoveIn() throws Exception {
        Phone.awaitScreen(StartupScreen.class);
        Phone.awaitScreen(IntroScreen.class);
        PermissionScreen menu = Phone.mainMenu();
        assertEquals(0, menu.getBody().getSelectedIndex());
        Phone.press(Phone.DOWN, Phone.DOWN);
        // From index 0, two DOWNs give 2 and one UP gives 1; three more DOWNs would reach 4 but
        // stop at 3, the last item.
        assertEquals(2, menu.getBody().getSelectedIndex());
        Phone.press(Phone.UP);
        assertEquals(1, menu.getBody().getSelectedIndex());
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN);
        assertEquals("stays on the last item", 3, menu.getBody().getSelectedIndex());
    }

    @Test
    public void b_aboutOpensByFireAndBySelectAndBackReturns() throws Exception {
        PermissionScreen menu = Phone.mainMenu();
        Phone.choose(menu, 2);
        Phone.awaitScreen(AboutScreen.class);
        Phone.press(Phone.LEFT);
        Phone.awaitScreen(PermissionScreen.class);
        // The right soft key acts as the Select of the test name on the item still selected,
        // About.
        Phone.press(Phone.RIGHT);
        Phone.awaitScreen(AboutScreen.class);
        Phone.press(Phone.LEFT);
        Phone.awaitScreen(PermissionScreen.class);
    }

    @Test
    public void c_exitItemEndsTheApp() throws Exception {
        PermissionScreen menu = Phone.mainMenu();
        Phone.select(menu, 3);
        Phone.pressToExit(Phone.FIRE);
        assertFalse(Phone.running());
    }

    @Test
    public void d_exitSoftKeyEndsTheApp() throws Exception {
        Phone.mainMenu();
        // The left soft key exits straight from the menu, with no item selected.
        Phone.pressToExit(Phone.LEFT);
        assertFalse(Phone.running());
    }
}
