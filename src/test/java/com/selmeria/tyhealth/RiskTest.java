/*
 * Builds the risk-factor tiles in a bare activity and follows each tile to its advice screen. The
 * advice screens' texts and chart fields are checked against the seeded readings. The server picks
 * each disease's advice from its level of the latest readings: "1" low, "2" normal, "3" high. The
 * second test adds readings to the server's store, then rebuilds the tiles so that the advice ids
 * are fetched again.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonParser;
import com.selmeria.tyhealth.activity.HazardDmyhActivity;
import com.selmeria.tyhealth.activity.HazardDxzhzActivity;
import com.selmeria.tyhealth.activity.HazardFpzActivity;
import com.selmeria.tyhealth.activity.HazardGxyActivity;
import com.selmeria.tyhealth.activity.HazardGzssActivity;
import com.selmeria.tyhealth.activity.HazardTnbActivity;
import com.selmeria.tyhealth.activity.HazardXxgActivity;
import com.selmeria.tyhealth.activity.ReportHazardLayout;

/**
 * Risk factors and advice. ReportHazardLayout is hosted only by ReportRiskLayout, which nothing
 * in the build shows: after logging in the tests add it to an activity as its host does; its tiles
 * open the advice screens.
 */
public class RiskTest extends AppTestBase {

	private static FragmentActivity riskFactors() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.setContentView(new ReportHazardLayout(host, host));
		// The wait's label ties this dialog to loading the advice ids, and tile clicks must not
		// come before that.
		waitUntil("advice ids", () -> !ShadowDialog.getLatestDialog().isShowing());
		return host;
	}

	private static <T extends Activity> T advice(FragmentActivity host, int tile, Class<T> cls) {
		click(host, tile);
		T screen = follow(host, cls);
		// The advice text arrives after the screen opens, so an empty tv_pd means it is still
		// loading.
		waitUntil("advice", () -> text(screen, R.id.tv_pd).length() > 0);
		return screen;
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static String zhi(Activity a) {
		return text(a, R.id.tv_zhi);
	}

	/**
	 * The field is read by reflection because the chart view keeps its series in private String
	 * arrays named like XmDate.
	 */
	private static String[] chart(Activity a, int id, String field) {
		return ReflectionHelpers.getField(a.findViewById(id), field);
	}

	/** Each tile opens its advice with the latest values and the charts of the readings. */
	@Test
	public void tilesOpenAdviceWithValuesAndCharts() {
		login("13800000001", "123456");
		FragmentActivity host = riskFactors();

		HazardGxyActivity gxy = advice(host, R.id.ll_gxy, HazardGxyActivity.class);
		// 122 lies within 90..139 and 80 within 60..89, so both bands are "2" and the
		// normal-pressure advice is chosen.
		assertEquals("收缩压：122　　舒张压：80", zhi(gxy));
		assertEquals("血压正常，高血压风险低", text(gxy, R.id.tv_pd));
		assertEquals(View.VISIBLE, gxy.findViewById(R.id.ll_view).getVisibility());
		// The series is oldest first, and the latest reading is its last entry.
		assertArrayEquals(new String[] { "03/05", "04/10", "05/15" }, chart(gxy, R.id.pressureChart, "XmDate"));
		assertArrayEquals(new String[] { "128", "142", "122" }, chart(gxy, R.id.pressureChart, "SsyDate"));

		HazardTnbActivity tnb = advice(host, R.id.ll_tnb, HazardTnbActivity.class);
		assertEquals("血糖值：5.9", zhi(tnb));
		assertArrayEquals(new String[] { "09:12", "10:05", "08:40" }, chart(tnb, R.id.sugarChart, "XhDate"));
		assertArrayEquals(new String[] { "5.4", "6.8", "5.9" }, chart(tnb, R.id.sugarChart, "SsyDate"));

		HazardFpzActivity fpz = advice(host, R.id.ll_fpz, HazardFpzActivity.class);
		assertEquals("体重：71.2", zhi(fpz));
		assertArrayEquals(new String[] { "72.5", "74.0", "71.2" }, chart(fpz, R.id.heightWeightView, "SgtzDate"));

		HazardDxzhzActivity dxzhz = advice(host, R.id.ll_dxzhz, HazardDxzhzActivity.class);
		assertEquals("身高：175　　体重：71.2", zhi(dxzhz));
		assertEquals("BMI：正常　　血糖：正常", text(dxzhz, R.id.tv_zhito));
		// A T value of -0.9 is not below -1, so its band is "2", the normal level.
		assertEquals("T值：-0.9　　Z值：0.0", zhi(advice(host, R.id.ll_gzss, HazardGzssActivity.class)));
		// The smaller ABI, 1.05, is not below 0.9, so the level is "2".
		assertEquals("左侧ABI：1.05　　右侧ABI：1.10", zhi(advice(host, R.id.ll_dmyh, HazardDmyhActivity.class)));
		click(host, R.id.ll_xxg);
		follow(host, HazardXxgActivity.class);
	}

	/** Without readings a tile opens nothing; high readings choose the high-risk advice. */
	@Test
	public void adviceFollowsTheReadings() {
		// This account starts with no readings, so the pressure tile has no advice id and shows a
		// toast instead.
		login("13600000003", "000000");
		click(riskFactors(), R.id.ll_gxy);
		assertEquals("无此指标数据", toast());

		for (String r : new String[] { "\"kind\":\"v_bloodpress\",\"sys\":\"150\",\"dia\":\"95\",\"pr\":\"80\"",
				"\"kind\":\"tbBloodSugar\",\"glucose\":\"7.2\",\"result_value\":\"7.2\"",
				"\"kind\":\"tbHeightWeight\",\"height\":\"170\",\"weight\":\"80\"" }) {
			// The store is shared with the server, so the next request already sees these
			// readings.
			server.db.getAsJsonArray("readings").add(JsonParser.parseString(
					"{\"ssid\":\"440305197811093450\",\"DateDetection\":\"2024/06/01 09:00:00\"," + r + "}"));
		}
		FragmentActivity host = riskFactors();
		HazardGxyActivity gxy = advice(host, R.id.ll_gxy, HazardGxyActivity.class);
		assertEquals("收缩压：150　　舒张压：95", zhi(gxy));
		// 150 is above 139, so the systolic band is "3", and any "3" makes the pressure level
		// high.
		assertEquals("血压偏高，高血压风险高", text(gxy, R.id.tv_pd));
		HazardDxzhzActivity dxzhz = advice(host, R.id.ll_dxzhz, HazardDxzhzActivity.class);
		// BMI is 80/1.7² ≈ 27.7, above 23.9, and glucose 7.2 is above 6.1. With pressure also
		// high, three of three levels are "3", which meets the two needed.
		assertEquals("代谢综合症风险高", text(dxzhz, R.id.tv_pd));
		assertEquals("BMI：偏高　　血糖：偏高", text(dxzhz, R.id.tv_zhito));
		// Bone density still has no reading of its kind, so its level stays null and its tile
		// shows the toast.
		click(host, R.id.ll_gzss);
		assertEquals("无此指标数据", toast());
	}
}
