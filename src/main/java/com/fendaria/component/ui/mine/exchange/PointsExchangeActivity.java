/*
 * Shows the user's points-exchange orders in a paged, pull-to-refresh list, filtered by a status
 * tab and a search keyword, and lets the user act on single orders. Every load goes through
 * presenter.loadExchangeOrder with the shared state statusFilter, pageNumber and keyword. Tab
 * clicks, search, clear and refresh reset the page to 1, while the adapter's load-more hook
 * advances it as long as totalCount says more rows remain. showOrderList, finishLoading and the
 * per-order callbacks of the view interface update the list from results. Item buttons arrive
 * through itemListener and either navigate by ARouter path or call the presenter, and receipt and
 * deletion ask for confirmation first.
 */
package com.fendaria.component.ui.mine.exchange;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.view.exchange.ExchangeOrderListView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.ExchangeOrderAdapter;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.exchange.presenter.ExchangeOrderListPresenter;
import com.fendaria.model.entity.ExchangeOrder;
import com.fendaria.model.entity.ExchangeOrderList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The route path lets other screens open this one through ARouter by that string.
 */
@Route(path = "/mine/PointsExchangeActivity")
public class PointsExchangeActivity extends BaseActivity<ExchangeOrderListPresenter, ExchangeOrderListView> implements ExchangeOrderListView {

    /**
     * Contains the tab buttons; highlightTab casts every child to Button, so each child must be a
     * Button.
     */
    @BindView(R.id.exchange_title)
    LinearLayout mLayoutTitle;

