/*
 * Empty screen with no content, layout or listener of its own.
 */
package app.caltaria.screens;

import com.framework.Screen;

public final class BlankScreen extends Screen {

    public BlankScreen() {
    }

}
