/*
 * Logs in, lets the main looper run until the home tab's two rank views have settled or 15 seconds
 * of wall-clock time pass, then draws the window's decor view into an ARGB_8888 bitmap and writes
 * it as a PNG. The user, the password and the output path come from system properties, and the
 * path defaults to target/screen.png. Native graphics mode is set so that drawing the view into
 * the bitmap produces real pixels.
 */
package com.selmeria.tyhealth;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * The README's start: runs the launcher screen against the server of -Dtyhealth.server, logs in with
 * -Dstart.user and -Dstart.password and saves the screen it reaches as -Dstart.png. Not part of the
 * test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

	@Test
	public void start() throws Exception {
		Activity main = AppTestBase.login(System.getProperty("start.user"), System.getProperty("start.password"));
		AppTestBase.advance(4000);
		View decor = main.getWindow().getDecorView();
		// The home tab's score counts up on its own thread in real time; the ranks follow when it ends.
		long end = System.currentTimeMillis() + 15000;
		// The loop stops at whichever comes first: both ranks settled, or the 15-second deadline.
		// A timeout does not fail; the screen is still saved as it stands.
		while (!(settled(decor, R.id.tv_gspm) && settled(decor, R.id.tv_bmpm)) && System.currentTimeMillis() < end) {
			// Idling the main looper runs what the counting thread has posted, so the views change
			// between checks; the 20 ms sleep gives that thread real time to go on counting.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// createBitmap throws if the decor view has not been laid out and its width or height is
		// 0.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		String png = System.getProperty("start.png", "target/screen.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen saved to " + png);
	}

	/** A rank is settled when it shows a value or has been hidden for want of one. */
	private static boolean settled(View decor, int id) {
		TextView rank = (TextView) decor.findViewById(id);
		// A missing view counts as settled, so a layout without that rank does not hold the wait
		// for the full 15 seconds.
		return rank == null || rank.getVisibility() == View.GONE || rank.length() > 0;
	}
}
