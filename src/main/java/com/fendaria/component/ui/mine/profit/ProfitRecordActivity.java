/*
 * Lists profit records page by page, filtered by type tab, sort order and date, with a running
 * total above the list. typeCode, sortOrder, dateFilter and page are shared by every request path.
 * Tapping a tab, the sort control, a date in the picker or pulling to refresh all go through
 * reloadRecords, which resets page to 1 before calling presenter.getRecords. Results arrive in
 * showPromotes or showEmpty, which use page to choose between replacing and appending rows and
 * which refresh or load-more signal to end. The first response that carries a levellist also
 * builds the tab strip, once only.
 */
package com.fendaria.component.ui.mine.profit;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.presenter.finance.PromoteRecordPresenter;
import com.fendaria.view.promote.PromoteView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.ProfitRecordAdapter;
import com.fendaria.component.widget.magicIndicator.MagicIndicator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.CommonNavigator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.fendaria.component.widget.pickview.OptionsPickerView;
import com.fendaria.model.user.AnimationUtils;
import com.fendaria.model.entity.ProfitTitleEntity;
import com.fendaria.model.entity.PromoteList;
import com.fendaria.model.entity.PromoteRecords;
import com.fendaria.utils.FixValues;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * ProfitEntireActivity navigates to this route.
 */
@Route(path = "/mine/ProfitRecordActivity")
public class ProfitRecordActivity extends BaseActivity<PromoteRecordPresenter, PromoteView> implements PromoteView {
    @BindView(R.id.profit_record_sort_tv)
    TextView mTxtSort;
    @BindView(R.id.profit_record_sort_iv)
    ImageView mIvSort;
    @BindView(R.id.profit_record_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.profit_record_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Shows "<selectedTitle>总计：¥<amount>", or ¥0.00 when there are no records.
     */
    @BindView(R.id.promotion_record_txt)
    TextView mTxtViewPrice;

    @BindView(R.id.profit_record_indicator)
    MagicIndicator magicIndicator;

    ProfitRecordAdapter adapter;

    List<PromoteRecords> records = new ArrayList<>();
    /**
     * The page index starts at 1 and reloadRecords resets it; showPromotes replaces the list on
     * page 1 and appends on any later page.
     */
    int page = 1;

    /**
     * Built in initData, and rebuilt on demand by onRightViewClick if it is null.
     */
    OptionsPickerView timePicker;
    /**
     * Empty means no date filter. Otherwise it holds a year label as shown, or year-month with the
     * 年 and 月 characters removed, for example "Y年" and "M月" give "Y-M".
     */
    String dateFilter = "";
    /**
     * clickTitle cycles it from "" to asc, then between asc and desc, and never sets it back to
     * "".
     */
    String sortOrder = ""; // 默认为空，点击后asc正序，再点击desc倒序
    /**
     * Used as the prefix of the total label, and updated from the tab the user picks.
     */
    String selectedTitle = "全部";
    /**
     * The type sent with each request. "0" until a tab is picked, then that tab's type.
     */
    String typeCode = "0";

    TextView rightText;
    ImageView rightArrow;

    /**
     * Set from each non-empty response. While it is 0, requestNextPage ends load-more at once.
     */
    int totalCount = 0;

    /**
     * Guards setupTabs, because every response carries levellist but the tabs must only be built
     * once.
     */
    boolean indicatorInitialized = false;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_profit_record);
        ButterKnife.bind(this);

        setTitleRes(R.string.profit_record_title);

