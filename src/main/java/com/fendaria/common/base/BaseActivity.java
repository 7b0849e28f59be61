/*
 * Base screen for the app's activities. onCreate sets a shared title-bar layout, builds the
 * presenter by reflection, registers with EventBus and the activity stack, binds the title views,
 * then calls the subclass's initData. initData places the subclass layout in the container through
 * setContentLayout, which binds a StatusLayoutManager whose listeners all lead to onRetry. The
 * class also clamps large font scales, hides the keyboard on touches outside a focused EditText,
 * and releases its progress dialog and disposables when closing.
 */
package com.fendaria.common.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaria.R;
import com.fendaria.common.config.AppConfig;
import com.fendaria.component.beans.ComponentBeans;
import com.fendaria.component.widget.progress.LoadingDialog;
import com.fendaria.component.widget.uistatus.StatusLayoutManager;
import com.fendaria.component.widget.uistatus.model.StatusEvent;
import com.fendaria.utils.ActivityTack;
import com.fendaria.utils.ScreenUtil;
import com.fendaria.utils.SingleToast;
import com.fendaria.utils.StatusBarUtil;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * T is the presenter type. K is the parameter type of the presenter's one-argument public
 * constructor, and this activity is passed to it, so a subclass must be an instance of K.
 */
public abstract class BaseActivity<T extends BasePresenter, K> extends RxFragmentActivity implements IActivityView {

    /**
     * Null until initPresenter succeeds; stays null if reflection fails.
     */
    protected T presenter;
    /**
     * Built on the first showProgressDialog call and reused afterwards.
     */
    LoadingDialog progressDialog;
    protected LayoutInflater inflater = null;
    protected LinearLayout container = null;
    protected RelativeLayout titleBar = null;

    /**
     * 页面容器的参数
     */
    protected LinearLayout.LayoutParams containerParams = null;

    /**
     * 放置在容器中的 contentView
     */
    protected View contentView = null;//放置内容

    /**
     * 标题下的分割线
     */
    protected View titleLine = null;
    /**
     * Bound in bindTitleBarViews. The setters below use them without null checks, so they only
     * work after onCreate.
     */
    protected TextView titleView = null;
    protected TextView rightWordView = null;
    protected ImageView rightButtonView = null;
    protected ImageView backButtonView = null;
    protected LinearLayout rightContainer = null;
    /**
     * 右侧图标容器的参数对象。
     */
    RelativeLayout.LayoutParams rightParams = null;
    /**
     * activity栈
     */
    ActivityTack activityTack = ActivityTack.getInstanse();

    /**
     * Created in onCreate and cleared in onDestroy; addDisposable also creates it if it is null.
     */
    protected CompositeDisposable disposables;

    protected StatusLayoutManager statusManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters. The layout must be set before bindTitleBarViews looks up its views.
        // Inflater and container must exist before initData, because subclasses call
        // setContentLayout from there.
        setContentView(R.layout.layout_title_base);
        initPresenter();
        finishLoadMore();
        disposables = new CompositeDisposable();
        initStatusBar();
        bindTitleBarViews();
        initData();
        createAppDirs();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        // clear disposes every subscription added so far but keeps the composite usable for later
        // adds.
        disposables.clear();
        super.onDestroy();

