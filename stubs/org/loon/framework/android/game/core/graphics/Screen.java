/* Stand-in for LGame's Screen (the framework is served by no registry): only what com.leon calls. */
package org.loon.framework.android.game.core.graphics;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public abstract class Screen {

	public int getWidth() {
		return LSystem.screenWidth;
	}

	public int getHeight() {
		return LSystem.screenHeight;
	}

	/** Called once before the first frame. */
	public void onLoad() {
	}

	public abstract void draw(LGraphics g);

	public abstract void onTouchDown(Touch e);

	public abstract void onTouchMove(Touch e);

	public abstract void onTouchUp(Touch e);
}
