/*
 * Stand-in for the LGame framework's 2D activity (the framework is served by no registry): only
 * what com.leon calls. One view fills the screen and draws the current Screen on Android's Canvas.
 */
package org.loon.framework.android.game;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.Touch;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public abstract class LGameAndroid2DActivity extends Activity {

	private RelativeLayout frame;

	private GameView gameView;

	private Screen screen;

	public abstract void onMain();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LSystem.activity = this;
		onMain();
	}

	/** Full screen in the given orientation; the screen size is taken from the display. */
	public void initialization(boolean landscape) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		LSystem.screenWidth = dm.widthPixels;
		LSystem.screenHeight = dm.heightPixels;
		frame = new RelativeLayout(this);
		gameView = new GameView(this);
	}

	/** The screen is loaded here, before its first frame. */
	public void setScreen(Screen screen) {
		this.screen = screen;
		screen.onLoad();
	}

	public void setShowLogo(boolean show) {
	}

	public void setShowFPS(boolean show) {
	}

	public void showScreen() {
		frame.addView(gameView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(frame);
	}

	/** Docks a view over the game screen. */
	public void addView(View view, Location location) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if (location == Location.ALIGN_PARENT_BOTTOM) {
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		frame.addView(view, params);
	}

	/** Draws the screen each frame and hands it the touch events. */
	private class GameView extends View {

		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			screen.draw(new LGraphics(canvas));
			invalidate();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			Touch touch = new Touch(event.getX(), event.getY());
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				screen.onTouchDown(touch);
				break;
			case MotionEvent.ACTION_MOVE:
				screen.onTouchMove(touch);
				break;
			case MotionEvent.ACTION_UP:
				screen.onTouchUp(touch);
				break;
			}
			return true;
		}
	}
}
