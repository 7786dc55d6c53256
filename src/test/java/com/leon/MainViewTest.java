/*
 * Checks MainView's static helpers. isPointInRect counts both edges as inside, and
 * getFirstMenuIndex picks the first menu index shown so that the selection stays in the window.
 */
package com.leon;

import static org.junit.Assert.*;

import org.junit.Test;

/** MainView's rectangle and menu-index rules. */
public class MainViewTest
{
	@Test
	public void pointInRectIncludesBothEdges()
	{
		assertTrue(MainView.isPointInRect(0, 0, 0, 0, 100, 60));
		assertTrue(MainView.isPointInRect(100, 60, 0, 0, 100, 60));
		assertFalse(MainView.isPointInRect(101, 30, 0, 0, 100, 60));
		assertFalse(MainView.isPointInRect(50, 61, 0, 0, 100, 60));
		// -1, the value held for a released touch, falls outside any rect that starts at 0.
		assertFalse("the released value -1", MainView.isPointInRect(-1, -1, 0, 0, 100, 60));
	}

	@Test
	public void firstMenuIndexFollowsTheSelection()
	{
		// Without the flag, three cases: when the 10 items fit, it gives 0; selection 7 past a
		// window of 5 gives 7 - 5 + 1 = 3; selection 3 above a first of 5 becomes the first.
		assertEquals("all fit", 0, MainView.getFirstMenuIndex(7, 3, 10, 10, false));
		assertEquals("past the window", 3, MainView.getFirstMenuIndex(7, 0, 5, 20, false));
		assertEquals("inside it", 2, MainView.getFirstMenuIndex(4, 2, 5, 20, false));
		assertEquals("above it", 3, MainView.getFirstMenuIndex(3, 5, 5, 20, false));
		// With the flag, these cases fit a window centred on the selection and held inside 0..20 -
		// 5: 10 - 5/2 gives 8, 19 clamps to 15, and 1 clamps to 0.
		assertEquals(0, MainView.getFirstMenuIndex(1, 0, 5, 20, true));
		assertEquals(8, MainView.getFirstMenuIndex(10, 0, 5, 20, true));
		assertEquals(15, MainView.getFirstMenuIndex(19, 0, 5, 20, true));
	}
}
