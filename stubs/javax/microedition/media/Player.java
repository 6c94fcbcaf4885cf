/*
 * Stand-in for the phone's camera player (MMAPI): only the members the camera screen calls. It is
 * compiled with the app in place of the emulator's Player; see Manager.
 */
package javax.microedition.media;

public interface Player {
    void realize() throws MediaException;

    void start() throws MediaException;

    void close();

    Control getControl(String type);
}
