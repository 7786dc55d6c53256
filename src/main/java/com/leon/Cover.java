/*
 * Drives the book's opening screen through three states held in mMenuState: a cover with a
 * four-item menu, a paged instruction text and an about text. draw dispatches on that state each
 * frame. The cover menu is hit-tested while it is drawn, so a tap selects an item during drawing,
 * while keys move menuIdx and fire selectMenu. In the instruction state the pointer callbacks set
 * m_curLeft, m_pageDis, m_nextIndex and m_destLeft, and updateScroll eases m_curLeft toward
 * m_destLeft each frame, committing the page turn when it arrives. init must have filled
 * m_textClip and the page sizes before instruction pages draw.
 */
package com.leon;

import org.loon.framework.android.game.core.graphics.LColor;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.Touch;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.utils.GraphicsUtils;

// 封面类
public class Cover extends MainPage
{
	/**
	 * Indexes into menu; selectMenu switches on them and drawInstruction uses menu[MENU_TO_DESC]
	 * as its title, so they must follow the label order.
	 */
	public static final byte MENU_TO_CATALOG = 0; // 进入所有目录
	public static final byte MENU_TO_BOOK_MARK = 1; // 书签
	public static final byte MENU_TO_ABOUT = 2; // 关于
	public static final byte MENU_TO_DESC = 3; // 介绍
	/**
	 * Values of mMenuState, chosen through setMenuState and dispatched on in draw.
	 */
	public static final byte MENU_STATE_COVER = 0; // 封面菜单状态
	public static final byte MENU_STATE_INSTRUCTION = 1; // 说明
	public static final byte MENU_STATE_ABOUT = 2; // 关于
	private static final String INSTRUCTION_PATH = "/instruction.txt";
	private static final String ABOUT_PATH = "/about.txt";
	// ---------------书名-------------
	private static String m_bookName = "";
	/**
	 * Stores the title and author that drawCover shows, and passes the title to
	 * CRecord.setRecordName as the record name.
	 */
	public static void setBookInfo(String bookTitle, String bookAuthor)
	{

		m_bookName = bookTitle;
		m_bookAuthor = bookAuthor;
		CRecord.setRecordName(m_bookName);//记录中书名，记录书签名字
	}

	private static String m_bookAuthor = "";
	private MainView m_View;
	/**
	 * Both paths are the same, so createBg loads one image whatever the orientation.
	 */
	private static final String BG_IMAGE_PATH = "/cover.png";
	private static final String BG_IMAGE_PATH2 = "/cover.png";

	private String[] menu = { "进入目录", "书签", "关于", "介绍" };
	private int[] coverMenuY = new int[2];
	private int menuIdx;
	private LImage m_bgImage;
	private boolean hasBg;
	/**
	 * Top y of the first text row on the instruction and about screens; it is also subtracted from
	 * CH when sizing a page.
	 */
	private int m_textTop = 80;

	// -----------说明-----------
	private int m_rows;
	private int m_rowDis;
	/**
	 * m_pageIndex is the shown instruction page, m_nextIndex the page sliding in beside it or -1
	 * when none, and m_pageNum the page count worked out in init.
	 */
	public static int m_pageIndex;
	public static int m_nextIndex;
	public static int m_pageNum;
	/**
	 * x of the current page; updateScroll derives m_nextLeft from it by adding m_pageDis.
	 */
	public double m_curLeft;
	public double m_nextLeft;
	private double m_saveLeft;
	private double m_pageDis;//上一页或下一页距离左边的距离的正负，下一页为正，上一页为负
	private long m_pressedTime;
	private boolean isMove;
	/**
	 * Row index of the top visible row, kept in step with m_pageIndex by setFirstIndex and
	 * setPageIndex.
	 */
	public static int m_firstIndex;
	private int m_touchX;

