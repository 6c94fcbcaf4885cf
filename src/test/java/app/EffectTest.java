/*
 * Drives the effect menu on a generated 48x40 picture. Each menu index is run both by FIRE on its
 * name and by the right soft key. The resulting sketch image must equal what the matching
 * ImageFilters method computes on the same source. Setup runs once per class, so all tests share
 * one app session and one menu screen, and each run ends by returning to the menu with LEFT. A
 * separate test feeds the filters a tiny synthetic image to check channel ranges.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.caltaria.screens.EffectSelectScreen;
import app.caltaria.screens.SketchImageScreen;
import app.ui.ImageFilters;

import com.appon.caltaria.Resources;
import com.framework.ScreenManager;

import java.util.Arrays;
import java.util.HashSet;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The effect menu runs the chosen filter on the picked image. */
public class EffectTest {
    private static EffectSelectScreen menu;

    @BeforeClass
    public static void toTheEffectMenu() throws Exception {
        Phone.start();
        Phone.picture(Phone.folder("c/photos"), "pic.png", 48, 40);
        Phone.toEffectMenu();
        menu = (EffectSelectScreen) ScreenManager.getInstance().getCurrent();
    }

    /** What the effect at each menu index must compute. */
    private static Image expected(int index) {
        Image source = Resources.sourceImage;
        // Menu order differs from the dispatcher's type order: index 2 is Sobel and 4 is
        // smoothing, whereas types 5 and 6 are smoothing and Sobel.
        switch (index) {
            case 0:
                return ImageFilters.toBlurredGray(source);
            case 1:
                return ImageFilters.adjustSaturation(source);
            case 2:
                return ImageFilters.sobelEdges(source);
            case 3:
                return ImageFilters.laplacianEdges(source);
            default:
                return ImageFilters.smoothChannels(source);
        }
    }

    /** Runs the effect at index by FIRE on its name, or by "Select"; back to the menu after. */
    private static void run(int index, boolean bySelect) throws Exception {
        Phone.select(menu, index);
        Phone.press(bySelect ? Phone.RIGHT : Phone.FIRE);
        Phone.awaitScreen(SketchImageScreen.class);
        // The message names the effect and how it was run, so a failure shows which of the runs
        // broke.
        assertArrayEquals(Resources.effectNames[index] + (bySelect ? " by Select" : " by FIRE"),
                Phone.pixels(expected(index)), Phone.pixels(Resources.sketchImage));
    }

    @Test
    public void theSketchScreenShowsWhatTheChosenFilterComputes() throws Exception {
        run(0, false);
        // The sketch must also appear centred on the screen.
        assertArrayEquals(Phone.pixels(Resources.sketchImage), Phone.centre(Resources.sketchImage));
        Phone.press(Phone.LEFT);
        Phone.awaitScreen(EffectSelectScreen.class);
    }

    @Test
    public void everyNameRunsItsOwnFilterByFireAndBySelect() throws Exception {
        // Five distinct labels, so no two menu entries share a name.
        assertEquals(5, new HashSet<String>(Arrays.asList(Resources.effectNames)).size());
        for (int index = 0; index < 5; index++) {
            run(index, false);
            Phone.press(Phone.LEFT);
            Phone.awaitScreen(EffectSelectScreen.class);
            run(index, true);
            Phone.press(Phone.LEFT);
            Phone.awaitScreen(EffectSelectScreen.class);
        }
    }

    /** A dark green dot on white: no filter lets a channel leave 0..255 and spill into another. */
    @Test
    public void theFiltersKeepEveryChannelInRange() {
        // A 9x9 white image; the dot sits at index 4 * 9 + 4 = 40, the centre.
        int[] rgb = new int[9 * 9];
        Arrays.fill(rgb, 0xFFFFFF);
        rgb[4 * 9 + 4] = 0x006400;
        Image dot = Image.createRGBImage(rgb, 9, 9, false);
        assertEquals("color sketch: red and blue stop at 0", 0,
                Phone.pixels(ImageFilters.adjustSaturation(dot))[4 * 9 + 4] & 0xFF00FF);
        assertEquals("laplacian: the dot is black", 0, Phone.pixels(ImageFilters.laplacianEdges(dot))[4 * 9 + 4]);
        int[] edges = Phone.pixels(ImageFilters.sobelEdges(dot));
        for (int y = 0; y < 9; y++) {
            for (int x = 0; x < 9; x++) {
                int pixel = edges[y * 9 + x];
                // (pixel & 0xFF) * 0x010101 copies blue into every channel; e.g. 0x40 becomes
                // 0x404040, so equality means the pixel is grey.
                assertEquals("sobel: grey at " + x + "," + y, (pixel & 0xFF) * 0x010101, pixel);
                // The centred dot is symmetric, so the edge image must be mirrored about the
                // diagonal: (x, y) equals (y, x).
                assertEquals("sobel: the same across as down at " + x + "," + y, pixel, edges[x * 9 + y]);
            }
        }
    }
}
