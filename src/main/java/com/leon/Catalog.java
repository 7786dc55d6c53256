/*
 * Shows the scrollable chapter list. init sizes the rows from the screen and fills the names
 * through setCatalog, and draw paints the visible rows; when no finger is dragging, draw also lets
 * updateListTop apply fling momentum and pull the list back inside its limits. The touch handlers
 * share the list top, the saved top and the press time: pointerPressed marks a row, touchMove
 * drags the list, and pointerRelease either turns the drag into a fling speed or opens the tapped
 * chapter. Most state is static, and getInstance keeps one shared instance.
 */
package com.leon;

import org.loon.framework.android.game.core.graphics.Touch;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class Catalog extends MainPage{

	private static String m_title  = "目录";
	public static final boolean isAddIndex = true;
	public static String[] m_catalog = new String[]{
			"目录1","目录2","目录3","目录4","目录5","目录6","目录7","目录8","目录9",
			};
	private int mCatalogStart = 0;
	private int mCatalogEnd = 0;
	
	/**
	 * True when the caller supplied names; draw then left-aligns rows, otherwise the generated
	 * labels are centred.
	 */
	private static boolean hasDefineCtalog;
	public static int m_catalogSize;
	private static int m_selectIndex;
	private static int m_showRowsMax;
	private static int m_curListTop;
	private static int m_listH;
	private static int m_rowDis;
	
	//移动速度
	private static double m_moveSpeed;
	//移动范围
	private static int m_listTopMin;
	
	private static int m_catalogTop = 120;
	public static int OFFSET = 15;
	private static int m_showWidth;
	
	private int count;
	private int m_saveListTop;
	private int m_touchY;
	private long m_pressedTime;
	private boolean isMove;
	public static final int CLICK_TIME_MAX = 1000;
	
	private static Catalog mInstance;
	
	private int m_firstIndex;
	
	String sign = "  >> ";
	MainView m_View;
	public static Catalog getInstance(MainView mainView) {
		if (mInstance == null) {
			mInstance = new Catalog(mainView);
		}
		return mInstance;
	}
	
	public Catalog(MainView mainView){
		m_View = mainView;
		init();
	}
	
	
	/**
	 * With no names, the count comes from the activity's string resource and labels are generated
	 * as 第N章; given names are prefixed in place inside the passed array. Either way the list
	 * restarts at the top with nothing selected.
	 */
	public void setCatalog(String[] catalog){
		if(catalog==null||catalog.length==0){
			hasDefineCtalog = false;
			String num = MainView.m_instance.m_activity.getString(EBookActivity.catalogId);
			m_catalogSize = Integer.parseInt(num);
			m_catalog = new String[m_catalogSize];
			for(int i=0; i<m_catalogSize; i++){
				m_catalog[i] = "第" + (i+1) + "章";
				Tools.print(m_catalog[i]);
			}
		}else{
			hasDefineCtalog = true;
			m_catalog = catalog;
			m_catalogSize = catalog.length;
			for(int i=0; i<m_catalogSize; i++){
				m_catalog[i] = "第" + (i+1) + "章 "+  m_catalog[i];
				Tools.print("----- "+  m_catalog[i]);
			}
		}
		m_listH = m_showRowsMax * m_rowDis;
		m_curListTop = m_catalogTop;
		Tools.print("----- m_curListTop: "+  m_curListTop);
		if(m_catalogSize <= m_showRowsMax){
			m_listTopMin = 0;
		}else{
			// Lowest allowed list top, so the last row ends at the bottom of the view; e.g. 5
			// visible rows, 9 chapters and a row step of 50 give (5-9)*50+120 = -80.
			m_listTopMin = (m_showRowsMax-m_catalogSize)*m_rowDis + m_catalogTop;
		}
		Tools.print("----- m_listTopMin: "+  m_listTopMin);
		m_selectIndex = -1;
	}
	
	/**
	 * Sums character widths in the small font and cuts just before the character at which the sum
	 * reaches m_showWidth; the result always ends with "..", even when nothing was cut.
	 */
	public static String cutString(String word){
		int w = 0;
		int strlen=word.length();
		int i;
		for(i = 0 ;i < strlen; i++){
			char c = word.charAt(i);
			w += MainView.sf.charWidth(c);
			if(w >= m_showWidth){
				break;
			}
		}
		String ts = word.substring(0, i);
		ts += "..";
		return ts;
	}
	
	@Override
	public void init(){
		int dis;
		if(MainView.CH < 800){
			dis = 20;
		}else{
			dis = 40;
		}
		OFFSET = MainView.CH < 800 ? 8 : 15;
		m_rowDis = MainView.sFont_H + dis;
		m_catalogTop = 120;
		// Rows that fit between the list top and 10 pixels above the bottom; this must be set
		// before setCatalog, which uses it for the list height and the scroll limit.
		m_showRowsMax = (CH - m_catalogTop - 10)/m_rowDis;
		m_showWidth = CW-60;
		setCatalog(null);
	}

	public static String getCatalogText(int index){
		// Out-of-range indexes give the text "null" instead of throwing.
		if(index<0||index>= m_catalogSize){
			return "null";
		}
		return m_catalog==null? "null" : m_catalog[index];
	}	

	/**
	 * Past the top or bottom limit the list is pulled back and momentum is dropped; otherwise a
	 * fling shifts the target by the speed while the speed decays toward zero, and the top then
	 * eases to the target.
	 */
	private void updateListTop(){
		int dest = m_curListTop;
		if(m_curListTop>m_catalogTop){
			dest = m_catalogTop;
			m_moveSpeed = 0;
		}else if(m_curListTop<m_listTopMin){
			dest = m_listTopMin;
			m_moveSpeed = 0;
		}else if(m_moveSpeed!=0){
			dest = (int)(m_curListTop+m_moveSpeed);
			m_moveSpeed = Tools.traceDest(m_moveSpeed, 0.0, 8.0, 0.1, 0.6);
		}
		m_curListTop = Tools.traceDest(m_curListTop, dest, 2, 4, 64);
	}

	@Override
	public void draw(LGraphics g) {
		int titleY = (m_catalogTop-MainView.mFont_H - 10);
		MainView.drawString(g, m_title, CW_HALF, titleY, TOPCENTER, m_colorTitle);
		// Clipping starts two pixels above the list top so the row borders stay visible.
		int top = m_catalogTop - 2;
		g.setClip(0, top, MainView.CW, m_listH);
		int startY = m_curListTop;
		int dis = hasDefineCtalog? 4 : MainView.CW_HALF;
		int anc = hasDefineCtalog? TOPLEFT : TOPCENTER;
		int h = MainView.sFont_H + 2*OFFSET;
		for(int i=0; i<m_catalogSize;  i++){
			boolean chosed = i==m_selectIndex;
			int color = chosed?m_colorCatalogChosed:m_colorCatalog;
			// Only rows overlapping the visible band are drawn, but every row advances startY so
			// positions stay correct.
			if(startY+h>=m_catalogTop && startY < m_catalogTop+m_listH)
			{
				g.setColor(color);
				g.drawRect(2, startY, CW-4, h);
				MainView.drawString(g, getCatalogText(i), MainView.sf, dis, startY+OFFSET, anc, m_colorWords);
			}
			startY +=m_rowDis;
		}
		// Momentum and bounce-back pause while dragging so they don't fight touchMove.
		if(!isMove){
			updateListTop();
		}
	}
	
	public void intoChapter(int cIndex, boolean fromRecord){
		m_View.m_contenShow.setChapterIndex(cIndex,fromRecord);
		m_View.changePage(m_View.m_contenShow);
	}
	
	/**
	 * Passes fromRecord true so ContentShow keeps the saved first row.
	 */
	public void intoRecordChapter(){
		m_View.m_contenShow.setChapterIndex(ContentShow.m_chapterIndex, true);
		m_View.changePage(m_View.m_contenShow);
	}
	
	@Override
	public void keyDown(int keyCode) {
		switch(keyCode){	
		case GAMEKEY_RIGHT_SOFTKEY://返回
			m_View.changePage(m_View.m_cover);
			break;
		case GAMEKEY_LEFT:
			lightDown();
			break;
		case GAMEKEY_RIGHT:
			lightUp();
			break;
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
	
	/**
	 * Row under y: e.g. list top 120, row step 50 and y 230 give (230-120)/50 = 2.
	 */
	private static int getSelectIdx(int y){		
		return (y-m_curListTop)/m_rowDis; 
	}

	
	@Override
	public void pointerPressed(int x, int y){
		m_pressedTime = System.currentTimeMillis();
		m_touchY = y;
		m_saveListTop = m_curListTop;
		if(MainView.isPointInRect(x, y, 0, m_catalogTop-2, MainView.CW, m_listH)){
			m_selectIndex = getSelectIdx(y);
			m_moveSpeed = 0;
		}
	}
		
	@Override
	public void touchMove(Touch e){
		isMove = true;
		int curY = (int) e.getY();
		m_curListTop = curY-m_touchY + m_saveListTop;
	}
	
	@Override
	public void pointerRelease(Touch e){
		if(isMove){
											
			m_selectIndex = -1;
			
			long t = System.currentTimeMillis()-m_pressedTime;
			long d = m_curListTop-m_saveListTop;
			// Fling speed in pixels per 20 ms: e.g. a 200 pixel drag over 400 ms gives
			// 200*1000/(20*400) = 25.
			m_moveSpeed = (d*1000)/(20*t);
			
			
		}else{
			// A tap counts only within CLICK_TIME_MAX ms of the press and on a real row, since the
			// press can mark an index past the last chapter.
			if(System.currentTimeMillis()-m_pressedTime<CLICK_TIME_MAX
					&& m_selectIndex>-1 && m_selectIndex<m_catalogSize)
			{
				intoChapter(m_selectIndex, false);
				m_selectIndex = -1;
				m_moveSpeed = 0;
			}
		}
		isMove = false;
	}
	
	private void selectDown(){
		if(m_selectIndex<m_catalogSize-1){
			m_selectIndex++;			
			// Recomputes the first shown row so the keyboard selection stays in view.
			m_firstIndex = MainView.getFirstMenuIndex(m_selectIndex, m_firstIndex, m_showRowsMax, m_catalogSize, false); 
		}
	}
	
	private void selectUp(){
		if(m_selectIndex>0){
			m_selectIndex--;			
			m_firstIndex = MainView.getFirstMenuIndex(m_selectIndex, m_firstIndex, m_showRowsMax, m_catalogSize, false); 
		}
	}

	@Override
	public void loading() {	
		// The list has no background work, so loading finishes at once.
		m_View.m_loading.complete();		
		
	}
	
	
}
