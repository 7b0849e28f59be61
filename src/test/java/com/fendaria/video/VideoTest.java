/*
 * Exercises the short-video screens through ARouter paths and rows in server.store. It covers the
 * discover tab on HomeActivity, going from the list to the detail screen with playback, likes,
 * emoji comments and threaded replies, a WeChat share answered by hand, publishing with a picked
 * file and goods, and the my-videos tabs with delete. Helpers tie it together: open navigates and
 * follows, and waitOn adds the screen's texts and toast to a timeout message. layOut forces a
 * 1080×1920 measure and layout so a RecyclerView binds its holders, and findList returns the first
 * visible RecyclerView depth-first.
 */
package com.fendaria.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.home.presenter.IntroducePresenter;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.ui.account.NewLoginActivity;
import com.fendaria.component.ui.mine.doctor.MyDoctorActivity;
import com.fendaria.component.widget.imagepicker.ImagePicker;
import com.fendaria.component.widget.video.artplayer.VideoPlayerManager;
import com.fendaria.host.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Short videos: the Discover tab, the video list and detail (play, like, comment), my videos and publishing. */
public class VideoTest extends ShopTest {

    /**
     * Runs before each test, so every MediaPlayer in this class sees a 30 s source.
     */
    @Before
    public void thirtySecondClips() {
        // No video file ships: the media player plays any address as a 30 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }


    static Activity open(String path, String... extras) throws Exception {
        com.alibaba.android.arouter.facade.Postcard card = ARouter.getInstance().build(path);
        // Extras come in key/value pairs; an odd count fails with an index error at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            card.withString(extras[i], extras[i + 1]);
        }
        card.navigation();
        // follow returns the screen the navigation started.
        return follow();
    }

    static void waitOn(Activity a, String what, java.util.function.BooleanSupplier condition) {
        try {
            waitFor(what, condition);
        } catch (AssertionError e) {
            // Keeps the original message and adds what the screen and the last toast showed, so a
            // timeout explains itself.
            throw new AssertionError(e.getMessage() + "; screen shows " + texts(a) + "; toast " + toast());
        }
    }

