/* Stand-in for LGame's LSystem (the framework is served by no registry): only what com.leon calls. */
package org.loon.framework.android.game.core;

import android.app.Activity;

public final class LSystem {

	/** The running game activity and its screen size, set by LGameAndroid2DActivity. */
	public static Activity activity;

	public static int screenWidth, screenHeight;

	public static void exit() {
		activity.finish();
	}

	public static long getJavaHeap() {
		Runtime runtime = Runtime.getRuntime();
		return runtime.totalMemory() - runtime.freeMemory();
	}
}
