/*
 * Drives the started app with key events from Launch. Back unwinds the panel, the chapter, the
 * catalog and the cover's subpages, then finishes the activity. Menu opens the colour panel only
 * on a chapter. The D-pad steps the grey within each style's bounds and, on the cover, moves a
 * selection that wraps.
 */
package com.leon;

import static com.leon.Launch.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.KeyEvent;

/** Back, Menu and the D-pad through EBookActivity, at 480x800. */
@RunWith(RobolectricTestRunner.class)
public class KeyJobsTest
{
	@Test
	public void backLeavesEachPageAndExitsFromTheCoverMenu() throws Exception
	{
		EBookActivity activity = start();
		MainView view = MainView.m_instance;
		tap(240, MENU_CATALOG);
		tap(240, 150);
		key(KeyEvent.KEYCODE_MENU, false);
		key(KeyEvent.KEYCODE_BACK, false);
		// With the panel open, Back only closes the panel and stays on the chapter.
		assertSame(view.m_contenShow, page());
		assertFalse("the panel is closed", texts().contains("设置"));
		key(KeyEvent.KEYCODE_BACK, false);
		assertSame(view.m_catalog, page());
		// The record file is named from the book name and record number, as CRecord builds it.
		assertTrue("the record is saved", new File(activity.getFilesDir(), "灯下小记_1").exists());
		key(KeyEvent.KEYCODE_BACK, false);
		assertSame(view.m_cover, page());
		// 关于 and 介绍 each leave cover state, and Back returns to the cover without finishing.
		for (int item : new int[] { MENU_ABOUT, MENU_DESC })
		{
			tap(240, item);
			assertFalse(view.m_cover.isCoverState());
			key(KeyEvent.KEYCODE_BACK, false);
			assertTrue(view.m_cover.isCoverState());
		}
		assertFalse(activity.isFinishing());
		key(KeyEvent.KEYCODE_BACK, false);
		assertTrue(activity.isFinishing());
		// Runs the finished activity through the rest of its lifecycle.
		controller.pause().stop().destroy();
	}

	@Test
	public void menuOpensTheColourPanelOnAChapterOnly() throws Exception
	{
		start();
		key(KeyEvent.KEYCODE_MENU, false);
		assertFalse(texts().contains("设置"));
		tap(240, MENU_CATALOG);
		tap(240, 150);
		// Style 0 starts at grey 221, repeated in each channel.
		assertEquals(0xDDDDDD, MainPage.m_colorWords);
		key(KeyEvent.KEYCODE_MENU, false);
		assertTrue(texts().containsAll(List.of("设置", "< 配色1 >")));
		// One tap at y 400 both switches to style 1 and toggles the scroll type.
		tap(240, 400);
		assertEquals(1, MainPage.m_colorStyle);
		assertEquals("the press toggled the scroll type", 1, ContentShow.m_scrollType);
		assertTrue(texts().contains("< 配色2 >"));
		assertEquals(0x0A0A0A, MainPage.m_colorWords);
		// While the panel is open, the left key switches the style back rather than stepping the
		// grey, and it leaves the scroll type as it was.
		key(KeyEvent.KEYCODE_DPAD_LEFT, false);
		assertEquals("a key on the item switches the style", 0, MainPage.m_colorStyle);
		assertEquals(1, ContentShow.m_scrollType);
	}

	@Test
	public void dpadStepsTheGreyLevelWithinTheStyle() throws Exception
	{
		start();
		tap(240, MENU_CATALOG);
		// In style 0 the right key adds 10 to the grey: 221 becomes 231.
		key(KeyEvent.KEYCODE_DPAD_RIGHT, false);
		assertEquals(231, MainPage.mColorCell);
		// Held repeats give 241, 251 and then 255, where the bound stops them.
		for (int i = 0; i < 3; i++)
			key(KeyEvent.KEYCODE_DPAD_RIGHT, true);
		assertEquals("held, it repeats up to the bound", 255, MainPage.mColorCell);
		tap(240, 150);
		// The left key takes 10 off: 255 becomes 245, which is 0xF5F5F5.
		key(KeyEvent.KEYCODE_DPAD_LEFT, false);
		assertEquals(0xF5F5F5, MainPage.m_colorWords);
		// Twenty steps of 10 would go far below 100, but style 0's lower bound holds the grey at
		// 100 (0x646464).
		for (int i = 0; i < 20; i++)
			key(KeyEvent.KEYCODE_DPAD_LEFT, true);
		assertEquals(100, MainPage.mColorCell);
		assertEquals(0x646464, MainPage.m_colorWords);
	}

	@Test
	public void coverKeysMoveWrapAndSelect() throws Exception
	{
		start();
		MainView view = MainView.m_instance;
		// Up from the first item wraps to the last item, 介绍, and the centre key opens it.
		key(KeyEvent.KEYCODE_DPAD_UP, false);
		key(KeyEvent.KEYCODE_DPAD_CENTER, false);
		assertTrue("up from the first item wraps to 介绍", texts().contains("使用说明"));
		key(KeyEvent.KEYCODE_BACK, false);
		// Down from the last item wraps to the first. A repeated centre press still selects.
		key(KeyEvent.KEYCODE_DPAD_DOWN, false);
		key(KeyEvent.KEYCODE_DPAD_CENTER, true);
		assertSame("down from the last wraps to 进入目录, a held centre key selects", view.m_catalog, page());
	}
}
