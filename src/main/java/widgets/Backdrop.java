package widgets;

import com.framework.Component;

import javax.microedition.lcdui.Graphics;

/** Paints a plain backdrop over the whole body, behind the components added after it. */
public final class Backdrop extends Component {

    public void paint(Graphics g) {
        g.setColor(0xE8EEF4);
        g.fillRect(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
    }
}
