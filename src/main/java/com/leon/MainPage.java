/*
 * Base of every screen: subclasses implement drawing, loading and input callbacks and share static
 * colour and canvas-size state. Two colour styles live in parallel arrays; setColorStyle copies
 * one style's entries into the static fields, and lightUp and lightDown move the gray level
 * mColorCell within that style's bounds and rebuild m_colorWords from it. CW, CH and their halves
 * are plain statics, not assigned here.
 */
package com.leon;

import org.loon.framework.android.game.core.graphics.Touch;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

// 界面基类
public abstract class MainPage implements Define
{
	//---------------色彩方案-------------------------------
	public static int mColorCell;//主色
	public static int m_colorWords;//文字色
	public static int m_colorBg;//背景色
	public static int m_colorMax;//主色上限
	public static int m_colorMin;//主色下限
	public static int m_colorStep;//主色变化
	public static int m_colorCatalog;//目录方框
	public static int m_colorCatalogChosed;//目录方框（选中）
	public static int m_colorTitle;//书名、章名等突出文字色
	//色彩风格数组
	// 2种配色
	public static final int STYLE_1 = 0x0;
	public static final int STYLE_2 = 0x1;
	/**
	 * Parallel arrays indexed by style: index 0 is a black background with light text, index 1 a
	 * light gray background with dark text.
	 */
	public static final int[] COLOR_BG = new int[]{ 0, 0xdddddd };
	public static final int[] COLOR_WORDS = new int[]{ 0xffffff, 0 };
	/**
	 * Starting gray level of the text per style, inside that style's COLOR_MIN to COLOR_MAX range.
	 */
	public static final int[] DEFAULT_COLOR = new int[]{ 221, 10};
	public static final int[] COLOR_MAX = new int[]{ 255, 150 };
	public static final int[] COLOR_MIN = new int[]{ 100, 0 };
	public static final int[] COLOR_STEP = new int[]{ 10, 10 };
	public static final int[] COLOR_CATALOG_RECT = new int[]{ 0xff00ff, 0xff };
	public static final int[] COLOR_CATALOG_RECT_CHOSED = new int[]{ 0xffff, 0xff0000 };
	public static final int[] COLOR_TITLE = new int[]{ 0xffff00, 0xff };
	public static int m_colorStyle = -1;// -1 表示尚未设置风格
	public static void setColorStyle(int style)
	{
		// An out-of-range style is ignored and leaves every field unchanged.
		if (style < 0 || style >= COLOR_BG.length)
			return;
		m_colorStyle = style;
			m_colorBg = COLOR_BG[style];//背景
			m_colorWords = COLOR_WORDS[style];//细字
			mColorCell = DEFAULT_COLOR[style];//随着color改变而改变
			m_colorMax = COLOR_MAX[style];
			m_colorMin = COLOR_MIN[style];
			m_colorStep = COLOR_STEP[style];
			m_colorCatalog = COLOR_CATALOG_RECT[style];
			m_colorCatalogChosed = COLOR_CATALOG_RECT_CHOSED[style];
			m_colorTitle = COLOR_TITLE[style];
			// Replaces the COLOR_WORDS value just set with the default gray, so style 0 starts at
			// gray 221, 0xdddddd.
			setWordsColor(mColorCell);
	}
	//调亮文字
	public static void lightUp()
	{
		// Brighter means a higher gray on the dark style 0 and a lower gray on the light style 1,
		// so the text gains contrast either way, clamped to the style's bounds; with no style set
		// the level is unchanged.
		if(m_colorStyle == 0 )
		{
			mColorCell += m_colorStep;
			if(mColorCell > m_colorMax)
			{
				mColorCell = m_colorMax;
			}
		}
		else if(m_colorStyle == 1)
		{
			mColorCell -= m_colorStep;
			if(mColorCell < m_colorMin)
			{
				mColorCell = m_colorMin;
			}
		}
		setWordsColor(mColorCell);
	}
	//调暗文字
	public static void lightDown()
	{
		// Reverse of lightUp, clamped the same way; e.g. style 0 at 105 with step 10 drops to 95
		// and is raised to the floor of 100.
		if(m_colorStyle == 0 )
		{
			mColorCell -= m_colorStep;
			if(mColorCell < m_colorMin)
			{
				mColorCell = m_colorMin;
			}
		}
		else if(m_colorStyle == 1)
		{
			mColorCell += m_colorStep;
			if(mColorCell > m_colorMax)
			{
				mColorCell = m_colorMax;
			}
		}
		setWordsColor(mColorCell);
	}
	//重新应用当前风格，保留当前文字灰度
	public static void setRecordColorStyle()
	{
		if (m_colorStyle < 0 || m_colorStyle >= COLOR_BG.length)
			return;
		// setColorStyle resets the gray to the style default, so the saved level is put back into
		// mColorCell and reapplied to the text colour.
		int saveColor = mColorCell;
		setColorStyle(m_colorStyle);
		mColorCell = saveColor;
		setWordsColor(saveColor);//恢复文字灰度
	}
	public static void switchStyle()
	{
		// Cycles 0, 1, 0; from the unset -1 it goes to style 0.
		int style = (m_colorStyle + 1) % COLOR_BG.length;
		setColorStyle(style);
	}
	//按灰度生成字色
	public static void setWordsColor(int grayColor)
	{
		// Copies an 8-bit gray into the red, green and blue bytes; e.g. 221, 0xdd, gives 0xdddddd.
		m_colorWords = ((grayColor << 8) & 0xff00) + grayColor + ((grayColor << 16) & 0xff0000);
	}
	
	//---------------------------end方案
	// 画布大小
	public static int CW;
	public static int CH;
	// 1/2的宽度和高度
	public static int CW_HALF;
	public static int CH_HALF;

	/** 刷新画面 */
	public abstract void draw(LGraphics g);

	public abstract void init();

	/** 加载资源 */
	public abstract void loading();

	/**
	 * Receives Define key bits; keyHolded gets the same codes while a key repeats.
	 */
	public abstract void keyDown(int keyCode);

	public abstract void keyHolded(int keyCode);

	public abstract void pointerPressed(int x, int y);

	public abstract void touchMove(Touch e);

	public abstract void pointerRelease(Touch e);

}
