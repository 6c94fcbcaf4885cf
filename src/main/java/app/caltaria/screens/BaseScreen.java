package app.caltaria.screens;

import com.appon.caltaria.Resources;
import com.framework.Screen;
import app.ui.CenteredLabel;

/**
 * Body holds one CenteredLabel per item, in array order. Soft keys 4 and 8 are added only for
 * non-null labels, so either may be absent.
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
			getSoftKeyBar().setSoftKey(4, leftLabel, Resources.font);
		}
		if (rightLabel != null) {
			getSoftKeyBar().setSoftKey(8, rightLabel, Resources.font);
		}
		getSoftKeyBar().setBackground(Resources.softKeyBackground.getImage());
	}
}
