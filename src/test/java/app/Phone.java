package app;

import com.appon.caltaria.SketchMidlet;
import app.caltaria.screens.ConfirmImageScreen;
import app.caltaria.screens.EffectSelectScreen;
import app.caltaria.screens.FileExplorerScreen;
import app.caltaria.screens.PermissionScreen;

import com.framework.AlertDialog;
import com.framework.FileBrowser;
import com.framework.FrameWorkMidlet;
import com.framework.Screen;
import com.framework.ScreenManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.imageio.ImageIO;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the app's MIDlet on a headless emulated phone and works its keys. */
public final class Phone {
    public static final int UP = -1, DOWN = -2, FIRE = -5, LEFT = -6, RIGHT = -7;
    /** The emulated phone's home: its file system is under .microemulator/filesystem. */
    public static File home;

    public static void start() throws Exception {
        if (home == null) {
            home = Files.createTempDirectory("phone").toFile();
            System.setProperty("user.home", home.getPath());
        }
        Headless.main(new String[] { "--device", "org/microemu/device/large/device.xml", "--impl",
                "org.microemu.cldc.file.FileSystem", "--rms", "file", "--appclassloader", "system",
                SketchMidlet.class.getName() });
    }

    /** Whether the app's MIDlet is running. */
    public static boolean running() {
        return MIDletBridge.getCurrentMIDlet() instanceof SketchMidlet;
    }

    /** Starts the app if it is not running and waits for its main menu. */
    public static PermissionScreen mainMenu() throws Exception {
        if (!running()) {
            start();
        }
        awaitScreen(PermissionScreen.class);
        return (PermissionScreen) ScreenManager.getInstance().getCurrent();
    }

    /** From the main menu, picks c/photos/pic.png in the file explorer and confirms it. */
    public static void toEffectMenu() throws Exception {
        choose(mainMenu(), 1);
        awaitScreen(FileExplorerScreen.class);
        open(FileExplorerScreen.fileBrowser, "c/", "photos/", "pic.png");
        awaitScreen(ConfirmImageScreen.class);
        press(RIGHT);
        awaitScreen(EffectSelectScreen.class);
    }

    /** Moves a menu's selection to index. */
    public static void select(Screen menu, int index) throws Exception {
        for (int i = 0; i < 20 && menu.getBody().getSelectedIndex() != index; i++) {
            press(menu.getBody().getSelectedIndex() > index ? UP : DOWN);
        }
        if (menu.getBody().getSelectedIndex() != index) {
            throw new AssertionError("could not select item " + index);
        }
    }

    /** Moves a menu's selection to index and presses FIRE on it. */
    public static void choose(Screen menu, int index) throws Exception {
        select(menu, index);
        press(FIRE);
    }

    /** Writes a width x height picture of coloured squares on a gradient as a PNG. */
    public static File picture(File folder, String name, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int square = (x / 8 + y / 8) % 2 == 0 ? 0x50 : 0xC0;
                image.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8 | square);
            }
        }
        File file = new File(folder, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** An image's pixels, as RGB without alpha. */
    public static int[] pixels(Image image) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return rgb(pixels);
    }

    public static int[] pixels(BufferedImage image) {
        return rgb(image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()));
    }

    private static int[] rgb(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] &= 0xFFFFFF;
        }
        return pixels;
    }

    /** The pixels of the screen's centre, the size of image: where an ImageView shows it. */
    public static int[] centre(Image image) throws Exception {
        int[] screen = rgb(screenshot());
        int width = current().getWidth(), height = current().getHeight();
        int left = (width - image.getWidth()) / 2, top = (height - image.getHeight()) / 2;
        int[] centre = new int[image.getWidth() * image.getHeight()];
        for (int y = 0; y < image.getHeight(); y++) {
            System.arraycopy(screen, (top + y) * width + left, centre, y * image.getWidth(), image.getWidth());
        }
        return centre;
    }

    /** A folder on the phone, e.g. "c/photos", made if missing. */
    public static File folder(String path) {
        File folder = new File(home, ".microemulator/filesystem/" + path);
        folder.mkdirs();
        return folder;
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable current() {
        return display().getCurrent();
    }

    /** Presses a key that ends the app: no UI answers once it is gone. */
    public static void pressToExit(int key) throws Exception {
        display().keyPressed(key);
        long end = System.currentTimeMillis() + 20000;
        while (running() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    /** Moves a browser down to each named entry in turn and fires it. */
    public static void open(FileBrowser browser, String... names) throws Exception {
        for (String name : names) {
            for (int i = 0; i < 30 && !browser.getSelectedUrl().endsWith("/" + name); i++) {
                press(DOWN);
            }
            press(FIRE);
        }
    }

    /** Presses the keys in turn, each once the UI has handled the one before. */
    public static void press(int... keys) throws Exception {
        for (int key : keys) {
            display().keyPressed(key);
            display().keyReleased(key);
            sync();
        }
    }

    /** Chooses the first command of the Displayable showing, as its soft key does in the window. */
    public static void command() throws Exception {
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Displayable shown = current();
        display().commandAction((Command) ((Vector<?>) commands.invoke(shown)).elementAt(0), shown);
        sync();
    }

    /** Waits until the UI thread has handled what was queued before. */
    public static void sync() throws Exception {
        final Object done = new Object();
        final boolean[] ran = new boolean[1];
        synchronized (done) {
            FrameWorkMidlet.getDisplay().callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        ran[0] = true;
                        done.notify();
                    }
                }
            });
            done.wait(10000);
            if (!ran[0]) {
                throw new AssertionError("the UI thread did not answer");
            }
        }
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Waits up to 20 s for the condition, checked on the UI thread. */
    public static void await(String what, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            sync();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    /** Waits until the screen manager shows a screen of the given class, with no popup. */
    public static void awaitScreen(final Class<?> type) throws Exception {
        await(type.getSimpleName(), new Condition() {
            public boolean holds() {
                ScreenManager manager = ScreenManager.getInstance();
                return current() == manager && type.isInstance(manager.getCurrent())
                        && manager.getPopup() == null;
            }
        });
    }

    /** Waits until an AlertDialog shows as the popup. */
    public static void awaitAlert() throws Exception {
        await("an alert", new Condition() {
            public boolean holds() {
                return ScreenManager.getInstance().getPopup() instanceof AlertDialog;
            }
        });
    }

    /** What the phone's screen shows now, as ARGB pixels. */
    public static int[] screenshot() throws Exception {
        Displayable shown = current();
        Image image = Image.createImage(shown.getWidth(), shown.getHeight());
        display().paint(image.getGraphics());
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        image.getRGB(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        return pixels;
    }
}
