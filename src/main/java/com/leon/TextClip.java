/*
 * Breaks a string into display rows for a given font and width, and draws them. initStrRowsList
 * scans the text once and records each row's start and end index. Rows end when the summed char
 * width passes the limit, or at '|', '\r' or '\n', and empty lines are skipped. The draw and print
 * methods read those indexes to draw whole rows or only the first num chars, with an optional
 * outline offset one pixel up-left and down-right. getWord and the letter and digit tests are
 * standalone helpers for taking a run of ASCII letters and digits.
 */
package com.leon;

import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class TextClip {

    /**
     * Capacity of both index arrays in rows. The entries are shorts, so they can hold positions up
     * to 32767.
     */
    private final static int STR_ROW_OFFSET_NUM = 1024 * 10;
    /**
     * Count of valid entries in the index arrays. It is set by initStrRowsList and checked by
     * every accessor and drawing loop.
     */
    private int rowNum;
    private String m_text;
    private short stringRowStartID[] = new short[STR_ROW_OFFSET_NUM];//字符串的开始
    private short stringRowEndID[] = new short[STR_ROW_OFFSET_NUM];//结束
    private LFont m_font;

    private MainView m_View;

    /*
     *"|"作为换行符
     */
    private final static char NEWLINE_FLAG = '|';
    private final static boolean isEnglishMode = false;

    /**
     * Splits at once; with no view attached, the periodic updateRender call is skipped.
     */
    public TextClip(String content, LFont font, int maxWidth) {
        initStrRowsList(content, font, maxWidth);
    }

    /**
     * Leaves the text unset and getRows at 0; initStrRowsList must run before any row is drawn.
     */
    public TextClip(MainView mainView) {
        m_View = mainView;
    }

    /*
     * 获取字符串的行数
     */
    public int getRows() {
        return rowNum;
    }

    /**
     * 字符串截取
     * str文本内容
     * font使用的字体
     * maxWidth每行的最大宽度
     */
    public boolean initStrRowsList(String str, LFont font, int maxWidth) {
        if (str == null)
            return false;
        m_text = str;
        m_font = font;
        final int STR_LENGTH = str.length();//文本内容的数量
        int aStringWidth = 0;
        char singleChar = 0;
        rowNum = 0;
        int counter = 0;
        stringRowStartID[0] = 0;//第一行文本的起始位置
        int i = 0;
        // Trace with maxWidth 50, 20-pixel chars and the text "abc|d". 'a' and 'b' reach 40, and
        // 'c' reaches 60, closing row 0 as 0..3. The '|' at 3 finds width 0, so row 1's start
        // moves to 4. 'd' then forms the last row, 4..5.
        while (i < STR_LENGTH) {
            singleChar = str.charAt(i);//取出这个游标位置上的字符
            //不是"\n"、"|"、"\r"
            if (singleChar != '|' && singleChar != '\r' && singleChar != '\n') {
                aStringWidth += font.charWidth(singleChar);

                // The char that crosses the limit stays on the row being closed, so a row can
                // exceed maxWidth by one char. With limit 100 and 30-pixel chars, the fourth char
                // reaches 120 and the row ends with four chars.
                if (aStringWidth > maxWidth) { // 若当前行的宽度超过了最大宽度，则换行。

                    stringRowEndID[rowNum++] = (short) (i + 1);

                    stringRowStartID[rowNum] = (short) (i + 1); // 从下一个字符开始。
                    aStringWidth = 0;
                }

                i++;
            } else // 若是换行符
            {
                // A break char at index 0 only advances the first row's start; continue also skips
                // the refresh counter.
                if (i != 0) {
                    if (aStringWidth > 0)//当前行有内容，结束该行
                    {
                        // The row ends before the break char and the next one starts after it.
                        stringRowEndID[rowNum++] = (short) (i);
                        stringRowStartID[rowNum] = (short) (i + 1);

                        aStringWidth = 0;
                    } else {
                        // 忽略空行。
                        stringRowStartID[rowNum]++; // 从下一个字符开始。
                    }

                    i++;
                } else {
                    // 是第一个字符是换行符就忽略，往下走。
                    stringRowStartID[rowNum]++;
                    i++;
                    continue;
                }
            }

            /*
             * 定期刷新界面
             */
            if (++counter > 500) {
                counter = 0;
                if (m_View != null)
                    m_View.updateRender();
            }
        }

        // 完成最后一行的处理
        stringRowEndID[rowNum] = (short) STR_LENGTH;
        rowNum++;

        return true;
    }

    /*****************************************************************************
     * 获得行首ID
     *****************************************************************************/
    public int getStartID(final int idx) {
        // Returns -1 for an index outside 0..rowNum-1, and getEndID does the same.
        return (idx >= 0 && idx < rowNum) ? stringRowStartID[idx] : -1;
    }

    /*****************************************************************************
     * 获得行尾ID
     *****************************************************************************/
    public int getEndID(final int idx) {
        return (idx >= 0 && idx < rowNum) ? stringRowEndID[idx] : -1;
    }

    /*****************************************************************************
     * 获得首尾ID之间的行内容
     *****************************************************************************/
    public String getRowString(final int idx) {
        final int startID = getStartID(idx);
        final int endID = getEndID(idx);

        String s = null;
        try {
            // An out-of-range row gives -1 indexes; substring then throws and the method returns
            // null.
            s = m_text.substring(startID, endID);
        } catch (Exception e) {
        }

        return s;
    }

    //绘制单行文字
    public void drawRow(int row, LGraphics g, int x, int y, int color, int anchor) {
        // Passing the same color twice turns the outline off.
        drawColorRow(row, g, x, y, color, color, anchor);
    }

    /*****************************************************************************
     * 输出对应的卷行 mainColor为主要字色；boundColor为边框的颜色。
     * 需要注意的是：当mainColor 与 boundColor相同时说明不需要边框
     *****************************************************************************/
    public void drawColorRow(int row, LGraphics g, int x, int y, int mainColor, int boundColor, int anchor) {
        if (row < 0 || row >= rowNum)
            return;
        //
        //绘制第 row+1 行。
        //
        final int startID = getStartID(row);//得到这一行的文本起始位值
        final int endID = getEndID(row);//结束位值

        //确保这一行有文本
        if (endID > startID && startID >= 0) {
            // 设置字体样式
            g.setFont(m_font);

            // 若两个颜色不同时，表示需要边框
            if (boundColor != mainColor) {
                // 设置边界的颜色
                g.setColor(boundColor);

                // 分别向左上和右下偏移一个像素。
                g.drawSubstring(m_text, startID, (endID - startID), x - 1, y - 1, anchor);
                g.drawSubstring(m_text, startID, (endID - startID), x + 1, y + 1, anchor);
            }

            // 绘制最终结果
            g.setColor(mainColor);
            g.drawSubstring(m_text, startID, (endID - startID), x, y, anchor);
        } else
            System.out.println("startID: " + startID + " ,endID: " + endID);
    }

    /*****************************************************************************
     * 完成绘制所有行
     *****************************************************************************/
    public void drawRows(LGraphics g, int x, int y, int dis, int color, int anchor) {
        // Each row is drawn dis pixels below the previous one, for all rowNum rows.
        for (int i = 0; i < rowNum; i++) {
            drawRow(i, g, x, y, color, anchor);
            y += dis;
        }
    }

    /**
     * 绘制所有行
     * g绘制文字的画笔声明
     * x 绘图起始x坐标
     * y 绘图起始y坐标
     * dis每行之间的距离
     * color要画的颜色
     * anchor锚点
     */
    public void drawColorRows(LGraphics g, int x, int y, int dis, int mainolor, int boundColor, int anchor) {
        //for循环去画每行的数量
        for (int i = 0; i < rowNum; i++) {
            drawColorRow(i, g, x, y, mainolor, boundColor, anchor);
            //每换一行下移行距
            y += dis;
        }
    }

    /*****************************************************************************
     * 绘制卷行中的特定字数
     *****************************************************************************/
    public void printRow(final int idx, final int num, LGraphics g, int x, int y, int color, int anchor) {
        printColorRow(idx, num, g, x, y, color, color, anchor);
    }

    /*****************************************************************************
     * 绘制卷行中的特定字数
     *****************************************************************************/
    public void printColorRow(final int idx, final int num, LGraphics g, int x, int y, int mainColor, int boundColor, int anchor) {
        if (idx < 0 || idx >= rowNum)
            return;

        final int startID = getStartID(idx);
        final int endID = getEndID(idx);

        // num counts chars from the row start and is clamped to the row end; a negative num draws
        // nothing. With startID 10, endID 20 and num 4, chars 10..13 are drawn.
        int pritStrID = startID + num;

        if (pritStrID >= startID) {
            if (pritStrID >= endID)
                pritStrID = endID;

            // 设置字体样式
            g.setFont(m_font);

            // 若两个颜色不同时，表示需要边框
            if (boundColor != mainColor) {
                // 设置边界的颜色
                g.setColor(boundColor);

                // 分别向左上和右下偏移一个像素。
                g.drawSubstring(m_text, startID, (pritStrID - startID), x - 1, y - 1, anchor);
                g.drawSubstring(m_text, startID, (pritStrID - startID), x + 1, y + 1, anchor);
            }

            // 绘制最终结果
            g.setColor(mainColor);
            g.drawSubstring(m_text, startID, (pritStrID - startID), x, y, anchor);
        }
    }

    /*****************************************************************************
     * 输出所有的卷行,只绘制到第num个字符为止
     *****************************************************************************/
    public void printRows(LGraphics g, final int num, int x, int y, int dis, int color, int anchor) {
        int idx;

        for (int i = 0; i < rowNum; i++) {
            // num is a char position in the whole text, and idx is how many chars of row i come
            // before it. With num 25 and row starts 0, 12, 24, 36, rows 0 and 1 are drawn in full,
            // one char of row 2 is drawn, and the loop stops at row 3.
            idx = num - getStartID(i);

            // 若负数打印终了
            if (idx < 0)
                break;

            printRow(i, idx, g, x, y, color, anchor);

            y += dis;
        }
    }

    /*****************************************************************************
     * 输出所有的卷行
     *****************************************************************************/
    public void printColorRows(LGraphics g, final int num, int x, int y, int dis, int mainColor, int boundColor, int anchor) {
        int idx;

        for (int i = 0; i < rowNum; i++) {
            // Same cut-off rule as printRows, but passes an outline color, which is skipped when
            // it equals mainColor.
            idx = num - getStartID(i);

            // 若负数打印终了
            if (idx < 0)
                break;

            printColorRow(i, idx, g, x, y, mainColor, boundColor, anchor);

            y += dis;
        }
    }

    /*****************************************************************************
     * getWord()截取单词
     * *****************************************************************************
     */
    public static String getWord(final String str, final int start) {
        // Returns the run of ASCII letters and digits starting at start, or the single char there
        // if it is neither. "ab12 cd" gives "ab12" from 0 and " " from 4; a start past the end
        // gives "".
        final int length = str.length();

        //start表示开始点在哪个位置上
        if (start >= length)
            return "";

        char chs = str.charAt(start);
        if (isLetter(chs) || isNumber(chs)) {
            int i = start + 1;
            // The whole tail is returned when the run reaches the end of str.
            String ss = str.substring(start, length);

            for (; i < length; i++) {
                chs = str.charAt(i);
                if (!(isLetter(chs) || isNumber(chs))) {
                    return str.substring(start, i);
                }
            }
            return ss;
        } else {
            return str.substring(start, start + 1);
        }
    }

    public static boolean isLetter(char ch) {
        return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');
    }

    public static boolean isNumber(char ch) {
        return ch >= '0' && ch <= '9';
    }

}
