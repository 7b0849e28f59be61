/*
 * Runs the app's main screen: a bottom tab bar over one content container whose fragment is
 * swapped by tag. Tab clicks, a "fragment_tag_key" intent extra, a restored "tag" value and
 * EventBus string events all end in showFragmentForTag, which reaches switchFragment.
 * switchFragment detaches the current fragment and attaches or adds the target in one shared
 * transaction, then records currentTag. The presenter's cart counts and unread flags come back
 * through the ToggleView methods, which persist them to MMKV and update the cart badge. Launch
 * extras route numeric codes to other screens, and a QR scanner, built from permission callbacks,
 * routes scan results.
 */
package com.fendaria.component.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.component.adapter.indicator.TabNavigatorAdapter;
import com.fendaria.component.fragment.CartFragment;
import com.fendaria.component.fragment.ClassifyFragment;
import com.fendaria.component.fragment.ExchangeFragment;
import com.fendaria.component.fragment.IntroduceFragment;
import com.fendaria.component.fragment.MineFragment;
import com.fendaria.component.fragment.NewHomeFragment;
import com.fendaria.component.service.update.UpdateChecker;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.statusbar.StatusBarHelper;
import com.fendaria.component.widget.magicIndicator.MagicIndicator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.CommonNavigator;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.common.net.NetUtils;
import com.fendaria.component.beans.ComponentBeans;
import com.fendaria.contract.shop.ToggleView;
import com.fendaria.model.entity.TabImageEntity;
import com.fendaria.model.user.ChannelUtils;
import com.fendaria.model.user.UserSession;
import com.fendaria.presenter3.HomePresenter2;
import com.fendaria.utils.JPlugUtil;
import com.fendaria.utils.PermissionUtils;
import com.fendaria.utils.StatusBarUtil;
import com.qrcore.util.QRScannerHelper;
import com.socks.library.KLog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/main/HomeActivity")
public class HomeActivity extends BaseActivity<HomePresenter2, ToggleView> implements ToggleView {

