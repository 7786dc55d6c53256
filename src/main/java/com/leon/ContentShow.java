/*
 * Shows one chapter as fixed-height pages that the reader swipes sideways. loading reads and
 * caches the chapter text on a background thread, splits it into rows with TextClip and works out
 * the page count before signalling the loading page. During a drag the current page is drawn at
 * m_curLeft and the neighbour at m_curLeft + m_pageDis; after release, updateScroll slides toward
 * m_destLeft and, once there, makes the neighbour current. Chapter, first row, colours and scroll
 * type are static so saveRecord and loadRecord can store them in a fixed order, and an options
 * panel changes the colour style.
 */
package com.leon;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.loon.framework.android.game.core.graphics.Touch;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class ContentShow extends MainPage{
	
	//滚动方式，0=翻页，1=卷滚动
	public static int m_scrollType;//0、1
	public static int m_chapterIndex;
	
	TextClip mTextClip;
	public static final int OUT_SIDE_DIS = 100;
	private static final int SCROLL_PAGE = 0;
	private static final int SCROLL_ROW = 1;
	
	//正文 top
	private int m_textTop = 100;
	public static final int DRAW_LEFT = 10;
	
	private double m_destLeft;
	public static int m_firstIndex;//左上页（行）的索引
	private int m_rows;//总行数
	private int m_showRowsMax;
	private int m_rowDis;

	private String[] m_text;
	private double m_saveLeft;
	private int m_touchX;

	private long m_pressedTime;

	public double m_curLeft;
	/**
	 * X of the neighbour page, recomputed every frame from m_curLeft and m_pageDis.
	 */
	public double m_nextLeft;

	private boolean isMove;
	/**
	 * Signed gap from the current page to the neighbour: positive puts the next page on the right,
	 * negative puts the previous page on the left.
	 */
	private double m_pageDis;
	/**
	 * Page index of the neighbour being slid in, or -1 when there is none.
	 */
	private int m_nextIndex;
	private int m_pageIndex;//当前页（行）的索引
	private int m_pageNum;//总页数
	
	//选项相关
	private boolean isDrawOption;
	private String m_optionTitle = "设置";
	private String[] m_optionContent = new String[]{"页滚动", "行滚动"};
	private String[] menu = new String[1];
	private int m_menuIdx;
	
	MainView m_View;
	
	public ContentShow(MainView mainView){
		m_View = mainView;
		init();
	}
	
	@Override
	public void init() {
		mTextClip = new TextClip(m_View);
		m_rowDis = MainView.mFont_H + 8;
		// Rows per page fill the height below the text top, leaving one row for the page counter.
		m_showRowsMax = (CH - m_textTop - m_rowDis)/m_rowDis;
	}
	
	/**
	 * Reads the five ints in the order saveRecord writes them; if a read fails, the fields not yet
	 * read keep their current values.
	 */
	public static void loadRecord(DataInputStream dis){
		try {
			m_chapterIndex = dis.readInt();
			m_firstIndex = dis.readInt();			
			mColorCell = dis.readInt();
			m_scrollType = dis.readInt();
			m_colorStyle = dis.readInt();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void saveRecord(DataOutputStream dos){
		try {
			dos.writeInt(m_chapterIndex);
			dos.writeInt(m_firstIndex);			
			dos.writeInt(mColorCell);
			dos.writeInt(m_scrollType);
			dos.writeInt(m_colorStyle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void draw(LGraphics g) {
		drawContent(g);
	}

	@Override
	public void loading() {
		Thread tr = new Thread(new Runnable() {
			@Override
			public void run() {
				if(m_text==null){
					// One cached text slot per catalog chapter, so each chapter file is read only
					// the first time it is opened.
					m_text = new String[Catalog.m_catalogSize];
				}
				if(m_text[m_chapterIndex] ==null){
					// Chapter files are numbered from 1, so index 0 reads /1.txt.
					m_text[m_chapterIndex] = MainView.read_Uni("/" + (m_chapterIndex+1) + ".txt");//1.txt
					m_View.updateRender();
				}
				mTextClip.initStrRowsList(m_text[m_chapterIndex], MainView.mf, CW - MainView.mFont_H - 20);
				
				m_rows = mTextClip.getRows();
				// Ceiling division: e.g. 23 rows at 10 per page give 2 full pages plus 1, so 3.
				int flag = mTextClip.getRows()%m_showRowsMax;
				m_pageNum = (flag==0? 0 : 1) + mTextClip.getRows()/m_showRowsMax;
				// Turns the restored or reset first row into its page.
				setPageIndex(m_firstIndex);
				setWordsColor(mColorCell);
				m_View.m_loading.complete();
				System.out.println("load complete");
			}
		});
		tr.start();
	}
	
	/**
	 * Unless resuming a record, reading starts at the first row; any pending slide is cleared
	 * either way.
	 */
	public void setChapterIndex(int chIdx, boolean isLoadRecord){
		m_chapterIndex = chIdx;
		if(!isLoadRecord){
			m_firstIndex = 0;
			m_pageIndex = 0;
		}
		reset();
	}
	
	private void reset(){
		m_nextIndex = - 1;		
		m_destLeft = DRAW_LEFT;
		m_curLeft = DRAW_LEFT;
	}
	

	/**
	 * Converts a page number to its first row, e.g. page 2 at 10 rows per page is row 20; unlike
	 * setPageIndex it leaves the slide offsets alone.
	 */
	public void setFirstIndex(int page){
		m_pageIndex = page;
		m_firstIndex = m_pageIndex * m_showRowsMax;
	}	
	/**
	 * Takes a row index and picks the page that contains it, e.g. row 25 at 10 rows per page is
	 * page 2, then cancels any slide.
	 */
	public void setPageIndex(int idx){
		m_firstIndex = idx;
		m_pageIndex = m_firstIndex / m_showRowsMax;
		reset();
	}
	
	/**
	 * Past the last chapter the reader goes back to the cover.
	 */
	private void nextChapter(){
		int nextIndex = m_chapterIndex+1;
		if(nextIndex<Catalog.m_catalogSize){
			setChapterIndex(nextIndex, false);	
			m_View.changePage(this);
		}else{
			m_View.changePage(m_View.m_cover);
		}		
	}
	
	private void nextRow(){
		// Advances only while rows remain below the page; at the end it moves on to the next
		// chapter.
		if(m_firstIndex+m_showRowsMax<m_rows){
			m_firstIndex++;
			setPageIndex(m_firstIndex);
		}else{
			nextChapter();
		}
	}

	private void preRow(){
		if(m_firstIndex>0){
			m_firstIndex--;
			setPageIndex(m_firstIndex);
		}
	}
	
	private void drawContent(LGraphics g){
		MainView.drawString(g, Catalog.getCatalogText(m_chapterIndex), MainView.sf, CW_HALF, 38, TOPCENTER, m_colorTitle);
		
		updateScroll();
		drawPage(g, m_pageIndex, (int)m_curLeft);
		drawPage(g, m_nextIndex, (int)m_nextLeft);
		// The page counter is one-based, e.g. "2/3".
		MainView.drawString(g, String.valueOf(m_pageIndex+1) + "/" +String.valueOf(m_pageNum), CW_HALF, CH-6, LGraphics.HCENTER|LGraphics.BOTTOM, m_colorTitle);
		
		if(isDrawOption){
			drawOption(g);
		}
	}
	
	private void drawPage(LGraphics g, int pageIdx, int x){
		if(pageIdx>=0){
			int y = m_textTop;
			// Pages start at multiples of m_showRowsMax; a negative index such as -1 draws
			// nothing.
			int firstIdx = pageIdx * m_showRowsMax;
			for(int i=0; i<m_showRowsMax; i++){
				int rowID = firstIdx + i;
				mTextClip.drawRow(rowID, g, x, y, m_colorWords, TOPLEFT);
				y += m_rowDis;
			}
		}
	}
	
	private void updateScroll(){
		// The neighbour keeps a fixed distance from the current page whether it is being dragged
		// or sliding.
		m_nextLeft = m_curLeft + m_pageDis;
		if(!isMove){
			m_curLeft = Tools.traceDest(m_curLeft, m_destLeft, 2.0, 4.0, 30.0);
			// Once a slide off to a side reaches its target, the neighbour becomes the current
			// page; a slide back to DRAW_LEFT keeps it. Both offsets return to DRAW_LEFT.
			if(m_curLeft==m_destLeft&&m_nextIndex>=0){// next action
				if(m_destLeft!=DRAW_LEFT){
					setFirstIndex(m_nextIndex);
				}
				m_destLeft = DRAW_LEFT;
				m_curLeft = DRAW_LEFT;
				m_nextIndex = -1;
			}
		}
	}
	
	public void openOption(){
		isDrawOption = true;
		updateMenu();
	}
	
	private void updateMenu(){
		menu[0] = "配色" + (m_colorStyle+1);
	}
	
	private void closeOption(){
		isDrawOption = false;
	}
	
	private void drawOption(LGraphics g){
		int itemHgn=MainView.mFont_H + 40;
		int width = 240;
		int height = (MainView.mFont_H + 40)*3;
		// The panel is 240 wide and three item heights tall, centred by halving the spare space.
		int lt = (CW-width)>>1;
		int tp = (CH-height)>>1;		
		g.setColor(COLOR_BLUE);
		g.fillRoundRect(lt, tp, width, height, 5, 5);
		g.setColor(0xFF00FF);
		g.drawRoundRect(lt, tp, width, height, 5, 5);
		MainView.drawString(g, m_optionTitle, CW_HALF, tp+10, TOPCENTER, 0x00FF00);
		tp += itemHgn;
		int offset = 30;
		int offset2 = 60;
		int menuH = MainView.mFont_H + offset2;
		for(int i=0; i<menu.length; i++){
			int top = tp+10-offset;
			String str = i==m_menuIdx? "< " + menu[i] + " >" : menu[i];
			int color = i==m_menuIdx? COLOR_WHITE : 0x999999;
			// Items react to touch over a band starting 120 pixels left of centre; a press tints
			// the item red, and a click selects it or, if it is already selected, cycles the
			// colour style.
			if(MainView.isPressRect(CW_HALF-offset*4, top, width, menuH)){
				color = COLOR_RED;
			}
			if(MainView.isClickInRect(CW_HALF-offset*4, top, width, menuH)){
				updateOption(i);
			}
			MainView.drawString(g, str, CW_HALF, tp+10, TOPCENTER, color);			
			tp += itemHgn;
		}
	}
	
	private void updateOption(int i) {
		if(m_menuIdx!=i){
			m_menuIdx = i;
		}else{
			switchStyle();
			updateMenu();
		}
	}

	private void optionKeyDown(int keyCode){
		switch(keyCode){
		case GAMEKEY_RIGHT_SOFTKEY:
			closeOption();
			break;
		case GAMEKEY_UP:
			// Up and down wrap around the menu entries.
			m_menuIdx--;
			if(m_menuIdx<0){
				m_menuIdx = menu.length - 1;
			}
			break;
		case GAMEKEY_DOWN:
			m_menuIdx++;
			if(m_menuIdx>=menu.length){
				m_menuIdx = 0;
			}			
			break;
		case GAMEKEY_LEFT:
		case GAMEKEY_RIGHT:
			// Left and right change the value of the selected entry, then the label is refreshed.
			if(m_menuIdx==0){
				switchStyle();
			}else if(m_menuIdx==1){
				switchScrollMode();
			}
			updateMenu();
			break;
		}
	}
	
	private void switchScrollMode(){
		m_scrollType = (m_scrollType+1)%2;
	}
	
	@Override
	public void keyDown(int keyCode) {
		if(isDrawOption){
			optionKeyDown(keyCode);
		}else{
			switch(keyCode){
			case GAMEKEY_LEFT_SOFTKEY:
				openOption();
				break;
			case GAMEKEY_RIGHT_SOFTKEY:
				// Saves the reading position to record slot 1 before returning to the catalog.
				CRecord.saveRecord(1);
				m_View.changePage(m_View.m_catalog);
				break;
			case GAMEKEY_LEFT:
				lightDown();
				break;
			case GAMEKEY_RIGHT:
				lightUp();
				break;
			}		
		}
	}

	@Override
	public void keyHolded(int keyCode) {
		switch(keyCode){
		case GAMEKEY_LEFT:
			lightDown();
			break;
		case GAMEKEY_RIGHT:
			lightUp();
			break;
		}
	}
	
	@Override
	public void pointerPressed(int x, int y){
		if(this.isDrawOption){
			// While the options are shown, a press toggles the scroll type instead of starting a
			// drag.
			switchScrollMode();
		}else{
			m_pressedTime = System.currentTimeMillis();
			m_touchX = x;
			m_saveLeft = m_curLeft;
		}
	}
		
	@Override
	public void touchMove(Touch e){
		if(!this.isDrawOption){
			isMove = true;
			int curX = (int) e.getX();
			// The page follows the finger; moving right prepares the previous page on the left and
			// moving left prepares the next page on the right, without committing yet.
			m_curLeft = curX-m_touchX + m_saveLeft;
			if(m_curLeft>DRAW_LEFT){
				prePage(false);
			}else if(m_curLeft<DRAW_LEFT){
				nextPage(false);
			}
		}
	}
	
	@Override
	public void pointerRelease(Touch e){
		if(!this.isDrawOption){
			if(isMove){
				// A swipe commits only past half the screen plus 50 pixels; e.g. width 480 needs
				// m_curLeft above 290 for the previous page or below -190 for the next, otherwise
				// the page slides back.
				if(m_curLeft-OUT_SIDE_DIS/2 > MainView.CW_HALF){// pre				
					prePage(true);
				}else if(m_curLeft-OUT_SIDE_DIS/2 < -MainView.CW_HALF){// next					
					nextPage(true);
				}else{// reset
					m_destLeft = DRAW_LEFT;
				}
			}
			isMove = false;
		}
	}
	
	private void nextPage(boolean isRealPage){
		// On the last page nothing is prepared during a drag; only a committed release moves to
		// the next chapter.
		if(m_pageIndex>=m_pageNum-1){// next action
			if(isRealPage)
				nextChapter();
		}else{
			// next page
			m_pageDis = MainView.CW + OUT_SIDE_DIS;
			m_nextIndex = m_pageIndex+1;
			if(isRealPage){
				// Slides the current page off to the left by a screen width plus the gap so the
				// neighbour lands at DRAW_LEFT: with width 480 the target is -570, and the next
				// page sits at -570+580 = 10.
				m_destLeft = DRAW_LEFT-OUT_SIDE_DIS-MainView.CW;
			}
		}
	}

	private void prePage(boolean isRealPage){
		// On the first page nothing is prepared, so a rightward drag only springs back.
		if(m_pageIndex!=0){// pre action
			m_pageDis = -MainView.CW - OUT_SIDE_DIS;
			m_nextIndex = m_pageIndex-1;
			if(isRealPage){
				m_destLeft = MainView.CW + DRAW_LEFT + OUT_SIDE_DIS;
			}
		}
	}
}