	private int m_showRowsMax;
	private TextClip m_textClip;
	private int mMenuState;
	/**
	 * Target x that updateScroll eases m_curLeft toward while the finger is up.
	 */
	private double m_destLeft;
	/**
	 * DRAW_LEFT is the resting x of a page; OUT_SIDE_DIS is the gap beyond the screen width that a
	 * turned page slides past.
	 */
	public static final int DRAW_LEFT = 10;
	public static final int OUT_SIDE_DIS = 100;
	public static final int DIS = 40;
	// end
//------------关于------------------
	private int mAboutRows;
	private TextClip mAbout;

	/**
	 * Title and author come from string resources and are set before init runs.
	 */
	public Cover(MainView v)
	{
		m_View = v;
		String bookTitle = v.m_activity.getString(EBookActivity.appNameId);
		String bookAuthor = v.m_activity.getString(EBookActivity.authorId);
		setBookInfo(bookTitle, bookAuthor);
		init();
	}

	@Override
	public void draw(LGraphics g)
	{
		switch (mMenuState)
		{
			case MENU_STATE_COVER:
				drawCover(g);
				break;
			case MENU_STATE_INSTRUCTION:
				drawInstruction(g);
				break;
			case MENU_STATE_ABOUT:
				drawAbout(g);
				break;
		}
	}

	// ----------------------画封面-----------------------------------
	public void drawCover(LGraphics g)
	{
		// 画背景
		if (m_bgImage != null)
		{
			g.drawImage(m_bgImage, CW_HALF, CH_HALF, CENTER);
		}
		// --------------书名---------------------------
		coverMenuY[0] = CH_HALF + 10;coverMenuY[1] = CH_HALF + 40;
		int bookNameY = CH / 10;
		g.setFont(MainView.mf);
		if (m_bookName != null)
		{
			m_View.drawColorString(m_bookName, g, CW_HALF, bookNameY, LColor.green, TOPCENTER);
		}
		// --------------作者---------------------------
		if (m_bookAuthor.length() > 0)
		{
			g.setFont(MainView.sf);
			m_View.drawColorString(" - - " + m_bookAuthor, g, CW_HALF, bookNameY + 50, LColor.yellow,
					TOPCENTER);
		}
		// -------------菜单------------------------------
		int num = menu.length, gap = MainView.bFont_H + 40, h = gap * num;
		// The block is one gap per item, and since >> binds looser than minus it is centred in the
		// lower half as (CH_HALF - h) >> 1, then lifted 30 px; e.g. bFont_H 30 gives gap 70 and h
		// 280, and with CH 800 top is 400 + 60 - 30 = 430.
		int top = CH_HALF + (CH_HALF - h >> 1) - 30;
		int menuY = top;
		final int mWidth = 240;
		final int ph = MainView.bFont_H + 40;
		final int FLOAT_TOP = 20;
		// 设置菜单字体
		g.setFont(MainView.bf);
		for (int i = 0; i < num; i++, menuY += gap)
		{
			// 判断菜单项是否被点击，点击实现功能，否则得到颜色，后面画字可用
			// 设置画笔颜色，画字
			int btTop = menuY + 10 - FLOAT_TOP;
			LColor color = LColor.yellow;
			if (MainView.isPressRect(CW_HALF - (mWidth >> 1), btTop, mWidth, ph))
				color = LColor.red;
			// menuIdx is set first because selectMenu reads it; the selection runs mid-loop, and
			// the remaining items are still drawn this frame.
			if (MainView.isClickInRect(CW_HALF - (mWidth >> 1), btTop, mWidth, ph))
			{
				menuIdx = i;
				selectMenu();
			}
			m_View.drawColorString(menu[i], g, CW_HALF, menuY, color, TOPCENTER);
		}

	}

