/* Stand-in for LGame's view location (the framework is served by no registry): only what com.leon calls. */
package org.loon.framework.android.game;

public enum Location {
	ALIGN_PARENT_BOTTOM
}
