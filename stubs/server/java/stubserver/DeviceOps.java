/*
 * Part of the stand-in backend (see StubServer): devices of the health huts, listed by use type
 * (hut 2005), and the test items of one device (hut 2006).
 */
package stubserver;

import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public final class DeviceOps {
	private DeviceOps() {
	}

	static void register(final StubServer s) {
		// Equipment whose use type is one of the comma-separated types asked for ("03", "03,04").
		s.on("hut:2005", c -> {
			List<String> types = Arrays.asList(String.valueOf(c.str("useTyp")).split(","));
			JsonArray out = new JsonArray();
			for (JsonElement e : c.list("devices")) {
				if (types.contains(Json.str(e.getAsJsonObject(), "useTyp"))) {
					out.add(e.deepCopy());
				}
			}
			return Json.obj("data", out);
		});
		s.on("hut:2006", c -> Json.obj("data", Json.filter(c.list("deviceTests"), "equipmentId", c.str("id"))));
	}
}
