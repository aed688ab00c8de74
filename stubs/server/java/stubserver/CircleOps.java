/*
 * Part of the stand-in backend (see StubServer): the health circle. The circles with their post
 * counts (circle 21), the posts of a circle with their comments (circle 22), publishing a post with
 * its pictures (circle 23; each picture is kept and served at Config.hut_Image + its path) and
 * commenting on a post or replying to a comment (circle 24).
 */
package stubserver;

import java.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class CircleOps {
	private CircleOps() {
	}

	static void register(final StubServer s) {
		s.on("circle:21", c -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : c.list("circles")) {
				JsonObject circle = e.getAsJsonObject().deepCopy();
				int count = Json.filter(c.list("circlePosts"), "circleId", Json.str(circle, "circleId")).size();
				circle.addProperty("circleCount", String.valueOf(count));
				out.add(circle);
			}
			return Json.obj("healthCircleList", out);
		});
		// Newest first, each with its author's name, picture and rank (posts made, at most 5).
		s.on("circle:22", c -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : Json.filter(c.list("circlePosts"), "circleId", c.str("id"))) {
				JsonObject post = e.getAsJsonObject();
				String publisher = Json.str(post, "publishId");
				JsonObject a = c.account("ID", publisher);
				post.addProperty("userName", Json.str(a, "name"));
				String image = Json.str(a, "image");
				post.addProperty("userImage", image == null ? "" : image);
				post.addProperty("userRank", Math.min(5, Json.filter(c.list("circlePosts"), "publishId", publisher).size()));
				out.add(post);
			}
			JsonArray newest = new JsonArray();
			for (int i = out.size() - 1; i >= 0; i--) {
				newest.add(out.get(i));
			}
			return Json.obj("contentEntities", newest);
		});
		s.on("circle:23", c -> {
			JsonArray posts = c.list("circlePosts");
			String id = "T" + (posts.size() + 1);
			JsonArray images = new JsonArray();
			JsonElement list = c.req.get("imagelist");
			if (list != null && list.isJsonArray()) {
				JsonObject store = c.server.db.has("circleImages") ? c.server.db.getAsJsonObject("circleImages")
						: new JsonObject();
				c.server.db.add("circleImages", store);
				for (JsonElement picture : list.getAsJsonArray()) {
					String path = "circle/" + id + "_" + images.size() + ".jpg";
					store.addProperty(path, picture.getAsString());
					images.add(path);
				}
			}
			JsonObject post = Json.obj("id", id, "circleId", c.str("circleId"), "publishId", c.str("publishId"),
					"content", c.str("content"), "date", Call.now(), "userYn", "0", "contentImage", images,
					"commentEntitys", new JsonArray());
			posts.add(post);
			return post;
		});
		s.on("image:*", c -> {
			String picture = Json.str(c.server.db.getAsJsonObject("circleImages"), c.key.substring("image:".length()));
			return picture == null ? "no picture" : Base64.getDecoder().decode(picture);
		});
		// A comment on the post, or with originalId a reply to the comment of that id.
		s.on("circle:24", c -> {
			JsonObject post = Json.find(c.list("circlePosts"), "id", c.str("topicId"));
			String content = c.str("content");
			if (post == null) {
				return Json.obj("errMsg", "帖子不存在");
			}
			if (content == null || content.isEmpty()) {
				return Json.obj("errMsg", "回复内容不能为空");
			}
			JsonArray comments = Json.list(post, "commentEntitys");
			JsonObject to = Json.find(comments, "originalId", c.str("originalId"));
			JsonObject a = c.account("ID", c.str("publishId"));
			JsonObject comment = Json.obj("originalId", post.get("id").getAsString() + "-" + (comments.size() + 1),
					"replyName", Json.str(a, "name"), "replyContent", content, "type", to == null ? "0" : "1",
					"noReplyName", to == null ? null : Json.str(to, "replyName"));
			comments.add(comment);
			return comment;
		});
	}
}
