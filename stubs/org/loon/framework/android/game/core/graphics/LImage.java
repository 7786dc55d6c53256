/* Stand-in for LGame's LImage (the framework is served by no registry): a Bitmap. */
package org.loon.framework.android.game.core.graphics;

import android.graphics.Bitmap;

public class LImage {

	private final Bitmap bitmap;

	public LImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
