// Shop server stand-in: message centre routes (jpush.message.*).
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Message centre routes: a type's messages of the user, one message (then read), all of a type
 * read, and a message's jump target. The summary, {@code jpush.message}, is in {@link StartRoutes}.
 * Messages: {id, uid, typeid, title, content, thumb, times, is_read, code (the jump target kind),
 * linkid (the target's id; the message itself when empty)}.
 */
final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        s.route("jpush.message.messageList", req -> {
            String uid = str(req.requireUser(), "id");
            String typeid = req.get("typeid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : store.where("messages", "uid", uid)) {
                if (typeid.equals(str(m, "typeid"))) {
                    list.add(0, out(m));
                }
            }
            return req.pageOf(list);
        });

        s.route("jpush.message.messageDetail", req -> {
            Map<String, Object> m = mine(req);
            m.put("is_read", "1");
            return out(m);
        });

        s.route("jpush.message.readMesageAll", req -> {
            String uid = str(req.requireUser(), "id");
            for (Map<String, Object> m : store.where("messages", "uid", uid)) {
                if (req.get("typeid").equals(str(m, "typeid"))) {
                    m.put("is_read", "1");
                }
            }
            return null;
        });

        // The target a message opens: code says which page, id whose.
        s.route("jpush.message.params", req -> {
            Map<String, Object> m = mine(req);
            m.put("is_read", "1");
            Map<String, Object> out = out(m);
            out.put("id", str(m, "linkid").isEmpty() ? str(m, "id") : str(m, "linkid"));
            return out;
        });
    }

    /** The calling user's message named by id. */
    private static Map<String, Object> mine(Req req) throws Fail {
        Map<String, Object> user = req.requireUser();
        Map<String, Object> m = req.store.byId("messages", req.get("id"));
        if (m == null || !str(m, "uid").equals(str(user, "id"))) {
            throw new Fail("消息不存在");
        }
        return m;
    }

    /** A message as the app's {@code MessageEntity} (code is an int). */
    private static Map<String, Object> out(Map<String, Object> m) {
        Map<String, Object> out = Store.pick(m, "id", "typeid", "title", "content", "thumb", "times", "is_read");
        out.put("code", (int) num(m, "code"));
        return out;
    }
}
