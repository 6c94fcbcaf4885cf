/*
 * Stand-in for the phone camera's video control (MMAPI), which the emulator lacks: only the
 * members the camera screen calls. See javax.microedition.media.Manager in stubs/.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public interface VideoControl extends Control {
    int USE_DIRECT_VIDEO = 1;

    Object initDisplayMode(int mode, Object arg);

    void setVisible(boolean visible);

    byte[] getSnapshot(String type) throws MediaException;
}
