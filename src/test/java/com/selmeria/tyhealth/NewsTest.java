/*
 * Walks the health-news features through the real activities against the stub server's db. These
 * are the news screen's tab strip and pager, article, album and video screens, subscription
 * changes, topics, favourites and column articles. Small static helpers reach into the views: the
 * indicator's first child holds one TextView per tab, and the pager's adapter yields each tab's
 * fragment. Other helpers wait until a list reaches an expected row count, since data arrives
 * asynchronously. Favourite and subscription state is checked both on screen and in the db's
 * newsFavourites and newsSubscriptions entries.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.selmeria.tyhealth.activity.CollectionActivity;
import com.selmeria.tyhealth.activity.ConfoundActivity;
import com.selmeria.tyhealth.activity.ConfoundActivitys;
import com.selmeria.tyhealth.activity.HealthInformationNewActivity;
import com.selmeria.tyhealth.activity.MoreConfoundActivity;
import com.selmeria.tyhealth.activity.MoreConfoundActivitys;
import com.selmeria.tyhealth.activity.MoreOfTujiDetailedActivity;
import com.selmeria.tyhealth.activity.MoreTujiDetailedActivity;
import com.selmeria.tyhealth.activity.MyConfoundActivitys;
import com.selmeria.tyhealth.activity.NewsActivity;
import com.selmeria.tyhealth.activity.SubscribeActivity;
import com.selmeria.tyhealth.activity.SystemMainActivity;
import com.selmeria.tyhealth.activity.TujiDetailedActivity;
import com.selmeria.tyhealth.activity.VideoPlayerActivity;
import com.selmeria.tyhealth.activity.WriteTitle;
import com.selmeria.tyhealth.activity.ZhuantiActivity;
import com.selmeria.tyhealth.activity.ZhuantiSonActivity;
import com.selmeria.tyhealth.activity.hut.OrderNewsLayout;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.v2.utils.SharedPrefUtil;

import stubserver.Json;

/**
 * News tabs, articles, favourites, albums and video; subscriptions; topics; my
 * favourites; column articles. The news screen and the home list's articles open from the home
 * tab; the topic, favourites and column screens, which nothing opens yet, with the extras they read.
 */
public class NewsTest extends AppTestBase {

	/** The subscribed groups live in Config for the app's lifetime; each test is a new start. */
	@Before
	public void forgetGroups() {
		// Without this, groups left from an earlier test's login would stay, and the tab counts
		// asserted below would not hold. isCutinfo is reset alongside, so every test starts from
		// the same Config state.
		Config.cmsGroups.clear();
		Config.isCutinfo = false;
	}

	/** The home tab, once it is on the main screen. */
	private static View home(SystemMainActivity main) {
		waitUntil("the home tab", () -> main.findViewById(R.id.ll_sliding) != null);
		return main.findViewById(R.id.ll_sliding);
	}

	/** The news screen as the home tab's 更多 opens it, once it shows that many tabs. */
	private static ActivityController<HealthInformationNewActivity> news(String mobile, String password, int tabs) {
		SystemMainActivity main = login(mobile, password);
		// The click only requests the news screen. The helper builds it itself from the intent the
		// main screen started, so the caller gets a controller it can pause, stop and restart.
		home(main).findViewById(R.id.wheel_more).performClick();
		ActivityController<HealthInformationNewActivity> c = Robolectric.buildActivity(HealthInformationNewActivity.class,
				started(main, HealthInformationNewActivity.class)).setup();
		// The strip fills only after the groups load, so the expected count is awaited: six for a
		// user with three subscriptions, fewer after unsubscribing.
		waitUntil(tabs + " tabs", () -> tabs(c.get()).getChildCount() == tabs);
		return c;
	}

	private static ViewGroup tabs(Activity news) {
		// The indicator's first child is the strip whose children are the tab labels, so tab i is
		// its i-th child.
		return (ViewGroup) ((ViewGroup) news.findViewById(R.id.indicator)).getChildAt(0);
	}

	private static String tab(Activity news, int i) {
		return ((TextView) tabs(news).getChildAt(i)).getText().toString();
	}

	/** The view of the news tab at that position. */
	private static View page(Activity news, int i) {
		ViewPager pager = (ViewPager) news.findViewById(R.id.pager);
		// The page is reached through the adapter by position rather than through the pager's
		// children, so the index matches the one tab() uses.
		Fragment f = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
		return f.getView();
	}

