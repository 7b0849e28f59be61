/*
 * Exercises the Mine tab header and the profile screen: nickname, gender and birthday edits
 * through their dialogs, an avatar picked from the gallery, and the nickname dialog with an
 * unchanged or empty entry. Each edit is checked in the server's user record through user(). The
 * nickname is also checked in the home screen's header, which must update while the profile screen
 * is still open. Gallery results are fed back through Robolectric's ShadowActivity, so no real
 * picker runs.
 */
package com.fendaria.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.fendaria.R;
import com.fendaria.component.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's header and the profile screen: nickname, gender, birthday and avatar edits. */
public class ProfileTest extends MineTestBase {

    @Test
    public void mineTabOpensTheProfileAndEditsReachTheServer() throws Exception {
        HomeActivity home = mineTab();
        assertTrue(texts(home).contains("测试用户"));
        tap(home.findViewById(R.id.fragment_nickname));
        Activity info = open();
        waitFor("the profile", () -> texts(info).contains("1990-01-01"));
        // The profile shows the phone number masked rather than in full.
        assertTrue(texts(info).contains("138****0001"));

        tap(info.findViewById(R.id.ll_personal_nickname));
        ((EditText) dialog().findViewById(R.id.et_dialog_et)).setText("小明");
        tap(dialog().findViewById(R.id.confirm));
        // Moving the main looper's clock on by 300 ms lets posts delayed after the confirm run
        // before the wait begins.
        pass(300);
        waitFor("the new nickname", () -> "小明".equals(user().get("nickname")) && "修改成功".equals(toast()));
        // The home screen, still alive behind the profile, shows the new nickname without being
        // reopened.
        assertEquals("小明", ((TextView) home.findViewById(R.id.fragment_nickname)).getText().toString());

        tap(info.findViewById(R.id.ll_personal_sex));
        tapText(dialog(), "女");
        // The option picked by its text is stored on the server as gender 2.
        waitFor("the gender", () -> "2".equals(user().get("gender")));

        tap(info.findViewById(R.id.ll_personal_birth));
        // Confirming the birthday picker without turning it sends the date it opened on, which the
        // test expects to be today in yyyy-MM-dd form.
        tapText(dialog(), "确定");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitFor("the birthday", () -> today.equals(user().get("birthdays")));
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAsAFile() throws Exception {
        signIn();
        // Camera and storage permissions are granted ahead of time so the avatar flow does not
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity info = open("/mine/PersonInfoActivity");
        waitFor("the profile", () -> texts(info).contains("测试用户"));
        tap(info.findViewById(R.id.layout_personal_head));
        tapText(dialog(), "从相册选择");
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        // The result is a file URI of a temporary copy of the test picture, returned for the exact
        // intent the screen started.
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));

        // The seeded avatar path is replaced once the upload succeeds, and the new path must name
        // a real file in the server's files directory.
        waitFor("the new avatar", () -> !"@/files/avatar.png".equals(user().get("avatar")));
        String avatar = (String) user().get("avatar");
        assertTrue(new File(server.filesDir, avatar.substring("@/files/".length())).isFile());
    }

    @Test
    public void unchangedNicknameSendsNothingAndAnEmptyOneIsRefused() throws Exception {
        signIn();
        Activity info = open("/mine/PersonInfoActivity");
        waitFor("the profile", () -> texts(info).contains("测试用户"));
        tap(info.findViewById(R.id.ll_personal_nickname));
        tap(dialog().findViewById(R.id.confirm));
        pass(300);
        // An unchanged nickname should produce nothing, so the test waits half a second of real
        // time and then checks that no toast appeared.
        long end = System.currentTimeMillis() + 500;
        waitFor("half a second", () -> System.currentTimeMillis() > end);
        assertNull(toast());

        tap(info.findViewById(R.id.ll_personal_nickname));
        ((EditText) dialog().findViewById(R.id.et_dialog_et)).setText("");
        tap(dialog().findViewById(R.id.confirm));
        pass(300);
        // An empty nickname is refused with a toast, and the stored nickname stays as seeded.
        waitFor("the dialog's refusal", () -> ShadowToast.showedToast("请输入昵称"));
        assertEquals("测试用户", user().get("nickname"));
    }
}
