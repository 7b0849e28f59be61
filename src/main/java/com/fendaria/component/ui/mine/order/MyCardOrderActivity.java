/*
 * Shows a paged, searchable list of card orders filtered by a status tab, and lets the user act on
 * each order through confirm dialogs and ARouter navigation. initData binds the views, injects
 * orderType from the intent, then sets up pull-to-refresh, the list, the search box and the tab
 * underline. onResume and every refresh, search, clear or tab change reset page to 1 and call
 * presenter.getOrder with orderType, page and keyword. The presenter answers through the
 * OrderListView callbacks: showOrderList replaces or appends rows depending on page, and the
 * success callbacks patch, remove or reload single rows. The fields page, totalCount, orderType
 * and keyword are the state shared between these requests and callbacks.
 */
package com.fendaria.component.ui.mine.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.OrderCardAdapter;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.contract.OrderListView;
import com.fendaria.model.entity.OrderEntity;
import com.fendaria.model.entity.OrderList;
import com.fendaria.presenter4.OrderPresenter;
import com.fendaria.utils.FixValues;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 会员卡订单列表
 */
@Route(path = "/mine/MyCardOrderActivity")
public class MyCardOrderActivity extends BaseActivity<OrderPresenter, OrderListView> implements OrderListView {
    // EditText
    @BindView(R.id.edit_search)
    EditText mEtSearch;
    // btn清除搜索内容
    @BindView(R.id.post_sale_clear)
    ImageView mIvClear;
    // 筛选布局
    @BindView(R.id.order_title)
    LinearLayout mLayoutTitle;
    // 刷新布局
    @BindView(R.id.my_order_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    // 订单列表recyclerView
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.my_order_recycler_view)
    RecyclerView mRecyclerView;
    // 适配器
    OrderCardAdapter adapter;

    // 页数 默认为1
    int page = 1;
    // 总数:默认为0
    int totalCount = 0;
    /**
     * Status filter for the tabs: "" is the first tab and "0", "1", "2", "3", "-1" map to
     * order_title2 through order_title6. ARouter fills it in initData. A null value makes the
     * switch in initTitleSelection throw, so the launching intent must carry order_type. On the ""
     * tab, receive and cancel update a row in place instead of removing it.
     */
    @Autowired(name = "order_type")
    public String orderType;
    /**
     * Trimmed search text sent with every getOrder call. It changes only on the keyboard search
     * action and on the clear icon, so text that is typed but not submitted is not used by later
     * refreshes or tab changes.
     */
    @SuppressWarnings("WeakerAccess")
    String keyword = "";

    /**
     * Closes any header or footer that is still open, so a refresh left running while the screen
     * is hidden is not left showing.
     */
    @Override
    public void onStop() {
        super.onStop();
        mRefreshLayout.closeHeaderOrFooter();
    }

