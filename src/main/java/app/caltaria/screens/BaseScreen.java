package app.caltaria.screens;

import com.appon.caltaria.Resources;
import com.framework.Screen;
import app.ui.CenteredLabel;

import javax.microedition.lcdui.Graphics;

/**
 * Body holds one CenteredLabel per item, in array order. The left and right soft keys are added
 * only for non-null labels, so either may be absent.
 */
public class BaseScreen extends Screen {

    public BaseScreen() {
    }
	private CenteredLabel currentItem;
	
	public BaseScreen(String[] items, String leftLabel, String rightLabel) {
		for (int i = 0; i < items.length; i++) {
			currentItem = new CenteredLabel(items[i], Resources.font);
			getBody().add(currentItem);
			currentItem.setBackground(Resources.itemBackground.getImage());
		}

		if (leftLabel != null) {
			getSoftKeyBar().setSoftKey(Graphics.LEFT, leftLabel, Resources.font);
		}
		if (rightLabel != null) {
			getSoftKeyBar().setSoftKey(Graphics.RIGHT, rightLabel, Resources.font);
		}
		getSoftKeyBar().setBackground(Resources.softKeyBackground.getImage());
	}
}