	// ----------------画说明---------------------
	private void drawInstruction(LGraphics g)
	{
		MainView.drawString(g, menu[MENU_TO_DESC], CW_HALF, 6, TOPCENTER, m_colorTitle);

		// Must run before the two drawPage calls so both positions reflect this frame's motion.
		updateScroll();

		drawPage(g, m_pageIndex, (int) m_curLeft);
		// Neighbour page at m_nextLeft; drawPage skips it while m_nextIndex is -1.
		drawPage(g, m_nextIndex, (int) m_nextLeft);
		MainView.drawString(g, (m_pageIndex + 1) + "/" + m_pageNum, CW_HALF, CH - 6, LGraphics.HCENTER
				| LGraphics.BOTTOM, m_colorTitle);

	}

//	画关于
	private void drawAbout(LGraphics g)
	{
		// The about text is read and wrapped on first display, then reused.
		if(mAbout == null)
		{
			mAbout = new TextClip(m_View);
			String s = MainView.read_Uni(ABOUT_PATH);
			mAbout.initStrRowsList(s, MainView.mf, CW - 60);
			mAboutRows = mAbout.getRows();
		}
		int posy = m_textTop;
		final int posx = DRAW_LEFT;
		for (int i = 0; i < mAboutRows; i++)
		{
			mAbout.drawRow(i, g, posx, posy, m_colorWords, TOPLEFT);
			posy += m_rowDis;
		}
	}

	//	所有复位
	private void reset()
	{
		// -1 means no neighbour page; both positions return to the resting x.
		m_nextIndex = -1;
		m_curLeft = DRAW_LEFT;
		m_destLeft = DRAW_LEFT;
	}

	//	设置滚动状态
	private void updateScroll()
	{
		// The neighbour sits a screen width plus OUT_SIDE_DIS to one side, so it follows the
		// current page while dragging or easing.
		m_nextLeft = m_curLeft + m_pageDis;
		if (!isMove)
		{
			//追踪目标的当前值来更新 dest：目的地，Cur：当前地方
			m_curLeft = Tools.traceDest(m_curLeft, m_destLeft, 2, 4, 30);
			// Once the ease reaches its destination, a pending page is committed if the slide went
			// off to a side, and both positions return to DRAW_LEFT. A slide back to DRAW_LEFT
			// leaves the page unchanged.
			if (m_curLeft == m_destLeft)
			{
				if (m_nextIndex >= 0)
				{
						if (m_destLeft != DRAW_LEFT)
							m_pageIndex = m_nextIndex;
						m_destLeft = DRAW_LEFT;
						m_curLeft = DRAW_LEFT;
						m_nextIndex = -1;
				}
			}
		}
	}

	/**
	 * Draws m_showRowsMax rows starting at row index * m_showRowsMax at x saveLeft; e.g. page 2 at
	 * 15 rows per page draws rows 30 to 44. A negative index draws nothing.
	 */
	private void drawPage(LGraphics g, int index, int saveLeft)
	{
		if (index < 0)
		{
			return;
		}
		int posy = m_textTop;
		final int posx = saveLeft;
		int first = index * m_showRowsMax;
		for (int i = 0; i < m_showRowsMax; i++)
		{
			int rowID = first + i;
			m_textClip.drawRow(rowID, g, posx, posy, m_colorWords, TOPLEFT);
			posy += m_rowDis;
		}
	}

	@Override
	public void init()
	{
		// 说明
		if(m_textClip == null)
		{
			// The instruction text is loaded once; later init calls only return to the cover
			// state.
			m_textClip = new TextClip(m_View);
			String s;
			try
			{
				s = MainView.read_Uni(INSTRUCTION_PATH);
				m_textClip.initStrRowsList(s, MainView.mf, CW - 60);
				m_rows = m_textClip.getRows();
				// Row pitch is the mid font height plus 8 px.
				m_rowDis = MainView.mFont_H + 8;
				// Rows that fit below m_textTop with one pitch spare; e.g. CH 800, m_textTop 80,
				// pitch 30 gives (800 - 80 - 30) / 30 = 23.
				m_showRowsMax = (CH - m_textTop - m_rowDis) / m_rowDis;
				//最多稍加多一页
				int flag = m_textClip.getRows() % m_showRowsMax == 0 ? 0 : 1;
				// Rounds up: 50 rows at 23 per page gives 2 full pages plus flag 1, so m_pageNum
				// is 3.
				m_pageNum = m_textClip.getRows() / m_showRowsMax +flag;
			}
			catch (Exception e)
			{
				// On a failure the page fields keep their earlier values, zero on a first run.
				e.printStackTrace();
			}
		}
		setMenuState(MENU_STATE_COVER);
	}

