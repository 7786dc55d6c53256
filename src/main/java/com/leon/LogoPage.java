/*
 * Shows a logo scaled to the canvas for LOGO_TIME ms, then switches to the cover. loading sets the
 * image and start time and hands control back through the loading screen; draw checks the elapsed
 * time on each frame.
 */
package com.leon;

import org.loon.framework.android.game.core.graphics.LColor;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.Touch;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.utils.GraphicsUtils;

public class LogoPage extends MainPage
{
	private MainView m_View;
	private LImage mLogoImage;
	private long mStartTime;
	public static final int LOGO_TIME = 2000;

	public LogoPage(MainView mv)
	{
		m_View = mv;
		init();
	}

	@Override
	public void draw(LGraphics g)
	{

		g.setColor(LColor.white);
		g.drawImage(mLogoImage, CW_HALF, CH_HALF, LGraphics.HCENTER | LGraphics.VCENTER);

		// The switch is driven from draw, so it happens on the first frame after 2000 ms have
		// passed since loading.
		if(System.currentTimeMillis() - mStartTime > LOGO_TIME)
		{
			m_View.changePage(m_View.m_cover);
		}
	}

	@Override
	public void init()
	{

	}

	@Override
	public void keyDown(int keyCode)
	{

	}

	@Override
	public void loading()
	{
		// The image is loaded once, but the timer restarts each time the page is loaded.
		if(mLogoImage == null)
		mLogoImage = GraphicsUtils.loadScaleImage("/logo.png", CW, CH);
		mStartTime = System.currentTimeMillis();
		m_View.m_loading.complete();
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
