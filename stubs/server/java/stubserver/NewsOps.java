/*
 * Part of the stand-in backend (see StubServer): health news. Articles of the subscription groups and
 * topics, the home list's round items, each employee's favourites and subscriptions, column articles,
 * the check-up knowledge page and the articles' pictures.
 */
package stubserver;

import java.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class NewsOps {
	private static final int PAGE = 10;

	private NewsOps() {
	}

	static void register(final StubServer s) {
		// Round items of the home list and of a topic page (showType "1" carousel, "2" list).
		s.on("hut:2012", c -> Json.obj("roundItems", Json.filter(c.list("newsArticles"), "showType", c.str("showType"))));
		// Articles of the groups asked for (all when none), from start, each marked collected ("01") or not.
		s.on("hut:2022", c -> {
			JsonElement groups = c.req.get("groupID");
			JsonArray found = new JsonArray();
			for (JsonElement e : c.list("newsArticles")) {
				if (groups == null || !groups.isJsonArray() || groups.getAsJsonArray().contains(e.getAsJsonObject().get("groupID"))) {
					found.add(e);
				}
			}
			int start = c.str("start") == null ? 0 : Integer.parseInt(c.str("start"));
			JsonArray out = new JsonArray();
			for (JsonElement e : Json.page(found, start, PAGE)) {
				out.add(collected(c, e.getAsJsonObject(), c.str("employeeId")));
			}
			return Json.obj("articles", out, "firstIndex", start + out.size());
		});
		// Makes an article a favourite of the employee (isCancel "0") or takes it off ("1").
		s.on("hut:2018", c -> {
			String id = c.str("favoriteId");
			if (Json.find(c.list("newsArticles"), "articleID", id) == null) {
				return Json.obj("errMsg", "收藏的内容不存在");
			}
			JsonArray favourites = c.list("newsFavourites");
			for (int i = favourites.size() - 1; i >= 0; i--) {
				JsonObject f = favourites.get(i).getAsJsonObject();
				if (id.equals(Json.str(f, "favoriteId")) && c.str("employeeId").equals(Json.str(f, "employeeId"))) {
					favourites.remove(i);
				}
			}
			if (!"1".equals(c.str("isCancel"))) {
				favourites.add(Json.obj("employeeId", c.str("employeeId"), "favoriteType", c.str("favoriteType"),
						"favoriteId", id, "time", Call.now()));
			}
			return Json.obj();
		});
		// The employee's favourites of one type, newest first, from firstIndex.
		s.on("hut:2017", c -> {
			JsonArray all = new JsonArray();
			for (JsonElement e : Json.filter(c.list("newsFavourites"), "employeeId", c.str("employeeId"))) {
				JsonObject f = e.getAsJsonObject();
				if (Json.str(f, "favoriteType").equals(c.str("collectType"))) {
					JsonObject a = Json.find(c.list("newsArticles"), "articleID", Json.str(f, "favoriteId"));
					all.add(collected(c, a, c.str("employeeId")));
				}
			}
			JsonArray newest = new JsonArray();
			for (int i = all.size() - 1; i >= 0; i--) {
				newest.add(all.get(i));
			}
			String first = c.str("firstIndex");
			return Json.obj("result", Json.page(newest, first == null ? 0 : Integer.parseInt(first), PAGE));
		});
		// The groups the employee follows (flag "1") or all groups, each ticked when followed (flag "2").
		s.on("hut:2021", c -> Json.obj("group", groups(c, c.str("userId"), "1".equals(c.str("flag")))));
		s.on("login:382", c -> {
			JsonObject a = c.account("ID", c.str("userId"));
			return Json.obj("opCmsGroup", groups(c, Json.str(a, "recordId"), "1".equals(c.str("flag"))));
		});
		// Saves the groups the employee follows.
		s.on("hut:2023", c -> {
			JsonArray ids = new JsonArray();
			JsonElement refs = c.req.get("opGroupUserRefs");
			for (JsonElement e : refs == null || !refs.isJsonArray() ? new JsonArray() : refs.getAsJsonArray()) {
				if (Json.find(c.list("newsGroups"), "id", e.getAsString()) != null) {
					ids.add(e);
				}
			}
			if (ids.size() == 0) {
				return Json.obj("errMsg", "至少关注一项栏目");
			}
			subscriptions(c).add(c.str("employeeId"), ids);
			return Json.obj();
		});
		// Topics (articleType 3) of a topic group.
		s.on("login:383", c -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : Json.filter(c.list("newsArticles"), "groupID", c.str("groupID"))) {
				if (Json.str(e.getAsJsonObject(), "articleType").equals(c.str("articleType"))) {
					out.add(e);
				}
			}
			return Json.obj("articles", out);
		});
		// Titles of a column's articles, and an article's text.
		s.on("hut:117", c -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : Json.filter(c.list("newsColumnArticles"), "columnId", c.str("id"))) {
				out.add(Json.obj("id", Json.str(e.getAsJsonObject(), "id"), "content", Json.str(e.getAsJsonObject(), "title")));
			}
			return Json.obj("list", out);
		});
		s.on("hut:118", c -> {
			JsonObject a = Json.find(c.list("newsColumnArticles"), "id", c.str("id"));
			return a == null ? Json.obj("errMsg", "文章不存在") : Json.obj("content", Json.str(a, "content"));
		});
		s.on("gate:htmlRes/reportKnowledge/index.html", c -> {
			StringBuilder b = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>体检知识</title></head><body>");
			for (JsonElement e : c.list("newsKnowledge")) {
				b.append("<h4>").append(Json.str(e.getAsJsonObject(), "title")).append("</h4><p>")
						.append(Json.str(e.getAsJsonObject(), "text")).append("</p>");
			}
			return b.append("</body></html>").toString();
		});
		// An article's picture (every picture of the seed is one small placeholder image).
		s.on("cms:*", c -> {
			String path = c.key.substring("cms:".length());
			for (JsonElement e : c.list("newsArticles")) {
				if (Json.find(Json.list(e.getAsJsonObject(), "medias"), "mediaUrl", path) != null) {
					return Base64.getDecoder().decode(Json.str(c.server.db, "newsPicture"));
				}
			}
			return "no such file " + path;
		});
	}

	/** A copy of the article marked collected ("01") or not ("00") for the employee. */
	private static JsonObject collected(Call c, JsonObject article, String employee) {
		JsonObject a = article.deepCopy();
		boolean found = false;
		for (JsonElement e : Json.filter(c.list("newsFavourites"), "employeeId", employee)) {
			found |= Json.str(a, "articleID").equals(Json.str(e.getAsJsonObject(), "favoriteId"));
		}
		a.addProperty("isCollect", found ? "01" : "00");
		return a;
	}

	/** The groups an employee follows, by id; one who never chose follows them all. */
	private static JsonObject subscriptions(Call c) {
		if (!c.server.db.has("newsSubscriptions")) {
			c.server.db.add("newsSubscriptions", new JsonObject());
		}
		return c.server.db.getAsJsonObject("newsSubscriptions");
	}

	private static JsonArray groups(Call c, String employee, boolean followedOnly) {
		JsonElement chosen = subscriptions(c).get(employee);
		JsonArray out = new JsonArray();
		for (JsonElement e : c.list("newsGroups")) {
			boolean check = chosen == null || chosen.getAsJsonArray().contains(e.getAsJsonObject().get("id"));
			if (check || !followedOnly) {
				JsonObject g = e.getAsJsonObject().deepCopy();
				g.addProperty("isCheck", check);
				out.add(g);
			}
		}
		return out;
	}
}
