/*
 * Plays touches through the started app and checks what it draws and where it rests. It covers the
 * cover with its menu and bottom-docked ad view, and the catalog's 12 rows with finger scroll,
 * fling and ease-back. It also covers chapters from the assets with page turns by drag, and the 关于
 * and 介绍 pages. listTop reads the catalog's private list top by reflection, so the scroll checks
 * can test its value.
 */
package com.leon;

import static com.leon.Launch.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.leon.sjysh.R;
import com.mirerio.sdk.GHView;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/** The cover, catalog, chapters, page turns, 关于 and 介绍 by touch, through the start, at 480x800. */
@RunWith(RobolectricTestRunner.class)
public class TouchJobsTest
{
	static int listTop() throws Exception
	{
		Field f = Catalog.class.getDeclaredField("m_curListTop");
		f.setAccessible(true);
		return f.getInt(null);
	}

	@Test
	public void startShowsCoverWithAdDockedAtBottom() throws Exception
	{
		EBookActivity activity = start();
		MainView view = MainView.m_instance;
		assertSame(view.m_cover, page());
		assertTrue(view.m_cover.isCoverState());
		assertEquals(0, MainPage.m_colorStyle);
		List<String> texts = texts();
		assertTrue(texts.contains(activity.getString(R.string.app_name)));
		assertTrue(texts.contains(" - - " + activity.getString(R.string.author)));
		assertTrue(texts.containsAll(List.of("进入目录", "书签", "关于", "介绍")));

		// The ad view gets its unit id from the app and is docked at the bottom of the same layout
		// that holds the game view.
		GHView ad = activity.ghView_1;
		assertEquals("sample-guohe-unit", ad.getAdUnitId());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ad.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		View content = activity.findViewById(android.R.id.content);
		assertSame(((ViewGroup) content).getChildAt(0), ad.getParent());
	}

	@Test
	public void catalogListsChaptersAndScrollsWithinBounds() throws Exception
	{
		start();
		tap(240, MENU_CATALOG);
		assertSame(MainView.m_instance.m_catalog, page());
		assertEquals(12, Catalog.m_catalogSize);
		List<String> texts = texts();
		assertTrue(texts.containsAll(List.of("目录", "第1章", "第10章")));
		// At rest the list top is 120 and rows are 62 px apart, so rows 1 to 10 are drawn.
		assertFalse("an eleventh row does not fit", texts.contains("第11章"));

		// The 60 px move from 600 to 540 takes the top from 120 to 60.
		touch(MotionEvent.ACTION_DOWN, 240, 600);
		frame();
		Thread.sleep(50);
		touch(MotionEvent.ACTION_MOVE, 240, 540);
		frame();
		assertEquals("the list follows the finger", 60, listTop());
		// Releasing after about 50 ms of movement starts a fling, so the top keeps falling after
		// the release.
		touch(MotionEvent.ACTION_UP, 240, 540);
		frame();
		assertTrue("a fling keeps it moving", listTop() < 60);
		// Pushed far up, the list eases back to the lowest top, (10 - 12) * 62 + 120 = -4, where
		// 第12章 is the tenth row shown.
		drag(240, 600, 240, 300);
		assertEquals("pushed up, it eases back to the last row", (10 - 12) * 62 + 120, listTop());
		assertTrue(texts().contains("第12章"));
		drag(240, 200, 240, 600);
		assertEquals("pulled down, it eases back to the top", 120, listTop());
	}

	@Test
	public void catalogOpensOnlyQuickTapsOnRows() throws Exception
	{
		start();
		tap(240, MENU_CATALOG);
		// y 60 lies above the list top of 120.
		tap(240, 60);
		assertSame("a tap above the list", MainView.m_instance.m_catalog, page());
		touch(MotionEvent.ACTION_DOWN, 240, 150);
		// Holding for CLICK_TIME_MAX ms makes the press too long to count as a click.
		Thread.sleep(Catalog.CLICK_TIME_MAX);
		touch(MotionEvent.ACTION_UP, 240, 150);
		settle();
		assertSame("a long press", MainView.m_instance.m_catalog, page());
	}

	@Test
	public void tappedRowShowsItsChapterFromTheAsset() throws Exception
	{
		start();
		tap(240, MENU_CATALOG);
		// Row 1 spans 120 to 182 and row 2 spans 182 to 244, so y 212 opens chapter 2.
		tap(240, 212);
		assertSame(MainView.m_instance.m_contenShow, page());
		List<String> texts = texts();
		assertTrue(texts.containsAll(List.of("第2章", "第二章　借书的人", "女孩叫小禾。", "1/2")));
		assertFalse("rows past the first page wait for it", texts.contains("林先生说，桥不远。"));
	}

	@Test
	public void dragsTurnPagesChaptersAndBackToCover() throws Exception
	{
		start();
		tap(240, MENU_CATALOG);
		tap(240, 150);
		assertTrue(texts().contains("1/4"));
		// A drag from 400 to 50 turns forward, and one from 50 to 400 turns back.
		drag(400, 400, 50, 400);
		assertTrue(texts().containsAll(List.of("2/4", "这一晚下着小雨。")));
		drag(50, 400, 400, 400);
		assertTrue(texts().contains("1/4"));
		// A 100 px drag is too short to turn, so the page slides back.
		drag(400, 400, 300, 400);
		assertTrue("a short drag slides back", texts().contains("1/4"));
		drag(50, 400, 400, 400);
		assertTrue("no page before the first", texts().contains("1/4"));
		for (int i = 0; i < 3; i++)
			drag(400, 400, 50, 400);
		assertTrue(texts().contains("4/4"));
		// Turning past chapter 1's last page, 4/4, opens chapter 2 at its first page.
		drag(400, 400, 50, 400);
		assertTrue("the next chapter", texts().containsAll(List.of("第2章", "1/2")));

		key(KeyEvent.KEYCODE_BACK, false);
		drag(240, 600, 240, 300);
		// With the top at -4, row 12 spans -4 + 11 * 62 = 678 to 740, so y 700 opens 第12章.
		tap(240, 700);
		assertTrue(texts().containsAll(List.of("第12章", "1/1")));
		// Turning past the last page of the last chapter returns to the cover.
		drag(400, 400, 50, 400);
		assertSame("past the last chapter", MainView.m_instance.m_cover, page());
	}

	@Test
	public void aboutShowsItsText() throws Exception
	{
		start();
		tap(240, MENU_ABOUT);
		assertFalse(MainView.m_instance.m_cover.isCoverState());
		assertTrue(texts().containsAll(List.of("关于", "《灯下小记》", "这是一本示例小书。")));
	}

	@Test
	public void introductionTurnsPagesByDragging() throws Exception
	{
		start();
		tap(240, MENU_DESC);
		List<String> texts = texts();
		assertTrue(texts.containsAll(List.of("介绍", "使用说明", "1/2")));
		// 介绍 pages turn by drag like a chapter, and stop at both ends.
		drag(400, 400, 50, 400);
		texts = texts();
		assertTrue(texts.containsAll(List.of("返回键保存记录并回到目录。", "2/2")));
		drag(400, 400, 50, 400);
		assertTrue("no page after the last", texts().contains("2/2"));
		drag(50, 400, 400, 400);
		assertTrue(texts().containsAll(List.of("使用说明", "1/2")));
	}
}
