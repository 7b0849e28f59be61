/*
 * Base fragment that inflates its layout once, keeps it across view recreation, and builds the
 * presenter by reflection in onCreate, before any view work. Loading is lazy: loadDataIfNeeded
 * combines whether the view exists with the hint from setUserVisibleHint to run initData, plus
 * onLazyLoad on the first load that happens while visible. Status views, bound when a subclass
 * calls initStatusView, rerun initData from each listener.
 */
package com.fendaria.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.R;
import com.fendaria.component.widget.progress.LoadingDialog;
import com.fendaria.component.widget.uistatus.StatusLayoutManager;
import com.fendaria.component.widget.uistatus.model.StatusEvent;
import com.fendaria.utils.SingleToast;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment<T extends BasePresenter, K> extends RxFragment implements IFragmentView {

    /**
     * Kept after the first inflation, so later onCreateView calls return the same view and skip
     * initView and loading.
     */
    protected View contentView;//放置内容
    protected T presenter;
    protected boolean isVisibleToUser = false;//是否对用户可见
    protected boolean isViewInitialized = false;//界面是否初始化完成
    protected boolean isFirstLoad = true;//是否是第一次加载
    LoadingDialog progressDialog;

    protected StatusLayoutManager statusManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the kept view is detached from its old container
        // before it is returned for reuse.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            return contentView;
        }
        // attachToRoot is false because the framework adds the returned view to container itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        // Set before loadDataIfNeeded so the first load can run right here.
        isViewInitialized = true;
        initView();
        loadDataIfNeeded();
        return contentView;
    }

    /**
     * 状态界面
     */
    protected void initStatusView(View contentView) {
        try {
            statusManager = StatusLayoutManager.getDefault().bind(contentView);
            statusManager.setViewListener(2, this::onEmptyStatus)
                    .setCommonListener(this::onErrorStatus)
                    .setRetryListener(3, this::onNoNetworkStatus)
                    .setRetryListener(4, this::onNetworkErrorStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each status listener reruns initData.
     */
    private void onEmptyStatus(Object data, StatusEvent state, View view) {
        initData();
    }

    private void onErrorStatus(int status, Object data, StatusEvent state, View view) {
        initData();
    }

    private void onNoNetworkStatus(Object data, StatusEvent state, View view) {
        initData();
    }

    private void onNetworkErrorStatus(Object data, StatusEvent state, View view) {
        initData();
    }

    @Override
    public void showStatus(int status) {
        try {
            statusManager.showStatus(status);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the presenter before onCreateView, so initView and initData can use it.
        clearKeyword();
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
        // May arrive before onCreate and onCreateView; loadDataIfNeeded then waits for the view.
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            loadDataIfNeeded();
        } else {
            this.isVisibleToUser = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadDataIfNeeded() {
        // Until isFirstLoad clears, every call with the view ready runs initData here. Once the
        // view is ready and visible, the block below marks the first load done.
        if (isFirstLoad && isViewInitialized) {
            KLog.i("第一次加载 " + " isInitView " + " " + isViewInitialized + " " + " isVisible " + " " + isVisibleToUser + "   " + getClass().getSimpleName());
            initData();
            // If the hint turns true before the view exists, the first check fails, and
            // onCreateView later runs initData and onLazyLoad and clears isFirstLoad. If the view
            // is created while hidden, onCreateView runs initData alone and isFirstLoad stays set;
            // when the page becomes visible, initData runs again with onLazyLoad, then the flag
            // clears. If setUserVisibleHint is never called, isFirstLoad stays true.
            if (isVisibleToUser) {
                onLazyLoad();
            }
        } else {
            KLog.i("不是第一次加载" + " isInitView " + " " + isViewInitialized + " " + " isVisible " + " " + isVisibleToUser + "   " + getClass().getSimpleName());
        }

        if (isFirstLoad && isVisibleToUser && isViewInitialized) {
            KLog.i("完成数据第一次加载   " + getClass().getSimpleName());
            isFirstLoad = false;
        } else {
            KLog.i("不加载   " + getClass().getSimpleName());
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Runs only on the first load that happens while visible; empty by default.
     */
    protected void onLazyLoad() {
    }

    protected abstract Class<T> getPresenterClass();

    protected abstract Class<K> getModelClass();

    /**
     * A failed reflective lookup or construction is only logged and leaves presenter null.
     */
    private void clearKeyword() {
        try {
            presenter = getPresenterClass().getConstructor(getModelClass()).newInstance(this);
        } catch (Exception e) {
            KLog.d("init presenter has exception");
        }
    }

    @Override
    public void showToast(String msg) {
        SingleToast.getSingleInstance().showButtomToast(msg);
    }

    @Override
    public void showProgressDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = LoadingDialog.create(getContext())
                        .setLabel(getResources().getString(R.string.default_progress_text))
                        .setStyle(LoadingDialog.Style.SPIN_INDETERMINATE);
            }

            // A null getActivity throws here, and the empty catch swallows that along with any
            // other failure.
            if (!progressDialog.isShowing() && !getActivity().isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