	@Override
	public void loading()
	{
		createBg();
		// Calling complete makes this page current in place of the loading screen.
		m_View.m_loading.complete();
	}

	private void createBg()
	{
		if (m_bgImage == null)
		{
			try
			{
				final String path = (CW < CH) ? BG_IMAGE_PATH : BG_IMAGE_PATH2;
				m_bgImage = GraphicsUtils.loadScaleImage(path, CW, CH);
			}
			catch (Exception e)
			{
				//加载失败时 hasBg 为 false
			}
			hasBg = (m_bgImage != null);
		}
	}
	/**
	 * Moves to a page and puts its first row at the top; e.g. page 3 at 23 rows per page gives row
	 * 69.
	 */
	public void setFirstIndex(int page)
	{
		m_pageIndex  = page;
		m_firstIndex = m_pageIndex *m_showRowsMax;
	}
	/**
	 * Integer division maps any row to the page holding it; e.g. row 50 at 23 per page is page 2.
	 */
	public void setPageIndex(int firstIndex)
	{
		m_firstIndex = firstIndex;
		m_pageIndex = m_firstIndex / m_showRowsMax;
	}
	
	private void nextRow()
	{
		// Steps only while a full page still fits below the top row, so the last screen stays
		// filled.
		if(m_firstIndex + m_showRowsMax < m_rows)
		{
			m_firstIndex ++;
			setPageIndex(m_firstIndex);
		}
	}
	private void preRow()
	{
		if(m_firstIndex > 0)
		{
			m_firstIndex --;
			setPageIndex(m_firstIndex);
		}
	}
	/**
	 * Held up and down keys move the top row one at a time; other keys do nothing.
	 */
	private void scroll(int keyCode)
	{
		switch (keyCode)
		{
			case Define.GAMEKEY_DOWN:
					nextRow();
				break;
			case Define.GAMEKEY_UP:
					preRow();
				break;
		}
	}
	
	@Override
	public void keyDown(int keyCode)
	{
		// On the cover, up and down wrap menuIdx around the four items.
		if (mMenuState == MENU_STATE_COVER)
		{

			switch (keyCode)
			{
				case Define.GAMEKEY_UP:
					menuIdx--;
					if (menuIdx < 0)
						menuIdx = menu.length - 1;
					break;
				case Define.GAMEKEY_DOWN:
					menuIdx++;
					if (menuIdx >= menu.length)
						menuIdx = 0;
					break;
				case Define.GAMEKEY_FIRE:
					selectMenu();
					break;
			}
		}
		else
		{
			// 右软键返回封面
			if (keyCode == Define.GAMEKEY_RIGHT_SOFTKEY)
			{
				setMenuState(MENU_STATE_COVER);
			}
		}

	}

	public boolean isCoverState()
	{
		return mMenuState == MENU_STATE_COVER; 
	}
	/**
	 * Entering the instruction state resets the slide; the other states keep their fields.
	 */
	private void setMenuState(int state)
	{
		mMenuState = state;
		switch (mMenuState)
		{
			case MENU_STATE_COVER:
				break;
			case MENU_STATE_INSTRUCTION:
				reset();
				break;
		}
	}
	/**
	 * Acts on menuIdx, which keyDown, keyHolded or a click in drawCover leaves set.
	 */
	private void selectMenu()
	{
		switch (menuIdx)
		{
			case MENU_TO_CATALOG:
				m_View.changePage(m_View.m_catalog);
				break;
			case MENU_TO_BOOK_MARK:
				m_View.m_catalog.intoRecordChapter();
				break;
			case MENU_TO_ABOUT:
				setMenuState(MENU_STATE_ABOUT);
				break;
			case MENU_TO_DESC:
				setMenuState(MENU_STATE_INSTRUCTION);
				break;
		}
	}

