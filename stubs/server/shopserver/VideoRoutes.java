// Shop server stand-in: short video routes (video.*).
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.PointsRoutes.date;
import static shopserver.PointsRoutes.image;
import static shopserver.PointsRoutes.now;
import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Short videos: {@code videos} (video_url is the uploaded Qiniu key or a seeded path, goods_id and
 * label_id comma-joined ids), their likes ({@code video_likes}), comments with replies and comment
 * likes ({@code video_comments}, {@code video_comment_likes}), the labels ({@code video_labels}) and
 * the Discover banners ({@code video_banners}).
 */
final class VideoRoutes {
    private VideoRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        // is_recommend 1: the Discover tab's recommended videos; keywords match title or label.
        s.route("video.video_list", req -> {
            String uid = str(req.user(), "id");
            String keywords = req.get("keywords").trim();
            boolean recommended = "1".equals(req.get("is_recommend"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : published(store)) {
                if ((!recommended || "1".equals(str(v, "is_recommend")))
                        && (keywords.isEmpty() || str(v, "title").contains(keywords) || labelText(store, v).contains(keywords))) {
                    rows.add(entity(s, v, uid));
                }
            }
            Map<String, Object> data = req.pageOf(rows);
            List<Map<String, Object>> banner = new ArrayList<>();
            for (Map<String, Object> b : store.table("video_banners")) {
                banner.add(Store.pick(b, "id", "pid", "displayorder", "link", "advname", "thumb", "merchid", "enabled"));
            }
            data.put("banner", banner);
            return data;
        });

        s.route("video.videoCenterMylist", req -> {
            String uid = str(req.requireUser(), "id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : PointsRoutes.newest(store.where("videos", "uid", uid))) {
                if (!"1".equals(str(v, "deleted"))) {
                    rows.add(entity(s, v, uid));
                }
            }
            return req.pageOf(rows);
        });

        s.route("video.videoCenterDotlaud", req -> {
            String uid = str(req.requireUser(), "id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> like : PointsRoutes.newest(store.where("video_likes", "uid", uid))) {
                Map<String, Object> v = store.byId("videos", like.get("videoid"));
                if (v != null && !"1".equals(str(v, "deleted"))) {
                    rows.add(entity(s, v, uid));
                }
            }
            return req.pageOf(rows);
        });

        s.route("video.videodetail", req -> {
            String uid = str(req.user(), "id");
            Map<String, Object> v = video(store, req.get("video_id"));
            v.put("watch_num", String.valueOf((int) num(v, "watch_num") + 1));
            Map<String, Object> data = entity(s, v, uid);
            data.put("dotlaud", store.where("video_likes", "videoid", v.get("id")).size());
            data.put("is_dot", liked(store, v, uid) ? "1" : "0");
            data.put("shares", String.valueOf((int) num(v, "shares")));
            data.put("total", str(data, "comments"));
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("title", str(v, "title"));
            share.put("description", str(data, "nickname") + "的短视频");
            share.put("url", str(data, "video_url"));
            share.put("thumb", str(data, "thumb"));
            data.put("share_info", share);
            return data;
        });

        // type 1 likes, 0 takes the like back.
        s.route("video.videoDotlaud", req -> {
            String uid = str(req.requireUser(), "id");
            Map<String, Object> v = video(store, req.get("video_id"));
            boolean liked = liked(store, v, uid);
            if ("1".equals(req.get("type")) && !liked) {
                Map<String, Object> like = new LinkedHashMap<>();
                like.put("uid", uid);
                like.put("videoid", str(v, "id"));
                like.put("createtime", String.valueOf(now()));
                store.insert("video_likes", like);
            } else if ("0".equals(req.get("type")) && liked) {
                store.remove("video_likes", l -> uid.equals(str(l, "uid")) && str(v, "id").equals(str(l, "videoid")));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("dotlaud", store.where("video_likes", "videoid", v.get("id")).size());
            data.put("is_dot", liked(store, v, uid) ? "1" : "0");
            return data;
        });

        s.route("video.shareVideo", req -> {
            Map<String, Object> v = video(store, req.get("video_id"));
            v.put("shares", String.valueOf((int) num(v, "shares") + 1));
            return null;
        });

        // The first-level comments, newest first, each with its first reply inline; the app
        // unfolds the others ("展开N条回复") page by page from childComment.
        s.route("video.comment.getList", req -> {
            String uid = str(req.user(), "id");
            Map<String, Object> v = video(store, req.get("video_id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : PointsRoutes.newest(store.where("video_comments", "videoid", v.get("id")))) {
                if ("0".equals(str(c, "parent_id"))) {
                    Map<String, Object> bean = comment(store, c, uid);
                    List<Map<String, Object>> replies = replies(store, str(c, "id"));
                    bean.put("child_num", replies.size());
                    List<Map<String, Object>> inline = new ArrayList<>();
                    for (Map<String, Object> r : replies.subList(0, Math.min(INLINE_REPLIES, replies.size()))) {
                        inline.add(reply(store, r, uid));
                    }
                    bean.put("child_list", inline);
                    rows.add(bean);
                }
            }
            return req.pageOf(rows);
        });

        // The replies after those sent inline with getList, oldest first.
        s.route("video.comment.childComment", req -> {
            String uid = str(req.user(), "id");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> replies = replies(store, AfterSaleRoutes.plainId(req.get("comment_id")));
            for (Map<String, Object> c : replies.subList(Math.min(INLINE_REPLIES, replies.size()), replies.size())) {
                rows.add(reply(store, c, uid));
            }
            return req.pageOf(rows);
        });

        s.route("video.comment.commentDotlaud", req -> {
            String uid = str(req.requireUser(), "id");
            Map<String, Object> c = store.byId("video_comments", AfterSaleRoutes.plainId(req.get("id")));
            if (c == null) {
                throw new Fail("评论不存在");
            }
            if (!store.remove("video_comment_likes", l -> uid.equals(str(l, "uid")) && str(c, "id").equals(str(l, "commentid")))) {
                Map<String, Object> like = new LinkedHashMap<>();
                like.put("uid", uid);
                like.put("commentid", str(c, "id"));
                store.insert("video_comment_likes", like);
            }
            return comment(store, c, uid);
        });

        // A comment on the video, or (comment_id) a reply in that comment's thread to nikckname.
        s.route("video.comment.addcomment", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> v = video(store, req.get("video_id"));
            String content = req.get("content").trim();
            if (content.isEmpty()) {
                throw new Fail("请输入评论内容");
            }
            String parent = "0";
            String to = "";
            String replyTo = AfterSaleRoutes.plainId(req.get("comment_id"));
            if (!replyTo.isEmpty() && !"0".equals(replyTo)) {
                Map<String, Object> p = store.byId("video_comments", replyTo);
                if (p == null || !str(p, "videoid").equals(str(v, "id"))) {
                    throw new Fail("评论不存在");
                }
                parent = "0".equals(str(p, "parent_id")) ? str(p, "id") : str(p, "parent_id");
                to = req.get("nikckname").trim();
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("videoid", str(v, "id"));
            c.put("uid", str(user, "id"));
            c.put("parent_id", parent);
            c.put("tonickname", to);
            c.put("replyto", replyTo.isEmpty() ? "0" : replyTo);
            c.put("content", content);
            c.put("createtime", String.valueOf(now()));
            store.insert("video_comments", c);
            Map<String, Object> bean = "0".equals(parent) ? comment(store, c, str(user, "id")) : reply(store, c, str(user, "id"));
            bean.put("child_num", 0);
            bean.put("child_list", new ArrayList<>());
            return bean;
        });

        s.route("video.getLabel", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> l : store.table("video_labels")) {
                list.add(Store.pick(l, "id", "title"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("reason", new ArrayList<>());
            return data;
        });

        // Publishes an uploaded video: video_url is the key the upload stored it under.
        s.route("video.addvideo", req -> {
            Map<String, Object> user = req.requireUser();
            String key = req.get("video_url").trim();
            String title = req.get("title").trim();
            if (key.isEmpty()) {
                throw new Fail("请上传视频");
            }
            if (title.isEmpty()) {
                throw new Fail("请输入标题");
            }
            Map<String, Object> goods = store.byId("goods", AfterSaleRoutes.plainId(req.get("goods_id")));
            if (goods == null) {
                throw new Fail("请选择商品");
            }
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("uid", str(user, "id"));
            v.put("title", title);
            v.put("video_url", key);
            // A frame grab ("key?vframe/...") is the upload service's work; the placeholder stands for it.
            String thumb = req.get("thumb").trim();
            v.put("thumb", thumb.isEmpty() || thumb.contains("?vframe") ? "@/files/placeholder.png" : thumb);
            v.put("goods_id", str(goods, "id"));
            v.put("label_id", req.get("label_id").trim());
            v.put("watch_num", "0");
            v.put("shares", "0");
            v.put("is_recommend", "0");
            v.put("time_long", "");
            v.put("createtime", String.valueOf(now()));
            store.insert("videos", v);
            return null;
        });

        s.route("video.video_delete", req -> {
            String uid = str(req.requireUser(), "id");
            Map<String, Object> v = video(store, req.get("id"));
            if (!uid.equals(str(v, "uid"))) {
                throw new Fail("只能删除自己的视频");
            }
            v.put("deleted", "1");
            return null;
        });
    }

    /** How many replies of a comment go out inline with the comment list. */
    private static final int INLINE_REPLIES = 1;

    private static List<Map<String, Object>> replies(Store store, String commentId) {
        List<Map<String, Object>> replies = store.where("video_comments", "parent_id", commentId);
        replies.sort((a, b) -> Double.compare(num(a, "id"), num(b, "id")));
        return replies;
    }

    /** A reply as {@code SecondLevelBean}: isreply 1 when it answers another reply ("回复 name"). */
    private static Map<String, Object> reply(Store store, Map<String, Object> c, String uid) {
        Map<String, Object> bean = comment(store, c, uid);
        String to = str(c, "replyto");
        bean.put("isreply", !to.isEmpty() && !"0".equals(to) && !to.equals(str(c, "parent_id")) ? 1 : 0);
        return bean;
    }

    private static List<Map<String, Object>> published(Store store) {
        return PointsRoutes.newest(store.where("videos", v -> !"1".equals(str(v, "deleted"))));
    }

    private static Map<String, Object> video(Store store, String id) throws Fail {
        Map<String, Object> v = store.byId("videos", AfterSaleRoutes.plainId(id));
        if (v == null || "1".equals(str(v, "deleted"))) {
            throw new Fail("视频不存在");
        }
        return v;
    }

    private static boolean liked(Store store, Map<String, Object> v, String uid) {
        return !uid.isEmpty() && !store.where("video_likes", l -> uid.equals(str(l, "uid")) && str(v, "id").equals(str(l, "videoid"))).isEmpty();
    }

    private static String labelText(Store store, Map<String, Object> v) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> l : labels(store, v)) {
            sb.append(str(l, "title")).append(' ');
        }
        return sb.toString();
    }

    private static List<Map<String, Object>> labels(Store store, Map<String, Object> v) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : str(v, "label_id").split(",")) {
            Map<String, Object> l = store.byId("video_labels", id.trim());
            if (l != null) {
                out.add(Store.pick(l, "id", "title"));
            }
        }
        return out;
    }

    /** A video as {@code VideoEntity}: author, counts, labels and its goods ({@code GoodsEntity}). */
    private static Map<String, Object> entity(ShopServer s, Map<String, Object> v, String uid) {
        Store store = s.store;
        Map<String, Object> author = store.byId("users", v.get("uid"));
        Map<String, Object> e = Store.pick(v, "id", "title", "time_long");
        e.put("thumb", image(s, str(v, "thumb")));
        e.put("video_url", image(s, str(v, "video_url")));
        e.put("watch_num", String.valueOf((int) num(v, "watch_num")));
        e.put("comments", String.valueOf(store.where("video_comments", "videoid", v.get("id")).size()));
        e.put("dotlaud", String.valueOf(store.where("video_likes", "videoid", v.get("id")).size()));
        e.put("avatar", author == null ? "@/files/avatar.png" : str(author, "avatar"));
        e.put("nickname", author == null ? "官方" : str(author, "nickname"));
        List<Map<String, Object>> labels = labels(store, v);
        List<String> names = new ArrayList<>();
        for (Map<String, Object> l : labels) {
            names.add(str(l, "title"));
        }
        e.put("label", labels);
        e.put("label_name", names);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (String id : str(v, "goods_id").split(",")) {
            Map<String, Object> g = store.byId("goods", id.trim());
            if (g != null) {
                Map<String, Object> row = Store.pick(g, "id", "title", "thumb", "subtitle", "manufacturer", "unit");
                row.put("goodsid", str(g, "id"));
                row.put("marketprice", money(num(g, "marketprice")));
                row.put("productprice", money(num(g, "productprice")));
                row.put("minprice", money(GoodsRoutes.minPrice(store, g)));
                goods.add(row);
            }
        }
        e.put("goods", goods);
        e.put("my_video", !uid.isEmpty() && uid.equals(str(v, "uid")) ? 1 : 0);
        return e;
    }

    /** A comment as {@code FirstLevelBean}/{@code SecondLevelBean}. */
    private static Map<String, Object> comment(Store store, Map<String, Object> c, String uid) {
        Map<String, Object> u = store.byId("users", c.get("uid"));
        Map<String, Object> b = Store.pick(c, "id", "parent_id", "tonickname", "content");
        b.put("nickname", str(u, "nickname"));
        b.put("avatar", str(u, "avatar"));
        b.put("createtime", date(num(c, "createtime")));
        b.put("dotlaud", store.where("video_comment_likes", "commentid", c.get("id")).size());
        b.put("isdotlaud", !uid.isEmpty() && !store.where("video_comment_likes",
                l -> uid.equals(str(l, "uid")) && str(c, "id").equals(str(l, "commentid"))).isEmpty());
        return b;
    }
}
