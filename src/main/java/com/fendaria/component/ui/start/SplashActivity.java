/*
 * Shows a start image with a skip button that counts down and then opens the home screen. initData
 * loads the image and duration from the stored startAdv JSON, falling back to a bundled image and
 * five seconds, then starts a one-second tick through timer. Each tick calls tickCountdown, which
 * navigates when the count reaches zero; a throttled skip click navigates at once and cancels
 * pending ticks. Both paths forward this activity's intent extras to the home screen.
 */
package com.fendaria.component.ui.start;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.model.user.SafeHandler;
import com.fendaria.utils.SharedPreferencesHelper;
import com.fendaria.utils.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/start/splashActivity")
public class SplashActivity extends BaseActivity {

    @BindView(R.id.btn_splash)
    Button btnSplash;
    @BindView(R.id.image_view)
    ImageView imageView;
    /**
     * Seconds left before the home screen opens; replaced by the stored time value when it parses.
     */
    private int countdown = 5;

    /**
     * Message 0 is the one-second tick: each tick decrements the countdown, updates the label and
     * posts the next tick while time remains.
     */
    SafeHandler timer = new SafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                // Reposting only while left > 0 ends the loop at zero, when tickCountdown has
                // already navigated.
                int left = tickCountdown();
                btnSplash.setText(String.format("跳过 (%d)", left));
                if (left > 0) {
                    timer.sendEmptyDelayed(0, 1000L);
                }
            }
            return false;
        }
    });

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    public int tickCountdown() {
        // With a time of 3, ticks at 1, 2 and 3 seconds return 2, 1 and 0, and the third tick
        // opens the home screen and finishes.
        countdown--;
        if (countdown == 0) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtras(this.getIntent().getExtras());
            this.startActivity(intent);
            finish();
        }
        return countdown;
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        String json = SharedPreferencesHelper.getInstance().getString("startAdv", "");

        try {
            // A parse failure goes to the catch block, which resets to 5 seconds and the bundled
            // start image.
            JSONObject jsonObject = new JSONObject(json);
            if (!TextUtils.isEmpty(json)) {
                Glide.with(this)
                        .load(jsonObject.getString("thumb"))
                        .apply(new RequestOptions()
                                .error(R.mipmap.start_page))
                        .into(imageView);
                // time overrides the default countdown; a missing thumb or time key throws
                // JSONException and also takes the fallback path.
                countdown = jsonObject.getInt("time");
                btnSplash.setText(String.format("跳过 (%d)", countdown));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            countdown = 5;
            btnSplash.setText(String.format("跳过 (%d)", countdown));
            Glide.with(this).load(Integer.valueOf(R.mipmap.start_page)).apply(new RequestOptions().error(R.mipmap.start_page)).into(imageView);
        }

        // throttleFirst drops further skip clicks for 2 seconds after one is handled, so repeated
        // taps in that window open the home screen once.
        addDisposable(RxView.clicks(btnSplash)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(this::onSkipClick));

        // The first tick fires after one second; the label already shows the full count.
        timer.sendEmptyDelayed(0, 1000L);
    }

    private void onSkipClick(Object clicked) throws Exception {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtras(this.getIntent().getExtras());
        this.startActivity(intent);
        // Cancelling the pending tick keeps the countdown from reaching zero and opening the home
        // screen a second time.
        timer.cancelMessages(0);
        finish();
    }

    @Override
    protected void initStatusView() {

    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }
}
