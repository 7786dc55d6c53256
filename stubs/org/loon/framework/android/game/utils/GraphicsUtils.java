/* Stand-in for LGame's GraphicsUtils (the framework is served by no registry): only what com.leon calls. */
package org.loon.framework.android.game.utils;

import java.io.IOException;
import java.io.InputStream;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.resource.Resources;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class GraphicsUtils {

	/** Images here are always scaled to the size asked for, so no resource root is kept. */
	public static void setResRoot(int root) {
	}

	/** The image asset decoded and scaled to width x height. */
	public static LImage loadScaleImage(String path, int width, int height) {
		try (InputStream in = Resources.openResource(path)) {
			return new LImage(Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), width, height, true));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
