/*
 * Shows login state, cache size and app version, and routes each row tap. Rows that need an
 * account check UserSession first and open the login screen through finishLoadMore when there is
 * no user. Logout clears the session and two MMKV keys, posts a UserHolder with a null user and
 * closes the screen. refresh relabels the login row when a UserHolder event reaches it. The policy
 * and agreement rows ask the presenter for content, which comes back through showWebPage.
 */
package com.fendaria.component.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.MApplication;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.common.config.AppConfig;
import com.fendaria.common.net.NetUtils;
import com.fendaria.component.beans.ComponentBeans;
import com.fendaria.component.wechat.WeChatHelper;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.contract.PasswordResultView;
import com.fendaria.model.user.CacheUtils;
import com.fendaria.model.user.UserSession;
import com.fendaria.presenter4.SettingPresenter;
import com.tencent.mmkv.MMKV;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/mine/SettingActivity")
public class SettingActivity extends BaseActivity<SettingPresenter, PasswordResultView> implements PasswordResultView {

    @BindView(R.id.setting_version_txt)
    TextView mTVersion;
    @BindView(R.id.setting_cache_txt)
    TextView mTxtMemory;

    @BindView(R.id.setting_login_txt)
    TextView mTxtLogin;

    @Override
    protected Class getPresenterClass() {
        return SettingPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return PasswordResultView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_setting);
        setTitleRes(R.string.setting_title);
        ButterKnife.bind(this);
        // This is only the starting label; refresh changes it when a UserHolder event arrives
        // later.
        if (UserSession.isLoggedIn()) {
            mTxtLogin.setText("退出登录");
        } else {
            mTxtLogin.setText("登录/注册");
        }
        // If reading the cache size throws, the row shows setting_ok, the same text shown after
        // clearing.
        try {
            mTxtMemory.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            mTxtMemory.setText(R.string.setting_ok);
        }
        // The version name gets a "V" prefix; for example, version name 1.2.0 is shown as
        // "V1.2.0".
        mTVersion.setText("V" + NetUtils.getVersionName(MApplication.getContext()));
    }

    @OnClick({
            R.id.setting_clear,
            R.id.setting_login_txt,
            R.id.setting_about_us,
            R.id.setting_logout,
            R.id.setting_share,
            R.id.setting_address,
            R.id.setting_feedback,
            R.id.update_password,
            R.id.tv_privacy_policy,
            R.id.tv_service_agreement,
    })
    void click(View view) {
        switch (view.getId()) {
            case R.id.update_password:
                if (UserSession.isLoggedIn()) {
                    ARouter.getInstance()
                            .build("/account/UpdatePasswordActivity")
                            .navigation();
                } else {
                    finishLoadMore();
                }
                break;
            case R.id.setting_address:
                if (UserSession.isLoggedIn()) {
                    ARouter.getInstance()
                            .build("/mine/ManagerAddressActivity")
                            .navigation();
                } else {
                    finishLoadMore();
                }
                break;
            case R.id.setting_feedback:
                if (UserSession.isLoggedIn()) {
                    ARouter.getInstance()
                            .build("/mine/FeedBackActivity")
                            .navigation();
                } else {
                    finishLoadMore();
                }
                break;
            // The logout row and the login row share one branch: a user who is logged in is logged
            // out, and otherwise the login screen opens.
            case R.id.setting_logout:
            case R.id.setting_login_txt:
                if (UserSession.isLoggedIn()) {
                    logout();
                } else {
                    finishLoadMore();
                }
                break;
            case R.id.setting_clear:
                // Clears the cache and deletes AppConfig.CACHE_DIR, where PersonInfoActivity
                // writes compressed avatars. Failures are ignored, and the label shows setting_ok
                // either way.
                try {
                    CacheUtils.clearCache(this);
                    CacheUtils.deleteFile(new File(AppConfig.CACHE_DIR));
                } catch (Exception e) {

                }
                mTxtMemory.setText(R.string.setting_ok);
                break;
            case R.id.setting_share:
                if (UserSession.isLoggedIn()) {
                    share();
                } else {
                    finishLoadMore();
                }
                break;
            // About Us is the only navigation row that needs no login.
            case R.id.setting_about_us:
                ARouter.getInstance()
                        .build("/mine/AboutUsActivity")
                        .navigation();
                break;
            case R.id.tv_service_agreement:
                // Content ids 22 and 23 are passed as given, and the result comes back through
                // showWebPage.
                presenter.commonNewContent(22);
                break;
            case R.id.tv_privacy_policy:
                presenter.commonNewContent(23);
                break;
        }
    }

    void logout() {
        // The session is cleared before the event is posted, so a subscriber that reads
        // UserSession while handling it finds no user.
        UserSession.clearUser();
        try {
            // Resets the stored cart count to 0 and the message flag to false; a failure here is
            // ignored so logout still finishes.
            MMKV.defaultMMKV().encode("cart_count", 0);
            MMKV.defaultMMKV().encode("message", false);
        } catch (Exception e) {
            // ignore
        }
        EventBus.getDefault().post(new ComponentBeans.UserHolder(null));
        finish();
    }

    /**
     * Opens the login route with the open/out animations, using this activity as the navigation
     * context.
     */
    void finishLoadMore() {
        ARouter.getInstance().build("/account/LoginOnlyActivity")
                .withTransition(R.anim.activity_open, R.anim.activity_out)
                .navigation(this);

    }

    private void share() {
        // The shared link is the network base URL followed by "download.html".
        String url = NetUtils.getBaseUrl() + "download.html";
        // State 1 shares with scene 0 and state 2 with scene 1; any other state does nothing. This
        // is only reached when logged in, so UserSession.getUser() has a user whose nickname goes
        // into the text.
        DialogHelper.showShareDialog(this, true, true, false, false, new DialogHelper.ShareListener() {
            @Override
            public void onShareTarget(int state) {
                switch (state) {
                    case 1:
                        WeChatHelper.getInstance().shareWebpage(SettingActivity.this, 0, "消费热点", "[来自消费热点—" + UserSession.getUser().nickname + "]邀请您注册消费热点APP，邀您一起买买买。", url);
                        break;
                    case 2:
                        WeChatHelper.getInstance().shareWebpage(SettingActivity.this, 1, "消费热点", "[来自消费热点—" + UserSession.getUser().nickname + "]邀请您注册消费热点APP，邀您一起买买买。", url);
                        break;
                }
            }
        });
    }

    @Subscribe
    public void refresh(ComponentBeans.UserHolder holder) {
        // A null user means logged out, so the row offers login again; otherwise it offers logout.
        if (holder.user == null) {
            mTxtLogin.setText("登录/注册");
        } else {
            mTxtLogin.setText("退出登录");
        }
    }

    /**
     * Left empty, which replaces the base class's status view setup for this screen.
     */
    @Override
    protected void initStatusView() {

    }

    @Override
    public void showWebPage(String title, String content) {
        // Opens the common web screen with the presenter's title and content as the "title" and
        // "content" extras.
        ARouter.getInstance()
                .build("/common/CommonWebBActivity")
                .withString("title", title)
                .withString("content", content)
                .navigation();
    }
}