    /** Lays out the list and taps the row at the position. */
    static void tapRow(RecyclerView list, int position) {
        // Without a layout pass the list binds no holders and findViewHolderForAdapterPosition
        // returns null.
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void layOut(View view) {
        // EXACTLY specs fix the size whatever the parent is, so rows are bound as on a 1080×1920
        // screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void discoverTabShowsItsItemsAndOpensTheDoctor() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("fragment_tag_key", "introduce_fragment_tag");
        HomeActivity home = launch(HomeActivity.class, intent);
        // The fragment's presenter lives in a private field of BaseFragment and is read by
        // reflection to reach its banners.
        Field field = com.fendaria.common.base.BaseFragment.class.getDeclaredField("presenter");
        field.setAccessible(true);
        IntroducePresenter discover = (IntroducePresenter) field.get(home.getSupportFragmentManager().findFragmentByTag("introduce_fragment_tag"));
        RecyclerView items = home.findViewById(R.id.fragment_intro_recycler);
        // Waits for three discover items and one banner.
        waitOn(home, "discover items and banner", () -> ((BaseQuickAdapter) items.getAdapter()).getData().size() == 3
                && discover.getBanners().size() == 1);
        assertEquals("短视频大赛", discover.getBanners().get(0).advname);
        // Drains what the home screen started on its own, so the next start comes from the tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the home screen started on its own
        }
        // Taps the third row (position 2).
        tapRow(items, 2);
        waitOn(home, "doctor page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The seeded user holds a doctor plan, so the tap opens the consultation page.
        assertEquals(MyDoctorActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void watchAVideoFromTheList() throws Exception {
        signIn();
        Activity list = open("/home/VideoListActivity");
        waitOn(list, "videos", () -> texts(list).contains("坚果礼盒开箱"));
        RecyclerView rv = findList(list.getWindow().getDecorView());
        // The row at position 1 opens the detail whose author is "@小王".
        tapRow(rv, 1);
        Activity detail = follow();
        waitOn(detail, "detail", () -> texts(detail).contains("@小王") && texts(detail).contains("1"));
        // Playback reaching PLAYING depends on the media info provider set before the test.
        waitOn(detail, "playing", () -> VideoPlayerManager.getInstance().getCurrentState() == VideoPlayerManager.PlaybackState.PLAYING);
        // Opening the detail raises video 1's stored watch_num to "121".
        assertEquals("121", server.store.byId("videos", "1").get("watch_num"));
        detail.findViewById(R.id.video_to_detail).performClick();
        // video_to_detail shows a goods dialog whose first text is the goods name.
        Dialog goods = ShadowDialog.getLatestDialog();
        assertEquals("坚果礼盒", texts(goods.getWindow().getDecorView()).get(0));
        find(goods.getWindow().getDecorView(), "立即购买").performClick();
        // Buying from that dialog starts a screen with goodsId "1".
        assertEquals("1", nextStarted().getStringExtra("goodsId"));
    }

    static RecyclerView findList(View root) {
        // Hidden lists are skipped; the search is depth-first, and null comes back when no visible
        // list exists.
        if (root instanceof RecyclerView && root.getVisibility() == View.VISIBLE) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView v = findList(((ViewGroup) root).getChildAt(i));
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void likeAndCommentWithEmoji() throws Exception {
        signIn();
        // Video 2 is opened with a server file URL for its source.
        Activity detail = open("/home/VideoDetailActivity", "id", "2", "url", server.fileUrl("demo-video.mp4"));
        waitOn(detail, "detail", () -> texts(detail).contains("早餐一杯鲜榨橙汁"));
        detail.findViewById(R.id.video_like).performClick();
        waitOn(detail, "liked", () -> "已点赞".equals(toast()));
        // Liking stores exactly one row for video 2.
        assertEquals(1, server.store.where("video_likes", "videoid", "2").size());
        detail.findViewById(R.id.video_comment).performClick();
        waitOn(detail, "comments", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout_comment) != null);
        Dialog comments = ShadowDialog.getLatestDialog();
        // Tapping the comment bar opens a second dialog for input, which then becomes the latest
        // dialog.
        comments.findViewById(R.id.dialog_layout_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        EditText et = first(input.getWindow().getDecorView(), EditText.class);
        et.setText("好喝😋");
        find(input.getWindow().getDecorView(), "发送").performClick();
        waitOn(detail, "comment stored", () -> server.store.where("video_comments", "videoid", "2").size() == 1);
        // The emoji must survive the round trip to the store unchanged.
        assertEquals("好喝😋", server.store.where("video_comments", "videoid", "2").get(0).get("content"));
        RecyclerView rv = comments.findViewById(R.id.dialog_comment_rv_lists);
        waitOn(detail, "comment shown", () -> {
            layOut(rv);
            // The new comment is expected as the second text in the list.
            return texts(rv).size() > 1 && texts(rv).get(1).startsWith("好喝😋");
        });
        // The detail's comment count follows the stored comment.
        assertEquals("1", ((TextView) detail.findViewById(R.id.video_comment_count)).getText().toString());
    }

    @Test
    public void publishAVideoThenItShowsInMyVideos() throws Exception {
        signIn();
        Activity center = open("/mine/VideoCenterActivity");
        waitOn(center, "my videos", () -> texts(center).contains("早餐一杯鲜榨橙汁"));
        // The right-hand header button leads to the release screen.
        center.findViewById(R.id.base_right_button).performClick();
        Activity release = follow();
        waitOn(release, "labels", () -> texts(release).contains("开箱"));
        release.findViewById(R.id.release_submit).performClick();
        // Submitting before a video is chosen only shows a toast.
        waitOn(release, "no video", () -> "请选择视频".equals(toast()));
        release.findViewById(R.id.release_choose).performClick();
        Intent picker = nextStarted();
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // A small file is written to the cache dir and handed back as the picker's selection.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(video.getAbsolutePath());
        // The picker's answer is delivered through ImagePicker.EXTRA_SELECT_IMAGES, as a list of
        // paths.
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, picked));
        // Idling lets the release screen handle the result before the next tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        release.findViewById(R.id.release_choose_goods).performClick();
        Activity choose = follow();
        RecyclerView goods = choose.findViewById(R.id.choose_goods_recycler_view);
        waitOn(choose, "goods", () -> goods.getAdapter().getItemCount() > 1);
        layOut(goods);
        // Picks the first goods row by its child view.
        goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_choose_goods_child).performClick();
        choose.findViewById(R.id.choose_submit).performClick();
        // The choose screen's result code and intent are delivered by hand against the request
        // release made, since Robolectric does not pass results between activities.
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivityForResult().intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        ((EditText) release.findViewById(R.id.release_title_et)).setText("我的开箱视频");
        // One label is chosen before submitting.
        release.findViewById(R.id.release_video_tag2).performClick();
        Thread.sleep(2100); // the submit button takes one tap in two seconds
        release.findViewById(R.id.release_submit).performClick();
        // Publishing finishes the release screen.
        waitOn(release, "published", release::isFinishing);
        // The stored row belongs to uid 1, and its video_url names a file that now exists in the
        // server's files dir.
        Map<String, Object> row = server.store.where("videos", "title", "我的开箱视频").get(0);
        assertEquals("1", row.get("uid"));
        assertTrue(new File(server.filesDir, String.valueOf(row.get("video_url"))).exists());
        Activity again = open("/mine/VideoCenterActivity");
        // A fresh my-videos screen lists the new title.
        waitOn(again, "new video listed", () -> texts(again).contains("我的开箱视频"));
    }

    @Test
    public void myVideosLikedTabAndDelete() throws Exception {
        signIn();
        Activity center = open("/mine/VideoCenterActivity");
        waitOn(center, "my videos", () -> texts(center).contains("早餐一杯鲜榨橙汁"));
        center.findViewById(R.id.video_center_like).performClick();
        // The like tab shows only liked videos, so the user's own video disappears from the list.
        waitOn(center, "liked videos", () -> texts(center).contains("坚果礼盒开箱") && !texts(center).contains("早餐一杯鲜榨橙汁"));
        // Idling settles the tab switch before switching back.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        center.findViewById(R.id.video_center_publish).performClick();
        waitOn(center, "my videos again", () -> texts(center).contains("早餐一杯鲜榨橙汁"));
        // Deleting needs a confirm in a dialog.
        find(center.getWindow().getDecorView(), "删除").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitOn(center, "deleted", () -> "已删除视频".equals(toast()));
        // The row is kept with deleted set to "1", and the list no longer shows it.
        assertEquals("1", server.store.byId("videos", "2").get("deleted"));
        assertTrue(texts(center).toString(), !texts(center).contains("早餐一杯鲜榨橙汁"));
    }

    @Test
    public void likingALikedVideoTakesTheLikeBack() throws Exception {
        signIn();
        Activity detail = open("/home/VideoDetailActivity", "id", "1", "url", "@/files/demo-video.mp4");
        waitOn(detail, "detail", () -> texts(detail).contains("坚果礼盒开箱"));
        // Video 1 starts liked once; liking again takes the like back.
        assertEquals("1", ((TextView) detail.findViewById(R.id.video_like_count)).getText().toString());
        detail.findViewById(R.id.video_like).performClick();
        waitOn(detail, "unliked", () -> "已取消点赞".equals(toast()));
        assertEquals("0", ((TextView) detail.findViewById(R.id.video_like_count)).getText().toString());
        // The like row is removed from the store, not just hidden.
        assertEquals(0, server.store.where("video_likes", "videoid", "1").size());
    }

    @Test
    public void shareToWeChatCountsOnceWeChatAnswers() throws Exception {
        signIn();
        Activity detail = open("/home/VideoDetailActivity", "id", "1", "url", "@/files/demo-video.mp4");
        waitOn(detail, "detail", () -> texts(detail).contains("坚果礼盒开箱"));
        // The share count goes from "3" to "4", on screen and in the store.
        assertEquals("3", ((TextView) detail.findViewById(R.id.video_share_count)).getText().toString());
        detail.findViewById(R.id.video_share).performClick();
        // share_2_wx is the WeChat button in the share dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_2_wx).performClick();
        // WeChat answers the share through the app's entry activity.
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp();
        resp.errCode = 0;
        // WXEntryActivity is created and its onResp called with errCode 0, the WeChat SDK's
        // success code, as WeChat's answer would arrive.
        org.robolectric.Robolectric.buildActivity(com.fendaria.wxapi.WXEntryActivity.class).create().get().onResp(resp);
        waitOn(detail, "shared", () -> "分享成功".equals(toast()));
        assertEquals("4", ((TextView) detail.findViewById(R.id.video_share_count)).getText().toString());
        assertEquals("4", server.store.byId("videos", "1").get("shares"));
    }

    @Test
    public void repliesUnfoldAndAReplyJoinsTheThread() throws Exception {
        signIn();
        // Adds a reply (parent_id 1) from uid 101 to the seeded comment, so the thread has one
        // folded reply.
        Map<String, Object> second = new java.util.LinkedHashMap<>();
        second.put("videoid", "1");
        second.put("uid", "101");
        second.put("parent_id", "1");
        second.put("tonickname", "");
        second.put("content", "下次还买");
        second.put("createtime", "1796900000");
        server.store.insert("video_comments", second);
        Activity detail = open("/home/VideoDetailActivity", "id", "1", "url", "@/files/demo-video.mp4");
        waitOn(detail, "detail", () -> texts(detail).contains("坚果礼盒开箱"));
        detail.findViewById(R.id.video_comment).performClick();
        waitOn(detail, "comments", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout_comment) != null);
        Dialog comments = ShadowDialog.getLatestDialog();
        RecyclerView rv = comments.findViewById(R.id.dialog_comment_rv_lists);
        layOut(rv);
        // The reply starts folded behind the label "展开1条回复".
        assertTrue(texts(rv).toString(), texts(rv).toString().contains("真的很好吃") && texts(rv).contains("展开1条回复"));
        ((View) find(rv, "展开1条回复").getParent()).performClick();
        // Tapping the label's parent unfolds it; the label must then go away and the reply show.
        waitOn(detail, "replies", () -> {
            layOut(rv);
            return texts(rv).toString().contains("下次还买") && !texts(rv).contains("展开1条回复");
        });
        // Idling settles the list before tapping the first comment row.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Tapping the first comment's layout opens an input that replies to it.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_comment_layout).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        first(input.getWindow().getDecorView(), EditText.class).setText("谢谢👍");
        find(input.getWindow().getDecorView(), "发送").performClick();
        waitOn(detail, "reply stored", () -> server.store.where("video_comments", "content", "谢谢👍").size() == 1);
        Map<String, Object> reply = server.store.where("video_comments", "content", "谢谢👍").get(0);
        // The stored reply hangs under comment 1 and records the nickname it answers.
        assertEquals("1", reply.get("parent_id"));
        assertEquals("测试用户", reply.get("tonickname"));
        waitOn(detail, "reply shown", () -> {
            layOut(rv);
            return texts(rv).toString().contains("谢谢👍");
        });
    }

    @Test
    public void signedOutLikeOrCommentAsksForLogin() throws Exception {
        // Not signed in for this test.
        Activity detail = open("/home/VideoDetailActivity", "id", "1", "url", "@/files/demo-video.mp4");
        waitOn(detail, "detail", () -> texts(detail).contains("坚果礼盒开箱"));
        detail.findViewById(R.id.video_like).performClick();
        // Liking while signed out opens the login screen instead.
        assertEquals(NewLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        detail.findViewById(R.id.video_comment).performClick();
        assertEquals(NewLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Video 1 still has its one like row, so nothing was stored.
        assertEquals(1, server.store.where("video_likes", "videoid", "1").size());
    }
}
