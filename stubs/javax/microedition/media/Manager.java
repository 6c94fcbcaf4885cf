/*
 * Stand-in for the phone's camera (MMAPI), which the emulator lacks: it is compiled with the app
 * in place of the emulator's Manager. createPlayer("capture://video") gives a camera whose
 * snapshot is the bytes of the picture file named by the system property camera.snapshot.
 */
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.control.VideoControl;

public final class Manager {

    public static Player createPlayer(String locator) throws IOException, MediaException {
        // Only the camera locator gives a player here; the MMAPI Manager also accepts media and
        // tone locators.
        if (!"capture://video".equals(locator)) {
            throw new MediaException("Only the camera is stood in for: " + locator);
        }
        return new Camera();
    }

    private static final class Camera implements Player, VideoControl {
        private boolean closed;

        public void realize() {
        }

        public void start() {
        }

        public void close() {
            closed = true;
        }

        public Control getControl(String type) {
            // The fully qualified control name gives null here, though MMAPI accepts it.
            return "VideoControl".equals(type) ? this : null;
        }

        public Object initDisplayMode(int mode, Object arg) {
            return null;
        }

        public void setVisible(boolean visible) {
        }

        public byte[] getSnapshot(String type) throws MediaException {
            String picture = System.getProperty("camera.snapshot");
            if (closed || picture == null || picture.length() == 0) {
                throw new MediaException("No picture: set camera.snapshot to a picture file");
            }
            try {
                InputStream in = new FileInputStream(picture);
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0;) {
                        out.write(buffer, 0, n);
                    }
                    return out.toByteArray();
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new MediaException(picture + ": " + e.getMessage());
            }
        }
    }
}
