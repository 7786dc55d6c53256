/*
 * Serves as the current page while another page loads: nextPage makes itself current and calls the
 * target's loading, and that page calls complete when done, which swaps it in and asks the view to
 * render. Meanwhile draw shows a caption and a small block sweeping along a bar.
 */
package com.leon;

import org.loon.framework.android.game.core.graphics.Touch;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class Loading extends MainPage
{
	static final int READ_UPDATE_CYCLE = 500;
	static final int SPLIT_UPDATE_CYCLE = 800;
	private static int loadOffset;
	private MainPage m_curPage;
	private MainPage m_nextPage;
	MainView m_View;

	public Loading(MainView v)
	{
		m_View = v;
	}

	/**
	 * loading runs synchronously here, so a page that calls complete inside loading is already
	 * current again when nextPage returns.
	 */
	public void nextPage(MainPage nextPage)
	{
		if (nextPage != null)
		{
			init();
			m_nextPage = nextPage;
			m_View.m_currentPage = this;
			m_curPage = this;
			{
				System.out.println("to load");
				m_nextPage.loading();
			}
		}
	}

	public void complete()
	{
		m_View.m_currentPage = m_nextPage;
		m_View.updateRender();
	}

	@Override
	public void init()
	{
		loadOffset = 0;
	}

	private void drawLoading(LGraphics g)
	{
		MainView
				.drawString(g, "加载中", (CW - MainView.sf.stringWidth("加载中")) >> 1, CH_HALF - 50,
						TOPLEFT, m_colorWords);
		// ///画进度条，实时感觉。/////
		g.setColor(m_colorWords);
		// The bar spans the middle half of the width, from CW/4 to 3CW/4.
		g.drawRect((CW >> 2), (CH_HALF), (CW_HALF), 7);
		g.fillRect((CW >> 2) + 1 + loadOffset, CH_HALF + 2, 6, 4);
		// The block moves 2 px per frame and wraps once the offset passes CW/2 - 6; e.g. CW 480
		// wraps after 234.
		loadOffset += 2;
		if (loadOffset > (CW >> 1) - 6)
			loadOffset = 0;
	}

	@Override
	public void draw(LGraphics g)
	{
		drawLoading(g);
	}

	@Override
	public void keyDown(int keyCode)
	{
	}

	@Override
	public void loading()
	{

	}

	@Override
	public void keyHolded(int keyCode)
	{

	}

	@Override
	public void pointerPressed(int x, int y)
	{

	}

	@Override
	public void touchMove(Touch e)
	{

	}

	@Override
	public void pointerRelease(Touch e)
	{

	}

}
