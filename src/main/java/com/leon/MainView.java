/*
 * Hosts the reader's screen. It sizes fonts to the screen width, builds the catalog, content,
 * loading, cover and logo pages, and routes drawing and touch input to the current page. Page
 * switches go through the loading page's nextPage, and init starts with the cover. Touch handlers
 * write into buffered static coordinates. Each draw first runs touchUpdate, which publishes the
 * buffers for that frame and resets them to -1, so isTouchInRect and isClickInRect see a press or
 * release for one frame, while isPressRect follows the finger until release. Static helpers for
 * text, arrows, soft keys, menu scrolling and 16-bit file reading are shared with the pages.
 */
package com.leon;

import java.io.IOException;
import java.io.InputStream;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LColor;
import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.Touch;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.resource.Resources;
import org.loon.framework.android.game.utils.GraphicsUtils;

public class MainView extends Screen implements Define {

    /**
     * Assigned in the constructor; building another view replaces it.
     */
    public static MainView m_instance;  //单例

    /**
     * Filled by sendScreenSize and copied into MainPage's fields of the same name; onLoad reads CW
     * to choose the font sizes.
     */
    public static int CW, CH;       //屏幕的宽高
    public static int CW_HALF, CH_HALF;

    public boolean bExit = false;     //是否退出中
    /***********************************************/
    public static int mFont_H = 32, sFont_H = 22, bFont_H = 45;   //字体的高度
    /**
     * Created in onLoad from the three heights and null before it, so the drawString overload that
     * falls back to mf needs onLoad to have run.
     */
    public static LFont bf, mf, sf;  //字体对象,大中小

    static final int CMD_POINT_W = 100;
    /**
     * Size of the two hit zones in the bottom corners tested by pointerPressedOnCmdLeft and
     * pointerPressedOnCmdRight.
     */
    static final int CMD_POINT_H = 60;     //触屏时响应的区域

    /***********************************************/

    public Catalog m_catalog;           //目录页
    public ContentShow m_contenShow;       //内容页

    public Cover m_cover;               //封面页
    public Loading m_loading;            //加载页
    public LogoPage m_logo;             //公司logo

    /**
     * Receives draw and touch calls. The move, release, back and option handlers check it for
     * null, but pointerPressed calls it directly and needs it to be set.
     */
    public MainPage m_currentPage;       //当前页
    /***********************************************/

    int m_touchXBuf, m_touchYBuf;           //接收到按键记录值
    /**
     * Press position published by touchUpdate for the current frame; after that frame it is -1
     * until a new press is buffered.
     */
    private static int m_touchX, m_touchY;             //按下屏幕的位置
    /**
     * Set on press and on every move, and reset to -1 on release, so it tracks the finger while it
     * is down.
     */
    private static int m_saveTouchX, m_saveTouchY;     //按下屏幕的位置，没有释放前会一直记录
    /**
     * Release position buffered by onTouchUp until the next touchUpdate copies it out.
     */
    private static int m_touchUpXBuf, m_touchUpYBuf;   //接收按键到记录值
    /**
     * Release position for one frame after touchUpdate; in later frames it holds -1 until another
     * release arrives.
     */
    private static int m_touchUpX, m_touchUpY;         //释放屏幕的位置

    /**
     * Indexed by MainPage.m_colorStyle in drawBg. If loadBgImage throws, the entries it did not
     * reach stay null.
     */
    private LImage m_bgImage[] = new LImage[2]; //背景图
    private String BG_PATH[] = {"/bg1.jpg", "/bg2.jpg"};  // 背景图片路径

    private LGraphics m_g;

    public EBookActivity m_activity;

    /**
     * The screen size is read here, before onLoad, because onLoad picks font sizes from CW.
     */
    public MainView(EBookActivity mainActivity) {
        super();
        // 读取屏幕宽，设置图片加载单位宽高
        GraphicsUtils.setResRoot(getWidth());
        m_activity = mainActivity;
        m_instance = this;
        sendScreenSize();
    }

