// Shop server stand-in: delivery address routes (member.address.*).
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Store.str;

/**
 * Delivery addresses over the table addresses {id, uid, realname, mobile, province, city, area,
 * address, street, isdefault}: each user has at most one default, and a first address becomes it.
 */
final class AddressRoutes {
    private static final String[] FIELDS = {"id", "realname", "mobile", "province", "city", "area", "address",
            "street", "zipcode", "isdefault"};

    private AddressRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        s.route("member.address.get_list", req -> {
            String uid = str(req.requireUser(), "id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : store.where("addresses", "uid", uid)) {
                Map<String, Object> row = Store.pick(a, FIELDS);
                if ("1".equals(str(a, "isdefault"))) {
                    list.add(0, row);
                } else {
                    list.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });

        // id "" adds an address, otherwise edits the user's address with that id.
        s.route("member.address.submit", req -> {
            String uid = str(req.requireUser(), "id");
            if (req.get("realname").trim().isEmpty()) {
                throw new Fail("请填写收货人");
            }
            if (!req.get("mobile").trim().matches("1\\d{10}")) {
                throw new Fail("请填写正确的手机号码");
            }
            if (req.get("province").isEmpty() || req.get("city").isEmpty()) {
                throw new Fail("请选择所在地区");
            }
            if (req.get("address").trim().isEmpty()) {
                throw new Fail("请填写详细地址");
            }
            Map<String, Object> row;
            if (req.get("id").isEmpty()) {
                row = new LinkedHashMap<>();
                row.put("uid", uid);
                store.insert("addresses", row);
            } else {
                row = own(store, uid, req.get("id"));
            }
            for (String f : new String[]{"realname", "mobile", "province", "city", "area", "address", "street", "zipcode"}) {
                row.put(f, req.get(f).trim());
            }
            boolean first = store.where("addresses", "uid", uid).size() == 1;
            if ("1".equals(req.get("isdefault")) || first) {
                for (Map<String, Object> a : store.where("addresses", "uid", uid)) {
                    a.put("isdefault", "0");
                }
                row.put("isdefault", "1");
            } else {
                row.put("isdefault", "0");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", str(row, "id"));
            return data;
        });

        s.route("member.address.delete", req -> {
            String uid = str(req.requireUser(), "id");
            Map<String, Object> row = own(store, uid, req.get("id"));
            store.table("addresses").remove(row);
            List<Map<String, Object>> left = store.where("addresses", "uid", uid);
            if ("1".equals(str(row, "isdefault")) && !left.isEmpty()) {
                left.get(0).put("isdefault", "1");
            }
            return null;
        });
    }

    private static Map<String, Object> own(Store store, String uid, String id) throws Fail {
        Map<String, Object> row = store.byId("addresses", id);
        if (row == null || !uid.equals(str(row, "uid"))) {
            throw new Fail("地址不存在");
        }
        return row;
    }
}
