/*
 * Launch screen that gathers deep-link or push parameters, starts the presenter when online, and
 * then leaves for the agreement dialog, the splash screen or home. onResume either calls
 * presenter.start or, with no network, posts message 1 to show the error view after 1.5 s. The
 * StartPageView callbacks cache guide, tab and start settings in shared preferences, and
 * scheduleLeave posts message 0. showGuideOrGoHome reads the cached "isFirst" and "startAdv"
 * values to pick the next screen.
 */
package com.fendaria.component.ui.start;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresPermission;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.MApplication;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.widget.agreement.AgreementDialog;
import com.fendaria.model.entity.GuideImageEntity;
import com.fendaria.model.entity.TabImageEntity;
import com.fendaria.model.user.AnimationUtils;
import com.fendaria.model.user.SafeHandler;
import com.fendaria.presenter.start.StartPagePresenter;
import com.fendaria.utils.JSONUtil;
import com.fendaria.utils.SharedPreferencesHelper;
import com.fendaria.utils.StatusBarUtil;
import com.fendaria.view.guide.StartPageView;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launch screen. It reads deep-link or push extras, then waits for the presenter. Once
 * scheduleLeave is called, it shows the first-run agreement dialog or moves on to the splash or
 * home screen. id, code, healthId and healthKey are passed along.
 */
public class StartPageActivity extends BaseActivity<StartPagePresenter, StartPageView> implements StartPageView {

    @BindView(R.id.start_image_view)
    ImageView imageView;
    @BindView(R.id.net_error_content)
    View net_error_content;
    /**
     * Filled from the "id" and "key" query parameters of a view-intent URI and null otherwise;
     * both are forwarded unchanged as "healthId" and "healthKey".
     */
    String healthId;
    String healthKey;
    /**
     * Read from the push payload's "code" and nested "data.id"; both stay 0 when the launch
     * carries no such payload.
     */
    int code;
    int id;
    String startImageUrl;
    /**
     * Message 1 is posted from onResume with a 1500 ms delay, and message 0 from scheduleLeave
     * with a 2000 ms delay.
     */
    SafeHandler handler = new SafeHandler(message -> handleMessage(message));

    @Override
    protected void initData() {
        setContentView(R.layout.activity_start_page);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        handleIntentExtras();
    }