    /**
     * Screens narrower than 480 pixels get fonts 17/22/32 and wider ones get 22/32/42; for
     * example, CW 320 gives sFont_H 17. The pages are built before init because init hands m_cover
     * to m_loading.
     */
    @Override
    public void onLoad() {
        if (CW < 480) {//分辨率较小
            sFont_H = 17;
            mFont_H = 22;
            bFont_H = 32;
        } else {
            sFont_H = 22;
            mFont_H = 32;
            bFont_H = 42;
        }

        sf = LFont.getFont(sFont_H);
        mf = LFont.getFont(mFont_H);
        bf = LFont.getFont(bFont_H);

        m_catalog = Catalog.getInstance(this);
        m_contenShow = new ContentShow(this);

        m_loading = new Loading(this);

        m_cover = new Cover(this);
        m_logo = new LogoPage(this);

        init();
    }

    /**
     *================================
     * 记录屏幕大小，并同步给MainPage
     *================================
     */
    public void sendScreenSize() {
        // The halves use a right shift, so an odd width such as 481 gives CW_HALF 240.
        CW = getWidth();
        CH = getHeight();
        CW_HALF = CW >> 1;
        CH_HALF = CH >> 1;

        // MainPage keeps its own copies, so they have to be refreshed whenever the size is
        // re-read.
        MainPage.CW = CW;
        MainPage.CH = CH;
        MainPage.CW_HALF = CW_HALF;
        MainPage.CH_HALF = CH_HALF;
    }

    /***************************************************************************
     * 初始化
     **************************************************************************/
    private void init() {
        // Style 0 is only a starting value; setRecordColorStyle replaces it after CRecord has
        // loaded record 1.
        MainPage.setColorStyle(0);//设置界面显示颜色
        changePage(m_cover);// 切换到封面页
        // 初始化记录表
        CRecord.initRecord();
        // 读取记录
        CRecord.loadRecord(1);
        MainPage.setRecordColorStyle();

        // Runs after the screen size is known, so both images are scaled to the full CW by CH.
        loadBgImage();//背景图片
    }

    /***************************************************************************
     * 切换page 该page为加载完毕的page
     **************************************************************************/
    public void changePage(MainPage nextPage) {
        m_loading.nextPage(nextPage);
    }

    /***************************************************************************
     * 加载背景图
     **************************************************************************/
    private void loadBgImage() {
        try {
            // An exception here is dropped, and any image not yet loaded stays null.
            m_bgImage[0] = GraphicsUtils.loadScaleImage(BG_PATH[0], CW, CH);
            m_bgImage[1] = GraphicsUtils.loadScaleImage(BG_PATH[1], CW, CH);
        } catch (Exception e) {
        }
    }

    private void drawBg(LGraphics g) {
        // A style of -1 draws no background; otherwise it indexes the two-entry image array, so
        // only 0 and 1 are valid.
        if (MainPage.m_colorStyle > -1)
            g.drawImage(m_bgImage[MainPage.m_colorStyle], 0, 0, TOPLEFT);
    }

    /***************************************************************************
     * 触屏事件
     **************************************************************************/
    protected void pointerPressed(int x, int y) {

        // The buffered copy becomes visible to isTouchInRect at the next draw's touchUpdate; the
        // saved copy is visible to isPressRect at once.
        m_touchXBuf = x;
        m_touchYBuf = y;

        m_saveTouchX = x;
        m_saveTouchY = y;

        // The page gets the raw press immediately rather than waiting for the next frame.
        m_currentPage.pointerPressed(x, y);
        updateRender();
    }

    public void updateRender() {

    }

    /***************************************************************************
     * Touch事件更新
     **************************************************************************/
    private void touchUpdate() {
        // Called at the start of every draw. It copies each buffer into the per-frame value and
        // sets the buffer to -1, so a press or release is reported in exactly one frame. A tap at
        // (50, 700) shows in m_touchX/m_touchY for one draw, and both read -1 afterwards.
        m_touchX = m_touchXBuf;
        m_touchY = m_touchYBuf;
        m_touchXBuf = -1;
        m_touchYBuf = -1;

        m_touchUpX = m_touchUpXBuf;
        m_touchUpY = m_touchUpYBuf;
        m_touchUpXBuf = -1;
        m_touchUpYBuf = -1;
    }

    /***************************************************************************
     * 判断是否按在矩形区域
     * 只在按下的那一帧有值
     **************************************************************************/

    public static boolean isTouchInRect(final int rx, final int ry, final int rw, final int rh) {
        return isPointInRect(m_touchX, m_touchY, rx, ry, rw, rh);
    }

