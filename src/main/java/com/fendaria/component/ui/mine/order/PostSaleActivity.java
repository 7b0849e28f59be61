/*
 * Shows the user's after-sale records as a paged list, filtered by one of four tabs and an
 * optional search keyword, and lets a record be opened or deleted. Every trigger funnels into
 * presenter.loadPostSale with the shared page, saleType and keyword fields. The tab, search, clear
 * and pull-to-refresh paths reset page to 1 first, the scroll-to-end path increments it, and
 * onRetry reuses it as is. The presenter answers through showPostSales, removePostSale and
 * finishLoading, and showPostSales uses page to tell a fresh first page from an appended one.
 * Tapping a row opens the detail screen; tapping a child view inside a row asks to confirm a
 * delete.
 */
package com.fendaria.component.ui.mine.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.order.presenter.PostSalePresenter;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.PostSaleAdapter;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.view.order2.PostSaleView;
import com.fendaria.model.entity.PostSaleEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/PostSaleActivity")
public class PostSaleActivity extends BaseActivity<PostSalePresenter, PostSaleView> implements PostSaleView {
    @BindView(R.id.post_sale_title)
    LinearLayout mLayoutTitle;
    @BindView(R.id.post_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.post_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.post_sale_clear)
    ImageView mIvClear;
    @BindView(R.id.edit_search)
    EditText mEtSearch;

    /**
     * Backing list for the adapter. After a first page arrives it is repointed at that page's
     * list, so later appends and removals in this class act on the list handed to setNewData.
     */
    List<PostSaleEntity> entities = new ArrayList<>();
    PostSaleAdapter adapter;
    /**
     * 1-based page number sent to the presenter. showPostSales treats 1 as a full replace and
     * anything larger as an append.
     */
    int page = 1;
    /**
     * Tab filter sent to the presenter: 0 to 3 for the first to fourth title button, changed only
     * in clickTitle.
     */
    int saleType = 0;
    /**
     * Trimmed search text last submitted. It is empty after the clear button and does not change
     * while typing, only when the keyboard search action fires.
     */
    String keyword = "";

    @Override
    public void onStop() {
        super.onStop();
        // Collapses any open refresh header or load footer once the screen stops being visible.
        mRefreshLayout.closeHeaderOrFooter();
    }

    @Override
    protected void initData() {
        // Order matters: views must be bound before selectTitle and the setup methods touch them,
        // and setupRecycler must create the adapter before onRetry's results can reach
        // showPostSales.
        setContentLayout(R.layout.activity_post_sale);
        ButterKnife.bind(this);
        setTitleRes(R.string.post_sale_title);
        // Marks the first tab to match the initial saleType of 0.
        selectTitle(R.id.post_sale_title1);
        setupRefresh();
        setupRecycler();
        setupSearch();
        onRetry();
    }

    @Override
    public void onRetry() {
        // Reloads with the current page, tab and keyword unchanged. It is also the first load from
        // initData, when page is still 1.
        presenter.loadPostSale(page, saleType, keyword);
    }

