/*
 * Shows a paged list of income and expense records, with pull-to-refresh, load-more, a type popup
 * and a year/month picker that all feed one request call. Every load goes through
 * presenter.getPayDetail with the current incomeType, dateFilter and page. The presenter answers
 * through showIncome or hideIncome, which treat page 1 one way (replace the list and end the
 * refresh) and later pages another (append and end the load-more). Changing the type or date
 * resets page to 1 before the request, and loadNextPage raises page only while totalCount says
 * rows remain. totalCount is shared state, written by showIncome and read by loadNextPage.
 */
package com.fendaria.component.ui.mine.profit;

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
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.IncomeAdapter;
import com.fendaria.component.widget.pickview.OptionsPickerView;
import com.fendaria.component.widget.pop.CommonPopup;
import com.fendaria.component.widget.uistatus.StatusLayoutManager;
import com.fendaria.component.widget.uistatus.UiStatusBuilder;
import com.fendaria.component.widget.uistatus.model.StatusEvent;
import com.fendaria.view.promote.IncomeView;
import com.fendaria.model.entity.IncomeList;
import com.fendaria.model.user.AnimationUtils;
import com.fendaria.presenter.finance.IncomeDetailPresenter;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Calendar;

@Route(path = "/mine/IncomeDetailActivity")
public class IncomeDetailActivity extends BaseActivity<IncomeDetailPresenter, IncomeView> implements IncomeView {