    /***************************************************************************
     * 判断是否按在矩形区域
     * 一直记录着按下屏幕时的坐标点
     **************************************************************************/

    public static boolean isPressRect(final int rx, final int ry, final int rw, final int rh) {
        return isPointInRect(m_saveTouchX, m_saveTouchY, rx, ry, rw, rh);
    }

    /***************************************************************************
     * 判断是否单击在矩形区域
     * 只有在释放屏幕时才有值，否则全为-1
     **************************************************************************/
    public static boolean isClickInRect(final int rx, final int ry, final int rw, final int rh) {
        return isPointInRect(m_touchUpX, m_touchUpY, rx, ry, rw, rh);
    }

    /***************************************************************************
     * 判断某点是否在选定的矩形区域中,x是点的坐标x，y是点的坐标y，rx和ry
     * 为矩形的左上角的点，rw和rh为矩形的宽高
     **************************************************************************/
    public static boolean isPointInRect(final int x, final int y,
                                        final int rx, final int ry, final int rw, final int rh) {
        // All edges are inclusive, so the tested area is rw+1 by rh+1 pixels. A reset coordinate
        // of -1 falls outside any rectangle whose corner is non-negative, which is how "no touch"
        // reads as false.
        return ((x >= rx) && (x <= rx + rw) && (y >= ry) && (y <= ry + rh));
    }

    /***************************************************************************
     * 触屏点是否在左命令
     *================================
     *起点宽高
     *x=0;y=CH-CMD_POINT_H;w=CMD_POINT_W;h=CMD_POINT_H
     **************************************************************************/
    public static boolean pointerPressedOnCmdLeft(int x, int y) {
        // On an 800-pixel-high screen the zone covers x 0..100 and y 740..800.
        return isPointInRect(x, y, 0, CH - CMD_POINT_H, CMD_POINT_W, CMD_POINT_H);
    }

    /***************************************************************************
     * 触屏点是否在右命令
     *================================
     *起点宽高
     *x=CW-CMD_POINT_W; y=CH-CMD_POINT_H; w=CMD_POINT_W;h=CMD_POINT_H
     **************************************************************************/
    public static boolean pointerPressedOnCmdRight(int x, int y) {
        // With CW 480 and CH 800 the zone covers x 380..480 and y 740..800.
        return isPointInRect(x, y, CW - CMD_POINT_W, CH - CMD_POINT_H, CMD_POINT_W, CMD_POINT_H);
    }

