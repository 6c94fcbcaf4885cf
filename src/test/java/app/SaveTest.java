/*
 * Drives the app on the simulated phone to check that saving the sketch writes a PNG into c/photos
 * and keeps the name counter in the "Picture_Data" record. Setup creates the folder and a source
 * picture the first time the phone is not running, then walks from the effect menu through the
 * sketch screen to the save screen. Each test backs out to the main menu at its end so the next
 * setup can start there. The folder and SaveImageScreen.fileCounter are static and carry over
 * between tests, so each test compares against the counter read at its start.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.caltaria.screens.EffectSelectScreen;
import app.caltaria.screens.PermissionScreen;
import app.caltaria.screens.SaveImageScreen;
import app.caltaria.screens.SketchImageScreen;

import com.appon.caltaria.Resources;
import com.appon.util.StorageUtil;
import com.framework.FileBrowser;
import com.framework.ScreenManager;

import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Saving the sketch as a PNG; the name counter lasts across restarts. The tests run in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SaveTest {
    /**
     * Set only in the first setup, while the phone is not running, and kept for the later tests
     * and for the restart in test a.
     */
    private static File photos;

    @Before
    public void toTheSaveScreen() throws Exception {
        if (!Phone.running()) {
            Phone.start();
            // 200 x 120 pixels make more than one stored deflate block.
            photos = Phone.folder("c/photos");
            Phone.picture(photos, "pic.png", 200, 120);
        }
        Phone.toEffectMenu();
        Phone.press(Phone.FIRE);
        Phone.awaitScreen(SketchImageScreen.class);
        Phone.press(Phone.RIGHT);
        Phone.awaitScreen(SaveImageScreen.class);
    }

    /**
     * The current screen must be a SaveImageScreen, or Field.get throws IllegalArgumentException.
     */
    private static FileBrowser folders() throws Exception {
        Field field = SaveImageScreen.class.getDeclaredField("directoryBrowser");
        field.setAccessible(true);
        return (FileBrowser) field.get(ScreenManager.getInstance().getCurrent());
    }

    /** Types a name into the phone's text entry opened from the name field, and presses OK. */
    private static void enterName(String name) throws Exception {
        Phone.await("the text entry", new Phone.Condition() {
            public boolean holds() {
                return Phone.current() instanceof TextBox;
            }
        });
        ((TextBox) Phone.current()).setString(name);
        Phone.command();
        Phone.awaitScreen(SaveImageScreen.class);
    }

    private static int storedCounter() {
        return ((Integer) StorageUtil.deserialize(StorageUtil.readRecord("Picture_Data"), null)).intValue();
    }

    /** Saves with the default name into c/photos/ and returns the file. */
    private static File save() throws Exception {
        // The name uses the counter before saving, since the save raises it: with fileCounter 0
        // the file is Pro_Sketcher_0.png and the counter then becomes 1.
        File file = new File(photos, "Pro_Sketcher_" + SaveImageScreen.fileCounter + ".png");
        Phone.select(ScreenManager.getInstance().getCurrent(), 3);
        // A save needs a chosen folder, so this opens c/ and then photos/ in the browser.
        Phone.open(folders(), "c/", "photos/");
        Phone.press(Phone.RIGHT);
        // The save ends with an alert, which the right soft key dismisses, returning to the sketch
        // screen.
        Phone.awaitAlert();
        Phone.press(Phone.RIGHT);
        Phone.awaitScreen(SketchImageScreen.class);
        return file;
    }

    @Test
    public void a_savesThePngAndTheCounterThatTheNextStartRestores() throws Exception {
        int counter = SaveImageScreen.fileCounter;
        File file = save();
        assertArrayEquals(Phone.pixels(Resources.sketchImage), Phone.pixels(ImageIO.read(file)));
        assertEquals(counter + 1, SaveImageScreen.fileCounter);
        assertEquals(counter + 1, storedCounter());

        // A new start of the app begins with the counter at 0, as a new process would.
        Phone.press(Phone.LEFT);
        Phone.awaitScreen(EffectSelectScreen.class);
        Phone.press(Phone.LEFT);
        Phone.awaitScreen(PermissionScreen.class);
        Phone.pressToExit(Phone.LEFT);
        // The static counter outlives the exit in this JVM, so it is zeroed by hand, and the next
        // assertion shows that the start read it back from the record.
        SaveImageScreen.fileCounter = 0;
        Phone.start();
        Phone.mainMenu();
        assertEquals(counter + 1, SaveImageScreen.fileCounter);

        toTheSaveScreen();
        assertTrue(save().exists());
        assertEquals("the record is replaced", counter + 2, storedCounter());
        // Backs out as before, leaving the main menu for the next test's setup.
        Phone.press(Phone.LEFT);
        Phone.awaitScreen(EffectSelectScreen.class);
        Phone.press(Phone.LEFT);
    }

    @Test
    public void b_aBlankNameOrNoFolderGetsItsAlertAndWritesNothing() throws Exception {
        int counter = SaveImageScreen.fileCounter;
        String[] before = photos.list();
        Phone.choose(ScreenManager.getInstance().getCurrent(), 2);
        // A name of spaces only must count as blank.
        enterName("   ");
        Phone.press(Phone.RIGHT);
        Phone.awaitAlert();
        Phone.press(Phone.RIGHT);
        Phone.awaitScreen(SaveImageScreen.class);

        Phone.press(Phone.FIRE);
        enterName("named");
        // Clears the folder choice, so this save fails for lack of a folder and not because of the
        // name.
        folders().reset();
        Phone.press(Phone.RIGHT);
        Phone.awaitAlert();
        Phone.press(Phone.RIGHT);
        Phone.awaitScreen(SaveImageScreen.class);

        assertEquals(before.length, photos.list().length);
        assertFalse(new File(photos, "named.png").exists());
        assertEquals(counter, SaveImageScreen.fileCounter);
        Phone.press(Phone.LEFT);
        Phone.awaitScreen(SketchImageScreen.class);
        Phone.press(Phone.LEFT);
        Phone.awaitScreen(EffectSelectScreen.class);
        Phone.press(Phone.LEFT);
    }
}
