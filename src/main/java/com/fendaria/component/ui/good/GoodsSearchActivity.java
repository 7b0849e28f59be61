/*
 * Ties the search screen's views to SearchPresenter. Every user action (typing, the keyboard's
 * search key, a suggestion, a label, a sort tab, pull-to-refresh, load-more) ends in search or
 * requestGoods, which send keyword, sort, page, category and coupon to the presenter. The
 * presenter answers through the show* callbacks. Which panel shows is held only in view
 * visibility: in input mode both the suggestion list and the result block are hidden, and
 * otherwise just one of them is visible. keyword, sortBy, sortOrder and page describe the request
 * being paged, and total, set by each result, decides when paging stops.
 */
package com.fendaria.component.ui.good;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.SearchKeyAdapter;
import com.fendaria.component.adapter.SearchResultAdapter;
import com.fendaria.component.widget.LabelLayoutView;
import com.fendaria.component.widget.uistatus.StatusLayoutManager;
import com.fendaria.model.bean.RecordLabel;
import com.fendaria.model.entity.SearchGoodsEntity;
import com.fendaria.model.entity.SearchHistoricalEntity;
import com.fendaria.model.entity.SearchKeyGoodsEntity;
import com.fendaria.presenter2.SearchPresenter;
import com.fendaria.utils.ScreenUtil;
import com.fendaria.view.goods.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods search. Before a search it shows the user's recent searches and the hot words; while
 * typing, matching goods titles; after a search, the results with sort tabs (综合, 销量, 价格,
 * 新品) in a list or a grid. Opened with the extra "couponid", it lists the goods that coupon
 * applies to; with "cate" (and "searchKey"), the goods of that category.
 */
@Route(path = "/good/GoodsSearchActivity")
public class GoodsSearchActivity extends BaseActivity<SearchPresenter, SearchView> implements SearchView {

