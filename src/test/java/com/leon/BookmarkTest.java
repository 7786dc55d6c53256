/*
 * Checks that the record written on leaving a chapter survives a fresh start. The chapter, the
 * page and the chosen grey all come back through 书签. With no record, 书签 opens chapter 1's first
 * page.
 */
package com.leon;

import static com.leon.Launch.*;
import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.KeyEvent;

/** The reading record (书签), through EBookActivity and a restart. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkTest
{
	@Test
	public void recordComesBackAfterRestartWithItsGreyLevel() throws Exception
	{
		start();
		tap(240, MENU_CATALOG);
		tap(240, 212);
		drag(400, 400, 50, 400);
		key(KeyEvent.KEYCODE_MENU, false);
		// Tapping the panel item switches to style 1, whose default grey is 10.
		tap(240, 400);
		// Back closes the panel first, so the left key steps style 1's grey from 10 to 20 instead
		// of switching style.
		key(KeyEvent.KEYCODE_BACK, false);
		key(KeyEvent.KEYCODE_DPAD_LEFT, false);
		assertEquals(20, MainPage.mColorCell);
		// Leaving the chapter with Back writes the record.
		key(KeyEvent.KEYCODE_BACK, false);

		// start resets the statics but keeps the app's files, so the values below can only come
		// from the saved record.
		start();
		assertEquals("the cover shows the saved style", 1, MainPage.m_colorStyle);
		tap(240, MENU_BOOKMARK);
		List<String> texts = texts();
		assertTrue(texts.containsAll(List.of("第2章", "2/2", "第三天她又来了。")));
		assertEquals(20, MainPage.mColorCell);
		// Grey 20 is 0x14 in each channel.
		assertEquals(0x141414, MainPage.m_colorWords);
	}

	@Test
	public void withoutRecordBookmarkOpensTheFirstPage() throws Exception
	{
		start();
		tap(240, MENU_BOOKMARK);
		assertTrue(texts().containsAll(List.of("第1章", "1/4", "第一章　小镇的灯")));
	}
}
