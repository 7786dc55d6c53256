/*
 * Calls Tools' static helpers with fixed numbers. getBound clamps a value into min..max, traceDest
 * moves a value one bounded step toward a destination, and getFirstSelect keeps a selection inside
 * a shown window.
 */
package com.leon;

import static org.junit.Assert.*;

import org.junit.Test;

/** Tools' bound, trace and window rules, which the page slides and the catalog's fling rest on. */
public class ToolsTest
{
	@Test
	public void getBoundClampsAndMirrorsNegativeValues()
	{
		// For doubles the clamp acts on the size and keeps the sign: -20 gives -12, -0.5 gives -1,
		// and -5, already inside, stays.
		assertEquals(12.0, Tools.getBound(20.0, 1, 12), 0);
		assertEquals(1.0, Tools.getBound(0.5, 1, 12), 0);
		assertEquals(-5.0, Tools.getBound(-5.0, 1, 12), 0);
		assertEquals(-12.0, Tools.getBound(-20.0, 1, 12), 0);
		assertEquals(-1.0, Tools.getBound(-0.5, 1, 12), 0);
		// The int version clamps plainly, so -1 gives 0. With min above max, the value comes back
		// unchanged.
		assertEquals(0, Tools.getBound(-1, 0, 10));
		assertEquals(10, Tools.getBound(11, 0, 10));
		assertEquals("min above max leaves it", 5, Tools.getBound(5, 10, 0));
	}

	@Test
	public void doubleTraceStepsWithinBoundsAndStopsAtTheDestination()
	{
		assertEquals(12.0, Tools.traceDest(0, 100), 0);
		// These cases fit a step of distance / scale held within 4..30: 100 / 2 = 50 is capped at
		// 30, giving 70. From 98, the step 1 is raised to 4, which would pass 100, so the value
		// lands on 100.
		assertEquals(70.0, Tools.traceDest(100.0, 0.0, 2, 4, 30), 0);
		assertEquals("the minimum step would overshoot", 100.0, Tools.traceDest(98.0, 100.0, 2, 4, 30), 0);
		assertEquals(-100.0, Tools.traceDest(-98.0, -100.0, 2, 4, 30), 0);
	}

	@Test
	public void intTraceStepsWithinBoundsAndStopsAtTheDestination()
	{
		// Same rule for ints: 1000 / 2 = 500 is capped at 64; 10 / 6 = 1 is raised to 2; 3 / 2 = 1
		// is raised to 4, which would pass 3, so it stops at 3.
		assertEquals(64, Tools.traceDest(0, 1000, 2, 4, 64));
		assertEquals(-64, Tools.traceDest(0, -1000, 2, 4, 64));
		assertEquals("a short distance steps by min", 2, Tools.traceDest(0, 10, 6, 2, 10));
		assertEquals(3, Tools.traceDest(0, 3, 2, 4, 64));
		assertEquals(-3, Tools.traceDest(0, -3, 2, 4, 64));
		assertEquals("a scale below 2 stays", 0, Tools.traceDest(0, 100, 1, 2, 10));
	}

	@Test
	public void firstSelectKeepsTheSelectionInTheWindow()
	{
		// The arguments are selection, current first, window size and total; 7 past a window of 5
		// from 0 gives 7 - 5 + 1 = 3.
		assertEquals("inside the window", 2, Tools.getFirstSelect(4, 2, 5, 20));
		assertEquals("past it, the selection is the last shown", 3, Tools.getFirstSelect(7, 0, 5, 20));
		assertEquals("above it, the selection is the first", 1, Tools.getFirstSelect(1, 2, 5, 20));
	}
}
