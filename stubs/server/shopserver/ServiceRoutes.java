// Shop server stand-in: service centre routes (qa.*, apps.faxian, qiniu.*, creditcard.*).
package shopserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Store.str;

/**
 * Service centre routes: FAQ, feedback and its types, the Discover tab's entries, upload tokens
 * for the Qiniu stand-in, and credit card products, applications and their progress.
 */
final class ServiceRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private ServiceRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        s.route("qa.getlist", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> faq : store.table("faqs")) {
                list.add(Store.pick(faq, "id", "title", "content"));
            }
            return req.pageOf(list);
        });

        s.route("qa.feedback.getFeedBackType", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> type : store.table("feedback_types")) {
                list.add(Store.pick(type, "id", "title"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });

        // thumb[]: the Qiniu keys of the uploaded pictures.
        s.route("qa.feedback.addFeedBack", req -> {
            Map<String, Object> user = req.requireUser();
            if (store.byId("feedback_types", req.get("type_id")) == null) {
                throw new Fail("请选择反馈类型");
            }
            if (req.get("remark").trim().isEmpty()) {
                throw new Fail("请输入反馈内容");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", str(user, "id"));
            row.put("type_id", req.get("type_id"));
            row.put("phone", req.get("phone"));
            row.put("remark", req.get("remark").trim());
            row.put("thumb", String.join(",", req.list("thumb")));
            row.put("createtime", String.valueOf(AccountRoutes.now()));
            return str(store.insert("feedbacks", row), "id");
        });

        // code: the shop's review flag, which picks the credit card or the promotion entry.
        s.route("apps.faxian", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> item : store.table("discover")) {
                list.add(Store.pick(item, "thumb", "title", "types", "thumb1"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("code", str(store.byId("settings", "account"), "is_audio"));
            data.put("list", list);
            return data;
        });

        s.route("qiniu.getToken", ServiceRoutes::tokens);
        s.route("qiniu.getVideoToken", ServiceRoutes::tokens);

        // The wire's page carries the app's card type; it pages the products.
        s.route("creditcard.get_list", req -> {
            req.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : store.table("credit_products")) {
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.remove("id");
                row.remove("url");
                list.add(row);
            }
            return req.pageOf(list);
        });

        s.route("creditcard", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> product = store.find("credit_products", "productCode", req.get("product_code"));
            if (product == null) {
                throw new Fail("该信用卡产品不存在");
            }
            if (req.get("name").trim().isEmpty()) {
                throw new Fail("请输入姓名");
            }
            if (!req.get("idcard").matches("\\d{15}|\\d{17}[0-9Xx]")) {
                throw new Fail("请输入正确的身份证号");
            }
            String mobile = AccountRoutes.mobile(req, "mobile");
            AccountRoutes.checkCode(store, mobile, req.get("verifycode"), "");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", str(user, "id"));
            row.put("product_code", str(product, "productCode"));
            row.put("name", req.get("name").trim());
            row.put("idcard", req.get("idcard"));
            row.put("mobile", mobile);
            row.put("createtime", String.valueOf(AccountRoutes.now()));
            store.insert("credit_applies", row);
            return application(product, row);
        });

        // The user's latest application and where its progress is shown.
        s.route("creditcard.stepSearch", req -> {
            List<Map<String, Object>> applies = store.where("credit_applies", "uid", str(req.requireUser(), "id"));
            if (applies.isEmpty()) {
                throw new Fail("暂无办卡记录");
            }
            Map<String, Object> row = applies.get(applies.size() - 1);
            return application(store.find("credit_products", "productCode", row.get("product_code")), row);
        });
    }

    /** num tokens ({@code QToken}) the upload stand-in accepts, each with a suggested key. */
    private static Object tokens(Req req) {
        Map<String, Object> user = req.user();
        String uid = str(user, "id");
        int num = Math.max(1, Math.min(9, req.getInt("num", 1)));
        long millis = System.currentTimeMillis();
        List<Map<String, Object>> tokens = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            // Qiniu's own upload tokens are the access key, a signature made with the secret key,
            // and the encoded upload policy, joined by colons. This token is only "shop:" followed
            // by a random non-negative hex number, with nothing signed or encoded, so Qiniu itself
            // would not accept it.
            String token = "shop:" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("token", token);
            t.put("unload_token", token);
            t.put("key", "hsyx_android" + uid + millis + i);
            t.put("accessKey", "shop");
            tokens.add(t);
        }
        return tokens;
    }

    /** An application as {@code CommonEntity}: the product's page, its name, the applicant. */
    private static Map<String, Object> application(Map<String, Object> product, Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", true);
        out.put("url", str(product, "url"));
        out.put("title", str(product, "productName"));
        out.put("name", str(row, "name"));
        out.put("mobile", str(row, "mobile"));
        return out;
    }
}
