/*
 * Holds constants that every MainPage inherits: key codes as single bits, anchor flags for
 * drawing, 24-bit colours, arrow sizes and two boolean switches.
 */
package com.leon;

//	自定义常量类
public interface Define
{
//	位移：分别为：1 2 4 8 16 32 64 128 ......  2^n
//	按键值
	final int GAMEKEY_NULL = 0;
	/**
	 * Each key is its own bit, 1 << n, so codes can be tested or combined as a bit set;
	 * EBookActivity maps the D-pad onto these.
	 */
	final int GAMEKEY_LEFT = 1 << 0;
	final int GAMEKEY_RIGHT = 1 << 1;
	final int GAMEKEY_UP = 1 << 2;
	final int GAMEKEY_DOWN = 1 << 3;
	final int GAMEKEY_FIRE = 1 << 4;
	final int GAMEKEY_LEFT_SOFTKEY = 1 << 5;
	final int GAMEKEY_RIGHT_SOFTKEY = 1 << 6;

	final int GAMEKEY_NUM0 = 1 << 7;
	final int GAMEKEY_NUM1 = 1 << 8;
	final int GAMEKEY_NUM2 = 1 << 9;
	final int GAMEKEY_NUM3 = 1 << 10;
	final int GAMEKEY_NUM4 = 1 << 11;
	final int GAMEKEY_NUM5 = 1 << 12;
	final int GAMEKEY_NUM6 = 1 << 13;
	final int GAMEKEY_NUM7 = 1 << 14;
	final int GAMEKEY_NUM8 = 1 << 15;
	final int GAMEKEY_NUM9 = 1 << 16;
	final int GAMEKEY_STAR = 1 << 17;
	final int GAMEKEY_POUND = 1 << 18;
	final int GAMEKEY_CLEAR = 1 << 19;
//	锚点
	final int TOPLEFT = 20;
	/**
	 * Anchors are sums of flag bits, as the notes show; TOPLEFT follows the same rule as 4 + 16.
	 */
	final int TOPCENTER = 17;//1+16
	final int CENTER = 3;//1+2
	final int BOTTOMLEFT = 36;//32+4
	final int BOTTOMRIGHT = 40;
	final int TOPRIGHT = 24;
	
//	颜色值
	final int COLOR_BLACK = 0x00000000;
	/**
	 * Like COLOR_BLACK, these are 0xRRGGBB values with a zero top byte.
	 */
	final int COLOR_WHITE = 0x00FFFFFF;
	final int COLOR_BLUE = 0x000000FF;
	final int COLOR_RED = 0x00FF0000;
	final int COLOR_YELLOW = 0x00FFFF00;
	final int COLOR_RED_WORD = 0x00BB0000;

	public static final int ARROW_W = 11;
	public static final int ARROW_H = 6;
	public static final int ARROW_TYPE_UP = 0;
	public static final int ARROW_TYPE_DOWN = 1;
	
	public static final boolean m_useDimension = true;// 使用新的大小定义
	public static final boolean SHOW_PAPER_RECT = false;//显示画页面框框
}
