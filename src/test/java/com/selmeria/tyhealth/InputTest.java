/*
 * Covers entering readings by hand on the SelfInputActivity pages and the AddDateLayoutActivity
 * pages, and what the stub server stores in its readings list. Each page is a fragment in a
 * ViewPager: page turns the pager and waits for the fragment's view, fill types into its fields
 * and submit taps its button and waits for the toast that ends the upload or the check. Stored
 * readings are read back from server.db, where each upload is added at the end, so last gives the
 * newest one.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selmeria.tyhealth.activity.AddDateLayoutActivity;
import com.selmeria.tyhealth.activity.HealthMainLayout;
import com.selmeria.tyhealth.activity.SelfInputActivity;
import com.selmeria.tyhealth.activity.SystemMainActivity;

import stubserver.Json;

/**
 * Manual entry of readings (SelfInputActivity, from the health tab's tile and the sugar trend's
 * add button), the AddDateLayoutActivity pages (which nothing opens: a plain intent).
 */
public class InputTest extends AppTestBase {

	/**
	 * The ssid expected on every reading stored for the account the first and last tests log in
	 * with.
	 */
	private static final String ID = "110101198503121239";

	/** Turns the pager to the page and returns that page's view. */
	private static View page(Activity a, int i) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager);
		// Turns without smooth scrolling; the fragment's view exists only once the pager has
		// created the page, hence the wait before reading it.
		pager.setCurrentItem(i, false);
		waitUntil("page " + i, () -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView() != null);
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
	}

	private static void fill(View page, int id, String s) {
		((TextView) page.findViewById(id)).setText(s);
	}

	/** Taps the page's button and waits for the toast it ends with. */
	private static void submit(View page, int button, String expected) {
		// Clears earlier toasts so a message of the same text from a previous step cannot satisfy
		// the wait.
		ShadowToast.reset();
		page.findViewById(button).performClick();
		waitUntil(expected, () -> expected.equals(toast()));
	}

	private static JsonArray readings() {
		return Json.list(server.db, "readings");
	}

	private static JsonObject last() {
		// Readings are added at the end, so the last element is the newest upload; an empty list
		// makes get fail.
		JsonArray r = readings();
		return r.get(r.size() - 1).getAsJsonObject();
	}

	/** The health tab's "my input" tile's screen. */
	private static SelfInputActivity input(SystemMainActivity main) {
		click(main, R.id.health_selfinput);
		return follow(main, SelfInputActivity.class);
	}

	@Test
	public void readingsEnteredByHandAreStored() {
		SystemMainActivity main = healthTab("13800000001", "123456");
		// Height and weight first.
		SelfInputActivity input = input(main);
		ViewPager pager = (ViewPager) input.findViewById(R.id.viewPager);
		// Four input pages, opening on height and weight.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals("身高体重", pager.getAdapter().getPageTitle(0));

		View hw = page(input, 0);
		fill(hw, R.id.bx_shenggao, "175");
		fill(hw, R.id.bx_tizhong, "70");
		submit(hw, R.id.btn_sure, "上传成功");
		// A successful upload clears the page's fields.
		assertEquals("", text(hw, R.id.bx_shenggao));
		JsonObject r = last();
		assertEquals("tbHeightWeight", r.get("kind").getAsString());
		assertEquals(ID, r.get("ssid").getAsString());
		assertEquals("175", r.get("height").getAsString());
		assertEquals("70", r.get("weight").getAsString());
		// DateDetection is a four-digit year, month and day joined by slashes, then a time with
		// seconds.
		assertTrue(r.get("DateDetection").getAsString().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		View bp = page(input, 1);
		// The blood pressure page reuses the bx_shenggao id for its first value, stored as sys,
		// with bx_shuzhang as dia and bx_shousuo as pr.
		fill(bp, R.id.bx_shenggao, "128");
		fill(bp, R.id.bx_shuzhang, "82");
		fill(bp, R.id.bx_shousuo, "71");
		submit(bp, R.id.btn_sure, "上传成功");
		r = last();
		assertEquals("v_bloodpress", r.get("kind").getAsString());
		assertEquals("128/82/71", r.get("sys").getAsString() + "/" + r.get("dia").getAsString() + "/"
				+ r.get("pr").getAsString());

		View eyes = page(input, 3);
		fill(eyes, R.id.bx_eyes, "5.0");
		fill(eyes, R.id.bx_lefteye, "4.8");
		submit(eyes, R.id.btn_sure, "上传成功");
		r = last();
		assertEquals("dzsl", r.get("kind").getAsString());
		assertEquals("5.0/4.8", r.get("leftEye").getAsString() + "/" + r.get("rightEye").getAsString());

		// From the blood-sugar trend's add button: the sugar page first.
		click(main, R.id.btn_qushi);
		HealthMainLayout trends = follow(main, HealthMainLayout.class);
		// Page 2 of the trend screen is blood sugar; its add button opens SelfInputActivity turned
		// to page 2.
		page(trends, 2).findViewById(R.id.ll_addAllDate).performClick();
		SelfInputActivity sugar = follow(trends, SelfInputActivity.class);
		assertEquals(2, ((ViewPager) sugar.findViewById(R.id.viewPager)).getCurrentItem());
		View bs = page(sugar, 2);
		fill(bs, R.id.bx_leftfoot, "5.6");
		submit(bs, R.id.btn_sure, "上传成功");
		r = last();
		assertEquals("tbBloodSugar", r.get("kind").getAsString());
		assertEquals("5.6", r.get("result_value").getAsString());
		assertEquals(ID, r.get("ssid").getAsString());
	}

	@Test
	public void emptyFieldsAreRefusedAndAFailedUploadKeepsTheValues() {
		SelfInputActivity input = input(healthTab("13600000003", "000000"));
		// The count before any submit proves the refused uploads below stored nothing.
		int before = readings().size();
		View hw = page(input, 0);
		fill(hw, R.id.bx_shenggao, "160");
		// Only the height is filled, so the page refuses the upload before sending it.
		submit(hw, R.id.btn_sure, "输入不能为空");
		View bp = page(input, 1);
		fill(bp, R.id.bx_shenggao, "120");
		fill(bp, R.id.bx_shousuo, "70");
		submit(bp, R.id.btn_sure, "输入不能为空");
		// The sugar page is submitted with no value at all.
		submit(page(input, 2), R.id.btn_sure, "输入不能为空");
		assertEquals(before, readings().size());

		// The account is gone from the server: the upload fails and the typed values stay.
		JsonObject account = Json.find(server.db.getAsJsonArray("accounts"), "mobile", "13600000003");
		// Changing the stored mobile makes the upload fail; the finally block puts it back so
		// later steps and tests see the account again.
		account.addProperty("mobile", "none");
		try {
			fill(bp, R.id.bx_shuzhang, "80");
			submit(bp, R.id.btn_sure, "上传失败");
			// A failed upload leaves the typed value in the field, unlike a successful one.
			assertEquals("80", text(bp, R.id.bx_shuzhang));
			assertEquals(before, readings().size());
		} finally {
			account.addProperty("mobile", "13600000003");
		}
	}

	@Test
	public void addDatePagesCheckAndStoreTheirReadings() {
		login("13800000001", "123456");
		AddDateLayoutActivity add = start(AddDateLayoutActivity.class, new Intent());
		ViewPager pager = (ViewPager) add.findViewById(R.id.viewPager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("血压", pager.getAdapter().getPageTitle(1));

		View hw = page(add, 0);
		// The page checks the height first, then the weight, toasting the first one missing.
		submit(hw, R.id.bt_submit, "请输入身高");
		fill(hw, R.id.et_shengao, "170");
		submit(hw, R.id.bt_submit, "请输入体重");
		// bt_reset empties the fields without uploading.
		hw.findViewById(R.id.bt_reset).performClick();
		assertEquals("", text(hw, R.id.et_shengao));
		fill(hw, R.id.et_shengao, "171");
		fill(hw, R.id.et_tizhong, "66");
		submit(hw, R.id.bt_submit, "上传成功");
		assertEquals("tbHeightWeight", last().get("kind").getAsString());
		assertEquals("171", last().get("height").getAsString());

		add.findViewById(R.id.btn_back).performClick();
		// btn_back finishes the activity.
		assertTrue(add.isFinishing());
	}
}
