/*
 * Tests picking files in the explorer opened from main menu item 1, on a phone holding
 * c/photos/pic.png and e/docs/notes.txt. One test walks into folders and back out with "..",
 * checking the path at each step. It then opens the PNG, compares the confirm screen's image with
 * the file, and walks on through the effect menu back to the main menu. The other test opens the
 * text file and expects an alert over the explorer; the alert's right key returns to the explorer
 * with unsupportedFormat at 0.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.caltaria.screens.ConfirmImageScreen;
import app.caltaria.screens.EffectSelectScreen;
import app.caltaria.screens.FileExplorerScreen;
import app.caltaria.screens.PermissionScreen;

import com.appon.caltaria.Resources;
import com.framework.FileBrowser;
import com.framework.ScreenManager;

import java.io.File;
import java.io.FileWriter;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/** Picking an image file in the explorer. */
public class FileExplorerTest {
    private static File picture;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        picture = Phone.picture(Phone.folder("c/photos"), "pic.png", 64, 48);
        FileWriter notes = new FileWriter(new File(Phone.folder("e/docs"), "notes.txt"));
        notes.write("not an image");
        notes.close();
    }

    private static FileBrowser explorer() throws Exception {
        Phone.choose(Phone.mainMenu(), 1);
        Phone.awaitScreen(FileExplorerScreen.class);
        return FileExplorerScreen.fileBrowser;
    }

    @Test
    public void picksAPngThatTheConfirmScreenShows() throws Exception {
        FileBrowser browser = explorer();
        // The browser starts at the root, whose path is empty.
        assertEquals("", browser.getPath());
        Phone.open(browser, "c/", "photos/");
        assertEquals("c/photos/", browser.getPath());
        Phone.open(browser, "..");
        assertEquals("c/", browser.getPath());
        Phone.open(browser, "..");
        assertEquals("", browser.getPath());

        Phone.open(browser, "c/", "photos/", "pic.png");
        Phone.awaitScreen(ConfirmImageScreen.class);
        int[] expected = Phone.pixels(ImageIO.read(picture));
        assertArrayEquals(expected, Phone.pixels(Resources.sourceImage));
        assertArrayEquals("the screen shows it", expected, Phone.centre(Resources.sourceImage));

        // The explorer keeps its c/photos/ folder after LEFT, so the file opens by name alone.
        Phone.press(Phone.LEFT);
        Phone.awaitScreen(FileExplorerScreen.class);
        Phone.open(browser, "pic.png");
        Phone.awaitScreen(ConfirmImageScreen.class);
        // RIGHT confirms the image and moves on to the effect menu.
        Phone.press(Phone.RIGHT);
        Phone.awaitScreen(EffectSelectScreen.class);
        Phone.press(Phone.LEFT);
        Phone.awaitScreen(PermissionScreen.class);
    }

    @Test
    public void aFileThatIsNoImageGetsTheAlertWhoseOkReturnsToTheExplorer() throws Exception {
        FileBrowser browser = explorer();
        Phone.open(browser, "e/", "docs/", "notes.txt");
        Phone.awaitAlert();
        // The explorer stays the current screen beneath the alert popup.
        assertTrue(ScreenManager.getInstance().getCurrent() instanceof FileExplorerScreen);
        Phone.press(Phone.RIGHT);
        Phone.awaitScreen(FileExplorerScreen.class);
        // Checked once the alert has closed.
        assertEquals(0, Resources.unsupportedFormat);

        Phone.press(Phone.LEFT);
        Phone.awaitScreen(PermissionScreen.class);
    }
}
