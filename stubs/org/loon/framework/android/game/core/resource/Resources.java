/* Stand-in for LGame's resource loader (the framework is served by no registry): only what com.leon calls. */
package org.loon.framework.android.game.core.resource;

import java.io.IOException;
import java.io.InputStream;

import org.loon.framework.android.game.core.LSystem;

public final class Resources {

	/** Opens the asset named by the path, less a leading "/" or "assets/". */
	public static InputStream openResource(String path) throws IOException {
		String name = path.startsWith("/") ? path.substring(1) : path;
		if (name.startsWith("assets/")) {
			name = name.substring("assets/".length());
		}
		return LSystem.activity.getAssets().open(name);
	}
}
