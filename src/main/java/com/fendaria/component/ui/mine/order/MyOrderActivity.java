/*
 * Shows the user's orders as a paged list, filtered by a status tab and an optional search
 * keyword, and lets each order be paid, cancelled, reminded, received, reviewed, tracked, deleted
 * or bought again. Every fetch goes through presenter.getOrder with the shared orderType, pageNum
 * and keyword fields. Tab clicks, searches, the clear button and pull-to-refresh reset pageNum to
 * 1, while the adapter's load-more advances it. Results return through the OrderListView
 * callbacks: showOrderList replaces the rows for page 1 and appends them otherwise, and the
 * success callbacks patch or remove single rows by adapter position. Row buttons reach the
 * activity through actionListener, which either opens another ARouter route or asks for
 * confirmation before calling the presenter.
 */
package com.fendaria.component.ui.mine.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 描述:我的订单
 */
@Route(path = "/mine/MyOrderActivity")
public class MyOrderActivity extends BaseActivity<OrderPresenter, OrderListView>
        implements OrderListView {

    /**
     * Status filter for the list, set by ARouter from the "order_type" intent extra and later by
     * clickTitle; "" is the all-orders tab, and "0", "1", "2", "3" and "-1" select the other five
     * tabs, as mapped in initTitleTab.
     */
    @Autowired(name = "order_type")
    public String orderType;
    @BindView(R.id.order_title)
    LinearLayout mLayoutTitle;
    @BindView(R.id.my_order_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.my_order_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.post_sale_clear)
    ImageView mIvClear;
    @BindView(R.id.edit_search)
    EditText mEtSearch;

    /**
     * 1-based page number of the most recent request; loadMore increments it before fetching, so
     * showOrderList sees the page that was requested.
     */
    int pageNum = 1;
    /**
     * Total order count reported by the last non-empty response, used by loadMore to decide
     * whether another 10-row page exists.
     */
    int totalCount = 0;
    /**
     * Trimmed search text sent with every fetch; it stays in effect across tab switches and
     * refreshes until the clear button empties it.
     */
    String keyword = "";

    OrderAdapter adapter;


    @Override
    public void onStop() {
        super.onStop();
        // Collapses any open refresh header or load-more footer so it is not left expanded while
        // the activity is stopped.
        mRefreshLayout.closeHeaderOrFooter();
    }

    @Override
    protected void initData() {
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in it
        // and throws if one is missing.
        setContentLayout(R.layout.activity_my_order);
        ButterKnife.bind(this);
        // Injection must come before initTitleTab and onRetry, because both read orderType.
        ARouter.getInstance().inject(this);
        setTitleBarVisible(false);
        hideTitleLine();

        initRefreshLayout();
        initRecyclerView();
        initSearch();
        initTitleTab();
        // Initial load: page 1 with an empty keyword and the injected filter.
        onRetry();
    }

    @Override
    public void onRetry() {
        // Re-requests the current page with the current filter and keyword, passing false as the
        // first argument as refresh and load-more do, whereas filter or search changes made by the
        // user pass true.
        presenter.getOrder(false, orderType, pageNum, keyword);
    }

    private void initSearch() {
        mEtSearch.setOnEditorActionListener((view, actionId, event) -> onSearchAction(view, actionId, event));
    }

    /**
     * Handles only the keyboard's search action: hides the keyboard, takes the trimmed text as the
     * new keyword and reloads from page 1. Returning true consumes the action; any other action id
     * returns false so the default handling runs.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard(mEtSearch);
            keyword = mEtSearch.getText().toString().trim();
            pageNum = 1;
            presenter.getOrder(true, orderType, pageNum, keyword);
            return true;
        }
        return false;
    }

    @OnTextChanged(value = R.id.edit_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAmountTextChanged() {
        // Shows the clear icon while the box has any text; INVISIBLE rather than GONE keeps its
        // space in the layout, so the search row does not shift.
        if (mEtSearch.getText().toString().length() > 0) {
            mIvClear.setVisibility(View.VISIBLE);
        } else {
            mIvClear.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick({R.id.search_back, R.id.post_sale_clear})
    void click(View view) {
        // search_back closes the screen; post_sale_clear resets the keyword and the text box, then
        // reloads page 1. Setting the text to empty also fires afterAmountTextChanged, which hides
        // the clear icon.
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.post_sale_clear:
                keyword = "";
                mEtSearch.setText("");
                pageNum = 1;
                presenter.getOrder(true, orderType, pageNum, keyword);
                break;
        }
    }


    public void hideKeyboard(View view) {
        // Asks the input method manager to close the soft keyboard attached to the window that
        // holds the given view.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    private void initTitleTab() {
        // Highlights the tab that matches the injected orderType; an unrecognised value selects no
        // tab here.
        switch (orderType) {
            case "":
                selectTitle(R.id.order_title1);
                break;
            case "0":
                selectTitle(R.id.order_title2);
                break;
            case "1":
                selectTitle(R.id.order_title3);
                break;
            case "2":
                selectTitle(R.id.order_title4);
                break;
            case "3":
                selectTitle(R.id.order_title5);
                break;
            case "-1":
                selectTitle(R.id.order_title6);
                break;
            default:
                break;
        }
    }


    @Override
    protected Class getPresenterClass() {
        return OrderPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return OrderListView.class;
    }

    @OnClick({R.id.order_title1, R.id.order_title2, R.id.order_title3,
            R.id.order_title4, R.id.order_title5, R.id.order_title6})
    void clickTitle(View view) {
        // Each branch returns early when its tab is already the active filter, so tapping the
        // current tab neither re-highlights nor refetches. Otherwise the filter changes and the
        // shared code below reloads page 1 with the current keyword kept. Example: on tab "0",
        // tapping order_title4 sets orderType to "2" and requests page 1 for that status.
        switch (view.getId()) {
            case R.id.order_title1:
                if (orderType.equalsIgnoreCase("")) {
                    return;
                }
                orderType = "";
                selectTitle(R.id.order_title1);
                break;
            case R.id.order_title2:
                if (orderType.equalsIgnoreCase("0")) {
                    return;
                }
                orderType = "0";
                selectTitle(R.id.order_title2);
                break;
            case R.id.order_title3:
                if (orderType.equalsIgnoreCase("1")) {
                    return;
                }
                orderType = "1";
                selectTitle(R.id.order_title3);
                break;
            case R.id.order_title4:
                if (orderType.equalsIgnoreCase("2")) {
                    return;
                }
                orderType = "2";
                selectTitle(R.id.order_title4);
                break;
            case R.id.order_title5:
                if (orderType.equalsIgnoreCase("3")) {
                    return;
                }
                orderType = "3";
                selectTitle(R.id.order_title5);
                break;
            case R.id.order_title6:
                if (orderType.equalsIgnoreCase("-1")) {
                    return;
                }
                orderType = "-1";
                selectTitle(R.id.order_title6);
                break;
            default:
                break;
        }
        pageNum = 1;
        presenter.getOrder(true, orderType, pageNum, keyword);
    }

    private void selectTitle(int res) {
        Button btnSelect = findViewById(res);
        // The underline drawable is sized to 44 x 2 dp before use, because setCompoundDrawables
        // draws a drawable only within the bounds it already has.
        Drawable icon = getResources().getDrawable(R.drawable.bg_order_titleline);
        icon.setBounds(0, 0, dipToPx(44.0F), dipToPx(2.0F));

        btnSelect.setSelected(true);
        btnSelect.setCompoundDrawables(null, null, null, icon);

        // Clears the selection and underline of every other child; each child of the title row is
        // cast to Button, so the row must contain only buttons.
        int count = mLayoutTitle.getChildCount();
        for (int i = 0; i < count; i++) {
            if (res != mLayoutTitle.getChildAt(i).getId()) {
                mLayoutTitle.getChildAt(i).setSelected(false);
                ((Button) mLayoutTitle.getChildAt(i)).setCompoundDrawables(null, null, null, null);
            }
        }
    }


    private void initRefreshLayout() {
        ClassicsHeader header = new ClassicsHeader(this);
        header.setTextSizeTitle(12.0F);
        header.setPrimaryColorId(R.color.common_color_white);
        header.setAccentColorId(R.color.common_color_red);
        header.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(header);

        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setTextSizeTitle(12.0F);
        footer.setPrimaryColorId(R.color.common_color_white);
        footer.setAccentColorId(R.color.common_color_red);
        mRefreshLayout.setRefreshFooter(footer);
        // The footer is attached, but load-more on the refresh layout is turned off; paging is
        // driven by the adapter's own load-more listener set in initRecyclerView.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down refresh always restarts at page 1 with the current filter and keyword.
                pageNum = 1;
                presenter.getOrder(false, orderType, pageNum, keyword);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Declares that adapter changes do not resize the RecyclerView itself, which lets it skip
        // a full relayout when items change.
        mRecyclerView.setHasFixedSize(true);
        // Starts with no data; rows arrive through showOrderList, and row buttons report to
        // actionListener.
        adapter = new OrderAdapter(this, null, actionListener);
        mRecyclerView.setAdapter(adapter);
        // Rows fade in, but only the first time each position is shown.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText("还没有订单哦～");
        // The adapter shows this view whenever its data is empty, for example after showOrderList
        // sets null data for an empty first page.
        adapter.setEmptyView(emptyView);
        // Binding load-more to the RecyclerView lets the adapter call loadMore when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(() -> loadMore(), mRecyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

    }

    private void loadMore() {
        // Pages hold 10 rows, so more data exists only while totalCount exceeds pageNum * 10.
        // Example: with totalCount 25 and pageNum 2, 25 > 20, so page 3 is requested; on the next
        // call 25 <= 30 ends loading.
        if (totalCount <= pageNum * 10) {
            adapter.loadMoreEnd();
        } else {
            pageNum++;
            presenter.getOrder(false, orderType, pageNum, keyword);
        }
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        try {
            // Opens the order detail route for the tapped row, which is looked up in this
            // activity's adapter; any exception from the lookup or the navigation is caught, and
            // the tap then does nothing.
            OrderEntity orderEntity = adapter.getData().get(position);
            ARouter.getInstance().build("/mine/OrderDetailActivity")
                    .withString("orderId", orderEntity.id)
                    .navigation();
        } catch (Exception e) {
        }
    }


    /**
     * Receives the per-row button actions from OrderAdapter; each handler gets the row position
     * along with the order entity.
     */
    OrderAdapter.OrderActionListener actionListener = new OrderAdapter.OrderActionListener() {
        @Override
        public void onPay(int position, OrderEntity entity) {
            // Opens the payment-method screen for this order, with empty address id and credit
            // extras.
            ARouter.getInstance().build("/mine/ChoosePayTypeActivity")
                    .withString("orderId", entity.id)
                    .withString("addressid", "")
                    .withString("credit", "")
                    .navigation();
        }

        @Override
        public void buyAgain(int position, OrderEntity entity) {
            presenter.reBuy(entity.id);
        }

        @Override
        public void remind(int position, OrderEntity entity) {
            // Sends the row position with the order id; onReminderSuccess takes a position of the
            // same kind to update that row.
            presenter.reminder(position, entity.id);
        }

        @Override
        public void cancelOrder(int position, OrderEntity entity) {
            // An order whose status equals "1" after FixValues.fixStr2 cannot be cancelled and
            // only shows a toast; any other status goes to the confirmation dialog.
            if ("1".equalsIgnoreCase(FixValues.fixStr2(entity.status))) {
                showToast("商家备货中，不可取消该订单");
            } else {
                confirmCancel(position, entity);
            }
        }

        @Override
        public void writeReview(int position, OrderEntity entity) {
            try {
                // A single-goods order opens the review form directly, taking thumbnail, title,
                // spec, price and goods id from the first goods of the first group; other counts
                // open the per-goods review list. An empty goods list throws inside the try and is
                // swallowed, so nothing opens.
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
            } catch (Exception e) {
            }
        }

        @Override
        public void viewReview(int position, OrderEntity entity) {
            try {
                // Same split as writeReview: one goods item opens that item's own review, several
                // open the per-goods list.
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
                // A positive sendtype opens the package list for the order; zero or negative opens
                // logistics info with empty refund, send type, bundle and type extras.
                if (entity.sendtype > 0) {
                    // 打开包裹页
                    ARouter.getInstance().build("/mine/MyPackageActivity")
                            .withString("orderId", entity.id)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/mine/LogisticsInfoActivity")
                            .withString("orderId", entity.id)
                            .withString("refundid", "")
                            .withString("sendtype", "")
                            .withString("bundle", "")
                            .withString("type", "")
                            .navigation();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void confirmReceipt(int position, OrderEntity entity) {
            // Receipt and deletion both go through a confirmation dialog before the presenter is
            // called.
            confirmReceive(position, entity.id);
        }

        @Override
        public void deleteOrder(int position, OrderEntity entity) {
            confirmDelete(position, entity.id);
        }
    };

    private void confirmCancel(int position, OrderEntity entity) {
        // Calls presenter.cancelOrder only when the user confirms; choosing cancel in the dialog
        // does nothing.
        DialogHelper.showConfirmCancelDialog(
                MyOrderActivity.this,
                "提示",
                "确定取消此订单吗？",
                "确认",
                "取消",
                new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.cancelOrder(position, entity.id);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void confirmReceive(int position, String id) {
        // Only the confirm button sends the receive request for this order.
        DialogHelper.showConfirmCancelDialog(
                MyOrderActivity.this,
                "确认收货",
                "确认收到货物了吗",
                "确认",
                "取消",
                new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.receive(position, id);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void confirmDelete(int position, String id) {
        // Deletion is requested only after the user confirms in the dialog.
        DialogHelper.showConfirmCancelDialog(
                MyOrderActivity.this,
                "确认删除订单？",
                "删除后如有问题请咨询客服",
                "确认",
                "取消",
                new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.delete(position, id);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    @Override
    public void showOrderList(OrderList list) {
        // A null list, a null or empty page, or an empty total counts as no data. On page 1 the
        // rows are cleared, which shows the empty view, and the refresh spinner stops; on later
        // pages the load-more footer just completes, and pageNum stays advanced.
        if (list == null || list.list == null
                || list.list.size() == 0 || TextUtils.isEmpty(list.total)) {
            if (pageNum == 1) {
                adapter.setNewData(null);
                mRefreshLayout.finishRefresh();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // totalCount is kept for loadMore's own 10-per-page check.
            totalCount = list.getTotalDataSize();
            // canLoadMore is checked both before and after the data change: first to enable or end
            // load-more, then again to set the footer's final state once the rows are in.
            if (!list.canLoadMore(pageNum)) {
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
            }
            // Page 1 replaces the rows (refresh, new tab, new search); later pages are appended.
            if (pageNum == 1) {
                adapter.setNewData(list.list);
                mRefreshLayout.finishRefresh();
            } else {
                adapter.addData(list.list);
            }
            if (!list.canLoadMore(pageNum)) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void finishLoading() {
        // Stops both the refresh header and load-more, leaving the footer in its no-more-data
        // state.
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }


    @Override
    public void onReceiveSuccess(int position) {
        // On the all-orders tab a received order stays in place with status set to "3"; on a
        // status-filtered tab its row is removed.
        if ("".equals(orderType)) {
            OrderEntity orderEntity = adapter.getData().get(position);
            orderEntity.status = "3";
            adapter.setData(position, orderEntity);
        } else {
            // 移除
            adapter.remove(position);
        }
    }

    @Override
    public void onReceiveFailed() {
        showToast("确认收货失败，请稍后尝试");
    }

    @Override
    public void onDeleteSuccess(int position) {
        adapter.remove(position);
    }

    @Override
    public void onDeleteFailed(int position) {
        showToast("删除订单失败，请稍后尝试");
    }

    @Override
    public void onCancelSuccess(int position) {
        // Same rule as onReceiveSuccess, with status "-1" on the all-orders tab.
        if ("".equals(orderType)) {
            // 改成已取消
            OrderEntity orderEntity = adapter.getData().get(position);
            orderEntity.status = "-1";
            adapter.setData(position, orderEntity);
        } else {
            adapter.remove(position);
        }
    }

    @Override
    public void onCancelFailed(int position) {
        showToast("取消订单失败，请稍后尝试");
    }

    @Override
    public void onReminderSuccess(int position) {
        showToast("商家已收到您的催单申请，请耐心等待");
        // Only a row that is currently laid out has a view holder; for an off-screen position both
        // the button change and the is_remind update are skipped.
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            if (viewHolder instanceof BaseViewHolder) {
                ((TextView) (((BaseViewHolder) (viewHolder)).getView(R.id.item_order_btn1))).setEnabled(false);
                // After item_order_btn1 is disabled, the row's is_remind flag is set to "1" and
                // the row is rebound through setData.
                OrderEntity orderEntity = adapter.getData().get(position);
                orderEntity.is_remind = "1";
                adapter.setData(position, orderEntity);
            }
        }
    }

    @Override
    public void onReminderFailed(int position) {
        showToast("催单失败，请稍后尝试");
    }

    @Override
    public void onExpiredOrderSuccess(int position) {
    }


    @Override
    public void onRebuySuccess() {
        // Opens HomeActivity with the extra naming the cart fragment tag, then finishes this
        // screen so back does not return to the order list.
        Intent intent = new Intent(this , HomeActivity.class);
        intent.putExtra("fragment_tag_key" , "cart_fragment_tag");
        startActivity(intent);
        finish();
    }
}