    /**
     * 当前显示的 Fragment 的 tag
     */
    public String currentTag;
    /**
     * Filled by ButterKnife.bind in onCreate; finishLoadMore installs its navigator, and the other
     * methods check it for null before use.
     */
    @BindView(R.id.main_tab)
    MagicIndicator mainTab;
    private FragmentManager fragmentManager;
    /**
     * Pending transaction shared by switchFragment, detachFragment, attachOrAddFragment and
     * commitTransaction; commitTransaction sets it back to null after committing a non-empty one.
     */
    private FragmentTransaction fragmentTransaction;
    private TabNavigatorAdapter tabAdapter;
    /**
     * The four tabs in display order, built by finishLoadMore; selectTabByTag and the selection
     * loop in onCreate index into it, so finishLoadMore must run before either.
     */
    private List<TabImageEntity> tabEntities;
    TabSelectListener tabListener;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;
    /**
     * Requested in onCreate with request code 1001 and checked again in onScanEvent; the scanner
     * is only built from the has-permission callbacks of those two calls.
     */
    private static String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Null until initScanner runs, which is why onActivityResult and onScanEvent test it first.
     */
    private QRScannerHelper scannerHelper;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the shown fragment's tag; onCreate and onRestoreInstanceState both read it back
        // under the same key.
        outState.putString("tag", currentTag);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentTag = savedInstanceState.getString("tag");
        // currentTag already holds the saved tag, so when it names a tab switchFragment returns
        // early and only the bar's highlight changes; a tag that matches no tab falls back to the
        // home tab.
        selectTabByTag(currentTag);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent below, and any later read, sees the new extras.
        setIntent(intent);
        // Skipped while the tab bar is not bound; an absent or unknown tag ends on the home tab at
        // position 0 through selectTabByTag.
        if (mainTab != null) {
            selectTabByTag(getIntent().getStringExtra("fragment_tag_key"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the main_tab view can be found.
        setContentView(R.layout.activity_home);
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        // Created before finishLoadMore, which hands it to the tab adapter.
        tabListener = new TabSelectListener();
        JPlugUtil.setTagAndAlias(UserSession.getUser().id);
        JPushInterface.setChannel(this, ChannelUtils.getChannelName());
        UpdateChecker.checkUpdate(this);
        KLog.i(ChannelUtils.getChannelName());
        // Must be assigned before the show branch below, which reaches the fragment manager.
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // The fragment manager brings the fragments back; the tab bar is selected in
            // onRestoreInstanceState, once finishLoadMore below has built it.
            currentTag = savedInstanceState.getString("tag");
        } else {
            // With no extra, showFragmentForTag falls back to the home fragment.
            showFragmentForTag(getIntent().getStringExtra("fragment_tag_key"));
        }
        // The scanner is built only in the has-permission callback, so if access is not granted,
        // scannerHelper stays null until onScanEvent tries again.
        PermissionUtils.checkAndRequestMorePermissions(this, permissions, 1001, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                initScanner();
            }
        });
        // May start another screen chosen from the launch extras; the first fragment has already
        // been committed by this point.
        handleIntentExtras();
        onRetry();
        presenter.loadHealth();
        presenter.checkMessage();
        // Builds the tab bar; the selection loop below and every later selectTabByTag depend on
        // tabEntities existing.
        finishLoadMore();
        // Highlights the tab of the fragment just shown; if currentTag names no tab, such as
        // classify_fragment_tag, no tab is highlighted. A restored instance is highlighted in
        // onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            for (int i = 0; i < tabEntities.size(); i++) {
                if (tabEntities.get(i) != null && TextUtils.equals(currentTag, tabEntities.get(i).fragmentTag)) {
                    mainTab.onPageSelected(i);
                    mainTab.setSelected(true);
                    break;
                }
            }
        }
    }

    @Override
    public void onRetry() {
        // Reloads the cart list through the presenter, as loginStatusChange also does.
        presenter.loadCartList();
    }

    @Override
    protected void initData() {
        // EventBus rejects registering the same subscriber twice, so this guard lets initData run
        // again without throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    private void showFragmentForTag(String fragmentTag) {
        // A null or empty tag means the home fragment.
        switchFragment(TextUtils.isEmpty(fragmentTag) ? "home_fragment_tag" : fragmentTag);
    }

    public void switchFragment(String fragmentTag) {
        // A fresh transaction each time, so one whose commit failed is not reused.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Returns before any change when the requested tag is already shown.
        if (TextUtils.equals(fragmentTag, currentTag)) return;
        // Detaching keeps the old fragment in the manager, so findOrCreateFragment finds it by tag
        // next time and it is reattached rather than rebuilt.
        if (currentTag != null) detachFragment(findOrCreateFragment(currentTag));
        // An unknown tag gives a null fragment, so nothing is added, yet currentTag still takes
        // that tag below.
        attachOrAddFragment(R.id.home_main_content, findOrCreateFragment(fragmentTag), fragmentTag);
        currentTag = fragmentTag;
        // Detach and attach are committed together, so the old and new fragment change in one
        // step.
        commitTransaction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void detachFragment(Fragment fragment) {
        // A fragment that is already detached is skipped and adds nothing to the transaction.
        if (fragment != null && !fragment.isDetached()) {
            ensureTransaction();
            fragmentTransaction.detach(fragment);
        }
    }

    /**
     * Begins a transaction only when none is pending, so several steps gather into the one that
     * commitTransaction sends.
     */
    private FragmentTransaction ensureTransaction() {
        if (fragmentTransaction == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        return fragmentTransaction;
    }

    private void attachOrAddFragment(int containerViewId, Fragment fragment, String fragmentTag) {
        if (fragment != null) {
            // A detached fragment is still held by the manager and only needs attach; one never
            // added is added under its tag so findFragmentByTag finds it later; one that is added
            // and attached is left alone.
            if (fragment.isDetached()) {
                ensureTransaction();
                fragmentTransaction.attach(fragment);
            } else if (!fragment.isAdded()) {
                ensureTransaction();
                fragmentTransaction.add(containerViewId, fragment, fragmentTag);
            }
        }
    }

    private void commitTransaction() {
        // An empty transaction is not committed and stays in the field; a committed one is cleared
        // so the next step begins a new one.
        if (fragmentTransaction != null && !fragmentTransaction.isEmpty()) {
            fragmentTransaction.commit();
            fragmentTransaction = null;
        }
    }

    private Fragment findOrCreateFragment(String fragmentTag) {
        // Looks up by tag first, so fragments kept across detaches, or restored by the manager,
        // are reused.
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        // Only the six tags below build a fragment; any other tag returns null.
        if (fragment == null) {
            if (TextUtils.equals(fragmentTag, "home_fragment_tag")) {
                fragment = NewHomeFragment.loadDataIfNeeded();
            } else if (TextUtils.equals(fragmentTag, "classify_fragment_tag")) {
                fragment = ClassifyFragment.loadDataIfNeeded();
            } else if (TextUtils.equals(fragmentTag, "introduce_fragment_tag")) {
                fragment = IntroduceFragment.newInstance();
            } else if (TextUtils.equals(fragmentTag, "cart_fragment_tag")) {
                fragment = CartFragment.newInstance2(0);
            } else if (TextUtils.equals(fragmentTag, "mine_fragment_tag")) {
                fragment = MineFragment.clearKeyword();
            } else if (TextUtils.equals(fragmentTag, "transaction_fragment_tag")) {
                fragment = ExchangeFragment.loadDataIfNeeded();
            }
        }
        return fragment;
    }

    @Override
    protected void initStatusBar() {
        // Makes the status bar transparent, then tries light icons; any exception from that second
        // call is caught and ignored.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        try {
            StatusBarHelper.setLightStatusBar(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected Class getPresenterClass() {
        return HomePresenter2.class;
    }

    @Override
    protected Class getModelClass() {
        return ToggleView.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled here; key repeats and other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void confirmExit() {

        // Example: a press at 10000 ms shows the toast and records that time; a press at 11500 ms
        // gives 1500, which is not above 2000, so the process ends through System.exit(0).
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast(getResources().getString(R.string.exit_app));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            System.exit(0);
        }
    }

    /**
     * 底部 Tab 点击：切换 Fragment 并设置状态栏样式
     */
    class TabSelectListener implements TabNavigatorAdapter.OnTabClickListener {
        /**
         * Highlights the clicked position, switches to that tab's fragment, then sets status bar
         * icons by the positions finishLoadMore laid out: home 0 and mine 3 light, transaction 1
         * and cart 2 dark.
         */
        @Override
        public void onTabClick(TabImageEntity entity, int position, boolean isShop) {
            if (mainTab != null) {
                mainTab.onPageSelected(position);
                mainTab.setSelected(true);
                showFragmentForTag(entity.fragmentTag);
                switch (position) {
                    case 0:
                        StatusBarHelper.setLightStatusBar(HomeActivity.this);
                        break;
                    case 1:
                    case 2:
                        StatusBarHelper.setDarkStatusBar(HomeActivity.this);
                        break;
                    case 3:
                        StatusBarHelper.setLightStatusBar(HomeActivity.this);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void initScanner() {
        scannerHelper = new QRScannerHelper(this);
        // The callback is static, so handling a scan needs nothing from this activity instance.
        scannerHelper.setCallBack(HomeActivity::onScanResult);
    }

    /**
     * Empty results are dropped, text not starting with the server base URL opens in the web
     * screen as content, and base URL links go on to the type check below.
     */
    private static void onScanResult(String result) {
        if (TextUtils.isEmpty(result) || !result.startsWith(NetUtils.getBaseUrl())) {
            if (!TextUtils.isEmpty(result)) {
                ARouter.getInstance()
                        .build("/common/CommonWebBActivity")
                        .withString("content", result)
                        .navigation();
            }
            return;
        }
        // Example: a link ending in mobile=123&type=1 gives qrType 1 from after the last '=';
        // mobileStart + 7 skips the seven characters of mobile=, so mobile is 123. The indexOf
        // comparison keeps that substring range valid; any other type, or a link without both
        // parts in that order, opens nothing.
        String qrType = result.substring(result.lastIndexOf("=") + 1);
        int mobileStart = result.indexOf("mobile=");
        if ("1".equals(qrType) && mobileStart >= 0 && result.indexOf("&type") > mobileStart) {
            String mobile = result.substring(mobileStart + 7, result.indexOf("&type"));
            ARouter.getInstance()
                    .build("/mine/score/PointTradingActivity")
                    .withString("type", qrType)
                    .withString("mobile", mobile)
                    .navigation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result to the scanner helper once it exists.
        if (scannerHelper != null) {
            scannerHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onScanEvent(ComponentBeans.LabelCountHolder result) {
        PermissionUtils.checkMorePermissions(this, permissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                if (scannerHelper == null) initScanner();
                if (scannerHelper != null) scannerHelper.startScanner();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                // Both denial callbacks show the same settings dialog, only with different text.
                showPermissionDialog("用户已拒绝过权限。");
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                showPermissionDialog("用户已拒绝过并且已勾选不再询问选项。");
            }
        });
    }

    public void showPermissionDialog(String text) {
        // Confirm opens this app's system settings page; cancel does nothing more.
        DialogHelper.showConfirmCancelDialog(this, "权限设置", text, "设置", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionUtils.toAppSetting(HomeActivity.this);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 根据 Intent 中的参数跳转对应页面
     */
    private void handleIntentExtras() {
        try {
            if (getIntent() != null) {
                Bundle bundle = getIntent().getExtras();
                if (bundle == null) {
                    KLog.d("bundle == 0");
                    return;
                }
                // getInt returns 0 for a missing key, so an absent code falls to the code == 0
                // branch and an absent id becomes 0.
                int code = bundle.getInt("code");
                int id = bundle.getInt("id");
                String healthId = bundle.getString("healthId");
                String key = bundle.getString("healthKey");
                // When both health values are present they take precedence and the code route is
                // skipped.
                if (!TextUtils.isEmpty(healthId) && !TextUtils.isEmpty(key)) {
                    ARouter.getInstance()
                            .build("/mine/ReceiveHealthActivity")
                            .withString("id", healthId)
                            .withString("key", key)
                            .navigation();
                    return;
                }
                if (code > 0) {
                    KLog.d("code == " + code);
                    navigateByCode(code, id);
                } else {
                    KLog.d("code == 0");
                }
            } else {
                KLog.d("getIntent == null");
            }
        } catch (Exception e) {
        }
    }

    public void navigateByCode(int code, int id) {
        // A logged-out user is sent to login, and the requested screen is not opened afterwards by
        // this method.
        if (!UserSession.isLoggedIn()) {
            ARouter.getInstance()
                    .build("/account/LoginOnlyActivity")
                    .withTransition(R.anim.activity_open, R.anim.activity_out)
                    .navigation(this);
            return;
        }
        // The id goes out as a string, "0" when the extra was absent.
        String orderId = String.valueOf(id);
        // Codes not listed below open nothing; for example, code 131 opens order details with
        // orderId set from id.
        switch (code) {
            case 1:
                ARouter.getInstance()
                        .build("/mine/MessageDetailActivity")
                        .withString("msgId", orderId)
                        .navigation();
                break;
            case 11:
                /**我的预约*/
                ARouter.getInstance()
                        .build("/mine/SubscriptionActivity")
                        .navigation();
                break;
            case 12:
                /**商品详情*/
                ARouter.getInstance()
                        .build("/good/goodsDetailsActivity")
                        .withString("goodsId", orderId)
                        .navigation();
                break;
            case 13:
            case 131:
            case 132:
                /**订单详情*/
                ARouter.getInstance()
                        .build("/mine/OrderDetailActivity")
                        .withString("orderId", orderId)
                        .navigation();
                break;
            case 14:
            case 15:
                /**售后详情*/
                ARouter.getInstance()
                        .build("/mine/PostSaleDetailActivity")
                        .withString("id", String.valueOf(id))
                        .navigation();
                break;
            case 16:
                /**资金明细*/
                ARouter.getInstance()
                        .build("/mine/MoneyDetailActivity")
                        .navigation();
                break;
            case 17:
                /**开通认证*/
                ARouter.getInstance()
                        .build("/mine/VerifyActivity")
                        .navigation();
                break;
            case 18:
                /**分润记录*/
                ARouter.getInstance()
                        .build("/mine/ProfitRecordActivity")
                        .navigation();
                break;
            case 19:
                /**推广中心*/
                ARouter.getInstance()
                        .build("/mine/PromotionActivity")
                        .navigation();
                break;
            case 20:
                /**积分明细*/
                ARouter.getInstance()
                        .build("/mine/ScoreDetailActivity")
                        .navigation();
                break;
            case 21:
                /**健康页面*/
                ARouter.getInstance()
                        .build("/mine/HealthActivity")
                        .navigation();
                break;
        }
    }

    @Subscribe
    public void toChildFragment(ComponentBeans.StringHolder holder) {
        // The event text is the target tag; an unknown one ends on the home tab.
        selectTabByTag(holder.text);
    }

    @Override
    public void updateCount(int count) {
        // Nothing is stored or shown before finishLoadMore creates tabAdapter.
        if (tabAdapter == null) return;
        // Both branches store the count as received and only the badge differs, being clamped to
        // 0, so -2 is stored as -2 and shown as 0; updateCartCount later reads this stored value.
        if (count > 0) {
            try {
                MMKV.defaultMMKV().encode("cart_count", count);
            } catch (Exception e) {
            }
            tabAdapter.updateCartNumber(count);
        } else {
            try {
                MMKV.defaultMMKV().encode("cart_count", count);
            } catch (Exception e) {
            }
            tabAdapter.updateCartNumber(0);
        }
    }

    @Override
    public void updateUnreadFlag(boolean checked) {
        // Stored in every case, but only a true flag is broadcast as a FlagHolder event.
        try {
            MMKV.defaultMMKV().encode("message", checked);
        } catch (Exception e) {
        }
        if (checked) {
            EventBus.getDefault().post(new ComponentBeans.FlagHolder(checked));
        }
    }

    @Subscribe
    public void loginStatusChange(ComponentBeans.UserHolder holder) {
        // Any login state change reloads the cart list for the new state.
        presenter.loadCartList();
    }

    /**
     * 初始化底部 Tab
     */
    public void finishLoadMore() {
        // The list is rebuilt on each call; the order below fixes positions 0 to 3, which the
        // status bar switch in TabSelectListener and the indices in selectTabByTag rely on.
        tabEntities = new ArrayList<>();
        TabImageEntity tabImageEntity = new TabImageEntity();
        tabImageEntity.defaultSelectImg = R.mipmap.icon_home;
        tabImageEntity.defaultImg = R.mipmap.icon_home_gray;
        tabImageEntity.defaultName = R.string.title_home;
        tabImageEntity.defaultColor = "#ff333333";
        tabImageEntity.defaultSelectColor = "#D51F24";
        tabImageEntity.fragmentTag = "home_fragment_tag";
        tabEntities.add(tabImageEntity);

        TabImageEntity tabImageEntity1 = new TabImageEntity();
        tabImageEntity1.defaultSelectImg = R.mipmap.icon_classification_un_red;
        tabImageEntity1.defaultImg = R.mipmap.icon_classification_un;
        tabImageEntity1.defaultName = R.string.title_transaction;
        tabImageEntity1.defaultColor = "#ff333333";
        tabImageEntity1.defaultSelectColor = "#D51F24";
        tabImageEntity1.fragmentTag = "transaction_fragment_tag";
        tabEntities.add(tabImageEntity1);

        TabImageEntity tabImageEntity2 = new TabImageEntity();
        tabImageEntity2.defaultSelectImg = R.mipmap.icon_cart_red;
        tabImageEntity2.defaultImg = R.mipmap.icon_cart;
        tabImageEntity2.defaultName = R.string.title_cart;
        tabImageEntity2.defaultColor = "#ff333333";
        tabImageEntity2.defaultSelectColor = "#D51F24";
        tabImageEntity2.cartNum = 0;
        tabImageEntity2.fragmentTag = "cart_fragment_tag";
        tabEntities.add(tabImageEntity2);

        TabImageEntity tabImageEntity3 = new TabImageEntity();
        tabImageEntity3.defaultSelectImg = R.mipmap.icon_mine_red;
        tabImageEntity3.defaultImg = R.mipmap.icon_mine;
        tabImageEntity3.defaultName = R.string.title_mine;
        tabImageEntity3.defaultColor = "#ff333333";
        tabImageEntity3.defaultSelectColor = "#D51F24";
        tabImageEntity3.fragmentTag = "mine_fragment_tag";
        tabEntities.add(tabImageEntity3);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setEnablePivotScroll(true);
        tabAdapter = new TabNavigatorAdapter(this, tabEntities);
        // Uses the listener that onCreate creates before calling this method.
        tabAdapter.setOnTabClickListener(tabListener);
        commonNavigator.setAdapter(tabAdapter);
        mainTab.setNavigator(commonNavigator);
    }

    @Subscribe
    public void updateCartCount(ComponentBeans.SpacerMarker holder) {
        try {
            // decodeInt gives 0 when nothing has been stored; read errors are ignored and leave
            // the badge as it was.
            int count = MMKV.defaultMMKV().decodeInt("cart_count");
            if (tabAdapter != null) {
                tabAdapter.updateCartNumber(count);
            }
        } catch (Exception e) {
        }
    }

    private void selectTabByTag(String fragmentTag) {
        // Defaults to 0, so a null or unmatched tag selects the home tab.
        int modulePosition = 0;
        for (int i = 0; i < tabEntities.size(); i++) {
            if (tabEntities.get(i) == null || fragmentTag == null) {
                continue;
            }
            if (fragmentTag.equals(tabEntities.get(i).fragmentTag)) {
                modulePosition = i;
                break;
            }
        }
        if (mainTab != null) {
            mainTab.onPageSelected(modulePosition);
            mainTab.setSelected(true);
            // Shows the chosen tab's fragment, which for an unmatched tag is home rather than the
            // requested tag; if currentTag already equals it, switchFragment changes nothing.
            showFragmentForTag(tabEntities.get(modulePosition).fragmentTag);
        }
    }
}
