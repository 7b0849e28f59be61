/*
 * Submits goods reviews and checks how they are stored and shown. The form is reached through the
 * done tab's 评价有礼 and the goods list, or opened directly by route with orderId and goodsid. A
 * photo or video is supplied by answering the picker's started intent with a selectItems list of
 * file paths. Each successful submit is then checked through its comment row, the uploaded file
 * under server.filesDir and the order_goods flag.
 */
package com.fendaria.aftersale;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.fendaria.R;
import com.fendaria.component.ui.mine.order.MyEvaluationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviewing bought goods: stars, text and photos or a video, then the review as it shows. */
public class ReviewTest extends AfterSaleTestBase {

    @Test
    public void reviewAGoodsWithAPhoto() throws Exception {
        signIn();
        // The pay result's "my orders", done tab.
        Activity list = open(route("/mine/MyOrderActivity").withString("order_type", "3"));
        waitFor("done order", () -> texts(list).contains("评价有礼"));
        tap(list, "评价有礼");
        Activity goods = follow();
        waitFor("goods to review", () -> texts(goods).contains("去评价"));
        tap(goods, "去评价");
        Activity form = follow();

        // The bar's last star, 非常好.
        ((RatingBar) form.findViewById(R.id.add_eva_rating)).setRating(5);
        assertEquals("非常好", ((android.widget.TextView) form.findViewById(R.id.add_evaluation_tv)).getText().toString());
        ((EditText) form.findViewById(R.id.add_eva_et)).setText("坚果很新鲜");
        // Tapping the first cell of the media grid opens a dialog that offers photo or video
        // upload.
        tapRow(form.findViewById(R.id.add_nine), 0);
        tapDialog("上传图片");
        picked(form, picture("nuts.png"));
        // The grid's count rising to 2 shows that the picked picture was taken in.
        waitFor("photo shown", () -> ((android.support.v7.widget.RecyclerView) form.findViewById(R.id.add_nine)).getAdapter().getItemCount() == 2);
        tap(form, "提交");
        // A successful review is answered with a reward toast.
        waitFor("submitted", () -> "奖励50积分".equals(toast()));

        Map<String, Object> comment = server.store.find("comments", "orderid", "2");
        assertEquals("5", comment.get("level"));
        // The comment's images field is a path relative to server.filesDir, where the upload was
        // saved.
        assertTrue(new File(server.filesDir, (String) comment.get("images")).isFile());
        // The reviewed goods line of the order is marked iscomment "1".
        assertEquals("1", row("order_goods", "2").get("iscomment"));
        Activity mine = launch(MyEvaluationActivity.class, nextStarted());
        waitFor("my review", () -> texts(mine).contains("坚果很新鲜"));
        // The five-star review is listed as 好评 on the user's reviews screen.
        assertTrue(texts(mine).contains("好评"));
    }

    @Test
    public void reviewAGoodsWithAVideo() throws Exception {
        signIn();
        Activity form = open(route("/mine/AddEvaluationActivity").withString("orderId", "2").withString("goodsid", "2")
                .withString("title", "鲜榨橙汁"));
        ((EditText) form.findViewById(R.id.add_eva_et)).setText("橙汁不错");
        tapRow(form.findViewById(R.id.add_nine), 0);
        tapDialog("上传视频");
        // The video is 2048 zero bytes; only the stored upload's existence is checked, not its
        // content.
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "juice.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        // This is the intent that the 上传视频 choice started, and the form receives its result as the
        // picker's answer.
        Intent started = nextStarted();
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("selectItems", new java.util.ArrayList<>(java.util.Collections.singletonList(video.getAbsolutePath()))));
        tap(form, "提交");
        waitFor("submitted", () -> "奖励50积分".equals(toast()));
        Map<String, Object> comment = server.store.find("comments", "orderid", "2");
        assertEquals("2", comment.get("goodsid"));
        assertTrue(new File(server.filesDir, (String) comment.get("video")).isFile());
    }

    @Test
    public void reviewNeedsText() throws Exception {
        signIn();
        Activity form = open(route("/mine/AddEvaluationActivity").withString("orderId", "2").withString("goodsid", "1"));
        tap(form, "提交");
        // Submitting with no text is refused before anything is sent, so no comment row exists for
        // order 2.
        assertEquals("请填写评价内容", toast());
        assertTrue(server.store.where("comments", "orderid", "2").isEmpty());
    }
}
