/* Stand-in for LGame's LFont (the framework is served by no registry): a pixel size measured by Android's Paint. */
package org.loon.framework.android.game.core.graphics;

import android.graphics.Paint;

public class LFont {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private LFont(int size) {
		paint.setTextSize(size);
	}

	public static LFont getFont(int size) {
		return new LFont(size);
	}

	public int getSize() {
		return (int) paint.getTextSize();
	}

	public int getHeight() {
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		return metrics.descent - metrics.ascent;
	}

	public int stringWidth(String s) {
		return (int) Math.ceil(paint.measureText(s));
	}

	public int charWidth(char c) {
		return stringWidth(String.valueOf(c));
	}
}
