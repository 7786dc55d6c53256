/*
 * Static helpers shared across the game: bounded random integers, clamping, stepping a value
 * toward a target in capped increments, keeping a list selection visible, splitting strings into
 * Vectors, time formatting, bit counting and Android Log output. The double traceDest and getSpeed
 * clamp through the double getBound, and getNumber delegates to the int traceDest. The only shared
 * mutable state is the Random instance and memk, which printMemory overwrites on each call.
 */
package com.leon;

import android.util.Log;

import java.util.Random;
import java.util.Vector;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/************************************************
 * 通用工具类
 ***********************************************/
public class Tools implements Define {
	/**
	 * Gates print; printMemory logs regardless.
	 */
	public static final boolean DEBUG_PRINT = true;
	private static Random random = new Random();
	public static double memk = 0;

	/***********************************************************************
	 * 主要内容：产生最大值，最小值内部的随机值
	 **********************************************************************/
	static public int getRandom(int nMin, int nMax) {
		int iRet = random.nextInt();
		iRet = iRet > 0 ? iRet : -iRet;
		// Absolute value, then modulo the inclusive range size, shifted by nMin; for nMin 3, nMax
		// 5 and a raw value of 7: 7 % 3 + 3 = 4.
		iRet = iRet % (nMax + 1 - nMin) + nMin;
		return iRet;
	}
	/***********************************************************************
	 * 主要内容：返回值 = 如果值大于最大值则返回最大值
	 *    				如果值小于最小值则返回最小值
	 * 			     如果在边界则正常返回值
	 **********************************************************************/

	static public double getBound(double value, double min, double max) {
		// A negative value with positive bounds is clamped against the mirrored range, so value
		// -20 with min 1, max 12 gives -12; this lets traceDest bound speeds in both directions.
		if (value < 0 && min > 0 && max > 0) {
			double tmp = min;
			min = -max;
			max = -tmp;
		}
		if (value < min) {
			value = min;
		} else if (value > max) {
			value = max;
		}
		return value;
	}

	/* 计算区域中心点 */
	static public int getCenter(int start, int end, int size) {
		int zone = end - start;
		// Start of an item of width size centred in the span; start 0, end 100, size 20 gives 40.
		return start + ((zone - size) >> 1);
	}

	/*************************************************
	 * 参数：src:开始位置 dest:移动目标位置 n:移动速度 min:最小值
	 * max:最大值 
	 * 返回值：位移值
	 *************************************************/
	static public double traceDest(double src, double dest, double n,
			double min, double max) {
		// 计算两者间的距离
		double dis = dest - src;
		// n为移动速度的收缩值
		double speed = dis / n;
		// 结果应该在边界范围内
		speed = getBound(speed, min, max);
		// 返回带有速度的移动结果
		double next = src + speed;
		// 判断是否超过了目标值
		if (speed > 0) {
			// The step is capped at dest so it never overshoots; with the defaults, 99.5 toward
			// 100 gives speed 0.25, raised to 1, so 100.5 becomes 100.
			if (next >= dest) {
				next = dest;
			}
		} else {
			if (next <= dest) {
				next = dest;
			}
		}
		return next;
	}

	static public double traceDest(double src, double dest) {
		return traceDest(src, dest, 2, 1, 12);
	}

	/*************************************************
	 * // 值 = （目标-现在）/速率值 // 收缩值是否在容许的范围内，不在则设为最大值或最小值
	 *************************************************/
	static public double getSpeed(double src, double dest, double n,
			double min, double max) {
		double speed = (dest - src) / n;
		return getBound(speed, min, max);

	}

	/**
	 * Returns the first visible row so that select stays inside a window of showSize rows; select
	 * 12, first 5, showSize 5 gives 8, showing rows 8 to 12, and a select above first becomes the
	 * new first.
	 */
	static public int getFirstSelect(int select, int first, int showSize,
			int size) {

		if (select >= first + showSize) {
			return select - showSize + 1;
		} else if (select >= first) {
			return first;
		}
		return select;
	}
    /**日志调试打印
     * 
     * @param s
     */
	static public void print(String s) {
		if (DEBUG_PRINT) {
			Log.v("debug print", s);
		}

	}

	static public void clearClip(LGraphics g) {
		// Resets clipping to the full MainView.CW by MainView.CH area.
		g.setClip(0, 0, MainView.CW, MainView.CH);

	}
    /**打印内存信息
     * 
     * @param s
     */
	static public void printMemory(String s) {
		// Collection is requested first so the heap reading reflects freed objects; memk is in KB
		// and m in MB.
		System.gc();
		memk = LSystem.getJavaHeap() / 1024;
		double m = memk / 1024;
		Log.v("memory: ",new StringBuilder(s).append(" used memory: ").append(memk)
		.append("k , ").append(m).append("m").toString());
	}

