// Shop server stand-in: launch routes (apps.get_cube2, apps.get_start, apps.get_tab, apps.get_versions, common.*).
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Store.str;

/** Launch and shell routes: start config, guide images, tabs, content pages, version check, message badge. */
final class StartRoutes {
    private StartRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        s.route("apps.get_cube2", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", store.table("guide"));
            data.put("buttons", Store.pick(store.byId("settings", "start"), "color", "color_select"));
            return data;
        });

        s.route("apps.get_start", req -> {
            Map<String, Object> set = store.byId("settings", "start");
            Map<String, Object> adv = new LinkedHashMap<>();
            adv.put("thumb", str(set, "adv_thumb"));
            adv.put("time", str(set, "adv_time"));
            adv.put("link", str(set, "adv_link"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("start", str(set, "start"));
            data.put("adv", adv);
            return data;
        });

        s.route("apps.get_tab", req -> store.table("tabs"));

        s.route("common.newcontent", req -> content(store, req.get("type")));
        s.route("common.aboutus", req -> content(store, "3"));
        s.route("common.privacypolicy", req -> content(store, "2"));

        s.route("apps.get_versions", req -> {
            Map<String, Object> set = store.byId("settings", "start");
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("version_code", Integer.parseInt(str(set, "version_code")));
            version.put("versions", str(set, "versions"));
            version.put("vcon", str(set, "vcon"));
            version.put("status", Integer.parseInt(str(set, "status")));
            version.put("android", str(set, "android"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", version);
            return data;
        });

        // The message summary: one row per message type with the user's unread count and latest message.
        s.route("jpush.message", req -> {
            Map<String, Object> user = req.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> type : store.table("message_types")) {
                Map<String, Object> row = new LinkedHashMap<>(type);
                int unread = 0;
                Map<String, Object> latest = null;
                for (Map<String, Object> m : store.where("messages", "typeid", type.get("typeid"))) {
                    if (str(m, "uid").equals(str(user, "id"))) {
                        latest = m;
                        if ("0".equals(str(m, "is_read"))) {
                            unread++;
                        }
                    }
                }
                row.put("nums", String.valueOf(unread));
                row.put("content", str(latest, "content"));
                row.put("remark", str(latest, "content"));
                row.put("times", str(latest, "times"));
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });
    }

    private static Object content(Store store, String id) throws Fail {
        Map<String, Object> row = store.byId("contents", id);
        if (row == null) {
            throw new Fail("内容不存在");
        }
        return Store.pick(row, "title", "content");
    }
}