    private void setupSearch() {
        mEtSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the keyboard search action submits. Returning false for other actions leaves
            // them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(mEtSearch);
                // The keyword is captured here rather than on each keystroke, so the list changes
                // only when the user submits.
                keyword = mEtSearch.getText().toString().trim();
                page = 1;
                presenter.loadPostSale(page, saleType, keyword);
                return true;
            }
            return false;
        });
    }

    @OnTextChanged(value = R.id.edit_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAmountTextChanged() {
        // INVISIBLE keeps the clear icon's layout space reserved while it is hidden.
        if (mEtSearch.getText().toString().length() > 0) {
            mIvClear.setVisibility(View.VISIBLE);
        } else {
            mIvClear.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.post_sale_clear)
    void click(View v) {
        switch (v.getId()) {
            case R.id.post_sale_clear:
                keyword = "";
                // Emptying the field also fires afterAmountTextChanged through the bound text
                // watcher, which hides this icon again.
                mEtSearch.setText("");
                page = 1;
                presenter.loadPostSale(page, saleType, keyword);
                break;
        }
    }

    @Override
    protected Class getPresenterClass() {
        return PostSalePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return PostSaleView.class;
    }

    /**
     * Maps the four title buttons to saleType 0 to 3, and tapping the tab already selected returns
     * before any reload. Example: with saleType 2, tapping the second title sets saleType to 1,
     * moves the underline there and reloads page 1 with the same keyword.
     */
    @OnClick({R.id.post_sale_title1, R.id.post_sale_title2, R.id.post_sale_title3, R.id.post_sale_title4})
    void clickTitle(View v) {
        switch (v.getId()) {
            case R.id.post_sale_title1:
                if (saleType == 0) {
                    return;
                }
                saleType = 0;
                selectTitle(R.id.post_sale_title1);
                break;
            case R.id.post_sale_title2:
                if (saleType == 1) {
                    return;
                }
                saleType = 1;
                selectTitle(R.id.post_sale_title2);
                break;
            case R.id.post_sale_title3:
                if (saleType == 2) {
                    return;
                }
                saleType = 2;
                selectTitle(R.id.post_sale_title3);
                break;
            case R.id.post_sale_title4:
                if (saleType == 3) {
                    return;
                }
                saleType = 3;
                selectTitle(R.id.post_sale_title4);
                break;
        }

        // Reached only when the tab changed, so a new filter always starts from the first page.
        page = 1;
        presenter.loadPostSale(page, saleType, keyword);
    }


    public void hideKeyboard(View view) {
        // Uses the given view's window token, so the view must be attached to a window for the
        // keyboard to close.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Selects and underlines the button with the given id, and clears the selection and underline
     * from every other child of mLayoutTitle. Each of those children must be a Button, since it is
     * cast to one.
     */
    private void selectTitle(@IdRes int id) {
        Button button = (Button) findViewById(id);
        Drawable drawable = getResources().getDrawable(R.drawable.bg_order_titleline);
        // Bounds must be set by hand because setCompoundDrawables draws with the drawable's own
        // bounds, unlike the WithIntrinsicBounds variant; here that gives a 44 by 2 dip bar under
        // the text.
        drawable.setBounds(0, 0, dipToPx(44.0F), dipToPx(2.0F));
        button.setSelected(true);
        button.setCompoundDrawables(null, null, null, drawable);

        int count = mLayoutTitle.getChildCount();
        for (int i = 0; i < count; i++) {
            if (id != mLayoutTitle.getChildAt(i).getId()) {
                mLayoutTitle.getChildAt(i).setSelected(false);
                ((Button) mLayoutTitle.getChildAt(i)).setCompoundDrawables(null, null, null, null);
            }
        }
    }

    private void setupRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setTextSizeTitle(12.0f).setPrimaryColorId(R.color.common_color_white).setAccentColorId(R.color.common_color_red).setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setTextSizeTitle(12.0f).setPrimaryColorId(R.color.common_color_white).setAccentColorId(R.color.common_color_red));
        // Load-more on the refresh layout stays off. Paging comes from the adapter's load-more
        // listener set in setupRecycler, and this layout only handles pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull always restarts from the first page with the current tab and keyword.
                page = 1;
                presenter.loadPostSale(page, saleType, keyword);
            }
        });
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        // The adapter starts on entities; showPostSales later swaps in each first page.
        adapter = new PostSaleAdapter(this, entities);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);

        // The adapter shows this view when it holds no rows, with its text set to a no-records
        // message.
        View view = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        TextView title = (TextView) view.findViewById(R.id.empty_tv);
        title.setText("暂无售后记录");

        adapter.setEmptyView(view);
        // Fires when the list is scrolled to its end while load-more is enabled, which
        // showPostSales turns on only after a non-empty first page.
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, mRecyclerView);
        adapter.setOnItemClickListener((adapter1, view1, i) -> {
                    onItemClick(adapter1, view1, i);
                }
        );
        adapter.setOnItemChildClickListener((adapter1, view1, i) -> {
                    onItemChildClick(adapter1, view1, i);
                }
        );
    }

    private void loadNextPage() {
        // Advances page before the request, so showPostSales sees a page above 1 and appends.
        page++;
        presenter.loadPostSale(page, saleType, keyword);
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view1, int i) {
        try {
            // Reads the tapped record by position from adapter.getData(); any exception from the
            // lookup or the navigation is swallowed, so a stale position does nothing.
            // ordergoodsid and single_refundid travel as the "id" and "refundid" extras that
            // PostSaleDetailActivity is injected with.
            PostSaleEntity saleEntity = (PostSaleEntity) adapter.getData().get(i);
            ARouter.getInstance().build("/mine/PostSaleDetailActivity")
                    .withString("id", saleEntity.ordergoodsid)
                    .withString("refundid", saleEntity.single_refundid)
                    .navigation();
        } catch (Exception ignored) {

        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
        try {
            // A click on any child view of a row is treated as a delete request for that row.
            PostSaleEntity entity = (PostSaleEntity) adapter.getData().get(position);
            confirmDelete(entity, position);
        } catch (Exception ignored) {

        }
    }

    private void confirmDelete(PostSaleEntity entity, int position) {
        // Only a confirm sends the delete, with the record's refund id and its list position;
        // cancel does nothing.
        DialogHelper.showSingleButtonDialog(this, "确认删除售后记录？", "删除后如有问题请咨询客服", "确定", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.deletePostSale(entity.single_refundid, position);
            }

            @Override
            public void onCancel() {

            }
        });

    }


    @Override
    public void showPostSales(List<PostSaleEntity> data) {
        // Page 1 replaces the whole list and decides whether load-more is on: an empty or null
        // first page turns it off. Later pages append and mark the load complete, and an empty
        // later page also calls loadMoreEnd. Example: page 3 returns 0 items, so nothing is added
        // and the footer shows the end.
        if (page == 1) {
            if (data == null || data.size() == 0) {
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setEnableLoadMore(true);
            }

            adapter.setNewData(data);
            entities = data;
            mRefreshLayout.finishRefresh();
        } else {
            entities.addAll(data);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
            if (data == null || data.size() == 0) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void removePostSale(int pos) {
        // pos is used as an index into entities, taken from the same adapter position that was
        // passed to confirmDelete.
        entities.remove(pos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoading() {
        // Ends both the refresh and any load-more in progress and marks the list as having no more
        // pages. Scrolling to the end then loads nothing more until a non-empty first page turns
        // load-more back on.
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }
}