    @BindView(R.id.income_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.income_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView with no rows; showIncome and hideIncome replace or append its
     * data.
     */
    IncomeAdapter incomeAdapter;
    /**
     * The 1-based page of the last request. It goes back to 1 on refresh, type change or date
     * change, and loadNextPage raises it; showIncome and hideIncome read it to choose between
     * replacing and appending.
     */
    int page = 1;
    @BindView(R.id.income_title_view)
    View titleView;
    @BindView(R.id.income_title)
    TextView mTxtTitle;
    @BindView(R.id.income_title_arrow)
    ImageView mTitleIv;
    @BindView(R.id.promotion_income_txt)
    TextView mTxtBottomTxt;
    @BindView(R.id.income_parent)
    View content;
    @BindView(R.id.profit_right_tv)
    TextView mRightTv;
    @BindView(R.id.profit_right_arrow)
    ImageView mRightIv;

    /**
     * Built on first use in showTypePopup and reused afterwards, so its check arrows keep showing
     * the last choice.
     */
    CommonPopup typePopup = null;

    // "" 全部, "yyyy年" 全年, 或 "yyyy-MM"
    String dateFilter = "";
    // "0" 收支明细, "1" 收入, "2" 支出
    String incomeType = "0";

    @Override
    public void onStop() {
        super.onStop();
        // Closes any refresh header or load-more footer still open when the screen goes to the
        // background.
        mRefreshLayout.closeHeaderOrFooter();
    }

    @Override
    protected void initStatusView() {
        try {
            // Registers the layout for status 2, with its retry button wired to
            // onNetworkErrorStatus.
            UiStatusBuilder.getInstance()
                    .setStatusView(2, R.layout.ui_status_layout_network_error_with_title,
                            R.id.tv_network_error_retry, this::onNetworkErrorStatus);
            // Status views are attached over content, so ButterKnife must already have bound
            // content.
            statusManager = StatusLayoutManager.getDefault().bind(content);
            statusManager.setCommonListener(this::onErrorStatus);

        } catch (Exception e) {
            // Failures are only logged; the list still works, just without status views.
            e.printStackTrace();
        }
    }

    /**
     * Both error status views retry the request for the current type, date filter and page.
     */
    private void onNetworkErrorStatus(Object data, StatusEvent event, View view) {
        onRetry();
    }

    private void onErrorStatus(int status, Object data, StatusEvent event, View view) {
        onRetry();
    }

    @Override
    protected void initData() {
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it. Every init step below uses those views, and initTimePicker also reads lists from the
        // presenter.
        setContentView(R.layout.activity_income_detail);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initStatusView();
        initRefreshLayout();
        initRecyclerView();
        initTimePicker();

        // First request: page 1, type "0" and no date filter.
        onRetry();
    }

    @Override
    public void onRetry() {
        // Repeats the request for the current state. page is not reset here, so after a failed
        // load-more it asks again for that same page.
        presenter.getPayDetail(incomeType, dateFilter, page, false);
    }

    @Override
    protected Class getPresenterClass() {
        return IncomeDetailPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return IncomeView.class;
    }

    /**
     * Back finishes the activity. The title text and its arrow both open the type popup and rotate
     * the arrow, which onTypePopupDismissed rotates back.
     */
    @OnClick({R.id.income_back, R.id.income_title, R.id.income_title_arrow})
    void clickBack(View view){
        switch (view.getId()) {
            case R.id.income_back:
                finish();
                break;
            case R.id.income_title:
            case R.id.income_title_arrow:
                showTypePopup();
                AnimationUtils.rotateForward(mTitleIv, null, 300);
                break;
        }
    }

    void showTypePopup() {
        if (typePopup == null) {
            // The anonymous popup reads and writes incomeType, page and presenter on the activity
            // directly, so each choice changes activity state.
            typePopup = new CommonPopup(mTxtTitle, R.layout.pop_income_type) {

                @Override
                protected void bindPopupView(View view) {
                    ImageView allArrow = view.findViewById(R.id.pop_all_arrow);
                    ImageView outArrow = view.findViewById(R.id.pop_out_arrow);
                    ImageView inArrow = view.findViewById(R.id.pop_in_arrow);
                    view.findViewById(R.id.pop_all).setOnClickListener(v -> onAllTypeSelected(allArrow, outArrow, inArrow, v));
                    view.findViewById(R.id.pop_out).setOnClickListener(v -> onOutcomeSelected(allArrow, outArrow, inArrow, v));
                    view.findViewById(R.id.pop_in).setOnClickListener(v -> onIncomeSelected(allArrow, outArrow, inArrow, v));
                }

                private void onAllTypeSelected(ImageView allArrow, ImageView outArrow, ImageView inArrow, View v) {
                    // Each handler closes the popup first, then returns early if the choice equals
                    // the current type, so picking the same entry again sends no request.
                    close();
                    if (TextUtils.equals(incomeType, "0")){
                        return;
                    }
                    mTxtTitle.setText("收支明细");
                    allArrow.setVisibility(View.VISIBLE);
                    outArrow.setVisibility(View.GONE);
                    inArrow.setVisibility(View.GONE);
                    // page goes back to 1 so that showIncome replaces the list rather than
                    // appending to it.
                    incomeType = "0";
                    page = 1;
                    presenter.getPayDetail(incomeType, dateFilter, page, true);
                }

                private void onOutcomeSelected(ImageView allArrow, ImageView outArrow, ImageView inArrow, View v) {
                    close();
                    if (TextUtils.equals(incomeType, "2")){
                        return;
                    }
                    // Only the chosen row's check arrow stays visible. The three handlers differ
                    // only in the title, the arrow shown and the type code ("2" here).
                    allArrow.setVisibility(View.GONE);
                    outArrow.setVisibility(View.VISIBLE);
                    inArrow.setVisibility(View.GONE);
                    mTxtTitle.setText("支出");
                    incomeType = "2";
                    page = 1;
                    presenter.getPayDetail(incomeType, dateFilter, page, true);
                }

                private void onIncomeSelected(ImageView allArrow, ImageView outArrow, ImageView inArrow, View v) {
                    close();
                    if (TextUtils.equals(incomeType, "1")){
                        return;
                    }
                    allArrow.setVisibility(View.GONE);
                    outArrow.setVisibility(View.GONE);
                    inArrow.setVisibility(View.VISIBLE);
                    mTxtTitle.setText("收入");
                    incomeType = "1";
                    page = 1;
                    presenter.getPayDetail(incomeType, dateFilter, page, true);
                }
            }.setHeightDp(144)
                    .setOffsetX(0)
                    .setOffsetY(0)
                    .outsideTouchable(true)
                    .focusable(true);
            // Full screen width, set once when the popup is first built.
            typePopup.setWidth(ScreenUtil.getScreenWidthPix(this));
        }
        // The listener is set on every show; dismissing the popup rotates the title arrow back.
        typePopup.setOnDismissListener(this::onTypePopupDismissed);
        typePopup.show();
    }

    private void onTypePopupDismissed() {
        AnimationUtils.rotateBack(mTitleIv, null, 300);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        incomeAdapter = new IncomeAdapter(this, null);
        mRecyclerView.setAdapter(incomeAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The load animation plays only the first time each item appears.
        incomeAdapter.openLoadAnimation(1);
        incomeAdapter.isFirstOnly(true);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_with_btn, null);
        TextView emptyText = emptyView.findViewById(R.id.empty_tv);
        TextView emptyButton = emptyView.findViewById(R.id.empty_btn);
        ImageView emptyImage = emptyView.findViewById(R.id.empty_iv);
        emptyText.setText("暂无数据~");
        Picasso.with(this).load(R.mipmap.no_profit_data).into(emptyImage);
        emptyButton.setText("赚收益");
        // The empty view's button opens the promotion screen through the router.
        emptyButton.setOnClickListener(IncomeDetailActivity::gotoPromotion);
        // Shown when the adapter has no rows, for example after an empty first page or
        // hideIncome on page 1.
        incomeAdapter.setEmptyView(emptyView);
        // Paging comes from the adapter's load-more callback, not from the refresh layout, whose
        // own load-more is turned off in initRefreshLayout.
        incomeAdapter.setOnLoadMoreListener(this::onLoadMore, mRecyclerView);
    }

    private static void gotoPromotion(View v){
        ARouter.getInstance().build("/mine/PromotionActivity").navigation();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this)
                .setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_white)
                .setAccentColorId(R.color.common_color_red)
                .setEnableLastTime(false)
        );
        // Pull-up load-more stays off, so this layout handles only pull-down refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadFirstPage();
    }

    private void reloadFirstPage() {
        // Used by pull-down refresh and by date changes; it keeps incomeType and dateFilter and
        // starts again at page 1.
        page = 1;
        presenter.getPayDetail(incomeType, dateFilter, page, false);
    }

    private void loadNextPage() {
        // Assumes 10 rows per page. With totalCount 25, page 2 gives 20 < 25, so page 3 is
        // requested; page 3 then gives 30 >= 25, so load-more ends. totalCount is 0 until a
        // non-empty response arrives, which ends load-more at once.
        if (totalCount <= page * 10) {
            // 数据已加载完毕
            incomeAdapter.loadMoreEnd();
            return;
        }
        page++;
        presenter.getPayDetail(incomeType, dateFilter, page, false);
    }

    @Override
    public void showIncome(IncomeList incomeList) {
        // A missing or empty list, or an empty total string, counts as no data. On page 1 this
        // clears the list, hides the total line and ends the refresh; on a later page it only ends
        // the load-more spinner.
        if (incomeList == null || incomeList.list == null || incomeList.list.size() == 0 || TextUtils.isEmpty(incomeList.total)) {
            if (page == 1) {
                mTxtBottomTxt.setVisibility(View.GONE);
                incomeAdapter.setNewData(null);
                mRefreshLayout.finishRefresh();
            } else {
                incomeAdapter.loadMoreComplete();
            }

            return;
        }

        // Stored for loadNextPage's end-of-data check.
        totalCount = incomeList.getTotalDataSize();

        // canLoadMore decides from the response whether to show the end footer or keep load-more
        // on.
        if (!incomeList.canLoadMore(page)) {
            incomeAdapter.loadMoreEnd();
        }else{
            incomeAdapter.setEnableLoadMore(true);
        }

        // Page 1 replaces the rows and ends pull-down refresh; later pages append and end
        // load-more.
        if (page == 1) {
            incomeAdapter.setNewData(incomeList.list);
            mRefreshLayout.finishRefresh();
        } else {
            incomeAdapter.addData(incomeList.list);
            incomeAdapter.loadMoreComplete();
        }
        if (page == 1 && incomeList == null) {
            mTxtBottomTxt.setVisibility(View.GONE);
        }else if (TextUtils.equals("0", incomeType)) {
            mTxtBottomTxt.setVisibility(View.GONE);
        }else if (TextUtils.equals("1", incomeType)) {
            mTxtBottomTxt.setVisibility(View.VISIBLE);
            mTxtBottomTxt.setText("收入总计：¥" + FixValues.formatDouble2(incomeList.total_price));
        }else if (TextUtils.equals("2", incomeType)) {
            mTxtBottomTxt.setVisibility(View.VISIBLE);
            mTxtBottomTxt.setText("支出总计：¥" + FixValues.formatDouble2(incomeList.total_price));
        }
    }

    @Override
    public void hideIncome() {
        // On page 1 the list is emptied, which shows the empty view; on a later page the data is
        // marked as ended and the load-more is completed.
        if (page == 1) {
            incomeAdapter.setNewData(null);
            mRefreshLayout.finishRefresh();
            mTxtBottomTxt.setVisibility(View.GONE);
        } else {
            incomeAdapter.loadMoreEnd();
            incomeAdapter.loadMoreComplete();
        }
    }

    /**
     * Total row count from the last non-empty response; 0 until then.
     */
    int totalCount = 0;

    @OnClick(R.id.income_detail_right)
    void click(View view){
        switch (view.getId()){
            case R.id.income_detail_right:
                // The picker is rebuilt if missing, then shown with the right arrow rotated;
                // onTimePickerDismissed rotates it back.
                if(timePicker == null) initTimePicker();
                showTimePicker();
                AnimationUtils.rotateForward(mRightIv, null, 300);
                break;
        }
    }

    OptionsPickerView timePicker;
    private void showTimePicker(){
        timePicker.show();
    }

    private void initTimePicker(){
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based (0 for January). It preselects that index in the second
        // column, while the first column starts at its first entry.
        int index = calendar.get(Calendar.MONTH);

        // Only the second column is cyclic, and tapping outside the picker cancels it.
        timePicker = new OptionsPickerView.OptionsPickerBuilder(this, this::onTimeSelected)
                .setButtonTextSize(15).setContentTextSize(14).setTitleText("选择时间")
                .setTitleColor(0xff000000).setSubmitColor(getResources().getColor(R.color.common_color_blue)).setCancelColor(0xff000000).setSelectOptions(0, index)
                .setCyclic(false, true, false).setOutSideCancelable(true).build();
        // Labels come from the presenter. onTimeSelected reads the same lists back by index, so
        // both calls must return their entries in the same order.
        timePicker.setNPicker(presenter.getYears(), presenter.getMonth(), null);
        timePicker.setOnDismissListener(this::onTimePickerDismissed);
    }

    private void onTimeSelected(int i, int j, int i1, View view) {
        String year = presenter.getYears().get(i);
        String month = presenter.getMonth().get(j);
        // There are three cases. The 全部 year clears the filter, the 全年 month filters by the year
        // label itself, and any other pair becomes yyyy-MM. Each case returns early when the
        // filter is unchanged, so no duplicate request is sent.
        if ("全部".equalsIgnoreCase(year)) {
            mRightTv.setText("全部");
            if (dateFilter.equalsIgnoreCase("")) {
                return;
            }
            dateFilter = "";
            reloadFirstPage();

        }else if ("全年".equalsIgnoreCase(month)){
            mRightTv.setText(year);
            if (dateFilter.equalsIgnoreCase(year)) {
                return;
            }
            dateFilter = year;
            reloadFirstPage();
        }else{
            String rightText = year + month;
            // Strips the 年 and 月 suffixes and joins the parts with a dash to form the yyyy-MM
            // filter, while the right text keeps the full labels.
            String filterPat = year.replaceAll("年","") + "-" + month.replaceAll("月","");
            if (dateFilter.equalsIgnoreCase(filterPat)) {
                return;
            }
            dateFilter = filterPat;
            mRightTv.setText(rightText);
            reloadFirstPage();
        }
    }

    private void onTimePickerDismissed(Object o) {
        AnimationUtils.rotateBack(mRightIv, null, 300);
    }
}
