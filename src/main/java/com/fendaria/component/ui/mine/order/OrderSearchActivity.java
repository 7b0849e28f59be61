/*
 * Lets the user search their orders by keyword and act on the results. Typed text is debounced and
 * blank text is skipped; each remaining value resets paging to page 1 and asks the presenter for
 * matching orders. Pull-to-refresh repeats page 1, and the adapter's load-more asks for the next
 * page with the same keyword. showOrderList clears the rows on page 1 and appends them on later
 * pages. Row buttons go through the OrderActionListener, which either navigates by ARouter route
 * or shows a confirmation before calling the presenter, and the presenter's success callbacks then
 * update the row at the position that was passed in.
 */
package com.fendaria.component.ui.mine.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.presenter4.OrderPresenter;
import com.fendaria.contract.OrderListView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.OrderAdapter;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.model.entity.OrderEntity;
import com.fendaria.model.entity.OrderList;
import com.fendaria.utils.FixValues;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/OrderSearchActivity")
public class OrderSearchActivity extends BaseActivity<OrderPresenter, OrderListView> implements OrderListView {

    @BindView(R.id.my_order_refresh_layout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.my_order_recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.edit_search) EditText mEtSearch;
    @BindView(R.id.order_search_cancel) TextView mTxtSearch;

    OrderAdapter adapter;
    /**
     * Handed to the adapter. The success callbacks change or remove entries here by the position
     * the action was started with.
     */
    List<OrderEntity> orders = new ArrayList<>();
    /**
     * Reset to 1 by a search and by refresh, and incremented by loadNextPage. showOrderList reads
     * it to decide between clearing and appending.
     */
    int page = 1;
    /**
     * Holds the last non-blank search text. It starts empty, so a refresh before any search sends
     * "".
     */
    String keyword = "";

    @Override
    public void onStop() {
        super.onStop();
        // Stops any running header or footer animation when the screen leaves the foreground.
        mRefreshLayout.closeHeaderOrFooter();
    }

    /**
     * The cancel text and the back arrow both just close the screen.
     */
    @OnClick({R.id.order_search_cancel, R.id.order_search_back})
    void back() {
        finish();
    }

    @Override
    protected Class getPresenterClass() {
        return OrderPresenter.class;
    }