        // The adapter made by initRecyclerView must exist before any response reaches
        // showPromotes. The right view must exist before the picker callback writes rightText.
        initRefreshLayout();
        initRecyclerView();
        initRightView();
        initTimePicker();
        // The first request starts at page 1 with no loading indicator.
        onRetry();
    }

    @Override
    public void onRetry() {
        // Uses the current page as it is, so a retry repeats the last page requested instead of
        // starting over.
        presenter.getRecords(typeCode, sortOrder, page, dateFilter, false);
    }

    private void setupTabs(List<ProfitTitleEntity> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        // Later responses end here, so the tabs keep the selection the user made.
        if (indicatorInitialized) {
            return;
        }
        KLog.d("init indicator");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        if (data.size() <= 4) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data == null ? 0 : data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(data.get(position).title);
                simplePagerTitleView.setTextSize(15f);
                // The first title gets 20px on the right, the last 20px on the left, and middle
                // titles both. With a single title the first branch applies.
                if (position == 0) {
                    simplePagerTitleView.setPadding(0, 0, 20, 0);
                } else if (position == data.size() - 1) {
                    simplePagerTitleView.setPadding(20, 0, 0, 0);
                } else {
                    simplePagerTitleView.setPadding(20, 0, 20, 0);
                }
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.RED);
                simplePagerTitleView.setOnClickListener(v -> selectTab(position, data, v));
                return simplePagerTitleView;
            }

            private void selectTab(int position, List<ProfitTitleEntity> data, View v) {
                // Tapping the tab already stored in the presenter's index does nothing, which
                // avoids a needless reload.
                if (position == presenter.getIndex()) {
                    return;
                }
                presenter.setIndex(position);
                magicIndicator.onPageSelected(position);
                magicIndicator.onPageScrolled(position, 0f, 0);
                magicIndicator.setSelected(true);
                // Title and type come from the same entity, so the total label and the request
                // filter always match the chosen tab.
                selectedTitle = data.get(position).title;
                typeCode = data.get(position).type;
                // Passing true shows the loading indicator while the list restarts from page 1.
                reloadRecords(true);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null; // 没指示器
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        indicatorInitialized = true;
    }

    private void initRightView() {
        // Clears right-side views before adding the inflated date filter view, so only one is
        // added.
        clearRightViews();
        View view = LayoutInflater.from(this).inflate(R.layout.view_profit_right, null);
        rightText = view.findViewById(R.id.profit_right_tv);
        rightArrow = view.findViewById(R.id.profit_right_arrow);
        view.setOnClickListener(this::onRightViewClick);
        addRightView(view);
    }

    private void onRightViewClick(View view) {
        // Rebuilds the picker if it is missing, because showPicker calls it without a null check.
        if (timePicker == null) {
            initTimePicker();
        }

        showPicker();
        // The arrow rotates forward over 300 ms, and onPickerDismiss rotates it back.
        AnimationUtils.rotateForward(rightArrow, null, 300);
    }

    @Override
    protected Class getPresenterClass() {
        return PromoteRecordPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return PromoteView.class;
    }

    @OnClick({R.id.profit_record_sort})
    void clickTitle(View view) {
        if (view.getId() == R.id.profit_record_sort) {
            // An empty or desc order becomes asc with the ascending icon, and asc becomes desc
            // with the descending icon. Either way the list reloads from page 1.
            if (sortOrder.equalsIgnoreCase("") || sortOrder.equalsIgnoreCase("desc")) {
                sortOrder = "asc";
                finishLoadMore();
            } else if (sortOrder.equalsIgnoreCase("asc")) {
                sortOrder = "desc";
                showSortDesc();
            }
            reloadRecords(true);
        }
    }

    private void initRefreshLayout() {
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this)
                .setTextSizeTitle(12f)
                .setPrimaryColorId(R.color.common_color_light_grey1)
                .setAccentColorId(R.color.common_color_red)
                .setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(mClassicsHeader);
        // The refresh layout's own pull-up loading is off, and the adapter's load-more listener
        // handles paging instead.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Pull to refresh restarts from page 1 without the loading indicator, since the refresh
        // header already shows progress.
        reloadRecords(false);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new ProfitRecordAdapter(this, records);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        // Load animation type 1, played only the first time each item appears.
        adapter.openLoadAnimation(1);
        adapter.isFirstOnly(true);

        View emptyView = LayoutInflater.from(this)
                .inflate(R.layout.view_empty, null);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        TextView emptyBtn = emptyView.findViewById(R.id.empty_btn);
        emptyTv.setText("您还没有收益哦");
        // The adapter shows this view when it has no rows, for example after setNewData(null).
        adapter.setEmptyView(emptyView);

        // The adapter calls loadMore when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
    }

    private void loadMore() {
        requestNextPage();
    }

    private void reloadRecords(boolean showLoading) {
        // Resetting to page 1 makes showPromotes replace the list instead of appending to it.
        page = 1;
        presenter.getRecords(typeCode, sortOrder, page, dateFilter, showLoading);
    }

    private void requestNextPage() {
        // Assumes 10 rows per page. With totalCount 25 on page 2, 25 <= 20 is false, so page 3 is
        // requested. On page 3, 25 <= 30 ends loading.
        if (totalCount <= page * 10) {
            adapter.loadMoreEnd();
            return;
        }
        // page is raised before the request so that showPromotes sees the new value and appends.
        page = page + 1;
        presenter.getRecords(typeCode, sortOrder, page, dateFilter, false);
    }

    @Override
    public void showPromotes(PromoteList data) {
        // A null response on page 1 clears the list, zeroes the total and stops the refresh
        // header. On later pages it only ends the load-more spinner.
        if (data == null) {
            if (page == 1) {
                adapter.setNewData(null);
                mTxtViewPrice.setText(selectedTitle + "总计：¥0.00");
                mRefreshLayout.finishRefresh();
            } else {
                adapter.loadMoreComplete();
            }
            return;
        }
        // Runs before the emptiness check, so the tabs appear even when the first result has no
        // rows.
        setupTabs(data.levellist);
        // An empty total string counts as no data, just like an empty list.
        if (data.list == null || data.list.size() == 0 || TextUtils.isEmpty(data.total)) {
            if (page == 1) {
                adapter.setNewData(null);
                mTxtViewPrice.setText(selectedTitle + "总计：¥0.00");
                mRefreshLayout.finishRefresh();
            } else {
                adapter.loadMoreComplete();
            }
            return;
        }
        // Kept for requestNextPage's end-of-data check.
        totalCount = data.getTotalDataSize();
        // The response decides from the current page whether more pages follow.
        if (!data.canLoadMore(page)) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
        // Page 1 replaces the rows and ends the pull refresh. Later pages append the rows and end
        // the load-more spinner.
        if (page == 1) {
            adapter.setNewData(data.list);
            mRefreshLayout.finishRefresh();
        } else {
            adapter.addData(data.list);
            adapter.loadMoreComplete();
        }

        // The amount shown comes from total_price, while the emptiness check above looks at total.
        mTxtViewPrice.setText(selectedTitle + "总计：¥" + FixValues.formatDouble2(data.total_price));
        // Fades the label in only while it is GONE, which means the first time a total is shown.
        if (mTxtViewPrice.getVisibility() == View.GONE) {
            AnimationUtils.fadeIn(mTxtViewPrice, 300, null, true);
        }
    }

    @Override
    public void showEmpty() {
        if (page == 1) {
            adapter.setNewData(null);
            mRefreshLayout.finishRefresh();
            mTxtViewPrice.setText(selectedTitle + "总计：¥0.00");
        } else {
            // Marks the end of the data, then ends the load-more spinner.
            adapter.loadMoreEnd();
            adapter.loadMoreComplete();
        }
    }

    /**
     * Marks the sort as ascending: red label and the icon_asc image loaded into mIvSort with
     * Picasso.
     */
    public void finishLoadMore() {
        mTxtSort.setTextColor(getResources().getColor(R.color.common_color_red));
        Picasso.with(this)
                .load(R.mipmap.icon_asc)
                .into(mIvSort);
    }

    //展示下箭头
    public void showSortDesc() {
        // Colours the sort label red to match the ascending state.
        mTxtSort.setTextColor(getResources().getColor(R.color.common_color_red));
        Picasso.with(this)
                .load(R.mipmap.icon_desc)
                .into(mIvSort);
    }

    private void showPicker() {
        // timePicker must be non-null here, which onRightViewClick ensures.
        timePicker.show();
    }

    /**
     * 时间选择
     */
    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0 (January is 0), and the value is used directly as the
        // preselected index of the month column.
        int currentMonth = calendar.get(Calendar.MONTH);
        timePicker = new OptionsPickerView.OptionsPickerBuilder(this, (options1, option2, options3, v) -> onDateSelected(options1, option2, options3, v))
                .setTitleSize(15)
                .setContentTextSize(14)
                .setTitleText("选择时间")
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.common_color_blue))
                .setCancelColor(Color.BLACK)
                .setSelectOptions(0, currentMonth)//默认选中第0，currentMonth月
                .setCyclic(false, true, false)
                .setOutSideCancelable(true)
                .build();
        // The year and month columns come from the presenter, and there is no third column.
        timePicker.setNPicker(presenter.getYears(), presenter.getMonth(), null);

        timePicker.setOnDismissListener(result -> onPickerDismiss((Object) result));
    }

    private void onDateSelected(int options1, int option2, int options3, View v) {
        // The picked indexes point into the same lists passed to setNPicker.
        String year = presenter.getYears().get(options1);
        String month = presenter.getMonth().get(option2);
        // Picking 全部 clears the date filter. The label is updated before the check, and the reload
        // is skipped if no filter was set.
        if ("全部".equalsIgnoreCase(year)) {
            rightText.setText("全部");
            if (dateFilter.equalsIgnoreCase("")) { // 原来就是显示的全部
                return;
            }
            dateFilter = "";
            reloadRecords(true);
        } else if ("全年".equalsIgnoreCase(month)) {
            rightText.setText(year);
            if (dateFilter.equalsIgnoreCase(year)) {
                return;
            }
            dateFilter = year;
            reloadRecords(true);
        } else {
            // The label joins the raw labels, while the filter value is the stripped year-month
            // form.
            String str = year + month;
            String date = year.replaceAll("年", "") + "-" + month.replaceAll("月", "");
            if (dateFilter.equalsIgnoreCase(date)) {
                return;
            }
            dateFilter = date;
            rightText.setText(str);
            reloadRecords(true);
        }
    }

    private void onPickerDismiss(Object result) {
        // Undoes the forward rotation from onRightViewClick.
        AnimationUtils.rotateBack(rightArrow, null, 300);
    }
}