    private boolean isFirst;
    private AgreementDialog guideDialog;

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, not just the first, so coming back from the network settings
        // screen retries presenter.start once the device is online.
        if (isNetworkConnected()) {
            presenter.start();
        } else {
            //网络错误
            handler.sendEmptyDelayed(1, 1500);
        }
    }

    @Override
    protected Class getPresenterClass() {
        return StartPagePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return StartPageView.class;
    }


    /**
     * A view intent supplies healthId and healthKey from its query string; any other intent is
     * treated as a push, and its "data" extra is parsed as JSON shaped like
     * {"code":..,"data":{"id":..}}. Malformed JSON makes the JSONObject constructor throw, and the
     * catch leaves the fields at their defaults so the launch still goes on.
     */
    private void handleIntentExtras() {
        try {
            if (getIntent() == null) {
                KLog.d("getIntent");
                return;
            }

            // equalsIgnoreCase returns false for a null action, so an intent without an action
            // falls through to the extras branch.
            if (Intent.ACTION_VIEW.equalsIgnoreCase(getIntent().getAction())) {
                KLog.d("ACTION_VIEW");
                Uri clickUri = getIntent().getData();
                if (null != clickUri) {
                    healthId = clickUri.getQueryParameter("id");
                    healthKey = clickUri.getQueryParameter("key");
                }
            } else {
                Bundle bundle = getIntent().getExtras();
                KLog.d("Bundle");
                if (bundle != null) {
                    String msgExtra = bundle.getString("data");
                    KLog.d(msgExtra);
                    if (!TextUtils.isEmpty(msgExtra)) {
                        JSONObject jsonObject = new JSONObject(msgExtra);
                        code = JSONUtil.getInt(jsonObject, "code");
                        id = JSONUtil.getInt(JSONUtil.getJSONObject(jsonObject, "data"), "id");
                    } else {
                        KLog.i("msgExtra == null");
                    }
                } else {
                    KLog.d("bundle == null");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    @Override
    public void saveGuideImage(GuideImageEntity guideImageEntity) {
        SharedPreferencesHelper.getInstance().put("guideImage",new Gson().toJson(guideImageEntity));

    }

    /**
     * getString throws when a key is missing. If "start" is absent nothing is stored; if only
     * "adv" is absent the start image is saved but "startAdv" keeps its old value.
     */
    @Override
    public void saveStartConfig(String data) {
        try {
            JSONObject startConfig = new JSONObject(data);
            String startImage = startConfig.getString("start");
            if (TextUtils.isEmpty(startImageUrl) || !TextUtils.equals(startImageUrl, startImage)) {
                SharedPreferencesHelper.getInstance().put("startImage", startConfig.getString("start"));
            }
            // showGuideOrGoHome later parses this value and looks for a "thumb" field.
            SharedPreferencesHelper.getInstance().put("startAdv",startConfig.getString("adv"));
                if(!TextUtils.isEmpty(startImage) && !TextUtils.isEmpty(startImageUrl)){
                    TextUtils.equals(startImageUrl,startImage);
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hideTabs() {

    }


    /**
     * FLAG_ACTIVITY_NEW_TASK opens the system wireless settings in their own task, and onResume
     * checks the network again when the user comes back.
     */
    void openNetworkSettings() {
        this.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    @OnClick(R.id.net_error_content)
    void check() {
        openNetworkSettings();
    }


    @Override
    public void showNetworkError() {
        // The guard keeps a repeated message 1 from restarting the fade while the view is already
        // shown.
        if (net_error_content.getVisibility() != View.VISIBLE) {
            AnimationUtils.fadeIn(net_error_content, 300, null, true);
        }
    }

    @Override
    public void showWebPage(String title, String content) {
        ARouter.getInstance().build("/common/CommonWebBActivity").withString("title", title).withString("content", content).navigation();
    }

    @Override
    public void saveTabImages(List<TabImageEntity> tabImages) {
        SharedPreferencesHelper.getInstance().put("tabImage",new Gson().toJson(tabImages));
    }

    /**
     * Runs when message 0 arrives. On first launch (the "isFirst" preference, default true) it
     * shows the agreement dialog. On later launches it opens the splash screen when the cached ad
     * has a thumbnail, or home otherwise, forwarding id, code, healthId and healthKey and
     * finishing this activity.
     */
    private void showGuideOrGoHome() {

        isFirst = SharedPreferencesHelper.getInstance().getBoolean("isFirst", true);
        if (isFirst) {
            // The dialog is created only once per activity instance, so a second message 0 while
            // it exists does nothing.
            if (guideDialog == null) {
                guideDialog = new AgreementDialog.Builder(this).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting sets the coupon flag and clears "isFirst", so later launches
                        // skip the dialog.
                        SharedPreferencesHelper.getInstance().put("isShowCoupon", true);
                        SharedPreferencesHelper.getInstance().put("isFirst", false);
                        Intent intent = new Intent(StartPageActivity.this, GuideActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", id);
                        bundle.putInt("code", code);
                        bundle.putString("healthId", healthId);
                        bundle.putString("healthKey", healthKey);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        guideDialog.dismiss();
                        finish();

                    }
                }).setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining finishes without touching "isFirst", so the dialog appears
                        // again on the next launch.
                        guideDialog.dismiss();
                        finish();

                    }
                }).setSpanClickListener(new AgreementDialog.OnSpanClickListener() {
                    @Override
                    public void onSpanClick(int index) {
                        // The index of the tapped agreement link is handed to the presenter.
                        presenter.commonNewContent(index);
                    }
                }).create();
                guideDialog.show();

            }

        } else {
            try{
                Intent intent;
                // The default "" makes the JSONObject constructor throw, and so does a missing
                // "thumb" key; the catch then opens HomeActivity without the extras.
                String startImage = SharedPreferencesHelper.getInstance().getString("startAdv", "");
                JSONObject jsonObject = new JSONObject(startImage);
                if(!TextUtils.isEmpty(jsonObject.getString("thumb"))){
                    intent = new Intent(StartPageActivity.this, SplashActivity.class);
                }else{
                    intent = new Intent(StartPageActivity.this, HomeActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putInt("code", code);
                bundle.putString("healthId", healthId);
                bundle.putString("healthKey", healthKey);
                intent.putExtras(bundle);
                startActivity(intent);
            }catch (Exception e){
               e.printStackTrace();
                startActivity(new Intent(StartPageActivity.this, HomeActivity.class));
            }
            // Finishing after either branch keeps Back on the next screen from returning here.
            finish();
        }
    }

    // what 0: leave the start page, what 1: show the network error view
    private boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                showNetworkError();
                break;
            case 0:
                showGuideOrGoHome();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void scheduleLeave() {
        handler.sendEmptyDelayed(0, 2000);
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    public static boolean isNetworkConnected() {
        // Uses the application context so it can stay static; a missing ConnectivityManager and no
        // active network both count as offline.
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) MApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        return cm.getActiveNetworkInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from leaking its window once the
        // activity is gone.
        if (guideDialog!=null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
    }
}
