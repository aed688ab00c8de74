/*
 * Exercises the questionnaire, diet and walking screens. A WebView shadow, registered through
 * @Config, replaces postUrl so a test can read the address a page was posted to instead of loading
 * it. Screens are reached by following intents from the health tab, or, for DietActivity, by
 * starting it directly. Each trend chart is drawn onto an offscreen canvas in every polling round
 * until its summary texts fill in, and the charts' containers are reached two levels above each
 * chart.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import com.selmeria.tyhealth.activity.DietActivity;
import com.selmeria.tyhealth.activity.HealthZJActivity;
import com.selmeria.tyhealth.activity.SystemMainActivity;
import com.selmeria.tyhealth.activity.TestQuestionsActivity;
import com.selmeria.tyhealth.activity.hut.WalkActivity;

/**
 * Questionnaires, diet advice and walking trends. HealthZJActivity and WalkActivity open
 * from the health tab's tiles; DietActivity, which nothing opens, from a plain intent.
 */
@Config(shadows = AdviceTest.PostingWebView.class)
public class AdviceTest extends AppTestBase {

	/** Robolectric's WebView, keeping what postUrl() posts and where. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		/**
		 * The last address and body given to postUrl; null until the page posts, and overwritten
		 * by each later post.
		 */
		String url;
		byte[] body;

		@Implementation
		protected void postUrl(String url, byte[] body) {
			this.url = url;
			this.body = body;
		}
	}

	/** The questionnaire list (104); a row opens its form page and its history page. */
	@Test
	public void questionnaireOpensItsPages() {
		SystemMainActivity main = healthTab("13800000001", "123456");
		click(main, R.id.health_question);
		HealthZJActivity list = follow(main, HealthZJActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.lv_health);
		waitUntil("questionnaires", () -> lv.getAdapter() != null);
		assertEquals(3, lv.getAdapter().getCount());
		// getChildAt(0) needs the first row laid out, which the setup done by follow provides.
		View row = lv.getChildAt(0);
		assertEquals("健康生活方式评估", text(row, R.id.tv_name));
		assertEquals("约3分钟", text(row, R.id.tv_time));

		row.findViewById(R.id.ll_conmit).performClick();
		// The form address carries the questionnaire code and the logged-in user's ID number as
		// ssid; each click starts its own TestQuestionsActivity, which posted() follows.
		assertEquals(server.base() + "/page/test.html?code=Q1&ssid=110101198503121239", posted(list));
		row.findViewById(R.id.ll_lishi).performClick();
		assertEquals(server.base() + "/page/history.html?code=Q1&ssid=110101198503121239", posted(list));
	}

	/** The diet table shows its fifteen rows under the company header. */
	@Test
	public void dietTableShows() {
		login("13800000001", "123456");
		DietActivity diet = start(DietActivity.class, new Intent());
		ListView lv = (ListView) diet.findViewById(R.id.listView1);
		assertEquals(15, lv.getAdapter().getCount());
		assertEquals(diet.getString(R.string.dietwls), text(lv.getChildAt(0), R.id.item1));
		assertEquals(diet.getString(R.string.dietwls14), lv.getAdapter().getItem(14));
		// The header background is checked by the resource it was created from, not by comparing
		// drawables.
		assertEquals(R.drawable.head_qy_bg, shadowOf(diet.findViewById(R.id.rl_top).getBackground()).getCreatedFromResId());
	}

	/** The walking screen opens on the week trend and switches to day and year (2047). */
	@Test
	public void walkingSwitchesTrends() {
		SystemMainActivity main = healthTab("13800000001", "123456");
		click(main, R.id.walking);
		WalkActivity walk = follow(main, WalkActivity.class);
		// Each chart first shows its earliest point: steps, km, kcal.
		assertEquals("6200 4.34 248.0", shown(walk, R.id.heightWeightView));

		click(walk, R.id.btn_trendmonth);
		assertEquals("6500 4.55 260.0", shown(walk, R.id.view_xrunmonth));
		// Switching trends hides the previous chart's container, not just the chart view itself.
		assertEquals(View.GONE, root(walk, R.id.heightWeightView).getVisibility());
		assertEquals(Color.WHITE, ((Button) walk.findViewById(R.id.btn_trendmonth)).getCurrentTextColor());

		click(walk, R.id.btn_trendyears);
		assertEquals("13000 9.1 520.0", shown(walk, R.id.view_xrunyear));
		assertEquals(View.GONE, root(walk, R.id.view_xrunmonth).getVisibility());

		click(walk, R.id.btn_trendweek);
		waitUntil("week trend again", () -> root(walk, R.id.heightWeightView).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, root(walk, R.id.view_xrunyear).getVisibility());
	}

	/** Waits for the screen to open TestQuestionsActivity, and returns the address its WebView posted to. */
	private static String posted(Activity from) {
		// follow discards other started intents until a TestQuestionsActivity, so each call takes
		// the next such screen; url is null if the page did not call postUrl during setup.
		TestQuestionsActivity web = follow(from, TestQuestionsActivity.class);
		return ((PostingWebView) Shadow.extract(web.findViewById(R.id.webview))).url;
	}

	private static View root(WalkActivity walk, int chartId) {
		// The chart's grandparent is the container that holds both the chart and its run_bushu,
		// run_juli and run_hot texts.
		return (View) walk.findViewById(chartId).getParent().getParent();
	}

	/** Draws the chart once its data has come, and returns the summary it fills in. */
	private static String shown(WalkActivity walk, int chartId) {
		// Wide enough for the points beyond the view's edge, which it scrolls to.
		Canvas canvas = new Canvas(Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888));
		// A chart with zero width is not drawn yet; drawing repeats every round until the steps
		// text is non-empty or waitUntil times out.
		waitUntil("trend", () -> {
			View chart = walk.findViewById(chartId);
			if (chart != null && chart.getWidth() > 0) {
				chart.draw(canvas);
			}
			return chart != null && text(root(walk, chartId), R.id.run_bushu).length() > 0;
		});
		View r = root(walk, chartId);
		// Joined with single spaces, for example "6200 4.34 248.0" for the week trend's first
		// point.
		return text(r, R.id.run_bushu) + " " + text(r, R.id.run_juli) + " " + text(r, R.id.run_hot);
	}
}