    /*******************************************
     * 读资源文件
     ********************************************/
    public static String read_Uni(String fname) {
        // Prefixes the path with "assets" and reads 16-bit little-endian code units after a
        // two-byte header, so the byte pair 0x41, 0x00 becomes 'A'.
        String strReturn = null;
        try {
            String filename = "assets" + fname;
            StringBuffer stringbuffer = new StringBuffer("");
            InputStream in = Resources.openResource(filename);
            // The first two bytes are discarded as the header.
            in.skip(2);
            int i;
            while ((i = in.read()) != -1) {
                // With an odd byte count this final read returns -1, and the mask then sets the
                // last char's high byte to 0xFF.
                int l = in.read();
                char a = (char) (i & 0xFF | l << 8 & 0xFF00);
                stringbuffer.append(a);
            }
            in.close();
            strReturn = stringbuffer.toString();
            return strReturn;
        } catch (IOException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
        // Reached only after an IOException, in which case the result is null.
        return strReturn;
    }

    /**
     * Reads at most 512 KB of the asset into a buffer and pairs the bytes little-endian into
     * chars. Unlike read_Uni, it keeps the first two bytes and returns an empty string on
     * IOException.
     */
    private String loadText(String fname) {
        byte word_uni[] = new byte[1024 * 512];
        String strReturn = "";
        try {
            String filename = "assets" + fname;

            InputStream in = Resources.openResource(filename);
            int len = 0, n;
            while (len < word_uni.length && (n = in.read(word_uni, len, word_uni.length - len)) > 0)
                len += n;
            in.close();

            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < len; ) {
                int l = word_uni[i++];
                // The low byte is made unsigned, but the high byte is shifted while still signed.
                // For a high byte of 0x80 or above, l goes negative, and the char cast keeps only
                // the low 16 bits, which still gives the high<<8|low code unit.
                if (l < 0) l += 256;
                l += word_uni[i++] << 8;
                char a = (char) l;
                sb.append(a);
            }

            strReturn = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strReturn;
    }

    /***************************************************************************
     *
     * 计算首个菜单项 参数说明：selectIndx：当前选中项 firstIdx：当前第一个显示项
     * showSize：能显示的个数 itemSize：总个数 center：是否居中显示
     * *************************************************************************
     */
    public static int getFirstMenuIndex(int selectIndx, final int firstIdx, final int showSize, final int itemSize, boolean center) {
        // If every item fits, the list starts at 0. Without centering, a selection past the window
        // moves the start so the selection becomes the last visible item: firstIdx 0, showSize 5
        // and selection 7 give 3. A selection inside the window keeps firstIdx, and one before
        // firstIdx is returned unchanged, becoming the first visible item.
        if (showSize >= itemSize)
            selectIndx = 0;
        else if (!center) {
            if (selectIndx >= firstIdx + showSize) {
                selectIndx -= showSize - 1;
            } else if (selectIndx >= firstIdx) {
                selectIndx = firstIdx;
            }
        } else
            selectIndx = getFirstMenuIndex(selectIndx, showSize, itemSize);
        return selectIndx;
    }

    /***************************************************************************
     *
     * 计算首个菜单项 参数说明：selectIndx：当前选中项
     * showSize：能显示的个数 itemSize：总个数
     *
     * 返回需要画的第一个项的索引
     * **************************************************************************
     */
    public static int getFirstMenuIndex(int selectIndx, final int showSize, final int itemSize) {
        // Keeps the selection in the middle. shift is half the visible count, and the start is
        // clamped to 0 at the top and to itemSize - showSize at the bottom. With showSize 5 and
        // itemSize 20, selection 2 gives 0, selection 10 gives 8 and selection 18 gives 15.
        int index = 0;
        if (showSize < itemSize) {
            final int shift = showSize >> 1;
            if (selectIndx > shift) {
                index = selectIndx >= itemSize - shift ? itemSize - showSize : selectIndx - shift;
            }
        }
        return index;
    }

    /**************************************************************************
     * 按指定字体的大小绘制不透明文字
     * ***************************************************************************
     */
    public static void drawString(LGraphics g, String s, LFont font, int x, int y, int anchor, int color) {
        // Setting the top byte to 0xff forces full alpha, so a 0xRRGGBB color draws opaque; only
        // the font's size is passed on.
        g.drawString(s, x, y, font.getSize(), (color | 0xff000000), anchor);
    }


    /***************************************************************************
     * 默认的字字体大小下的字符
     **************************************************************************/
    public static void drawString(LGraphics g, String s, int x, int y, int anchor, int color) {
        drawString(g, s, mf, x, y, anchor, color);
    }

    /***************************************************************************
     * 带颜色文字边框
     * *************************************************************************
     */
    public void drawColorString(String str, LGraphics g, int x, int y, LColor color, int anchor) {

        // Converts the anchor by hand. y first moves down one font height; then HCENTER shifts
        // left by half the width, RIGHT by the full width, and BOTTOM cancels the height shift.
        int w = g.getFont().stringWidth(str);
        int h = g.getFont().getHeight();
        y += h;

        if ((anchor & LGraphics.HCENTER) != 0)
            x -= w >> 1;
        if ((anchor & LGraphics.RIGHT) != 0)
            x -= w;
        if ((anchor & LGraphics.BOTTOM) != 0)
            y -= h;

        // Measures with the font already set on g, so the caller must set it before calling.
        g.draw3DString(str, x, y, color);
    }

    /***************************************************************************
     * 分别画前景和后景两个字符,两个字符重叠
     * *************************************************************************
     */
    public static void drawColorString2(String str, LGraphics g, int x, int y, int mainColor, int bottomColor, int anchor) {

        // A negative bottomColor turns the shadow off. Otherwise two copies offset by +2 and -2 on
        // both axes form an outline under the main text, all at mFont_H size.
        if (bottomColor >= 0) {
            bottomColor |= 0xff000000;
            g.drawString(str, x + 2, y + 2, mFont_H, bottomColor, anchor);
            g.drawString(str, x - 2, y - 2, mFont_H, bottomColor, anchor);
        }

        mainColor |= 0xff000000;
        g.drawString(str, x, y, mFont_H, mainColor, anchor);
    }

    /***************************************************************************
     * 绘制整个屏幕的命令
     **************************************************************************/
    public static void drawSoftCommand(LGraphics g, String cm1, String cm2) {
        // Resets the clip first so the labels are not cut off by a clip a page left behind.
        g.setClip(0, 0, CW, CH);
        // The labels sit 2 pixels inside the lower corners, over the zones checked by
        // pointerPressedOnCmdLeft/Right.
        if (cm1 != null) drawString(g, cm1, 2, CH - 2, BOTTOMLEFT, MainPage.m_colorWords);
        if (cm2 != null) drawString(g, cm2, CW - 2, CH - 2, BOTTOMRIGHT, MainPage.m_colorWords);
    }

    /***************************************************************************
     * 绘制向上
     **************************************************************************/
    public static void drawUpArrow(LGraphics g, int color, int x, int y) {
        g.setClip(0, 0, CW, CH);
        g.setColor(color);
        // Row i spans x-i to x+i, so the six rows grow from one pixel at the tip (x, y) to 11
        // pixels at y+5, giving an upward triangle.
        for (int i = 0; i < 6; i++)
            g.drawLine(x - i, y + i, x - i + (i << 1), y + i);
    }

    /***************************************************************************
     * 绘制向下
     **************************************************************************/
    public static void drawDownArrow(LGraphics g, int color, int x, int y) {
        g.setClip(0, 0, CW, CH);
        g.setColor(color);
        // Row i spans x-5+i to x+5-i, so the six rows shrink from 11 pixels at y to one pixel at
        // y+5, giving a downward triangle with its tip at (x, y+5).
        for (int i = 0; i < 6; i++)
            g.drawLine(x - 5 + i, y + i, x - 5 + i + 11 - (i << 1) - 1, y + i);
    }

    /***************************************************************************
     * Draw
     **************************************************************************/
    @Override
    public void draw(LGraphics g) {
        // Must run before the page draws, so hit tests inside the page's draw see this frame's
        // press and release.
        touchUpdate();//触屏事件更新
        g.setClip(0, 0, CW, CH); //设置裁剪范围
        // The background goes first so the page draws over it.
        drawBg(g); //绘制背景
        if (m_currentPage != null) //如果当前页面对象不为空
            m_currentPage.draw(g);
    }

    /***************************************************************************
     * 按下事件
     **************************************************************************/
    @Override
    public void onTouchDown(Touch e) {
        int x = (int) e.getX();
        int y = (int) e.getY();

        pointerPressed(x, y);
    }

    /***************************************************************************
     * 按下移动事件
     **************************************************************************/
    @Override
    public void onTouchMove(Touch e) {
        // The page sees the move before m_saveTouchX/Y change, so isPressRect inside touchMove
        // still reports the previous point.
        if (m_currentPage != null)
            m_currentPage.touchMove(e);

        m_saveTouchX = (int) e.getX();
        m_saveTouchY = (int) e.getY();
    }

    /***************************************************************************
     * 释放事件
     **************************************************************************/
    @Override
    public void onTouchUp(Touch e) {
        // The page gets the release first. isClickInRect reports it only after the next draw's
        // touchUpdate, and isPressRect stops matching rectangles at non-negative coordinates once
        // the saved point becomes -1.
        if (m_currentPage != null)
            m_currentPage.pointerRelease(e);

        m_touchUpXBuf = (int) e.getX();
        m_touchUpYBuf = (int) e.getY();

        m_saveTouchX = -1;
        m_saveTouchY = -1;
    }

    public void back() {

        if (m_currentPage != null) {
            // Only the cover in its cover state exits; every other page gets the right soft key.
            if (m_currentPage == m_cover && m_cover.isCoverState()) {   //封面状态下直接退出
                LSystem.exit();
            } else {
                m_currentPage.keyDown(GAMEKEY_RIGHT_SOFTKEY);
            }
        }

    }

    public void option() {
        // Only the content page reacts; on any other page, or with no page set, this does nothing.
        if (m_currentPage != null) {
            if (m_currentPage == m_contenShow)
                m_contenShow.openOption();
        }
    }

}
