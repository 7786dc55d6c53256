/*
 * Stand-in for LGame's LGraphics (the framework is served by no registry): only what com.leon
 * calls, drawing on Android's Canvas with J2ME-style anchors.
 */
package org.loon.framework.android.game.core.graphics.device;

import org.loon.framework.android.game.core.graphics.LColor;
import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.LImage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws onto one Android Canvas: shapes use a paint that keeps the current colour, while each text
 * call sets its own size and colour on a second paint. Anchors are bit flags that shift the given
 * point; for example, a 100-pixel-wide image at x=240 with HCENTER starts at x=190. setClip first
 * restores the save taken in the constructor, so each clip replaces the last one rather than
 * narrowing it.
 */
public class LGraphics {

	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	private final Canvas canvas;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** The canvas state before any clip, restored by setClip. */
	private final int unclipped;

	private LFont font;

	public LGraphics(Canvas canvas) {
		this.canvas = canvas;
		unclipped = canvas.save();
	}

	/** 0xRRGGBB, drawn opaque. */
	public void setColor(int rgb) {
		paint.setColor(0xFF000000 | rgb);
	}

	public void setColor(LColor color) {
		paint.setColor(color.getARGB());
	}

	public void setFont(LFont font) {
		this.font = font;
	}

	public LFont getFont() {
		return font;
	}

	/** Replaces the clip. */
	public void setClip(int x, int y, int width, int height) {
		canvas.restoreToCount(unclipped);
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
	}

	public void drawRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void fillRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRoundRect(x, y, x + width, y + height, arcWidth / 2f, arcHeight / 2f, paint);
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(x, y, x + width, y + height, arcWidth / 2f, arcHeight / 2f, paint);
	}

	public void drawImage(LImage image, int x, int y, int anchor) {
		Bitmap bitmap = image.getBitmap();
		if ((anchor & HCENTER) != 0) {
			x -= bitmap.getWidth() / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= bitmap.getWidth();
		}
		if ((anchor & VCENTER) != 0) {
			y -= bitmap.getHeight() / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y -= bitmap.getHeight();
		}
		canvas.drawBitmap(bitmap, x, y, null);
	}

	public void drawString(String s, int x, int y, float size, int argb, int anchor) {
		drawText(s, x, y, size, argb, anchor);
	}

	/** In the current font and colour. */
	public void drawSubstring(String s, int offset, int length, int x, int y, int anchor) {
		drawText(s.substring(offset, offset + length), x, y, font.getSize(), paint.getColor(), anchor);
	}

	/** At baseline y in the current font, over a black shadow. */
	public void draw3DString(String s, int x, int y, LColor color) {
		drawText(s, x + 1, y + 1, font.getSize(), 0xFF000000, LEFT);
		drawText(s, x, y, font.getSize(), color.getARGB(), LEFT);
	}

	/** Without TOP, BOTTOM or VCENTER, y is the baseline. */
	private void drawText(String s, float x, float y, float size, int argb, int anchor) {
		textPaint.setTextSize(size);
		textPaint.setColor(argb);
		float width = textPaint.measureText(s);
		if ((anchor & HCENTER) != 0) {
			x -= width / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= width;
		}
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		if ((anchor & TOP) != 0) {
			y -= metrics.ascent;
		} else if ((anchor & BOTTOM) != 0) {
			y -= metrics.descent;
		} else if ((anchor & VCENTER) != 0) {
			y -= (metrics.ascent + metrics.descent) / 2;
		}
		canvas.drawText(s, x, y, textPaint);
	}
}
