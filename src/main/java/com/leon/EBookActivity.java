/*
 * Starts the app: onMain builds a MainView as the screen, reads Script to get GUOHE_KEY, logs the
 * package version and adds a GHView along the bottom. Platform key presses become Define key bits
 * sent to whichever page MainView currently shows, while Back and Menu go to the view itself.
 */
package com.leon;

import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mirerio.sdk.GHView;
import com.leon.sjysh.R;

import org.loon.framework.android.game.LGameAndroid2DActivity;
import org.loon.framework.android.game.Location;

public class EBookActivity extends LGameAndroid2DActivity 
{
	public static EBookActivity m_instance;
	public static int appNameId = R.string.app_name;
	public static int authorId = R.string.author;
	public static int catalogId = R.string.catalog_num;

	private MainView m_View;
	public static final boolean isMMVision = false;
	private static String GUOHE_KEY = "";
	GHView ghView_1;
	

	/**
	 * 游戏入口
	 */

	@Override
	public void onMain()
	{
		m_instance = this;
		/**
		 * 设定是否启动多点触屏（true为启动，false为关闭）
		 */
		initialization(false);

		setScreen(m_View = new MainView(this));
		// ----------关闭logo-----------
		setShowLogo(false);
		// -------------------关闭FPS
		setShowFPS(false);
		// Script must be read before GUOHE_KEY is copied from Script.m_guoheID.
		Script.getScript();
		GUOHE_KEY = Script.m_guoheID;

		try
		{
			// ---get info---
			String packageName = getPackageName();
			PackageInfo info = getPackageManager().getPackageInfo(packageName, 0);
			String version = info.versionName;
			Tools.print("版本号" + ": " + version);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		showScreen();
		addLinearLayout();
	}

	/**
	 * Inflates layout main only to obtain the view, sets it up with GUOHE_KEY, detaches it from
	 * the inflated parent so it can be added again at the activity's bottom, and returns it.
	 */
	public View addLinearLayout()
	{
			LinearLayout main = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.main,
					null);
			ghView_1 = main.findViewById(R.id.mGHView_1);
				ghView_1.setAdUnitId(GUOHE_KEY);
				ghView_1.startLoadAd();
			main.removeView(ghView_1);

			addView(ghView_1, Location.ALIGN_PARENT_BOTTOM);

		return ghView_1;
	}
	/**
	 * Back and Menu go to the view, the D-pad to the current page as Define's key bits; a
	 * repeating key is held.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		int key;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				m_View.back();
				return true;
			case KeyEvent.KEYCODE_MENU:
				m_View.option();
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				key = Define.GAMEKEY_LEFT;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				key = Define.GAMEKEY_RIGHT;
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				key = Define.GAMEKEY_UP;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				key = Define.GAMEKEY_DOWN;
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
				key = Define.GAMEKEY_FIRE;
				break;
			default:
				return super.onKeyDown(keyCode, event);
		}
		// A repeat count above zero means the key is held, so the page gets keyHolded instead of
		// keyDown.
		if (event.getRepeatCount() > 0)
			m_View.m_currentPage.keyHolded(key);
		else
			m_View.m_currentPage.keyDown(key);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// ghView_1 is set in addLinearLayout, which onMain calls.
		ghView_1.destroy();
	}
}
