/*
 * Builds TextClips over short strings and reads their rows back, checking width wrapping, bar and
 * CRLF breaks, empty text, and a re-split with null.
 */
package com.leon;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.loon.framework.android.game.core.graphics.LFont;
import org.robolectric.RobolectricTestRunner;

/** TextClip's row splitting (Robolectric's default graphics measure one pixel a char). */
@RunWith(RobolectricTestRunner.class)
public class TextClipTest
{
	private static String[] rows(String text, int width)
	{
		TextClip clip = new TextClip(text, LFont.getFont(10), width);
		String[] rows = new String[clip.getRows()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = clip.getRowString(i);
		return rows;
	}

	@Test
	public void splitsByWidthKeepingTheCharThatCrosses()
	{
		// At one pixel a char and a width of 3, a row keeps taking chars until it passes 3, so the
		// crossing fourth char stays: abcd, then ef.
		assertArrayEquals(new String[] { "abcd", "ef" }, rows("abcdef", 3));
	}

	@Test
	public void splitsAtBarsAndNewlinesSkippingEmptyLines()
	{
		// A '|' or a CRLF each end a row. The blank line between two CRLFs and the bar right after
		// it add no empty rows.
		assertArrayEquals(new String[] { "ab", "cd", "ef", "g" }, rows("ab|cd\r\nef\r\n\r\n|g", 100));
	}

	@Test
	public void emptyTextIsOneEmptyRowAndNullKeepsTheRows()
	{
		assertArrayEquals(new String[] { "" }, rows("", 100));
		TextClip clip = new TextClip("a|b", LFont.getFont(10), 100);
		// Null makes initStrRowsList return false and keeps the two rows from the constructor.
		assertFalse(clip.initStrRowsList(null, LFont.getFont(10), 100));
		assertEquals(2, clip.getRows());
		assertNull("past the last row", clip.getRowString(2));
	}
}
