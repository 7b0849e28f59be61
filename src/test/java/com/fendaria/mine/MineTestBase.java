package com.fendaria.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.host.ShopTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** What the Mine tests share: the Mine tab, opening screens, tapping views, dialogs and toasts. */
abstract class MineTestBase extends ShopTest {


    /** Signs in and opens the home screen on its Mine tab, its member data shown. */
    static HomeActivity mineTab() {
        signIn();
        HomeActivity home = launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("fragment_tag_key", "mine_fragment_tag"));
        waitFor("the member data", () -> texts(home).contains("100.00"));
        return home;
    }

    /** The next screen the app asked to start (a permission request aside), once it has. */
    static Intent started() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor("a started screen", () -> {
            while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) {
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        });
        return nextStarted();
    }

    /** Launches the screen the app asked to start next. */
    @SuppressWarnings("unchecked")
    static Activity open() throws Exception {
        Intent intent = started();
        return launch((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Opens the screen of an ARouter path, as the app's push codes and links do. */
    static Activity open(String path) throws Exception {
        ARouter.getInstance().build(path).navigation();
        return open();
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on (delayed posts). */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The row view of a list, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows a list's adapter holds (its load-more and empty views aside). */
    static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    static void tapText(View root, String text) {
        tap(find(root, text));
    }

    static Map<String, Object> user() {
        return server.store.byId("users", "1");
    }

    /** The screen's presenter, as BaseActivity made it. */
    static Object presenter(Activity activity) throws Exception {
        Field field = BaseActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        return field.get(activity);
    }

    /** A picture file on this machine, as a gallery or picker hands it over. */
    static File picture() throws Exception {
        File file = File.createTempFile("photo", ".png");
        Files.copy(MineTestBase.class.getResourceAsStream("/shopserver/placeholder.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }
}
