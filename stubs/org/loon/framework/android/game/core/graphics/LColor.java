/* Stand-in for LGame's LColor (the framework is served by no registry): only what com.leon calls. */
package org.loon.framework.android.game.core.graphics;

public class LColor {

	public static final LColor white = new LColor(0xFFFFFFFF);
	public static final LColor green = new LColor(0xFF00FF00);
	public static final LColor yellow = new LColor(0xFFFFFF00);
	public static final LColor red = new LColor(0xFFFF0000);

	private final int argb;

	public LColor(int argb) {
		this.argb = argb;
	}

	public int getARGB() {
		return argb;
	}
}