	@Override
	public void keyHolded(int keyCode)
	{
		// 起始按键功能；
		switch (keyCode)
		{
			// keyHolded does not check mMenuState, so a held centre key acts on menuIdx in every
			// state and other held keys scroll rows.
			case Define.GAMEKEY_FIRE:// 菜单选择
				selectMenu();
				break;
			default:
				scroll(keyCode);
				break;
		}

	}

	@Override
	public void pointerPressed(int x, int y)
	{
		if (mMenuState == MENU_STATE_INSTRUCTION)
		{
			// Remembers the finger x and page x at press so touchMove can shift the page by the
			// drag delta.
			m_pressedTime = System.currentTimeMillis();
			m_touchX = x;
			m_saveLeft = m_curLeft;
		}
	}

	@Override
	public void touchMove(Touch e)
	{
		if (mMenuState == MENU_STATE_INSTRUCTION)
		{
			isMove = true;
			int curX = (int) e.getX();
			// 默认在curX放开就是原页面
			m_curLeft = curX - m_touchX + m_saveLeft;
			// 右移：显示上一页；左移：显示下一页
			if (m_curLeft > DRAW_LEFT)
			{
				// With false, prePage and nextPage only pick the neighbour page and its offset,
				// leaving m_destLeft alone while the finger is down.
				prePage(false);
			}
			else if (m_curLeft < DRAW_LEFT)
			{
				nextPage(false);
			}
		}
	}

	// end

	@Override
	public void pointerRelease(Touch e)
	{
		if (mMenuState == MENU_STATE_INSTRUCTION)
		{
			if (isMove)
			{

				// The page must pass half the screen width, shifted by 50 px, to turn; e.g. CW
				// 480: a right drag needs m_curLeft above 290, a left drag below -190.
				int space = -50;
				if (m_curLeft + space > m_View.CW_HALF)
				{
					prePage(true);
				}
				else if (m_curLeft + space < -m_View.CW_HALF)
				{
					nextPage(true);
				}
				else
				{
					// 滑动距离不足，回到原页
					m_destLeft = DRAW_LEFT;
				}
			}
			// Clearing isMove hands the position back to updateScroll, which eases toward
			// m_destLeft.
			isMove = false;
		}
	}

	/**
	 * Before the last page, puts the next page one screen width plus OUT_SIDE_DIS to the right;
	 * with useDestLeft it also sends the current page that far left, e.g. CW 480 gives a target of
	 * -570.
	 */
	private void nextPage(boolean useDestLeft)
	{
		if (m_pageIndex < m_pageNum -1)
		{
			m_pageDis = m_View.CW + OUT_SIDE_DIS;
			m_nextIndex = m_pageIndex + 1;
			if (useDestLeft)
			{
				m_destLeft = DRAW_LEFT - OUT_SIDE_DIS - m_View.CW;
			}
		}
	}

	/**
	 * Mirror of nextPage, doing nothing on page 0: the previous page goes to the left and the
	 * target x is CW + 110, e.g. 590 for CW 480.
	 */
	private void prePage(boolean useDestLeft)
	{
		if (m_pageIndex != 0)
		{
			m_pageDis = -(OUT_SIDE_DIS + m_View.CW);
			m_nextIndex = m_pageIndex - 1;
			if (useDestLeft)
			{
				m_destLeft = m_View.CW + DRAW_LEFT + OUT_SIDE_DIS;
			}
		}
	}
}
