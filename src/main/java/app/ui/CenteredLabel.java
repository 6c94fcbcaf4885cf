package app.ui;

import com.appon.caltaria.Resources;
import com.framework.Control;
import com.framework.Font;

import javax.microedition.lcdui.Graphics;

/**
 * This builds a text label that can be centered based on it's width.
 * 
 */
public final class CenteredLabel extends Control {

	/** The text to display. */
	private String text;
	/** The actual font used to display the text. */
	private Font font;

	/**
	 * Initialize the label with text and font to display it.
	 * 
	 * @param text
	 *            the text to display.
	 * @param labelFont
	 *            the font to use when displaying the string.
	 */
	public CenteredLabel(String text, Font labelFont) {
		// setup the label.
		this.text = text;
		this.font = labelFont;
		setMode(defaultMode);
	}

	/**
	 * The label only grows: its width becomes the larger of the current width and the text width.
	 */
	public final void paint(Graphics g) {
		// set the font color.
		font.setColor(0x00FF00FF);
		// widen the label to fit the text, then center the text in it
		int labelWidth = font.getStringWidth(text);
		setWidth(Math.max(getWidth(), labelWidth));
		// Half the spare width centers the text, e.g. width 100 and text 60 give x = 20.
		font.drawString(g, text, Resources.labelStyle, ((getWidth() - labelWidth) >> 1), Graphics.BASELINE | Graphics.LEFT);
	}

	public final String getText() {
		return text;
	}

}