	static public void printMemory() {
		printMemory("");
	}
/**用一个分隔符分割字符串
 * 
 * @param s 源字符串
 * @param delimiter 分隔符
 * @return 分割后的Vector
 */
	static public Vector<String> split(String s, String delimiter) {
		Vector<String> result = new Vector<String>();

		// split使用正则表达式，"|"需要转义；结尾检查仍使用原分隔符
		String regex = delimiter;
		// String.split takes a regex; only "|" is escaped here.
		if (delimiter.equals("|")) {
			regex = "\\|";
		}
		String[] res = s.split(regex);
		for (String string : res) {
			result.add(string);
		}
		// String.split drops trailing empty strings, so a string ending in the delimiter gets a "
		// " element instead; "a|b|" gives [a, b, " "].
		if (s.lastIndexOf(delimiter) == s.length() - delimiter.length()) {
			result.add(" ");
		}
		return result;
	}

	static public Object shift(Vector s) {
		Object o;
		// Removes and returns the first element, or null when empty.
		if (s.size() == 0) {
			o = null;
		} else {
			o = s.firstElement();
			s.remove(0);
		}
		return o;
	}
	/**合并两个vector
	 * 
	 * @param v1
	 * @param v2
	 * @return 合并后的vector
	 */
	static public Vector concat(Vector v1, Vector v2) {
		// Appends into v1 itself and returns that same Vector.
		int size = v2.size();
		for (int i = 0; i < size; i++) {
			v1.addElement(v2.elementAt(i));
		}
		return v1;
	}
	/*****************************************************************
	 * 通过循环或者移动的方法把数字一步一步逼近到正确的数字：现在数字：curNum
	 * 目标数字：realNum
	 ****************************************************************/

	static public int getNumber(int curNum, int realNum) {
		if (curNum != realNum) {
			// Integer arguments select the int traceDest; 0 toward 600 moves 600 / 6 = 100 per
			// call.
			curNum = traceDest(curNum, realNum, 6, 2, 10000);
		}
		return curNum;
	}

	static public String resetTimeString(int time) {
		String str;
		str = "" + time;
		// Pads single digits, so 5 becomes "05".
		if (time < 10) {
			str = "0" + time;
		}
		return str;
	}

	static public String getTimeString(long timeMillis) {
		String timeString = "";

		// 3725000 ms gives 1 h 2 min 5 s, "01:02:05"; 65000 gives "01:05"; under a minute only
		// seconds are shown.
		int seconds = (int)(timeMillis/1000);
		int hours = seconds / 3600;
		int min = seconds / 60 % 60;
		int second = seconds % 60;
		if (hours > 0) {
			timeString = resetTimeString(hours) + ":"
					+ resetTimeString(min) + ":" + resetTimeString(second);
		} else if (min > 0) {
			timeString = resetTimeString(min) + ":"
					+ resetTimeString(second);
		} else {
			timeString = resetTimeString(second);
		}
		return timeString;
	}

	/*****************************************************************
	 * 功能描述：移动一件事物的显示位置，例如横坐标或者纵坐标
	 ****************************************************************/
	public static int traceDest(int srcPos, int destPos, int scale, int min,
			int max) {
		// A scale below 2 leaves the position unchanged.
		if (srcPos == destPos || scale < 2) {
			return srcPos;
		}
		int speed = (destPos - srcPos) / scale;

		// Integer division can give 0, so the step is raised to at least min; 0 toward 5 with
		// scale 6, min 2 steps 2.
		if (Math.abs(speed) < min) {
			if (destPos > srcPos) {
				speed = min;
			} else {
				speed = -min;
			}
		} else if (Math.abs(speed) > max) {
			if (speed > 0) {
				speed = max;
			} else {
				speed = -max;
			}
		}
		srcPos += speed;
		if (speed > 0) {
			if (srcPos > destPos) {
				srcPos = destPos;
			}
		} else if (speed < 0) {
			if (srcPos < destPos) {
				srcPos = destPos;
			}
		}
		return srcPos;
	}

	/**
	 * 将srcValue约束到min和max之间
	 * 
	 * @param srcValue
	 * @param min
	 *            最小值
	 * @param max
	 *            最大值
	 */
	static public int getBound(int srcValue, int min, int max) {
		// When min exceeds max the value is returned unchanged, and unlike the double version
		// there is no mirroring for negatives.
		if (min <= max) {
			// 小于最小范围
			if (srcValue < min) {
				srcValue = min;
				// 大于最大范围
			} else if (srcValue > max) {
				srcValue = max;
			}
		}
		return srcValue;
	}
/*取得位数
 * 
 * @param flag
 * @return 位数之和
 */
	public static int getBitsInLong(long flag) {
		int count = 0;
		final long BIT = 0x01L;
		// Tests each of the 64 bit positions; 0b1011 gives 3.
		for (int i = 0; i < 64; i++) {
			if (((BIT << i) & flag) != 0) {
				count++;
			}
		}
		return count;
	}

}
