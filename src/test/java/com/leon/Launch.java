package com.leon;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The start: launches EBookActivity at 480x800 (robolectric.properties), plays the steps of
 * -Dsteps (";" between them: "tap X,Y", "drag X1,Y1 X2,Y2", "key NAME" such as BACK, MENU,
 * DPAD_LEFT) and writes the screen to target/launch/N.png after the start and after each step.
 * The tests start the app and play their steps through it too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch
{
	static final Class<?>[] APP = { EBookActivity.class, MainView.class, MainPage.class, Cover.class,
			Catalog.class, ContentShow.class, Loading.class, LogoPage.class, Script.class, CRecord.class };
	/** The y of each cover menu item at 480x800. */
	static final int MENU_CATALOG = 440, MENU_BOOKMARK = 520, MENU_ABOUT = 600, MENU_DESC = 680;
	private static Map<Field, Object> firstStatics;
	static ActivityController<EBookActivity> controller;

	@Test
	public void run() throws Exception
	{
		start();
		File dir = new File("target/launch");
		dir.mkdirs();
		save(new File(dir, "0.png"));
		String[] steps = System.getProperty("steps", "").split(";");
		for (int i = 0; i < steps.length; i++)
		{
			String[] p = steps[i].trim().split("[ ,]+");
			if (p[0].equals("tap"))
				tap(Integer.parseInt(p[1]), Integer.parseInt(p[2]));
			else if (p[0].equals("drag"))
				drag(Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]), Integer.parseInt(p[4]));
			else if (p[0].equals("key"))
				key(KeyEvent.keyCodeFromString("KEYCODE_" + p[1]), false);
			else
				continue;
			save(new File(dir, (i + 1) + ".png"));
		}
	}

	/** Puts com.leon's statics back as a fresh process has them (the first call takes them). */
	static void freshStatics() throws Exception
	{
		boolean first = firstStatics == null;
		if (first)
			firstStatics = new HashMap<>();
		for (Class<?> c : APP)
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()))
				{
					f.setAccessible(true);
					if (first)
						firstStatics.put(f, f.get(null));
					else
						f.set(null, firstStatics.get(f));
				}
	}

	/** Starts the app as a fresh process would; the app's storage stays. */
	static EBookActivity start() throws Exception
	{
		freshStatics();
		controller = Robolectric.buildActivity(EBookActivity.class).setup();
		settle();
		return controller.get();
	}

	static MainPage page()
	{
		return MainView.m_instance.m_currentPage;
	}

	/** Draws one frame of the game view into a bitmap, as its loop would. */
	static Canvas frame()
	{
		return frame(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
	}

	private static Canvas frame(Bitmap bitmap)
	{
		View content = controller.get().findViewById(android.R.id.content);
		Canvas canvas = new Canvas(bitmap);
		((ViewGroup) ((ViewGroup) content).getChildAt(0)).getChildAt(0).draw(canvas);
		return canvas;
	}

	/** The texts one frame draws, for the tests (Robolectric's default graphics keep them). */
	static List<String> texts()
	{
		ShadowCanvas canvas = shadowOf(frame());
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < canvas.getTextHistoryCount(); i++)
			texts.add(canvas.getDrawnTextEvent(i).text);
		return texts;
	}

	/** Waits for the chapter loader's thread, then draws frames until the pages come to rest. */
	static void settle() throws Exception
	{
		for (int i = 0; i < 2000 && page() == MainView.m_instance.m_loading; i++)
		{
			frame();
			Thread.sleep(5);
		}
		for (int i = 0; i < 200; i++)
			frame();
	}

	static void touch(int action, int x, int y)
	{
		long now = SystemClock.uptimeMillis();
		controller.get().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void tap(int x, int y) throws Exception
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		settle();
	}

	/** Press and release some 100 ms apart (Catalog divides by that time), with ten moves between. */
	static void drag(int x1, int y1, int x2, int y2) throws Exception
	{
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		for (int i = 1; i <= 10; i++)
		{
			Thread.sleep(10);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		settle();
	}

	static void key(int keyCode, boolean held) throws Exception
	{
		controller.get().dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, held ? 1 : 0));
		settle();
	}

	private static void save(File file) throws Exception
	{
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		frame(bitmap);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
