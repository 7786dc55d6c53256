/* Stand-in for LGame's touch event (the framework is served by no registry): only what com.leon calls. */
package org.loon.framework.android.game.core.graphics;

public class Touch {

	private final float x, y;

	public Touch(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** In screen pixels. */
	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
