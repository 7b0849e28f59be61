/*
 * Walks the service centre reached from the Mine tab: its menu rows to the FAQ, feedback and
 * contact screens, the FAQ's expanding answers, and the feedback form's checks and photo upload.
 * feedback() opens the feedback screen by its route. It then waits on the presenter, read through
 * reflection, until the feedback types have loaded, because picking a type needs that list. Sent
 * feedback is checked in the server's feedbacks table and files directory.
 */
package com.fendaria.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fendaria.R;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.ui.mine.tools.FeedBackActivity;
import com.fendaria.presenter4.FeedbackPresenter;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service centre: its menu, the FAQ, contact details and feedback with photos. */
public class ServiceTest extends MineTestBase {

    @Test
    public void serviceCentreLeadsToAnswersFeedbackAndContact() throws Exception {
        HomeActivity home = mineTab();
        // Tool row 3 opens the service centre; in its menu, row 3 leads to the FAQ and row 4 to
        // the contact screen.
        tap(row(home.findViewById(R.id.rv_tool), 3));
        Activity centre = open();
        RecyclerView menu = centre.findViewById(R.id.rv_data);

        tap(row(menu, 3));
        Activity help = open();
        RecyclerView faq = help.findViewById(R.id.help_recycler_view);
        // The server's FAQ gives four questions, counted through the adapter's item count.
        waitFor("the questions", () -> faq.getAdapter().getItemCount() == 4);
        View answer = row(faq, 0).findViewById(R.id.item_mutual_answer);
        // Each answer starts collapsed, and a tap on the row holding the question text expands it.
        assertFalse(answer.isShown());
        tap((View) row(faq, 0).findViewById(R.id.item_mutual_txt).getParent());
        assertTrue(answer.isShown());
        // The title bar's right button starts the feedback screen.
        tap(help.findViewById(R.id.base_right_button));
        assertEquals(FeedBackActivity.class.getName(), started().getComponent().getClassName());

        tap(row(menu, 4));
        assertTrue(texts(open()).contains("客服电话：12345678900"));
    }

    /** The feedback screen with the server's feedback types loaded. */
    private static Activity feedback() throws Exception {
        signIn();
        Activity screen = open("/mine/FeedBackActivity");
        FeedbackPresenter presenter = (FeedbackPresenter) presenter(screen);
        // getTypeList stays null until the types arrive, so a non-null list means the type dialog
        // has entries to show.
        waitFor("the feedback types", () -> presenter.getTypeList() != null);
        return screen;
    }

    @Test
    public void feedbackWithAPhotoIsUploadedAndSent() throws Exception {
        Activity screen = feedback();
        tap(screen.findViewById(R.id.feed_back_type));
        tapText(dialog(), "商品问题");
        ((EditText) screen.findViewById(R.id.et_feed_phone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.add_content_et)).setText("包装破损");
        RecyclerView photos = screen.findViewById(R.id.add_feed_nine);
        // Row 0 of the photo grid is the add tile, which starts a picker for a result.
        tap(row(photos, 0));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture().getAbsolutePath());
        // The picker returns absolute paths under selectItems. With one photo the grid holds two
        // items, the photo and the add tile.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        waitFor("the photo in the grid", () -> photos.getAdapter().getItemCount() == 2);

        tap(screen.findViewById(R.id.feed_back_submit));
        // The screen finishing marks a successful send.
        waitFor("the feedback sent", () -> screen.isFinishing());
        assertEquals("已接收到您的反馈，请耐心等待", toast());
        List<Map<String, Object>> sent = server.store.table("feedbacks");
        assertEquals(1, sent.size());
        // The chosen type is stored as type_id 2 and the text as remark, while thumb names the
        // uploaded photo in the server's files directory.
        assertEquals("2", sent.get(0).get("type_id"));
        assertEquals("包装破损", sent.get(0).get("remark"));
        assertTrue(new File(server.filesDir, (String) sent.get(0).get("thumb")).isFile());
    }

    @Test
    public void feedbackNeedsAPhoneNumberAndAType() throws Exception {
        Activity screen = feedback();
        tap(screen.findViewById(R.id.feed_back_submit));
        // The phone number is checked first, so an empty form is refused for it before the type is
        // looked at.
        assertEquals("请输入正确的手机号", toast());
        ((EditText) screen.findViewById(R.id.et_feed_phone)).setText("13800000001");
        // The submit button takes one tap in two seconds.
        Thread.sleep(2100);
        // With a phone number set, the missing type is the next refusal, and nothing reaches the
        // server.
        tap(screen.findViewById(R.id.feed_back_submit));
        assertEquals("请选择反馈类型", toast());
        assertTrue(server.store.table("feedbacks").isEmpty());
    }
}