    /**
     * The order matters here. The layout must be set before ButterKnife.bind looks up views, and
     * ARouter.inject must fill orderType before initTitleSelection switches on it.
     */
    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_my_order);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setTitleBarVisible(false);
        hideTitleLine();
        initRefreshLayout();
        initRecyclerView();
        initSearch();
        initTitleSelection();
    }

    /**
     * Loads page 1 each time the screen comes to the front. This is the first load after initData,
     * and it runs again after returning from any screen opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRetry();
    }

    /**
     * Resets paging and fetches again with the current tab and keyword. onExpiredOrderSuccess also comes
     * through here.
     */
    @Override
    public void onRetry() {
        page = 1;
        presenter.getOrder(false, orderType, page, keyword);
    }

    /**
     * 初始化搜索
     */
    private void initSearch() {
        // Only the keyboard search action runs a query. Returning false for any other action
        // leaves that action to the default handling.
        mEtSearch.setOnEditorActionListener((view, actionId, event) -> {
            //隐藏软键盘
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(mEtSearch);
                // The keyword is captured only here. It is then reused by paging, pull-to-refresh
                // and tab changes until it is searched again or cleared.
                keyword = mEtSearch.getText().toString().trim();
                page = 1;
                presenter.getOrder(true, orderType, page, keyword);
                return true;
            }

            return false;
        });
    }

    /**
     * Shows the clear icon whenever the box holds any text, including whitespace only. INVISIBLE
     * keeps the icon's space, so the field does not shift as it toggles.
     */
    @OnTextChanged(value = R.id.edit_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAmountTextChanged() {
        String curText = mEtSearch.getText().toString();
        if (curText.length() > 0) {
            mIvClear.setVisibility(View.VISIBLE);
        } else {
            mIvClear.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.search_back, R.id.post_sale_clear})
    void click(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.post_sale_clear:
                // Resets keyword as well as the visible text, so this reload and any later page
                // requests run without a filter.
                keyword = "";
                mEtSearch.setText("");
                page = 1;
                presenter.getOrder(true, orderType, page, keyword);
                break;
            default:
                break;
        }
    }

    /**
     * 强制隐藏
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 初始化标题选择
     */
    private void initTitleSelection() {
        // Underlines the tab that matches the injected orderType. A value outside the six cases
        // leaves every tab unselected.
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

    /**
     * Tapping the tab that is already active returns before any request. Otherwise the new filter
     * is stored, its tab is underlined, and page 1 is fetched with the current keyword.
     */
    @OnClick({
            R.id.order_title1,
            R.id.order_title2,
            R.id.order_title3,
            R.id.order_title4,
            R.id.order_title5,
            R.id.order_title6,
    })
    void clickTitle(View view) {
        switch (view.getId()) {
            case R.id.order_title1:
                if (orderType.equalsIgnoreCase(""))
                    return;
                orderType = "";
                selectTitle(R.id.order_title1);
                break;
            case R.id.order_title2:
                if (orderType.equalsIgnoreCase("0"))
                    return;
                orderType = "0";
                selectTitle(R.id.order_title2);
                break;
            case R.id.order_title3:
                if (orderType.equalsIgnoreCase("1"))
                    return;
                orderType = "1";
                selectTitle(R.id.order_title3);
                break;
            case R.id.order_title4:
                if (orderType.equalsIgnoreCase("2"))
                    return;
                orderType = "2";
                selectTitle(R.id.order_title4);
                break;
            case R.id.order_title5:
                if (orderType.equalsIgnoreCase("3"))
                    return;
                orderType = "3";
                selectTitle(R.id.order_title5);
                break;
            case R.id.order_title6:
                if (orderType.equalsIgnoreCase("-1"))
                    return;
                orderType = "-1";
                selectTitle(R.id.order_title6);
                break;
            default:
                break;
        }
        // Reached only when the tab actually changed, because each case returns early for the
        // active one.
        page = 1;
        presenter.getOrder(true, orderType, page, keyword);
    }

    /**
     * 选择
     */
    private void selectTitle(int id) {
        // Each child of mLayoutTitle is cast to Button in the loop below, so the container must
        // hold only Buttons.
        Button button = (Button) findViewById(id);
        // 下划线
        Drawable drawable = getResources().getDrawable(R.drawable.bg_order_titleline);
        // setCompoundDrawables draws using the bounds set here, 44dp by 2dp. Without them the
        // underline would have zero size.
        drawable.setBounds(0, 0, dipToPx(44.0F), dipToPx(2.0F));
        button.setSelected(true);
        button.setCompoundDrawables(null, null, null, drawable);
        int count = mLayoutTitle.getChildCount();
        // Compares ids so the chosen button keeps its selection. Every other child is deselected
        // and loses its underline.
        for (int i = 0; i < count; i++) {
            if (id != mLayoutTitle.getChildAt(i).getId()) {
                mLayoutTitle.getChildAt(i).setSelected(false);
                ((Button) mLayoutTitle.getChildAt(i)).setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * 下拉刷新布局初始化
     */
    private void initRefreshLayout() {
        // The header and footer share a 12sp title and the same two colors. The header also hides
        // its last-refresh time.
        mRefreshLayout.setRefreshHeader(((ClassicsHeader) ((ClassicsHeader) ((ClassicsHeader) new ClassicsHeader(this)
                .setTextSizeTitle(12.0F)).setPrimaryColorId(R.color.common_color_white)).setAccentColorId(R.color.common_color_red)).setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this)
                .setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_white)
                .setAccentColorId(R.color.common_color_red));
        // The layout's own load-more is off. Paging is driven by the adapter's load-more listener,
        // and the layout handles only pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh spinner is stopped later, by showOrderList or finishLoading.
                page = 1;
                presenter.getOrder(false, orderType, page, keyword);
            }
        });
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The adapter starts with no data and gets its rows from showOrderList. actionListener is
        // already set here, because field initializers run when the activity is constructed,
        // before initData.
        adapter = new OrderCardAdapter(this, null, actionListener);
        mRecyclerView.setAdapter(adapter);
        // 空View
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The alpha-in animation plays only the first time a row appears.
        adapter.isFirstOnly(true);
        // The adapter shows this view when its data is empty, for example after setNewData(null)
        // for an empty first page.
        View error = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        ((TextView) error.findViewById(R.id.empty_tv)).setText("还没有订单哦～");
        adapter.setEmptyView(error);
        // 加载更多
        adapter.setOnLoadMoreListener(() -> onLoadMore(), mRecyclerView);
        // 点击事件
        adapter.setOnItemClickListener((BaseQuickAdapter, view, position) -> onItemClick(BaseQuickAdapter, view, position));
    }

    /**
     * 加载更多监听
     */
    private void onLoadMore() {
        // 最大页数
        if (totalCount <= page * 10) {
            // Reached when the pages already requested cover totalCount at ten rows each. For
            // example, with totalCount 25, page 2 covers 20 < 25, so page 3 is requested; at page
            // 3, 30 >= 25, so load-more ends.
            adapter.loadMoreEnd();
            return;
        }
        // page is raised before the request, so showOrderList sees page > 1 and appends the rows
        // instead of replacing them.
        page++;
        presenter.getOrder(false, orderType, page, keyword);
    }

    /**
     * 点击事件监听
     */
    private void onItemClick(BaseQuickAdapter BaseQuickAdapter, View view, int position) {
        try {
            // Any exception here, such as a position outside the data or a row that is not an
            // OrderEntity, is swallowed, so the tap does nothing.
            OrderEntity orderEntity = (OrderEntity) adapter.getData().get(position);
            ARouter.getInstance().build("/mine/OrderDetailActivity").withString("orderId", orderEntity.id).navigation();
        } catch (Exception e) {
        }
    }

    /**
     * 取消订单
     */
    private void confirmCancelOrder(int position, OrderEntity order){
        // Only the confirm button reaches the presenter. position is passed through so that
        // onCancelSuccess can update that same row.
        DialogHelper.showConfirmCancelDialog(this, "提示", "确定取消此订单吗？？？", "确认", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.cancelOrder(position, order.id);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 确认收货
     */
    private void confirmReceive(int position, String orderId){
        DialogHelper.showConfirmCancelDialog(this, "确认收货", "确认收到货物了吗", "确认", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                // position lets onReceiveSuccess patch or remove the row that was confirmed.
                presenter.receive(position, orderId);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 申请使用
     */
    private void confirmApply(int position, String orderId, String bohuicon){
        // The title switches to the re-apply wording when bohuicon is non-empty. Confirming only
        // opens the apply screen, passing orderId and bohuicon, and does not call the presenter.
        DialogHelper.showConfirmCancelDialog(this, TextUtils.isEmpty(bohuicon) ? "申请使用" : "再次申请使用", "确认申请使用？", "确认", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                ARouter.getInstance().build("/mine/ApplicationProcessActivity")
                        .withString("orderId", orderId)
                        .withString("bohuicon", bohuicon)
                        .navigation();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void showOrderList(OrderList list) {
        // A null or empty list, or an empty total, counts as no data. On page 1 this clears the
        // rows so the empty view shows and stops the refresh; on a later page it only stops the
        // load-more spinner.
        if (list == null || list.list == null || list.list.size() == 0 || TextUtils.isEmpty(list.total)) {
            // 已经加载到最后
            if (page == 1) {
                adapter.setNewData(null);
                mRefreshLayout.finishRefresh();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // 获取总条数
            this.totalCount = list.getTotalDataSize();
            // 判断是否是最后一页
            if (!list.canLoadMore(page)) {
                // The canLoadMore(page) check is repeated after the data change below, so the end
                // or complete state still holds after setNewData or addData.
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
            }
            // Page 1 replaces all rows and stops pull-to-refresh; later pages append to the
            // existing rows.
            if (page == 1) {
                // 替换新数据
                adapter.setNewData(list.list);
                mRefreshLayout.finishRefresh();
            } else {
                // 添加列表
                adapter.addData(list.list);
            }
            // 加载完成
            if (!list.canLoadMore(page)) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * Stops every indicator at once. Calling loadMoreEnd after loadMoreComplete leaves load-more
     * ended until showOrderList enables it again.
     */
    @Override
    public void finishLoading() {
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    /**
     * On the "" tab the row stays and its status becomes "3"; on any other tab the row is removed.
     * position must still index the row that was confirmed in the dialog.
     */
    @Override
    public void onReceiveSuccess(int position) {
        if ("".equals(orderType)) {//全部
            OrderEntity entity = (OrderEntity) adapter.getData().get(position);
            entity.status = "3";
            adapter.setData(position, entity);
        } else {
            adapter.remove(position);
        }

    }

    @Override
    public void onReceiveFailed() {
        showToast("确认收货失败，请稍后尝试");
    }

    /**
     * Removes the row whatever tab is active.
     */
    @Override
    public void onDeleteSuccess(int position) {
        adapter.remove(position);
    }

    @Override
    public void onDeleteFailed(int position) {
        showToast("删除订单失败，请稍后尝试");
    }

    /**
     * Same pattern as onReceiveSuccess, but the status becomes "-1" on the "" tab.
     */
    @Override
    public void onCancelSuccess(int position) {
        if ("".equals(orderType)) {//全部
            OrderEntity entity = (OrderEntity) adapter.getData().get(position);
            entity.status = "-1";
            adapter.setData(position, entity);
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
        // Only a row that is on screen has a view holder. An off-screen row gets neither a
        // disabled button nor is_remind "1", and only the toast shows.
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null && holder instanceof BaseViewHolder) {
            TextView tv = ((BaseViewHolder) holder).getView(R.id.item_order_btn1);
            tv.setEnabled(false);
            OrderEntity entity = (OrderEntity) adapter.getData().get(position);
            entity.is_remind = "1";
            adapter.setData(position, entity);
        }
    }

    @Override
    public void onReminderFailed(int position) {
        showToast("催单失败，请稍后尝试");
    }

    /**
     * Opens HomeActivity with fragment_tag_key set to "cart_fragment_tag", then closes this
     * screen.
     */
    @Override
    public void onRebuySuccess() {
        // 跳转Home
        Intent intent = new Intent(MyCardOrderActivity.this, HomeActivity.class);
        intent.putExtra("fragment_tag_key", "cart_fragment_tag");
        startActivity(intent);
        finish();
    }

    /**
     * Reloads page 1 instead of patching a row, so position is not used.
     */
    @Override
    public void onExpiredOrderSuccess(int position) {
        onRetry();
    }

    /**
     * 订单事件监听
     */
    OrderCardAdapter.OrderActionListener actionListener = new OrderCardAdapter.OrderActionListener() {
        // Handlers for the row buttons of OrderCardAdapter. Each one receives the row position and
        // its entity. The payment screen is opened with empty addressid and credit extras.
        @Override
        public void pay(int position, OrderEntity entity) {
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
        public void cancel(int position, OrderEntity entity) {
            // The status is passed through FixValues.fixStr2 before the comparison. Status "1"
            // shows a toast and blocks the cancel; any other status opens the confirm dialog.
            if ("1".equalsIgnoreCase(FixValues.fixStr2(entity.status))) {
                showToast("商家备货中，不可取消该订单");
            } else {
                confirmCancelOrder(position, entity);
            }
        }

        @Override
        public void trackLogistics(int position, OrderEntity entity) {
            try {
                // A sendtype above zero opens the package screen. Zero or below opens logistics
                // info with empty refundid, sendtype, bundle and type extras. Any navigation error
                // is ignored.
                if (entity.sendtype > 0) {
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
            } catch (Exception ignored) {
            }
        }

        @Override
        public void confirmReceipt(int position, OrderEntity entity) {
            confirmReceive(position, entity.id);
        }

        @Override
        public void applyUse(int position, OrderEntity entity) {
            confirmApply(position, entity.id, entity.bohuicon);
        }

        @Override
        public void applyExpired(int position, OrderEntity entity) {
            // Goes straight to the presenter with no confirm dialog. onExpiredOrderSuccess then
            // reloads the list.
            presenter.expiredOrder(position, entity);
        }
    };

}
