/*
 * Calls MainPage's static colour methods directly and checks the background, grey and words colour
 * for styles 0 and 1. The statics are shared and never reset between tests, so each test first
 * sets the style or grey it relies on.
 */
package com.leon;

import static org.junit.Assert.*;

import org.junit.Test;

/** MainPage's colour rules. */
public class MainPageTest
{
	@Test
	public void setColorStyleTakesTheStyleAndIgnoresOthers()
	{
		MainPage.setColorStyle(1);
		assertEquals(14540253, MainPage.m_colorBg);
		assertEquals(10, MainPage.mColorCell);
		assertEquals(0x0A0A0A, MainPage.m_colorWords);
		assertEquals(0xFF, MainPage.m_colorTitle);
		// Style 2 and style -1 are out of range and change nothing, so the style stays 1.
		MainPage.setColorStyle(2);
		MainPage.setColorStyle(-1);
		assertEquals(1, MainPage.m_colorStyle);
		// setWordsColor repeats the grey in each channel: 221 gives 0xDDDDDD.
		assertEquals(0xDDDDDD, setWords(221));
	}

	private static int setWords(int grey)
	{
		MainPage.setWordsColor(grey);
		return MainPage.m_colorWords;
	}

	@Test
	public void switchStyleCyclesFromUnset()
	{
		MainPage.m_colorStyle = -1;
		MainPage.switchStyle();
		assertEquals(0, MainPage.m_colorStyle);
		MainPage.switchStyle();
		assertEquals(1, MainPage.m_colorStyle);
		MainPage.switchStyle();
		assertEquals(0, MainPage.m_colorStyle);
	}

	@Test
	public void lightUpAndDownStopAtEachStylesBounds()
	{
		MainPage.setColorStyle(0);
		// In style 0, 250 plus a step of 10 would pass 255, so it stops at 255; 105 minus 10 stops
		// at 100.
		MainPage.mColorCell = 250;
		MainPage.lightUp();
		assertEquals(255, MainPage.mColorCell);
		MainPage.mColorCell = 105;
		MainPage.lightDown();
		assertEquals(100, MainPage.mColorCell);
		assertEquals(0x646464, MainPage.m_colorWords);
		MainPage.setColorStyle(1);
		// Style 1 runs the other way: up from 5 clamps at 0, and down from 145 clamps at 150.
		MainPage.mColorCell = 5;
		MainPage.lightUp();
		assertEquals("style 1 lightens towards black", 0, MainPage.mColorCell);
		MainPage.mColorCell = 145;
		MainPage.lightDown();
		assertEquals(150, MainPage.mColorCell);
		// With no style, lightUp leaves the grey at 40, yet the words colour is still rebuilt from
		// it as 0x282828.
		MainPage.m_colorStyle = -1;
		MainPage.mColorCell = 40;
		MainPage.lightUp();
		assertEquals("no style, no step", 40, MainPage.mColorCell);
		assertEquals(0x282828, MainPage.m_colorWords);
	}

	@Test
	public void setRecordColorStyleKeepsTheSavedGrey()
	{
		MainPage.m_colorStyle = 1;
		MainPage.mColorCell = 40;
		// setRecordColorStyle applies style 1's background but keeps the saved grey 40 rather than
		// the style's default 10.
		MainPage.setRecordColorStyle();
		assertEquals(14540253, MainPage.m_colorBg);
		assertEquals(40, MainPage.mColorCell);
		assertEquals(0x282828, MainPage.m_colorWords);
	}
}
