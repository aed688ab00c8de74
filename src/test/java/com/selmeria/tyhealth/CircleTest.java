/*
 * Drives the health circle under a logged-in session. A PNG written to external storage is found
 * by the picture picker and posted with text. The post is then commented on from the list, replied
 * to on its own page, and its picture is opened full size. Screens are built from the intents they
 * start, and rows are built through their adapters. Results are checked both on screen and in the
 * server's stored circlePosts. A second test sends empty text, then checks the refusal toasts and
 * that nothing new is stored.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selmeria.tyhealth.activity.HealthCircleCountActivity;
import com.selmeria.tyhealth.activity.HealthCircleXiangxiActivity;
import com.selmeria.tyhealth.activity.hut.MoreActivity;
import com.selmeria.tyhealth.view.wheelview.ImgFileListActivity;
import com.selmeria.tyhealth.view.wheelview.MatrixActivity;

import stubserver.Json;

/** Health circle: post with a picture, list, comments and replies, the picture in full. */
public class CircleTest extends AppTestBase {

	/** The circle list as MyServiceSumActivity's circle entry opens it, once its posts have come. */
	private static HealthCircleCountActivity circle() {
		HealthCircleCountActivity circle = start(HealthCircleCountActivity.class, new Intent());
		ListView posts = circle.findViewById(R.id.lv_content);
		waitUntil("the posts", () -> posts.getAdapter().getCount() > 0);
		return circle;
	}

	/** A freshly made view of the adapter's row at the position, with its listeners. */
	private static View row(AdapterView<?> list, int position) {
		// A null convertView makes the adapter build a new row, so clicks reach the listeners it
		// sets for that position.
		return list.getAdapter().getView(position, null, list);
	}

	private static void clickItem(AdapterView<?> list, int position) {
		list.performItemClick(row(list, position), position, position);
	}

	/** Types into the reply box that is open and sends it. */
	private static PopupWindow send(String text) {
		// popup() is the latest popup window shown, so this acts on the box that the previous
		// click opened.
		PopupWindow box = popup();
		((TextView) box.getContentView().findViewById(R.id.et_content)).setText(text);
		box.getContentView().findViewById(R.id.bt_send).performClick();
		return box;
	}

	private static JsonArray posts() {
		return Json.list(server.db, "circlePosts");
	}