        this.activityTack.removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calls the getResources override below, so a large font scale is clamped before the
        // superclass sees the new configuration.
        if (newConfig.fontScale > 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * A system font scale above 1 is replaced by 1.2 on a default configuration. For example, 1.5
     * gives 1.2, while 1.0 or 0.85 passes through untouched. Because 1.2 is itself above 1, every
     * later call reapplies the same configuration.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale > 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            newConfig.fontScale = 1.2f;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Inflating with a null root drops the XML root's layout params, so MATCH_PARENT in both
     * directions is set instead. Each call appends another view and rebinds statusManager to the
     * newest one.
     */
    public void setContentLayout(int resId) {
        contentView = inflater.inflate(resId, null);
        containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(containerParams);//处理contentView的宽高参数。
        container.addView(contentView);

        initStatusView();
    }

    /**
     * 状态界面
     */
    protected void initStatusView() {
        try {
            // If bind throws, statusManager stays null, and showStatus and showContentView then
            // swallow the resulting exception.
            statusManager = StatusLayoutManager.getDefault().bind(contentView);
            // Both retry listeners, the view listener for code 2 and the common listener all end
            // in onRetry, the one method subclasses override.
            statusManager.setViewListener(2, this::onEmptyStatus)
                    .setCommonListener(this::onErrorStatus)
                    .setRetryListener(3, this::onNoNetworkStatus)
                    .setRetryListener(4, this::onNetworkErrorStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onEmptyStatus(Object data, StatusEvent state, View view) {
        onRetry();
    }

    private void onErrorStatus(int status, Object data, StatusEvent state, View view) {
        onRetry();
    }

    private void onNoNetworkStatus(Object data, StatusEvent state, View view) {
        onRetry();
    }

    private void onNetworkErrorStatus(Object data, StatusEvent state, View view) {
        onRetry();
    }

    @Override
    public void showContentView() {
        try {
            statusManager.showStatus(6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showStatus(int status) {
        try {
            statusManager.showStatus(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty by default; every status listener from initStatusView calls it.
     */
    public void onRetry() {
    }

    /**
     * Dismisses the dialog before the activity goes away; the later call in onDestroy finds it no
     * longer showing and does nothing.
     */
    @Override
    public void finish() {
        dismissProgressDialog();
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key press finishes and consumes the event; repeats from a held key,
        // and all other keys, go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    protected void initStatusBar() {
        StatusBarUtil.setColorForSwipeBack(BaseActivity.this, getResources().getColor(R.color.common_color_white), 0);
        StatusBarUtil.StatusBarLightMode(BaseActivity.this, true);
    }


    private void bindTitleBarViews() {
        //init
        titleView = (TextView) findViewById(R.id.base_title);
        backButtonView = (ImageView) findViewById(R.id.base_back);
        rightContainer = (LinearLayout) findViewById(R.id.base_right);
        container = (LinearLayout) findViewById(R.id.container);
        titleBar = (RelativeLayout) findViewById(R.id.base_titlebar);
        rightWordView = (TextView) findViewById(R.id.base_right_word);
        rightButtonView = (ImageView) findViewById(R.id.base_right_button);
        titleLine = findViewById(R.id.base_line);

        // One params object (wrap width, full height, aligned right, vertically centred) is given
        // to rightContainer and reused for every view addRightView adds.
        rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);

        rightContainer.setLayoutParams(rightParams);

        backButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Creates the inflater, registers with EventBus and adds this activity to the stack; onDestroy
     * undoes the last two.
     */
    private void finishLoadMore() {
        inflater = LayoutInflater.from(BaseActivity.this);
        // EventBus refuses to register a class without any @Subscribe method; onEventMainThread
        // provides one for subclasses to override.
        EventBus.getDefault().register(this);
        activityTack.addActivity(this);
    }

    public void setTitleText(String value) {
        titleView.setText(value);
    }

    public void setTitleRes(int resId) {
        titleView.setText(getString(resId));
    }

    public void setRightWordRes(int resId) {
        rightWordView.setVisibility(View.VISIBLE);
        rightWordView.setText(getString(resId));
    }

    public void setRightButtonImage(int resId) {
        rightButtonView.setVisibility(View.VISIBLE);
        rightButtonView.setImageResource(resId);
    }

    /**
     * The parameter shadows the contentView field, which stays unchanged.
     */
    public void addRightView(View contentView) {
        rightContainer.setVisibility(View.VISIBLE);
        rightContainer.addView(contentView, rightParams);
    }

    public void clearRightViews() {
        rightContainer.removeAllViews();
    }

    public void showBackButton() {
        backButtonView.setVisibility(View.VISIBLE);
    }

    public void hideBackButton() {
        backButtonView.setVisibility(View.GONE);
    }

    public void hideTitleLine() {
        titleLine.setVisibility(View.GONE);
    }

    public void setTitleBarVisible(boolean visibility) {
        if (visibility) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * 监听消息
     */
    @Subscribe
    public void onEventMainThread(ComponentBeans event) {

    }


    /**
     * Finds the presenter's public constructor that takes one getModelClass argument and passes
     * this activity to it. Any failure, such as no such constructor or this activity not being a
     * K, is only logged and leaves presenter null.
     */
    protected void initPresenter() {
        try {
            presenter = getPresenterClass().getConstructor(getModelClass()).newInstance(this);
        } catch (Exception e) {
            KLog.d("init presenter has exception");
        }
    }

    protected abstract void initData();

    protected abstract Class<T> getPresenterClass();

    protected abstract Class<K> getModelClass();

    @Override
    public void showToast(String msg) {
        SingleToast.getSingleInstance().showButtomToast(msg);
    }

    /**
     * getAbsolutePath resolves a relative AppConfig path against the working directory; mkdirs
     * runs only for missing directories, and its result is not checked.
     */
    protected void createAppDirs() {
        File dirApp = new File(AppConfig.APP_DIR);
        File usbAbsPath = new File(dirApp.getAbsolutePath());

        File dirResource = new File(AppConfig.RESOURCE_DIR + File.separator);
        File dirResourceDir = new File(dirResource.getAbsolutePath());

        File DirSdcard = new File(AppConfig.SDCARD_DIR + File.separator);
        File DirSdcardAbsPath = new File(DirSdcard.getAbsolutePath());

        if (!usbAbsPath.exists()) {
            usbAbsPath.mkdirs();
        }
        if (!dirResourceDir.exists()) {
            dirResourceDir.mkdirs();
        }
        if (!DirSdcardAbsPath.exists()) {
            DirSdcardAbsPath.mkdirs();
        }
    }

    public void addDisposable(Disposable disposable) {
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    protected int dipToPx(float dp) {
        return ScreenUtil.dip2px(this, dp);
    }


    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Returns false without calling the superclass only when this activity is not the task
        // root and nonRoot is false; all other cases reach the superclass.
        if (!isTaskRoot()) {
            if (!nonRoot) {
                return false;
            }
        }
        return super.moveTaskToBack(nonRoot);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // Other actions go to the window's views, with onTouchEvent as fallback, matching what
            // Activity itself does for events other than ACTION_DOWN.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its bounds in the
     * window; strict comparisons count a touch on an edge as outside. For a field at left 40, top
     * 200, size 300 by 100, right is 340 and bottom 300: (100, 250) gives false, while (100, 320)
     * or (40, 250) gives true. A null or non-EditText view gives false.
     */
    public boolean shouldHideInput(View v, MotionEvent event) {
        boolean flag = false;
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return flag;
    }

    @Override
    public void showProgressDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = LoadingDialog.create(BaseActivity.this)
                        .setLabel(getResources().getString(R.string.default_progress_text))
                        .setStyle(LoadingDialog.Style.SPIN_INDETERMINATE);
            }

            // Not shown while finishing or when already showing; any exception from building or
            // showing is swallowed without logging.
            if (!progressDialog.isShowing() && !isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