    @Override
    public void finish() {
        super.finish();
        // The fade transition applies to every finish, including the one after a successful rebuy.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    protected Class getModelClass() {
        return OrderListView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_search_order);
        ButterKnife.bind(this);
        setTitleRes(R.string.mine_my_order);
        ARouter.getInstance().inject(this);
        setTitleBarVisible(false);
        hideTitleLine();
        // The content is shown at once because nothing loads until the user types.
        showContentView();
        initRefreshLayout();
        initRecyclerView();
        initSearch();
    }

    void initSearch() {
        // textChanges emits the current, empty text on subscribe, and the blank filter drops it,
        // so no request is sent at start. Debounce waits 200 ms after the last change; typing
        // "abc" quickly yields one search for "abc". Debounce delivers on a background scheduler,
        // so observeOn brings values back to the main thread before the presenter call. The stream
        // ends when the activity is destroyed.
        addDisposable(RxTextView.textChanges(mEtSearch)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(charSequence -> isNotBlank(charSequence))
                .doOnNext(charSequence -> searchOrders(charSequence))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe());
    }

    private static boolean isNotBlank(CharSequence cs) throws Exception {
        // Spaces alone count as blank, so "   " never triggers a search.
        return cs.toString().trim().length() > 0;
    }

    private void searchOrders(CharSequence charSequence) throws Exception {
        // Stored untrimmed, so " abc" is sent with its leading space.
        keyword = charSequence.toString();
        page = 1;
        // Uses the same arguments as refresh and load-more, differing only in page and keyword.
        presenter.getOrder(false, "", page, keyword);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this)
                .setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_white)
                .setAccentColorId(R.color.common_color_red)
                .setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this)
                .setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_white)
                .setAccentColorId(R.color.common_color_red));
        // The layout's own footer load-more is off; paging goes through the adapter's load-more
        // set in initRecyclerView.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 1 so that showOrderList replaces the rows instead of appending
                // them.
                page = 1;
                presenter.getOrder(false, "", page, keyword);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        adapter = new OrderAdapter(this, orders, listener);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(1);
        adapter.isFirstOnly(true);
        // BaseQuickAdapter calls this when the list is scrolled to its end, until loadMoreEnd is
        // called.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), mRecyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void loadNextPage() {
        // The page is advanced before the request, so showOrderList sees the new number and
        // appends.
        page++;
        presenter.getOrder(false, "", page, keyword);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        try {
            // this.adapter is needed because the parameter named adapter shadows the field.
            OrderEntity orderEntity = this.adapter.getData().get(i);
            // An invalid position or a failed navigation is swallowed, so the tap does nothing.
            ARouter.getInstance().build("/mine/OrderDetailActivity").withString("orderId", orderEntity.id).navigation();
        } catch (Exception e) {

        }
    }

    /**
     * The presenter is called only on confirm; dismissing the dialog leaves the order as it was.
     */
    private void confirmCancel(int position, OrderEntity orderEntity) {
        DialogHelper.showConfirmCancelDialog(this, "提示", "确定取消此订单吗？？？", "确认", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.cancelOrder(position, orderEntity.id);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void confirmReceive(int position, String orderId) {
        DialogHelper.showConfirmCancelDialog(this, "确认收货", "确认收到货物了吗", "确认", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.receive(position, orderId);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void confirmDelete(int position, String orderId) {
        DialogHelper.showConfirmCancelDialog(this, "确认删除订单？", "删除后如有问题请咨询客服", "确认", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.delete(position, orderId);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * As a field initializer, this is set at construction, before initRecyclerView passes it to
     * the adapter.
     */
    OrderAdapter.OrderActionListener listener = new OrderAdapter.OrderActionListener() {
        @Override
        public void onPay(int position, OrderEntity entity) {
            ARouter.getInstance().build("/mine/ChoosePayTypeActivity").withString("orderId", entity.id).navigation();
        }

        @Override
        public void buyAgain(int position, OrderEntity entity) {
            presenter.reBuy(entity.id);
        }

        @Override
        public void remind(int position, OrderEntity entity) {
            presenter.reminder(position, entity.id);
        }

        @Override
        public void cancelOrder(int position, OrderEntity entity) {
            // An order whose status becomes "1" after FixValues.fixStr2 cannot be cancelled; the
            // user gets a toast and no dialog.
            if ("1".equalsIgnoreCase(FixValues.fixStr2(entity.status))) {
                showToast("商家备货中，不可取消该订单");
            } else {
                confirmCancel(position, entity);
            }
        }

        @Override
        public void writeReview(int position, OrderEntity entity) {
            // With exactly one good, the first item of the first goods group goes straight to the
            // add-review screen. With any other count, such as 3, the goods-list screen opens with
            // only orderId and lets the user pick.
            if (entity.count == 1) {
                ARouter.getInstance().build("/mine/AddEvaluationActivity")
                        .withString("orderId", entity.id)
                        .withString("logo", entity.goods.get(0).goods.get(0).thumb)
                        .withString("title", entity.goods.get(0).goods.get(0).title)
                        .withString("spec", entity.goods.get(0).goods.get(0).specs_name)
                        .withString("price", entity.goods.get(0).goods.get(0).gprice)
                        .withString("goodsid", entity.goods.get(0).goods.get(0).goodsid)
                        .navigation();
            } else {
                ARouter.getInstance().build("/mine/OrderGoodsEvaluationActivity")
                        .withString("orderId", entity.id)
                        .navigation();
            }
        }

        @Override
        public void viewReview(int position, OrderEntity entity) {
            try {
                // Same count rule as writeReview, but here a missing first item is caught and the
                // tap does nothing.
                if (entity.count == 1) {
                    ARouter.getInstance().build("/mine/MyEvaluationActivity")
                            .withString("orderId", entity.id)
                            .withString("goodsid", entity.goods.get(0).goods.get(0).goodsid)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/mine/OrderGoodsEvaluationActivity")
                            .withString("orderId", entity.id)
                            .navigation();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void viewLogistics(int position, OrderEntity entity) {
            try {
                // A sendtype of 1 opens a single logistics view with empty extras; any other value
                // opens the package list for the order.
                if (entity.sendtype == 1) {
                    ARouter.getInstance().build("/mine/LogisticsInfoActivity")
                            .withString("orderId", entity.id)
                            .withString("refundid", "")
                            .withString("sendtype", "")
                            .withString("type", "")
                            .withString("bundle", "")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/mine/MyPackageActivity")
                            .withString("orderId", entity.id)
                            .navigation();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void confirmReceipt(int position, OrderEntity entity) {
            confirmReceive(position, entity.id);
        }

        @Override
        public void deleteOrder(int position, OrderEntity entity) {
            confirmDelete(position, entity.id);
        }
    };

    /**
     * Page 1 replaces the rows and later pages are appended to them; a page that leaves nothing
     * more to load ends loading more.
     */
    @Override
    public void showOrderList(OrderList orderList) {
        // Stops the refresh header whether this result came from a search, a refresh or load-more.
        mRefreshLayout.finishRefresh();
        if (page == 1) {
            orders.clear();
        }
        if (orderList != null && orderList.list != null) {
            orders.addAll(orderList.list);
        }
        adapter.notifyDataSetChanged();
        // The loading state is reset first; loadMoreEnd below then marks that no further page
        // exists.
        adapter.loadMoreComplete();
        // canLoadMore decides from the current page number; a null result also ends load-more.
        if (orderList == null || !orderList.canLoadMore(page)) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void finishLoading() {
        // On failure, both indicators stop and load-more is marked finished, so the adapter stops
        // requesting more pages.
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    @Override
    public void onReceiveSuccess(int position) {
        // position is the one passed to presenter.receive. The row gets status "3" and is redrawn.
        OrderEntity entity = adapter.getData().get(position);
        entity.status = "3";
        orders.set(position, entity);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReceiveFailed() {
        showToast("确认收货失败，请稍后尝试");
    }

    @Override
    public void onDeleteSuccess(int position) {
        // board: finish delete order
        orders.remove(position);
        // Rows after the removed one shift down by one index.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteFailed(int position) {
        // board: delete order error
        showToast("删除订单失败，请稍后尝试");
    }

    @Override
    public void onCancelSuccess(int position) {
        // board: finish cancel order
        OrderEntity entity = adapter.getData().get(position);
        // A cancelled row is kept and redrawn with status "-1".
        entity.status = "-1";
        orders.set(position, entity);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelFailed(int position) {
        showToast("取消订单失败，请稍后尝试");
    }

    @Override
    public void onRebuySuccess() {
        // After a rebuy, the home screen opens with the cart fragment selected, and this screen
        // closes.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("fragment_tag_key", "cart_fragment_tag");
        startActivity(intent);
        finish();
    }

    @Override
    public void onReminderSuccess(int i) {
        showToast("商家已收到您的催单申请，请耐心等待");
    }

    @Override
    public void onReminderFailed(int i) {
        showToast("催单失败，请稍后尝试");
    }

    @Override
    public void onExpiredOrderSuccess(int i) {
    }

    @OnTextChanged(value = R.id.edit_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAmountTextChanged() {
    }
}