	@Test
	public void postWithPictureListedOpenedAndAnswered() throws Exception {
		login("13800000001", "123456");
		File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
		dcim.mkdirs();
		// A 120 by 90 PNG in DCIM, which the picker's recursive search finds; its width is checked
		// again on the full-size view at the end.
		Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(new File(dcim, "walk.png"));
		photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		HealthCircleCountActivity circle = circle();
		assertEquals("减重打卡", text(circle.getWindow().getDecorView(), R.id.tv_title));
		ListView posts = circle.findViewById(R.id.lv_content);

		// New post: the add-picture cell opens the picker, which hands the picked file to a new post screen.
		click(circle, R.id.btn_fatie);
		MoreActivity first = follow(circle, MoreActivity.class);
		AdapterView<?> cells = first.findViewById(R.id.listView1);
		waitUntil("the add-picture cell", () -> cells.getAdapter() != null);
		clickItem(cells, 0);
		ImgFileListActivity picker = follow(first, ImgFileListActivity.class);
		ListView files = picker.findViewById(R.id.lv_img);
		waitUntil("the pictures", () -> files.getAdapter() != null);
		// The picker lists file names, not paths, in path order.
		assertEquals("walk.png", files.getAdapter().getItem(0));
		files.performItemClick(row(files, 0), 0, 0);
		click(picker, R.id.bt_ok);
		// 确定 finishes the post screens held in MyApp, this first one among them, and opens a new
		// one with the picked file.
		assertTrue(first.isFinishing());
		MoreActivity more = follow(picker, MoreActivity.class);
		AdapterView<?> chosen = more.findViewById(R.id.listView1);
		// The wait ends when the list holds two cells, the count it reaches once the picked file
		// has been handed to this screen.
		waitUntil("the picked picture", () -> chosen.getAdapter() != null && chosen.getAdapter().getCount() == 2);
		type(more, R.id.et_feedback_content, "晚饭后散步");
		click(more, R.id.btn_more);
		waitUntil("the post", () -> "发表成功".equals(toast()));

		// The new post is the last entry of the stored list.
		JsonObject stored = posts().get(posts().size() - 1).getAsJsonObject();
		assertEquals("Q1", Json.str(stored, "circleId"));
		assertEquals("110101198503121239", Json.str(stored, "publishId"));
		assertEquals(1, stored.getAsJsonArray("contentImage").size());

		// The list reloads on the post's broadcast, newest first.
		waitUntil("the list to show the post", () -> posts.getAdapter().getCount() == 2);
		View mine = row(posts, 0);
		assertEquals("晚饭后散步", text(mine, R.id.tv_content));
		assertEquals("张伟", text(mine, R.id.tv_name));
		assertEquals(1, ((AdapterView<?>) mine.findViewById(R.id.gv_image)).getAdapter().getCount());

		// A comment from the list.
		mine.findViewById(R.id.iv_fatie).performClick();
		PopupWindow box = send("一起走");
		waitUntil("the comment", () -> "发送成功".equals(toast()));
		// A successful send closes the reply box.
		assertFalse(box.isShowing());

		// The post opens with its comment; a reply to that comment.
		row(posts, 0).findViewById(R.id.tv_content).performClick();
		HealthCircleXiangxiActivity post = follow(circle, HealthCircleXiangxiActivity.class);
		ListView comments = post.findViewById(R.id.lv_comment);
		assertEquals(1, comments.getAdapter().getCount());
		assertEquals("张伟 ：一起走", text(row(comments, 0), R.id.tv_text));
		clickItem(comments, 0);
		assertEquals("回复：张伟", ((TextView) popup().getContentView().findViewById(R.id.et_content)).getHint().toString());
		send("明天继续");
		waitUntil("the reply", () -> comments.getAdapter().getCount() == 2);
		// The reply reads sender, 回复, the person answered, then the text; here the same account
		// wrote both.
		assertEquals("张伟 回复 张伟：明天继续", text(row(comments, 1), R.id.tv_text));
		JsonArray kept = stored.getAsJsonArray("commentEntitys");
		assertEquals(2, kept.size());
		// The second stored comment, the reply, carries type 1.
		assertEquals("1", Json.str(kept.get(1).getAsJsonObject(), "type"));

		// Its picture in full.
		clickItem((AdapterView<?>) post.findViewById(R.id.gv_image), 0);
		MatrixActivity full = follow(post, MatrixActivity.class);
		// The picture is the first child of the content view.
		ImageView picture = (ImageView) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
		waitUntil("the picture", () -> picture.getDrawable() != null);
		// 120 is the width written at the start, so the full-size view shows that file unscaled.
		assertEquals(120, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}

	/** Empty text is refused: a post by the screen itself, a comment by the server, whose message shows. */
	@Test
	public void emptyTextRefused() throws Exception {
		login("13800000001", "123456");
		HealthCircleCountActivity circle = circle();
		// Counted first, so the refusal is shown by an unchanged count.
		int before = posts().size();
		click(circle, R.id.btn_fatie);
		MoreActivity more = follow(circle, MoreActivity.class);
		AdapterView<?> cells = more.findViewById(R.id.listView1);
		waitUntil("the add-picture cell", () -> cells.getAdapter() != null);
		// Sent with no text typed.
		click(more, R.id.btn_more);
		waitUntil("the refusal", () -> "内容不能为空".equals(toast()));
		assertEquals(before, posts().size());

		ListView posts = circle.findViewById(R.id.lv_content);
		// The list is newest first, so its last row is the oldest post, T1, which is checked at
		// the end.
		View seeded = row(posts, posts.getAdapter().getCount() - 1);
		seeded.findViewById(R.id.iv_fatie).performClick();
		// A single space gets past the screen and is refused by the server, so T1 keeps its one
		// comment.
		send(" ");
		waitUntil("the server's refusal", () -> "回复内容不能为空".equals(toast()));
		assertEquals(1, Json.find(posts(), "id", "T1").getAsJsonArray("commentEntitys").size());
	}
}