	private static ListView list(View root, int id, int rows) {
		ListView lv = (ListView) root.findViewById(id);
		// Rows are counted through the adapter, so a list whose adapter is not set yet counts as
		// not ready instead of failing the wait.
		waitUntil(rows + " rows", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
		return lv;
	}

	private static View row(ListView lv, int position) {
		// A fresh row view is built with no view to reuse, so its texts reflect the adapter's
		// current data even for rows not on screen.
		return lv.getAdapter().getView(position, null, lv);
	}

	private static void tap(ListView lv, int position) {
		// The position is passed as the row id too, so listeners reading either one get the same
		// index.
		lv.performItemClick(row(lv, position), position, position);
	}

	private static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	private static int resId(Drawable d) {
		// Drawables are compared by the resource id they were created from, as recorded by the
		// shadow, not by their pixels.
		return shadowOf(d).getCreatedFromResId();
	}

	/** Waits for the article's favourite mark (the layout's plain star until the article list (2022) tells). */
	private static View mark(Activity article) {
		View btn = article.findViewById(R.id.btn_right);
		waitUntil("the favourite mark", () -> resId(btn.getBackground()) != android.R.drawable.btn_star);
		return btn;
	}

	private static boolean favourite(String employee, String article) {
		// Only this employee's entries are scanned. A match on favoriteId means the article is in
		// that user's favourites, so both adding and removing one can be awaited through this
		// check.
		for (JsonElement e : Json.filter(server.db.getAsJsonArray("newsFavourites"), "employeeId", employee)) {
			if (article.equals(Json.str(e.getAsJsonObject(), "favoriteId"))) {
				return true;
			}
		}
		return false;
	}

	private static JsonArray subscriptions(String employee) {
		// The db keeps one array of subscribed groups per employee id; its size is the
		// subscription count, for example 3 for E001 at the start.
		return server.db.getAsJsonObject("newsSubscriptions").getAsJsonArray(employee);
	}

	@Test
	public void newsTabsListArticlesThatAreCollectedWithAlbumAndVideo() {
		// Six tabs show while E001 holds three subscriptions, so the strip is not made of
		// subscriptions alone.
		HealthInformationNewActivity news = news("13800000001", "123456", 6).get();
		assertEquals("活动", tab(news, 0));
		assertEquals("养生保健", tab(news, 3));
		assertEquals(3, subscriptions("E001").size());
		tabs(news).getChildAt(3).performClick();
		ListView lv = list(page(news, 3), R.id.lv_health_info_list, 4);
		assertEquals("冬季养生从早睡开始", text(row(lv, 1), R.id.tv_title));
		// Four rows, together with the load-more button reading that there is no more, show that
		// the whole list came in one page.
		assertEquals("没有更多内容", text(page(news, 3), R.id.loadMoreButton));
		tap(lv, 3);
		// Row 3 starts no screen. Tab 2 is a web page rather than a list, and only the end of its
		// address is checked because the host comes from the stub server's base.
		assertNull(shadowOf(news).getNextStartedActivity());
		WebView knowledge = (WebView) page(news, 2).findViewById(R.id.webview);
		assertTrue(shadowOf(knowledge).getLastLoadedUrl().endsWith("/gate/htmlRes/reportKnowledge/index.html"));

		tap(lv, 1);
		MoreConfoundActivity article = follow(news, MoreConfoundActivity.class);
		ListView body = (ListView) article.findViewById(R.id.lv_doctorlist);
		assertEquals("冬季养生从早睡开始", text(row(body, 0), R.id.tv_head));
		// tubiaos marks an article that is not yet a favourite. After the click, the db gains the
		// favourite, and the reopened article shows tubiao instead.
		assertEquals(R.drawable.tubiaos, resId(mark(article).getBackground()));
		click(article, R.id.btn_right);
		assertEquals("收藏成功！", toast());
		// The toast comes at once, but the db write is asynchronous, hence the wait.
		waitUntil("the favourite", () -> favourite("E001", "N01"));
		// The second body row carries the video thumbnail; its click starts the player, whose
		// video address ends in the article's video path.
		row(body, 1).findViewById(R.id.iv_b).performClick();
		VideoPlayerActivity player = follow(article, VideoPlayerActivity.class);
		VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shadowOf(video).getVideoURIString().endsWith("/cms/news/n01.mp4"));

		tap(lv, 1);
		MoreConfoundActivity again = follow(news, MoreConfoundActivity.class);
		assertEquals(R.drawable.tubiao, resId(mark(again).getBackground()));

		tap(lv, 2);
		MoreTujiDetailedActivity album = follow(news, MoreTujiDetailedActivity.class);
		assertEquals("八段锦图解", text(root(album), R.id.top_title));
		// The album opens on the first of its three pictures. Moving the pager to index 2 turns
		// the counter to 3/3 and shows that picture's caption.
		assertEquals("1/3", text(root(album), R.id.top_cont));
		ImageView picture = (ImageView) album.findViewById(R.id.iv_a);
		waitUntil("the picture", () -> picture.getDrawable() != null);
		// The 8-pixel width is that of the picture the server served, which shows it was fetched,
		// decoded and set.
		assertEquals(8, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		((ViewPager) album.findViewById(R.id.pager)).setCurrentItem(2);
		assertEquals("3/3", text(root(album), R.id.top_cont));
		assertEquals("第三式 调理脾胃须单举", text(root(album), R.id.top_content));

		tabs(news).getChildAt(4).performClick();
		// Tab 4 lists three articles. Its row 1 opens the topic screen MoreConfoundActivitys
		// instead of the plain article screen.
		ListView prevention = list(page(news, 4), R.id.lv_health_info_list, 3);
		tap(prevention, 1);
		MoreConfoundActivitys topic = follow(news, MoreConfoundActivitys.class);
		assertEquals("高血压防治专题", text(row((ListView) topic.findViewById(R.id.lv_doctorlist), 0), R.id.tv_head));
	}

	@Test
	public void homeListArticleIsCollectedAndItsPicturesPaged() {
		SystemMainActivity main = login("13900000002", "654321");
		// On the home tab's own list, row 2 opens ConfoundActivitys for user E002, not the screen
		// the news tabs use.
		tap(list(home(main), R.id.lv_health_info_list, 4), 2);
		ConfoundActivitys article = follow(main, ConfoundActivitys.class);
		ListView body = (ListView) article.findViewById(R.id.lv_doctorlist);
		assertEquals("高血压防治专题", text(row(body, 0), R.id.tv_head));
		// Body paragraphs begin with two ideographic spaces (U+3000) as their indent, so the
		// prefix is matched with them included.
		assertTrue(text(row(body, 2), R.id.tv_tile).startsWith("\u3000\u3000成人每日食盐不超过5克"));
		mark(article);
		click(article, R.id.btn_right);
		waitUntil("the favourite", () -> favourite("E002", "N03"));
		// A second click on the mark removes the favourite again: the toast confirms it, and the
		// db entry is awaited to vanish.
		click(article, R.id.btn_right);
		assertEquals("已经取消收藏！", toast());
		waitUntil("the favourite taken off", () -> !favourite("E002", "N03"));

		// The picture row opens an album holding a single image, so the counter reads 1/1 and the
		// caption is that image's.
		row(body, 1).findViewById(R.id.iv_a).performClick();
		TujiDetailedActivity album = follow(article, TujiDetailedActivity.class);
		assertEquals("1/1", text(root(album), R.id.top_cont));
		assertEquals("家庭血压测量要点", text(root(album), R.id.top_content));
	}

	@Test
	public void subscriptionsChangeTheTabs() {
		SharedPrefUtil.putAppPrefInt(RuntimeEnvironment.getApplication(), "U002", 1);
		ActivityController<HealthInformationNewActivity> c = news("13900000002", "654321", 6);
		HealthInformationNewActivity news = c.get();
		// Flipping row 2 drops one subscription, so E002 goes from three to two. After the restart
		// the strip has five tabs, with the remaining column at index 4.
		SubscribeActivity subscribe = choose(c, 2);
		waitUntil("the subscription screen to close", () -> subscribe.isFinishing());
		assertEquals("订阅成功", toast());
		assertEquals(2, subscriptions("E002").size());
		// The tabs are checked only after the controller brings the news screen back, the return
		// path that shows the changed subscriptions.
		c.restart().start().resume();
		assertEquals(5, tabs(news).getChildCount());
		assertEquals("疾病预防", tab(news, 4));

		// Flipping the same row again restores it: three subscriptions in the db and six tabs,
		// with the restored column now last.
		SubscribeActivity again = choose(c, 2);
		waitUntil("the subscription screen to close", () -> again.isFinishing());
		assertEquals(3, subscriptions("E002").size());
		c.restart().start().resume();
		assertEquals(6, tabs(news).getChildCount());
		assertEquals("运动健身", tab(news, 5));

		// Flipping all three rows would leave nothing subscribed. The screen refuses with a toast,
		// stays open, and the db still holds three.
		SubscribeActivity none = choose(c, 0, 1, 2);
		assertEquals("至少关注一项栏目", toast());
		assertTrue(!none.isFinishing());
		assertEquals(3, subscriptions("E002").size());
	}

	/** Opens the subscription list from the news screen, flips the rows and confirms. */
	private static SubscribeActivity choose(ActivityController<HealthInformationNewActivity> c, int... rows) {
		click(c.get(), R.id.ll_dy);
		SubscribeActivity subscribe = follow(c.get(), SubscribeActivity.class);
		// The news screen is paused and stopped as it would be under the subscription screen, so
		// the caller's later restart runs its full return path.
		c.pause().stop();
		// The list always holds three rows, one per group, and each tap flips that row's choice.
		ListView lv = list(root(subscribe), R.id.lv_dingyue, 3);
		for (int i : rows) {
			tap(lv, i);
		}
		click(subscribe, R.id.btn_ok);
		// A short advance lets the confirmation's follow-up run before the caller checks the toast
		// and whether the screen is finishing.
		advance(100);
		return subscribe;
	}

	@Test
	public void topicOpensItsArticles() {
		login("13800000001", "123456");
		// The id extra chooses the topic list, and id 2 yields a single topic. Its rows open
		// either an album (row 2, three pictures) or an article (row 1).
		ZhuantiActivity topics = start(ZhuantiActivity.class, new Intent().putExtra("id", "2"));
		ListView lv = list(root(topics), R.id.lv_zhuanti, 1);
		assertEquals("高血压防治专题", text(row(lv, 0), R.id.tv_title));
		tap(lv, 0);
		ZhuantiSonActivity topic = follow(topics, ZhuantiSonActivity.class);
		ListView son = list(root(topic), R.id.lv_zhuanti, 5);
		assertEquals("控盐、限酒、规律测压。", text(row(son, 0), R.id.tv_head));
		tap(son, 2);
		assertEquals("1/3", text(root(follow(topic, TujiDetailedActivity.class)), R.id.top_cont));
		tap(son, 1);
		ConfoundActivity article = follow(topic, ConfoundActivity.class);
		assertEquals("冬季养生从早睡开始", text(row((ListView) article.findViewById(R.id.lv_doctorlist), 0), R.id.tv_head));
		mark(article);

		// An id with no topic gets the no-content toast, which arrives after the request, hence
		// the wait.
		start(ZhuantiActivity.class, new Intent().putExtra("id", "9"));
		waitUntil("the message", () -> "查无专题内容".equals(toast()));
	}

	@Test
	public void favouriteIsListedOpenedAndTakenOff() {
		login("13600000003", "000000");
		CollectionActivity favourites = start(CollectionActivity.class, new Intent());
		ListView lv = list(root(favourites), R.id.lv_health_info_list, 1);
		assertEquals("八段锦图解", text(row(lv, 0), R.id.tv_title));
		tap(lv, 0);
		MyConfoundActivitys article = follow(favourites, MyConfoundActivitys.class);
		// Opened from the favourites list, the mark shows tubiao straight away, so it is read
		// without the wait that mark() does.
		assertEquals(R.drawable.tubiao, resId(article.findViewById(R.id.btn_right).getBackground()));
		ListView body = (ListView) article.findViewById(R.id.lv_doctorlist);
		row(body, 2).findViewById(R.id.iv_a).performClick();
		assertEquals("1/3", text(root(follow(article, MoreOfTujiDetailedActivity.class)), R.id.top_cont));

		click(article, R.id.btn_right);
		assertEquals("已经取消收藏！", toast());
		waitUntil("the favourite taken off", () -> !favourite("E003", "N02"));
		((OrderNewsLayout) ((ViewGroup) favourites.findViewById(R.id.ll_zixun)).getChildAt(0)).onRefresh();
		// After removal the favourites list is stale until its layout is refreshed. It must then
		// reach zero rows, because the article was this user's only favourite.
		list(root(favourites), R.id.lv_health_info_list, 0);
	}

	@Test
	public void columnArticleOpens() {
		login("13800000001", "123456");
		// WriteTitle reads the column id and name from the extras, and the name becomes the
		// screen's title.
		WriteTitle column = start(WriteTitle.class, new Intent().putExtra("id", "7").putExtra("name", "体检须知"));
		assertEquals("体检须知", text(root(column), R.id.top_writetitle));
		ListView lv = list(root(column), R.id.wenzhang_title, 2);
		tap(lv, 1);
		NewsActivity article = follow(column, NewsActivity.class);
		assertEquals("如何看懂血常规报告", text(root(article), R.id.top_writetitle));
		// The article body arrives after the screen opens, so its opening text is awaited rather
		// than read at once.
		waitUntil("the text", () -> text(root(article), R.id.ti_content).startsWith("血常规主要看"));
	}
}
