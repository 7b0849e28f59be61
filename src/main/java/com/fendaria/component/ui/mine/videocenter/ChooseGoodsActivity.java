/*
 * Shows a searchable, paged two-column list of goods and lets the user pick at most one, returning
 * it to the caller as the "entity" extra with RESULT_OK. initData binds views, receives any
 * earlier choice in selectedGoods, wires the search box and list, then asks the presenter for page
 * 1; the presenter answers through showGoodsList or finishLoading. Search and load-more both go
 * through presenter.getGoods with the shared page and keyword fields, and a reply for page 1
 * replaces the list while later pages append. Selection state lives in selectedGoods,
 * selectedPosition and each entity's checked flag, mirrored into visible checkboxes.
 */
package com.fendaria.component.ui.mine.videocenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.fendaria.contract.GoodsListView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.ChooseGoodsAdapter;
import com.fendaria.component.widget.CustomLoadMoreView;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.model.entity.GoodsList;
import com.fendaria.presenter4.GoodsPresenter;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/ChooseGoodsActivity")
public class ChooseGoodsActivity extends BaseActivity<GoodsPresenter, GoodsListView>
        implements GoodsListView {

    @BindView(R.id.edit_search)
    EditText mEtKey;
    @BindView(R.id.choose_goods_clear)
    ImageView mIvClear;
    @BindView(R.id.choose_goods_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.choose_goods_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Copy of the adapter's rows in the same order, replaced on page 1 and appended on later
     * pages, used to read and update checked flags by adapter position.
     */
    List<GoodsEntity> goods = new ArrayList<>();
    ChooseGoodsAdapter adapter;
    @Autowired(name = "goods")
    GoodsEntity selectedGoods;

    /**
     * 1-based page last requested; the total <= page * 10 checks treat a page as holding up to 10
     * items.
     */
    int page = 1;
    /**
     * Adapter position of the current choice, or -1 when none has been tapped; an item supplied
     * through the intent leaves it at -1.
     */
    int selectedPosition = -1;
    String keyword = "";
    /**
     * Item count from the last non-empty reply, compared with page * 10 to decide whether more
     * pages exist.
     */
    int total = 0;

    @Override
    public void onStop() {
        super.onStop();
        // Stops any running refresh header or load footer animation once the screen is no longer
        // visible.
        mRefreshLayout.closeHeaderOrFooter();
    }

    @Override
    protected void initData() {
        // Order matters: the layout must be set before ButterKnife binds views, injection fills
        // selectedGoods before any tap can read it, and the adapter exists before the first
        // request so a reply has somewhere to go.
        setContentView(R.layout.activity_choose_goods);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initRefreshLayout();
        finishLoadMore();
        initRecyclerView();
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.getGoods(page, keyword);
    }

    @Override
    protected Class getPresenterClass() {
        return GoodsPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return GoodsListView.class;
    }

    /**
     * Installs the keyboard search handler: a search action trims the text into keyword and resets
     * page to 1 so the reply replaces the list instead of appending; returning true consumes the
     * action, other actions fall through.
     */
    private void finishLoadMore() {
        mEtKey.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(mEtKey);
                keyword = mEtKey.getText().toString().trim();
                page = 1;
                presenter.getGoods(page, keyword);
                return true;
            }
            return false;
        });
    }

    public void hideKeyboard(View view) {
        // The view's window token identifies which window's keyboard to hide, so the view must be
        // attached.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @OnTextChanged(value = R.id.edit_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAmountTextChanged() {
        // INVISIBLE rather than GONE keeps the clear icon's space, so the field does not shift as
        // text appears.
        if (mEtKey.getText().toString().length() > 0) {
            mIvClear.setVisibility(View.VISIBLE);
        } else {
            mIvClear.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.choose_goods_clear, R.id.choose_submit})
    void click(View view) {
        int id = view.getId();
        if (id == R.id.choose_goods_clear) {
            // Setting empty text also fires afterAmountTextChanged, which hides the clear icon.
            mEtKey.setText("");

        } else if (id == R.id.choose_submit) {
            // Returns selectedGoods, which is null when nothing is chosen, under the "entity" key.
            Intent intent = new Intent();
            intent.putExtra("entity", (Parcelable) selectedGoods);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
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
        // The layout's own pull-up loading is off; paging is driven by the adapter's load-more
        // listener set in initRecyclerView.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
    }

    private void initRecyclerView() {
        // Two columns, with orientation 1 meaning vertical.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Each card gets half of the screen width left after 24dp of margins; on a 1080px screen
        // where 24dp is 72px, (1080 - 72) / 2 = 504px.
        int itemWidth = (ScreenUtil.getScreenWidth(this)
                - ScreenUtil.dip2px(this, 24.0F)) / 2;
        adapter = new ChooseGoodsAdapter(this, itemWidth);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The fade-in plays only the first time each item appears, not on every rebind.
        adapter.isFirstOnly(true);
        CustomLoadMoreView.Builder cls = new CustomLoadMoreView.Builder(this);
        adapter.setLoadMoreView(cls.setLoadEndText("已无更多商品").build());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recalculate span assignments on every scroll state change
                layoutManager.invalidateSpanAssignments();
            }
        });
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        // Load-more fires as mRecyclerView nears its end and calls loadNextPage.
        adapter.setOnLoadMoreListener(this::loadNextPage, mRecyclerView);
    }

    /**
     * Keeps a single selection. With none held, the tapped item is checked only if its holder is
     * laid out. Tapping the held item, matched by id ignoring case, toggles its checked flag and
     * clears or restores the choice. Tapping another item first unchecks the row at
     * selectedPosition, then checks the tapped one. Flags are written to both the entity and
     * goods.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            GoodsEntity entity = (GoodsEntity) this.adapter.getData().get(position);
            if (selectedGoods == null) {
                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null && holder instanceof BaseViewHolder) {
                    CheckBox checkBox = ((BaseViewHolder) holder).getView(R.id.item_choose_goods_check);
                    checkBox.setChecked(true);
                    entity.checked = true;
                    goods.set(position, entity);
                    selectedGoods = entity;
                    selectedPosition = position;
                }
            } else {
                if (entity.id.equalsIgnoreCase(selectedGoods.id)) {
                    if (entity.checked) {
                        entity.checked = false;
                        goods.set(position, entity);
                        selectedGoods = null;
                        selectedPosition = -1;
                    } else {
                        entity.checked = true;
                        goods.set(position, entity);
                        selectedGoods = entity;
                        selectedPosition = position;
                    }

                    RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
                    if (holder != null && holder instanceof BaseViewHolder) {
                        CheckBox checkBox = ((BaseViewHolder) holder).getView(R.id.item_choose_goods_check);
                        checkBox.setChecked(entity.checked);
                    }

                } else {
                    // The previous row's checkbox and flag are cleared only while its holder is
                    // still laid out.
                    RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(selectedPosition);
                    if (holder != null && holder instanceof BaseViewHolder) {
                        CheckBox checkBox = ((BaseViewHolder) holder).getView(R.id.item_choose_goods_check);
                        checkBox.setChecked(false);
                        GoodsEntity entity1 = goods.get(selectedPosition);
                        entity1.checked = false;
                        goods.set(selectedPosition, entity1);
                    }
                    RecyclerView.ViewHolder holder2 = mRecyclerView.findViewHolderForAdapterPosition(position);
                    if (holder2 != null && holder2 instanceof BaseViewHolder) {
                        CheckBox checkBox2 = ((BaseViewHolder) holder2).getView(R.id.item_choose_goods_check);
                        checkBox2.setChecked(true);
                        entity.checked = true;
                        goods.set(position, entity);
                        selectedGoods = entity;
                        selectedPosition = position;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    private void loadNextPage() {
        // Example: with total 25, at page 2 25 > 20 so page 3 is requested; at page 3 25 <= 30 so
        // loading ends.
        if (total <= page * 10) {
            //list数量没到达总数量,加载更多，否则加载结束
            adapter.loadMoreEnd();
        } else {
            page++;
            presenter.getGoods(page, keyword);
        }
    }

    @Override
    public void showGoodsList(GoodsList data) {
        // An empty reply or one without a total only stops the indicators; the current list, page
        // and total stay as they were.
        if (data == null || data.list == null || data.list.size() == 0
                || TextUtils.isEmpty(data.total)) {
            mRefreshLayout.finishRefresh();
            adapter.loadMoreComplete();
            return;
        }
        total = Integer.parseInt(FixValues.fixStr2(data.total));
        // Same rule as loadNextPage: total 8 on page 1 ends paging at once, while a larger total
        // re-enables load-more after an earlier loadMoreEnd.
        if (total <= page * 10) {
            //list数量没到达总数量,加载更多，否则加载结束
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
        if (page == 1) {
            // A copy is taken so goods and the adapter hold separate lists of the same entities,
            // each appended to on later pages.
            goods = new ArrayList<>(data.list);
            adapter.setNewData(data.list);
            mRefreshLayout.finishRefresh();
        } else {
            goods.addAll(data.list);
            adapter.addData(data.list);
        }
        adapter.loadMoreComplete();
    }

    @Override
    public void finishLoading() {
        // Presenter callback that stops both indicators and marks paging ended; a later
        // showGoodsList with more pages re-enables it.
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }
}