    @BindView(R.id.search_condition)
    View searchCondition;
    @BindView(R.id.search_history)
    LabelLayoutView mHistoryLabel;
    @BindView(R.id.search_hot)
    LabelLayoutView mHotLabel;
    @BindView(R.id.edit_search)
    EditText mEtSearch;
    @BindView(R.id.recycler_search_key)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_search_result)
    RecyclerView mRecyclerViewResult;
    @BindView(R.id.search_result)
    LinearLayout searchResult;
    @BindView(R.id.search_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.search_count)
    RadioButton mRadioCount;
    @BindView(R.id.search_price)
    RadioButton mRadioPrice;
    @BindView(R.id.search_time)
    RadioButton mRadioTime;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.search_back)
    ImageView searchBack;
    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.search_base_line)
    View searchBaseLine;
    @BindView(R.id.search_delete_history)
    ImageView searchDeleteHistory;
    @BindView(R.id.search_all)
    RadioButton searchAll;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.clear_edit_search)
    ImageView clearEditSearch;

    /**
     * keyAdapter holds typed suggestions and resultAdapter the goods; resultManager's span count
     * (1 or 2) is the list or grid choice that new rows copy.
     */
    SearchKeyAdapter keyAdapter;
    SearchResultAdapter resultAdapter;
    GridLayoutManager resultManager;

    /**
     * Intent extras are stored as "" when absent, so they can go into every request unchanged.
     */
    String couponId = "";
    /**
     * The category the results are limited to (extra "cate", from the category page).
     */
    String cateId = "";
    String keyword = "";
    /**
     * goods.get_list's sort field ("" for 综合) and its direction.
     */
    String sortBy = "";
    String sortOrder = "";
    /**
     * page is 1-based and counts pages of 10 goods; total is the goods count from the last result,
     * compared with page * 10 to stop paging.
     */
    int page = 1;
    int total = 0;

    @Override
    protected Class getPresenterClass() {
        return SearchPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return SearchView.class;
    }

    /**
     * The status views cover the result list only, so the search bar stays usable on an empty
     * result; they are bound in initData once the views are.
     */
    @Override
    protected void initStatusView() {
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_goods_search);
        ButterKnife.bind(this);
        setTitleBarVisible(false);

        // Retry from a status view reloads page 1, but only while the result block is shown.
        statusManager = StatusLayoutManager.getDefault().bind(mRefreshLayout);
        statusManager.setCommonListener((status, target, event, view) -> onRetry());

        String coupon = getIntent().getStringExtra("couponid");
        couponId = coupon == null ? "" : coupon;
        String cate = getIntent().getStringExtra("cate");
        cateId = cate == null ? "" : cate;
        // searchKey is not defaulted: a null one makes search use an empty keyword, still limited
        // by cate or coupon.
        String searchKey = getIntent().getStringExtra("searchKey");

        // Adapters and listeners are in place before the first request, so its answer in
        // showSearchGoods finds resultManager and resultAdapter set.
        initKeyList();
        initResultList();
        initSearchBox();
        initLabels();

        // History and hot words are loaded in either case, so they are ready whenever the user
        // goes back to input mode.
        presenter.getSearchHistorical();
        // Any of the three extras opens straight on results; without them the page starts on the
        // word lists.
        if (!TextUtils.isEmpty(couponId) || !TextUtils.isEmpty(cateId) || !TextUtils.isEmpty(searchKey)) {
            search(searchKey);
        } else {
            showInputMode();
        }
    }

    private void initKeyList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        keyAdapter = new SearchKeyAdapter();
        mRecyclerView.setAdapter(keyAdapter);
        // A suggestion tap searches its title as the keyword, the same as typing it and pressing
        // search.
        keyAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchKeyGoodsEntity.ListBean item = keyAdapter.getItem(position);
            if (item != null) {
                search(item.getTitle());
            }
        });
    }

    private void initResultList() {
        resultManager = new GridLayoutManager(this, 1);
        mRecyclerViewResult.setLayoutManager(resultManager);
        // Each grid cell's image side is half the screen width less 15dp; e.g. a 1080px-wide
        // screen at 3px per dp gives 540 - 45 = 495px.
        int imageSize = ScreenUtil.getScreenWidth(this) / 2 - ScreenUtil.dip2px(this, 15);
        resultAdapter = new SearchResultAdapter(new ArrayList<SearchGoodsEntity.ListBean>(), imageSize);
        mRecyclerViewResult.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchGoodsEntity.ListBean item = resultAdapter.getItem(position);
            if (item != null) {
                ARouter.getInstance().build("/good/goodsDetailsActivity")
                        .withString("goodsId", item.getId())
                        .navigation();
            }
        });
        // Paging is driven by the adapter's load-more at the end of the list; the refresh layout
        // only does pull-to-refresh, so its own load-more is turned off.
        resultAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerViewResult);

        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            requestGoods();
        });

        // Each tab sets the sort pair and reloads page 1 with the current keyword; 销量 and 新品 sort
        // descending, 价格 ascending, and any other id, such as 综合, clears both.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.search_count) {
                sortBy = "salesreal";
                sortOrder = "desc";
            } else if (checkedId == R.id.search_price) {
                sortBy = "minprice";
                sortOrder = "asc";
            } else if (checkedId == R.id.search_time) {
                sortBy = "isnew";
                sortOrder = "desc";
            } else {
                sortBy = "";
                sortOrder = "";
            }
            page = 1;
            requestGoods();
        });
    }

    private void initSearchBox() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // The clear button follows the text whether or not the box has focus.
                clearEditSearch.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
                // Only while the user types: a search sets the text with the box not focused.
                if (!mEtSearch.hasFocus()) {
                    return;
                }
                // Emptying the box returns to the word lists; any other text hides the results and
                // asks for matching titles.
                if (text.isEmpty()) {
                    showInputMode();
                } else {
                    searchResult.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    presenter.getSearchKeyGoods(text);
                }
            }
        });
        // Only the keyboard's search action starts a search; returning false leaves other actions
        // to the system.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(mEtSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    private void initLabels() {
        mHistoryLabel.setOnLabelClickListener(label -> search(label.getTextValue()));
        mHotLabel.setOnLabelClickListener(label -> search(label.getTextValue()));
    }

    /**
     * Shows the recent and hot words in place of suggestions and results.
     */
    private void showInputMode() {
        mRecyclerView.setVisibility(View.GONE);
        searchResult.setVisibility(View.GONE);
    }

    /**
     * Starts a new search for the keyword from the first page, with the current sort.
     */
    void search(String word) {
        keyword = word == null ? "" : word;
        // Focus is dropped before setText so the text watcher skips suggestions for the word just
        // set.
        mEtSearch.clearFocus();
        mEtSearch.setText(keyword);
        // The cursor goes to the end of the word, ready if the user taps the box to edit it.
        mEtSearch.setSelection(keyword.length());
        hideKeyboard();
        mRecyclerView.setVisibility(View.GONE);
        searchResult.setVisibility(View.VISIBLE);
        page = 1;
        requestGoods();
    }

    private void requestGoods() {
        // SearchPresenter forwards these as keywords, by, order, page, cate and couponid.
        presenter.getSearchGoods(keyword, sortBy, sortOrder, page, cateId, couponId);
    }

    /**
     * Stops when the pages loaded already cover total; e.g. with total 25, at page 2 25 > 20 so
     * page 3 is loaded, and at page 3 25 <= 30 ends paging.
     */
    private void loadMore() {
        if (total <= page * 10) {
            resultAdapter.loadMoreEnd();
            return;
        }
        page++;
        requestGoods();
    }

    @Override
    public void onRetry() {
        if (searchResult.getVisibility() == View.VISIBLE) {
            page = 1;
            requestGoods();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.edit_search, R.id.search_back, R.id.search_cancel, R.id.search_delete_history,
            R.id.search_img, R.id.clear_edit_search})
    void click(View view) {
        switch (view.getId()) {
            case R.id.edit_search:
                // Focus lets the text watcher react again, so edits made after a search bring
                // suggestions back.
                mEtSearch.requestFocus();
                break;
            case R.id.search_back:
                finish();
                break;
            case R.id.search_cancel:
                // Leaves the results for the word lists; a second tap closes the page.
                if (searchResult.getVisibility() == View.VISIBLE || mRecyclerView.getVisibility() == View.VISIBLE) {
                    // showInputMode is called directly because the watcher skips it when the box
                    // has no focus, as it does after a search.
                    mEtSearch.setText("");
                    showInputMode();
                    // The search just made is now among the recent ones.
                    presenter.getSearchHistorical();
                } else {
                    finish();
                }
                break;
            case R.id.search_delete_history:
                // The labels are cleared only when the presenter calls back showHistoryDeleted.
                presenter.deleteHistory();
                break;
            case R.id.search_img:
                // One column shows list rows (type 1), two columns grid cells (type 2).
                int span = resultManager.getSpanCount() == 1 ? 2 : 1;
                resultManager.setSpanCount(span);
                // Rows already shown switch to the new type along with the span; new pages take it
                // in showSearchGoods.
                resultAdapter.applyItemType(span);
                break;
            case R.id.clear_edit_search:
                mEtSearch.setText("");
                mEtSearch.requestFocus();
                showInputMode();
                break;
            default:
                break;
        }
    }

    @Override
    public void showSearchGoods(SearchGoodsEntity data) {
        // The refresh spinner is stopped on every answer, whether or not a pull-to-refresh started
        // it.
        mRefreshLayout.finishRefresh();
        total = data.getTotal();
        List<SearchGoodsEntity.ListBean> list = data.getList() == null
                ? new ArrayList<SearchGoodsEntity.ListBean>() : data.getList();
        // Each row gets the current span count as its item type, so it matches the list or grid
        // layout.
        for (SearchGoodsEntity.ListBean item : list) {
            item.setItemType(resultManager.getSpanCount());
        }
        if (page == 1) {
            resultAdapter.setNewData(list);
        } else {
            resultAdapter.addData(list);
        }
        // This repeats loadMore's check so a last page ends paging at once; otherwise load-more is
        // re-enabled and waits for the next scroll to the end.
        if (total <= page * 10) {
            resultAdapter.loadMoreEnd();
        } else {
            resultAdapter.setEnableLoadMore(true);
            resultAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showStatus(int status) {
        // Error or empty states can also follow a pull-to-refresh, so the spinner is stopped
        // before the base class shows the status.
        mRefreshLayout.finishRefresh();
        super.showStatus(status);
    }

    @Override
    public void showSearchHistory(SearchHistoricalEntity data) {
        showLabels(mHistoryLabel, data.getHis());
        showLabels(mHotLabel, data.getHot());
        // The delete icon shows only while there is some history to delete.
        searchDeleteHistory.setVisibility(data.getHis() == null || data.getHis().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The words as labels; LabelLayoutView keeps its labels when given none, so an empty list
     * clears the view here.
     */
    private static void showLabels(LabelLayoutView view, List<String> words) {
        List<RecordLabel> labels = new ArrayList<>();
        if (words != null) {
            for (String word : words) {
                RecordLabel label = new RecordLabel();
                label.setTextValue(word);
                labels.add(label);
            }
        }
        if (labels.isEmpty()) {
            view.removeAllViews();
        } else {
            view.setStringList(labels);
        }
    }

    @Override
    public void showSearchKeyGoods(SearchKeyGoodsEntity data) {
        // Suggestions that arrive after a search has hidden the list are dropped, so they don't
        // refill it behind the results.
        if (mRecyclerView.getVisibility() == View.VISIBLE) {
            keyAdapter.setNewData(data.getList());
        }
    }

    @Override
    public void showHistoryDeleted() {
        // Passing null goes through showLabels' empty branch, which removes the label views.
        showLabels(mHistoryLabel, null);
        searchDeleteHistory.setVisibility(View.GONE);
    }
}
