/*
 * Tests the camera path from main menu item 0. Leaving the camera with LEFT must return to the
 * main menu. Opening it again and pressing FIRE must reach the confirm screen. There,
 * Resources.sourceImage and the centre of the screen must both match the PNG named by the
 * camera.snapshot property.
 */
package app;

import static org.junit.Assert.assertArrayEquals;

import app.caltaria.screens.ConfirmImageScreen;
import app.caltaria.screens.PermissionScreen;

import com.appon.caltaria.CameraScreen;
import com.appon.caltaria.Resources;

import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

/** Taking a photo with the camera, which the stand-in in stubs/ points at a picture. */
public class CameraTest {

    private static void openCamera() throws Exception {
        Phone.choose(Phone.mainMenu(), 0);
        Phone.await("the camera", new Phone.Condition() {
            public boolean holds() {
                return Phone.current() instanceof CameraScreen;
            }
        });
    }

    @Test
    public void takesAPhotoThatTheConfirmScreenShows() throws Exception {
        Phone.start();
        File picture = Phone.picture(Phone.folder("c/camera"), "snap.png", 80, 60);
        System.setProperty("camera.snapshot", picture.getPath());

        openCamera();
        // First pass: LEFT backs out of the camera without taking a photo.
        Phone.press(Phone.LEFT);
        Phone.awaitScreen(PermissionScreen.class);

        openCamera();
        Phone.press(Phone.FIRE);
        Phone.awaitScreen(ConfirmImageScreen.class);
        int[] expected = Phone.pixels(ImageIO.read(picture));
        assertArrayEquals(expected, Phone.pixels(Resources.sourceImage));
        // centre reads the middle of a screenshot, where the image is expected to be drawn
        // centred.
        assertArrayEquals("the screen shows it", expected, Phone.centre(Resources.sourceImage));

        // LEFT on the confirm screen also leads back to the main menu.
        Phone.press(Phone.LEFT);
        Phone.awaitScreen(PermissionScreen.class);
    }
}
