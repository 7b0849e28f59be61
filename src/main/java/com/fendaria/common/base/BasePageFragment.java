package com.fendaria.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.component.widget.progress.LoadingDialog;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Like BaseFragment, but with no status views or own showProgressDialog. The presenter is created
 * in onCreate.
 */
public abstract class BasePageFragment<T extends BasePresenter, K> extends RxFragment implements IFragmentView {

    protected View contentView;//放置内容
    protected T presenter;
    protected boolean isVisibleToUser = false;//是否对用户可见
    protected boolean isViewInitialized = false;//界面是否初始化完成
    protected boolean isFirstLoad = true;//是否是第一次加载
    LoadingDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached view is detached before reuse. initView
        // and the load check are skipped.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            return contentView;
        }
        contentView = inflater.inflate(getLayoutId(), container, false);
        isViewInitialized = true;
        initView();
        loadDataIfNeeded();
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    /**
     * Fragment 的懒加载本质上是 对当前的状态进行判断，true 需要加载 ，false 不需要加载；
     * <p>
     * PagerAdapter 中，getItem() 返回填充指定位置页面的 Fragment ，并且通过 setPrimaryItem() 来设置当前的 Fragment ；
     * <p>
     * 而ViewPager调用 PagerAdapter 的 setPrimaryItem() 会先通过  setUserVisibleHint(false)  与 setMenuVisibility(false)  设置上一个显示在页面上的 Fragment 为不可见，
     * 再通过 setUserVisibleHint(true) 与 setMenuVisibility(true) 设置当前的 Fragment 为可见；
     * <p>
     * FragmentPage 中，Fragment 通过 setUserVisibleHint() 的回调返回是否对用户可见的状态；
     * <p>
     * 所以 Fragment 会分为两类情况：
     * 1. 第一次展示后，该 Fragment 始终会被缓存，所以只需要在回调中首次 setUserVisibleHint(true) 的时候加载，之后均为 false ，再也不加载
     * 2. 未初始化，并且未缓存，当 setUserVisibleHint(true) 的时候需要加载，false 的时候不加载，因为会加载两次
     * <p>
     * 加载发生的时机：
     * 1. 对于第一种情况，是首次展示之后，就始终处于缓存状态，那么就只需要依靠 FragmentPage 的回调  - setUserVisibleHint(boolean isVisibleToUser) ；
     * 2. 对于第二种情况，是首次展示以及再次展示均使用该 Fragment ，就会被 destroy ，所以就只需要在 onCreateView() 回调中进行加载；（此时配合 FragmentPage 的回调，同时会前后加载两次）
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        KLog.i("isVisibleToUser " + isVisibleToUser + "   " + getClass().getSimpleName());
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            loadDataIfNeeded();
        } else {
            this.isVisibleToUser = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadDataIfNeeded() {
        // When isFirstLoad, visible and the view is initialized, initData runs once, isFirstLoad is
        // cleared and the method returns before the second check.
        if (isFirstLoad && isVisibleToUser && isViewInitialized) {
            KLog.i("第一次加载 " + " isInitView " + " " + isViewInitialized + " " + " isVisible " + " " + isVisibleToUser + "   " + getClass().getSimpleName());
            isFirstLoad = false;
            initData();
            return;
        } else {
            KLog.i("不是第一次加载" + " isInitView " + " " + isViewInitialized + " " + " isVisible " + " " + isVisibleToUser + "   " + getClass().getSimpleName());
        }

        if (isFirstLoad && isVisibleToUser && isViewInitialized) {
            KLog.i("完成数据第一次加载   " + getClass().getSimpleName());
            initData();
            isFirstLoad = false;
        } else {
            KLog.i("不加载   " + getClass().getSimpleName());
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract Class<T> getPresenterClass();

    protected abstract Class<K> getModelClass();

    private void initPresenter() {
        try {
            presenter = getPresenterClass().getConstructor(getModelClass()).newInstance(this);
        } catch (Exception e) {
            KLog.d("init presenter has exception");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog so it does not outlive the fragment.
        dismissProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
