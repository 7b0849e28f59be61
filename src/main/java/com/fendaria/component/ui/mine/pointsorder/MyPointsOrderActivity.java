/*
 * Lists the user's points orders in three tabs, with keyword search, pull-to-refresh and paged
 * loading. orderType picks the tab, pageNum the page and searchKeyword the filter. Each request
 * sends all three to PointsOrderPresenter.getOrder, and the result returns through
 * showPointsOrder, which replaces the rows on page one and appends them on later pages. Refresh,
 * search, clearing and tab changes reset pageNum to 1 before requesting, while loadNextPage
 * advances it. Row buttons open the detail, transfer and goods screens using ids from the tapped
 * row.
 */
package com.fendaria.component.ui.mine.pointsorder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.PointsOrderAdapter;
import com.fendaria.contract.PointsOrderView;
import com.fendaria.model.entity.MyPointsOrderEntity;
import com.fendaria.presenter4.PointsOrderPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

@Route(path = "/mine/pointsorder/MyPointsOrderActivity")
public class MyPointsOrderActivity extends BaseActivity<PointsOrderPresenter, PointsOrderView>
        implements PointsOrderView {

    @BindView(R.id.search_back)
    ImageView searchBack;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.post_sale_clear)
    ImageView postSaleClear;
    @BindView(R.id.order_title1)
    Button orderTitle1;
    @BindView(R.id.order_title2)
    Button orderTitle2;
    @BindView(R.id.order_title3)
    Button orderTitle3;
    @BindView(R.id.order_title)
    LinearLayout orderTitle;
    @BindView(R.id.my_order_recycler_view)
    RecyclerView rvMyOrder;
    @BindView(R.id.my_order_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @Autowired(name = "orderType")
    public int orderType;

    private PointsOrderAdapter adapter;
    /**
     * The page last requested, starting at 1. showPointsOrder reads it to decide between replacing
     * and appending rows.
     */
    private int pageNum = 1;
    /**
     * Used by refresh, paging and tab switching. onRetry sets it from the edit box before loading
     * page one.
     */
    private String searchKeyword;
    /**
     * 订单的总数量
     */
    private int totalCount;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_my_points_order);
        ButterKnife.bind(this);
        // Injection must come before updateTitleSelection, which reads the orderType taken from
        // the intent.
        ARouter.getInstance().inject(this);
        setTitleBarVisible(false);
        hideTitleLine();
        initRefreshLayout();
        initRecyclerView();
        setSearchListener();
        updateTitleSelection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page one each time the screen returns to the front, using the
        // search box's current text.
        onRetry();
    }

    @Override
    public void onRetry() {
        pageNum = 1;
        searchKeyword = editSearch.getText().toString().trim();
        presenter.getOrder(orderType, pageNum, searchKeyword);
    }

    private void setSearchListener() {
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed. Returning false leaves every other
            // action to normal handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(editSearch);
                searchKeyword = editSearch.getText().toString().trim();
                pageNum = 1;
                presenter.getOrder(orderType, pageNum, searchKeyword);
                return true;
            }
            return false;
        });
    }

    private void hideKeyboard(EditText et) {
        InputMethodManager imm =
                (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    @OnTextChanged(value = R.id.edit_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAmountTextChanged() {
        // INVISIBLE keeps the clear icon's space in the layout when the box is empty.
        if (editSearch.getText().toString().length() > 0) {
            postSaleClear.setVisibility(View.VISIBLE);
        } else {
            postSaleClear.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.search_back, R.id.post_sale_clear})
    void click(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.post_sale_clear:
                // Clearing both the keyword and the box, and then reloading page one, shows the
                // unfiltered list. Emptying the box also hides this icon through
                // afterAmountTextChanged.
                searchKeyword = "";
                editSearch.setText("");
                pageNum = 1;
                presenter.getOrder(orderType, pageNum, searchKeyword);
                break;
            default:
                break;
        }
    }

    private void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this)
                .setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_white)
                .setAccentColorId(R.color.common_color_red)
                .setEnableLastTime(false)
        );
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this)
                .setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_white)
                .setAccentColorId(R.color.common_color_red)
        );
        // The layout's own footer loading is turned off. Paging comes from the adapter's load-more
        // listener set in initRecyclerView.
        mRefreshLayout.setEnableLoadMore(false);

        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh keeps the last applied keyword, even if the box has since been edited
                // without pressing search.
                pageNum = 1;
                presenter.getOrder(orderType, pageNum, searchKeyword);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager myOrderManager = new LinearLayoutManager(this);
        myOrderManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMyOrder.setLayoutManager(myOrderManager);
        rvMyOrder.setHasFixedSize(true);
        adapter = new PointsOrderAdapter();
        rvMyOrder.setAdapter(adapter);
        //动画为一次
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // With isFirstOnly, the alpha-in animation runs only the first time each row appears.
        adapter.isFirstOnly(true);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        TextView textEmpty = emptyView.findViewById(R.id.empty_tv);
        textEmpty.setText("还没有订单哦～");
        adapter.setEmptyView(emptyView);
        // The adapter calls loadNextPage when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this::loadNextPage, rvMyOrder);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyPointsOrderEntity.ListDTO rational = (MyPointsOrderEntity.ListDTO) MyPointsOrderActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_order_btn1:
                        ARouter.getInstance().build("/mine/pointsorder/NowMyPointsOrderActivity").withString("orderId", String.valueOf(rational.id)).navigation();
                        break;
                    case R.id.item_order_btn2:
                        // MyMakeOverActivity reads this "orderId" extra into its orderId field.
                        ARouter.getInstance().build("/mine/pointsorder/MyMakeOverActivity").withString("orderId", String.valueOf(rational.id)).navigation();
                        break;
                    case R.id.item_order_btn3:
                        ARouter.getInstance().build("/mine/pointsorder/PointsGoodsOrderActivity").withString("goodsId", rational.goodsid).navigation();
                        // This list closes after the goods screen opens, unlike with the other two
                        // buttons.
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void loadNextPage() {
        // Assumes ten rows per page. With totalCount 25, page 2 covers 20, so page 3 is requested;
        // at page 3, 30 ≥ 25, so the adapter is told no pages remain. totalCount stays 0 until a
        // non-empty result arrives.
        if (totalCount <= pageNum * 10) {
            adapter.loadMoreEnd();
        } else {
            pageNum++;
            presenter.getOrder(orderType, pageNum, searchKeyword);
        }
    }

    @OnClick({R.id.order_title1, R.id.order_title2, R.id.order_title3})
    void clickTitle(View view) {
        switch (view.getId()) {
            case R.id.order_title1:
                // Tapping the tab that is already selected returns early, so nothing reloads.
                if (orderType == 1) {
                    return;
                }
                orderType = 1;
                break;
            case R.id.order_title2:
                if (orderType == 2) {
                    return;
                }
                orderType = 2;
                break;
            case R.id.order_title3:
                if (orderType == 3) {
                    return;
                }
                orderType = 3;
                break;
            default:
                break;
        }
        updateTitleSelection();
        pageNum = 1;
        presenter.getOrder(orderType, pageNum, searchKeyword);
    }

    private void updateTitleSelection() {
        // Values outside 1 to 3 leave every tab unselected.
        switch (orderType) {
            case 1:
                selectTitle(R.id.order_title1);
                break;
            case 2:
                selectTitle(R.id.order_title2);
                break;
            case 3:
                selectTitle(R.id.order_title3);
                break;
            default:
                break;
        }
    }

    private void selectTitle(int viewId) {
        Button buttonSelected = findViewById(viewId);
        Drawable drawable = getResources().getDrawable(R.drawable.bg_order_titleline);
        // The underline is 44 by 2 dp, converted to pixels. setCompoundDrawables draws the
        // drawable using these bounds.
        drawable.setBounds(0, 0, dipToPx(44.0F), dipToPx(2.0F));
        buttonSelected.setSelected(true);
        buttonSelected.setCompoundDrawables(null, null, null, drawable);
        int count = orderTitle.getChildCount();
        for (int i = 0; i < count; i++) {
            // Every other child loses its selected state and underline. Each child is cast to
            // Button, so the title row must hold only Buttons.
            if (viewId != orderTitle.getChildAt(i).getId()) {
                orderTitle.getChildAt(i).setSelected(false);
                ((Button) orderTitle.getChildAt(i)).setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    protected Class getPresenterClass() {
        return PointsOrderPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return PointsOrderView.class;
    }

    @Override
    public void showPointsOrder(MyPointsOrderEntity entity) {
        // The refresh spinner stops for every result, including empty ones.
        mRefreshLayout.finishRefresh();
        showStatus(6);
        // An empty first page clears the rows so the adapter's empty view can show. An empty later
        // page only ends the load-more spinner, and totalCount keeps its old value.
        if (entity == null || entity.list == null || entity.list.size() == 0) {
            if (pageNum == 1) {
                adapter.setNewData(null);
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            totalCount = entity.total;
            // Uses the same ten-per-page test as loadNextPage. A total of 8 on page 1 ends paging
            // at once, while a total of 15 allows page 2 to load.
            if (totalCount <= pageNum * 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
            }
            if (pageNum == 1) {
                adapter.setNewData(entity.list);
            } else {
                adapter.addData(entity.list);
                adapter.loadMoreComplete();
            }
        }
    }
}