    @BindView(R.id.my_exchange_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.my_exchange_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in setupRecycler, so it is null until initData has run.
     */
    ExchangeOrderAdapter adapter;

    @BindView(R.id.edit_search)
    EditText mEtSearch;

    @BindView(R.id.post_sale_clear)
    ImageView mIvClear;


    /**
     * "" selects the all tab; the other tabs set "2", "3" or "4".
     */
    String statusFilter = "";
    /**
     * Total row count from the last non-empty response; loadMore compares it with pageNumber * 10.
     */
    int totalCount = 0;
    /**
     * Page index starting at 1. Every tab change, search, clear and refresh resets it to 1, so
     * showOrderList replaces the list instead of appending.
     */
    int pageNumber = 1;
    /**
     * Trimmed search text, reused by tab switches, refresh and load more so their results stay
     * filtered.
     */
    String keyword = "";

    /**
     * Closes any refresh header or footer still showing when the screen stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        mRefreshLayout.closeHeaderOrFooter();
    }

    @Override
    protected void initData() {
        // The layout must be set before bind so the ids exist, and setupRecycler must run before
        // onRetry because showOrderList uses adapter.
        setContentLayout(R.layout.activity_point_exchange);
        ButterKnife.bind(this);
        setTitleBarVisible(false);
        hideTitleLine();
        setupRefresh();
        setupRecycler();
        // Marks the all tab, which matches the initial empty statusFilter.
        highlightTab(R.id.exchange_title1);                         //全部
        finishLoadMore();
        onRetry();
    }

    /**
     * The first load and retries use the current filter and page but pass an empty keyword and
     * false.
     */
    @Override
    public void onRetry() {
        presenter.loadExchangeOrder(statusFilter, pageNumber, false, "");
    }

    @Override
    protected Class getPresenterClass() {
        return ExchangeOrderListPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return ExchangeOrderListView.class;
    }

    /**
     * Only installs the search-key listener on the edit box.
     */
    private void finishLoadMore() {
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

    /**
     * Returns true to consume only the search IME action; any other action returns false so
     * default handling runs.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard(mEtSearch);
            // Because of trim, a search of only spaces sends "" and so matches as if no keyword
            // were set.
            keyword = mEtSearch.getText().toString().trim();
            pageNumber = 1;
            presenter.loadExchangeOrder(statusFilter, pageNumber, true, keyword);
            return true;
        }
        return false;
    }

    @OnClick({R.id.post_sale_clear, R.id.search_back})
    void click(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.post_sale_clear:
                // Setting the text to "" also fires afterAmountTextChanged, which hides the clear
                // icon.
                keyword = "";
                mEtSearch.setText(keyword);
                pageNumber = 1;
                presenter.loadExchangeOrder(statusFilter, pageNumber, true, keyword);
                break;
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @OnTextChanged(value = R.id.edit_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAmountTextChanged() {
        String text = mEtSearch.getText().toString();
        // The icon turns INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (text.length() > 0) {
            mIvClear.setVisibility(View.VISIBLE);
        } else {
            mIvClear.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Maps title1 to "", title3 to "2", title4 to "3" and title5 to "4". Tapping the tab already
     * active returns early with no reload; a new tab updates the highlight, resets to page 1 and
     * reloads, keeping the keyword.
     */
    @OnClick({R.id.exchange_title1, R.id.exchange_title3, R.id.exchange_title4, R.id.exchange_title5})
    void clickTitle(View v) {
        switch (v.getId()) {
            case R.id.exchange_title1:
                if (statusFilter.equalsIgnoreCase(""))
                    return;
                statusFilter = "";
                highlightTab(R.id.exchange_title1);
                break;
            case R.id.exchange_title3:
                if (statusFilter.equalsIgnoreCase("2"))
                    return;
                statusFilter = "2";
                highlightTab(R.id.exchange_title3);
                break;
            case R.id.exchange_title4:
                if (statusFilter.equalsIgnoreCase("3"))
                    return;
                statusFilter = "3";
                highlightTab(R.id.exchange_title4);
                break;
            case R.id.exchange_title5:
                if (statusFilter.equalsIgnoreCase("4"))
                    return;
                statusFilter = "4";
                highlightTab(R.id.exchange_title5);
                break;
        }
        pageNumber = 1;
        presenter.loadExchangeOrder(statusFilter, pageNumber, true, keyword);
    }

    /**
     * Gives the chosen button the selected state and an underline, then clears the state and
     * drawable from every other child of mLayoutTitle.
     */
    private void highlightTab(int keyId) {
        Button btn = (Button) findViewById(keyId);
        // Bounds must be set by hand because setCompoundDrawables draws using the bounds as given,
        // here 44 by 2 dp.
        Drawable icon = getResources().getDrawable(R.drawable.bg_order_titleline);
        icon.setBounds(0, 0, dipToPx(44.0F), dipToPx(2.0F));

        btn.setSelected(true);
        btn.setCompoundDrawables(null, null, null, icon);

        int n = mLayoutTitle.getChildCount();
        for (int i = 0; i < n; i++) {
            // The chosen button is skipped so the state just set on it stays.
            if (keyId != mLayoutTitle.getChildAt(i).getId()) {
                mLayoutTitle.getChildAt(i).setSelected(false);
                Button btnp = (Button) mLayoutTitle.getChildAt(i);
                btnp.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    private void setupRefresh() {
        ClassicsHeader header = new ClassicsHeader(this)
                .setTextSizeTitle(12f)
                .setPrimaryColorId(R.color.common_color_white)
                .setAccentColorId(R.color.common_color_red);
        header.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(header);
        ClassicsFooter foot = new ClassicsFooter(this)
                .setTextSizeTitle(12f)
                .setPrimaryColorId(R.color.common_color_white)
                .setAccentColorId(R.color.common_color_red);
        mRefreshLayout.setRefreshFooter(foot);
        // Paging by the refresh layout footer is off; paging runs through the adapter's load-more
        // listener instead.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> onRefresh(refreshLayout));
    }

    /**
     * Reloads page 1 and keeps the filter and keyword; showOrderList then finishes the refresh
     * header.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNumber = 1;
        presenter.loadExchangeOrder(statusFilter, pageNumber, false, keyword);
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Starts with no data; the first showOrderList fills it.
        adapter = new ExchangeOrderAdapter(this, null, itemListener);
        mRecyclerView.setAdapter(adapter);
        // The alpha-in animation plays only the first time each item appears, because of
        // isFirstOnly(true).
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        // Inflated with no parent; the adapter shows it when its data is empty, for example after
        // setNewData(null).
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyTextView.setText("还没有积分订单哦～");

        adapter.setEmptyView(emptyView);
        // Attached to the recycler view and called when the user scrolls to the end of the list.
        adapter.setOnLoadMoreListener(() -> loadMore(), mRecyclerView);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
    }

    private void loadMore() {
        // Assumes 10 rows per page. Example: with totalCount 25 and page 2 shown, 25 > 20 so page
        // 3 is requested; after that 25 > 30 fails and loadMoreEnd marks the end.
        if (totalCount > pageNumber * 10) {
            pageNumber = pageNumber + 1;
            presenter.loadExchangeOrder(statusFilter, pageNumber, false, keyword);
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Opens the detail screen with the id of the tapped row's order.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        try {
            ExchangeOrder order = (ExchangeOrder) adapter.getData().get(position);
            ARouter.getInstance().build("/mine/PointsDetailActivity")
                    .withString("orderId", order.id)
                    .navigation();
        } catch (Exception e) {
        }


    }

    /**
     * Stops the refresh header, then calls loadMoreEnd after loadMoreComplete, which leaves the
     * footer in its no-more state.
     */
    @Override
    public void finishLoading() {
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }


    @Override
    public void showOrderList(ExchangeOrderList orderlist) {
        // A null result, a null or empty list, or a blank total all count as no data, and
        // totalCount keeps its previous value.
        if (orderlist == null || orderlist.list == null || orderlist.list.size() == 0 || TextUtils.isEmpty(orderlist.total)) {
            // On page 1 the list is cleared so the empty view shows; on later pages the rows
            // already shown stay and only the load-more state is completed.
            if (pageNumber == 1) {
                adapter.setNewData(null);
                mRefreshLayout.finishRefresh();
            } else
                adapter.loadMoreComplete();

        } else {
            // Updated only from non-empty responses, and loadMore relies on it.
            totalCount = orderlist.getTotalDataSize();

            if (pageNumber == 1) {
                adapter.setNewData(orderlist.list);
                mRefreshLayout.finishRefresh();
            } else {
                adapter.addData(orderlist.list);
            }

            // canLoadMore decides from pageNumber; when more rows remain, load more is enabled
            // again for the next scroll to the end.
            if (!orderlist.canLoadMore(pageNumber))
                adapter.loadMoreEnd();
            else {
                adapter.setEnableLoadMore(true);
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void confirmOrder(int position) {
        // On the all tab a received order stays in the list with status "4"; on a filtered tab the
        // row is removed.
        if (statusFilter == "") {
            ExchangeOrder s = (ExchangeOrder) adapter.getData().get(position);
            s.status = "4";
            adapter.setData(position, s);
        } else {
            adapter.remove(position);
        }
    }

    /**
     * Removes the row at this adapter position.
     */
    @Override
    public void removeOrder(int position) {
        adapter.remove(position);
    }

    @Override
    public void onReminderSuccess(int position) {
        showToast("商家已收到您的催单申请，请耐心等待");
        // The holder is null when the row is off-screen. Then only the order's is_remind is
        // updated, and the button follows it when the row is bound again.
        ExchangeOrder s = (ExchangeOrder) adapter.getData().get(position);
        s.is_remind = "1";
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if ((holder != null) && (holder instanceof BaseViewHolder)) {
            TextView mTxtBtn1 = ((BaseViewHolder) holder).getView(R.id.item_order_btn1);
            mTxtBtn1.setEnabled(false);
            adapter.setData(position, s);
        }
    }


    /**
     * The presenter is called only when the user confirms; the row position is passed along with
     * the order id.
     */
    private void confirmReceipt(final int position, final String orderId) {
        DialogHelper.showConfirmCancelDialog(this,
                "确认收货", "确认收到货物了吗",
                "确认", "取消",
                new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.sureGet(orderId, position);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * As with receipt, presenter.delete runs only on confirm, with the id and the row position.
     */
    private void confirmDelete(final String orderId, final int postion) {
        DialogHelper.showConfirmCancelDialog(this,
                "确认删除订单？", "删除后如有问题请咨询客服",
                "确认", "取消",
                new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.delete(orderId, postion);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * Initialised when the activity is constructed, so it is already set when setupRecycler in
     * initData passes it to the adapter.
     */
    ExchangeOrderAdapter.OrderActionListener itemListener = new ExchangeOrderAdapter.OrderActionListener() {


        // Opens the points mall goods page for this order's goodsid.
        @Override
        public void exchange(int position, ExchangeOrder order) {
            try {
                ARouter.getInstance().build("/good/integral/integralMallDetailsActivity")
                        .withString("goodsId", order.goodsid)
                        .navigation();
            } catch (Exception e) {
            }
        }

        @Override
        public void remind(int position, ExchangeOrder order) {        //催单
            presenter.cuiDan(order.id, position);
        }

        // Cancellation never reaches the presenter; it only shows a toast.
        @Override
        public void cancel(int postion, ExchangeOrder order) {         //取消
            showToast("商家备货中，不可取消该订单");
        }

        // Opens the evaluation screen with the order's id, thumb, title, spec, dispatch and
        // goodsid, plus an integer extra of 2.
        @Override
        public void review(int position, ExchangeOrder order) {                   //评论
            ARouter.getInstance().build("/mine/AddEvaluationActivity")
                    .withString("orderId", order.id)
                    .withString("logo", order.thumb)
                    .withString("title", order.title)
                    .withString("spec", order.optiontitleg)
                    .withString("price", order.dispatch)
                    .withString("goodsid", order.goodsid)
                    .withInt("exampleuserjiekou", 2)
                    .navigation();
        }

        @Override
        public void viewReview(int position, ExchangeOrder order) {                //评论结果
            ARouter.getInstance().build("/mine/MyEvaluationActivity")
                    .withString("orderId", order.id)
                    .withString("goodsid", order.goodsid)
                    .withInt("altjiekou", 2)
                    .navigation();
        }

        // Opens logistics for the order id with type "2" and empty strings for the other extras.
        @Override
        public void logistics(int postion, ExchangeOrder order) {       //查看物流
            ARouter.getInstance().build("/mine/LogisticsInfoActivity")
                    .withString("orderId", order.id)
                    .withString("refundid", "")
                    .withString("type", "2")
                    .withString("sendtype", "")
                    .withString("bundle", "")
                    .navigation();
        }

        @Override
        public void confirmReceipt(int postion, ExchangeOrder order) { //确认收货
            // The outer class must be named here because this listener's own method has the same
            // name and would otherwise call itself.
            PointsExchangeActivity.this.confirmReceipt(postion, order.id);
        }


        @Override
        public void delete(int postion, ExchangeOrder order) {
            confirmDelete(order.id, postion);
        }
    };

}
