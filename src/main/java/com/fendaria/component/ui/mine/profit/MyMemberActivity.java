/*
 * Shows a paged list of the user's members, filtered by a level tab and by a year/month choice,
 * with a running total. initData builds the title-bar date picker, the pull-to-refresh header and
 * the list, then requests page 1 through the presenter, which answers through showMembers or
 * hideMembers. The fields pid, dateFilter and pageIndex hold the shared query state. Tab clicks
 * and picker choices change pid or dateFilter and reset pageIndex to 1 via reloadMembers, while
 * load-more raises pageIndex by one. The level tabs are built once, from the first non-empty level
 * list a response carries.
 */
package com.fendaria.component.ui.mine.profit;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.presenter.finance.MemberPresenter;
import com.fendaria.view.promote.MemberView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.MemberAdapter;
import com.fendaria.component.widget.magicIndicator.MagicIndicator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.CommonNavigator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.fendaria.component.widget.pickview.OptionsPickerView;
import com.fendaria.model.user.AnimationUtils;
import com.fendaria.model.entity.MemberList;
import com.fendaria.model.entity.ProfitTitleEntity;
import com.fendaria.model.entity.PromoteRecords;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 我的成员
 */
@Route(path = "/mine/MyMemberActivity")
public class MyMemberActivity extends BaseActivity<MemberPresenter, MemberView> implements
        MemberView {

    @BindView(R.id.promotion_member_count)
    TextView mCount;
    @BindView(R.id.member_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.member_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.profit_record_indicator)
    MagicIndicator magicIndicator;

    /**
     * Label and arrow inside the custom title-bar view; the label shows the chosen period and the
     * arrow rotates while the picker is open.
     */
    TextView rightText;
    ImageView rightArrow;
    OptionsPickerView timePicker;
    /**
     * Backing list handed to MemberAdapter; later page loads replace or extend it through
     * setNewData and addData.
     */
    List<PromoteRecords> records = new ArrayList<>();
    MemberAdapter memberAdapter;

    /**
     * One-based page number. When a response arrives for page 1 it replaces the list and ends the
     * pull-to-refresh; responses for later pages are appended.
     */
    int pageIndex = 1;
    /**
     * Total member count from the last non-empty response; loadNextPage compares it with pageIndex
     * times 10 to decide whether another page exists.
     */
    int totalCount = 0;
    /**
     * pid "0" is the starting level filter; an empty dateFilter means no date restriction, and
     * onTimeSelected compares against it to skip refetching an unchanged period.
     */
    String pid = "0", dateFilter = "";
    /**
     * Set after the tab bar is first built so later responses do not rebuild it or reset the
     * selection.
     */
    boolean indicatorInited = false;

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        setContentLayout(R.layout.activity_my_member);
        ButterKnife.bind(this);
        setTitleRes(R.string.my_member_title);

        // initRightView and initTimePicker run before the first request, so the picker is ready as
        // soon as the title bar is tapped.
        initRightView();
        initTimePicker();
        initRefreshLayout();
        initRecyclerView();

        // The first request is sent only after the adapter and refresh layout exist, because
        // showMembers and hideMembers use both.
        onRetry();
    }

    @Override
    public void onRetry() {
        // Re-requests the current pageIndex with the current filters and no animation; unlike
        // reloadMembers it does not reset to page 1.
        presenter.getMember(pid, dateFilter, pageIndex, false);
    }

    /**
     * 初始化选择器
     */
    private void initMagicIndicator(final List<ProfitTitleEntity> titles) {
        // Returns early on a null or empty list and after the first build, so the tabs always
        // reflect the first non-empty level list received.
        if (titles == null || titles.size() == 0 || indicatorInited) {
            return;
        }

        KLog.d("init indicator");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Four or fewer tabs share the bar width; five or more keep their natural width and the
        // bar scrolls.
        if (titles.size() <= 4) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index).title);
                simplePagerTitleView.setTextSize(15);
                // The first tab gets no left padding and the last no right padding, so the row
                // lines up with the screen edges. With a single tab only the index-0 branch runs.
                if (index == 0) {
                    simplePagerTitleView.setPadding(0, 0, 20, 0);
                } else if (index == titles.size()-1) {
                    simplePagerTitleView.setPadding(20, 0, 0, 0);
                } else {
                    simplePagerTitleView.setPadding(20, 0, 20, 0);
                }

                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.RED);
                simplePagerTitleView.setOnClickListener(view -> onTabClick(index, titles, view));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No underline indicator is drawn; the selected tab is shown only by its title
                // turning from gray to red.
                return null;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        indicatorInited = true;
    }

    private void initRefreshLayout() {
        ClassicsHeader header = new ClassicsHeader(this);
        header.setTextSizeTitle(12.0F).setPrimaryColorId(R.color.common_color_light_grey1).setAccentColorId(R.color.common_color_red)
                .setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(header);
        // Paging is driven by the adapter's load-more listener set in initRecyclerView, not by the
        // refresh layout's footer.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);

        // A pull-down always reloads page 1 with the current filters and no animation.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadMembers(false);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        memberAdapter = new MemberAdapter(this, records);
        mRecyclerView.setAdapter(memberAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        memberAdapter.openLoadAnimation(1);
        memberAdapter.isFirstOnly(true);
        // The adapter shows this view when its data is null or empty. Its button opens the
        // promotion screen.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_with_btn, null);
        ImageView emptyIv = emptyView.findViewById(R.id.empty_iv);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        TextView emptyBtn = emptyView.findViewById(R.id.empty_btn);

        Picasso.with(this)
                .load(R.mipmap.no_member)
                .into(emptyIv);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyIv.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        emptyIv.setLayoutParams(params);

        emptyTv.setText("您还没有成员哦");
        emptyBtn.setText("去推广");

        emptyBtn.setOnClickListener(MyMemberActivity::gotoPromotion);

        memberAdapter.setEmptyView(emptyView);
        // The adapter calls this when the list is scrolled to its end, which leads to
        // loadNextPage.
        memberAdapter.setOnLoadMoreListener(() -> onLoadMore(), mRecyclerView);
    }

    private static void gotoPromotion(View view) {
        ARouter.getInstance().build("/mine/PromotionActivity").navigation();
    }

    private void onLoadMore() {
        loadNextPage();
    }

    /**
     * Both pull-to-refresh and filter changes pass through here, so any change of pid or
     * dateFilter restarts paging at page 1.
     */
    private void reloadMembers(boolean withAnim) {
        pageIndex = 1;
        presenter.getMember(pid, dateFilter, pageIndex, withAnim);
    }

    public void loadNextPage() {
        // Assumes 10 items per page. For example, with totalCount 25 and pageIndex 2 the check 25
        // <= 20 fails and page 3 is requested. At pageIndex 3, 25 <= 30 holds and load-more is
        // ended.
        if (totalCount <= pageIndex * 10) {
            memberAdapter.loadMoreEnd();
            return;
        }
        ++pageIndex;
        presenter.getMember(pid, dateFilter, pageIndex, false);
    }

    @Override
    public void showMembers(MemberList model) {
        // A null model counts as no data. On page 1 the list is cleared, the refresh spinner stops
        // and the total shows 0. On later pages only the load-more spinner stops.
        if (model == null) {
            if (pageIndex == 1) {
                memberAdapter.setNewData(null);
                mRefreshLayout.finishRefresh();
                mCount.setText("总计：0人");
            } else {
                memberAdapter.loadMoreComplete();
            }
            return;
        }

        // The tabs are built before the emptiness checks, so they still appear when the first
        // response has levels but no members.
        initMagicIndicator(model.levellist);

        // An empty list or a blank total is handled the same as a null model.
        if (model.list == null || model.list.size() == 0 || TextUtils.isEmpty(model.total)) {
            if (pageIndex == 1) {
                mCount.setText("总计：0人");
                memberAdapter.setNewData(null);
                mRefreshLayout.finishRefresh();
            } else {
                memberAdapter.loadMoreComplete();
            }
            return;
        }

        totalCount = model.getTotalDataSize();
        // The model decides from pageIndex whether more pages remain; this sets the adapter's
        // load-more state before the new rows are added.
        if (!model.canLoadMore(pageIndex)) {
            memberAdapter.loadMoreEnd();
        } else {
            memberAdapter.setEnableLoadMore(true);
        }


        if (pageIndex == 1) {
            memberAdapter.setNewData(model.list);
            mRefreshLayout.finishRefresh();
        } else {
            memberAdapter.addData(model.list);
            memberAdapter.loadMoreComplete();
        }

        // The label shows the server total, not the number of rows loaded so far.
        mCount.setText("总计：" + totalCount + "人");
    }

    @Override
    public void hideMembers() {
        // Request failure path: page 1 resets to an empty list with a zero total; on later pages
        // load-more is both completed and ended, so scrolling triggers no further requests.
        if (pageIndex == 1) {
            mCount.setText("总计：0人");
            memberAdapter.setNewData(null);
            mRefreshLayout.finishRefresh();
        } else {
            memberAdapter.loadMoreComplete();
            memberAdapter.loadMoreEnd();
        }
    }

    @Override
    protected Class getPresenterClass() {
        return MemberPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return MemberView.class;
    }

    private void initRightView() {
        // Clears any existing title-bar views first, so repeated calls leave a single period
        // selector.
        clearRightViews();

        View rightView = LayoutInflater.from(this)
                .inflate(R.layout.view_profit_right, null);

        rightText = rightView.findViewById(R.id.profit_right_tv);
        rightArrow = rightView.findViewById(R.id.profit_right_arrow);

        rightView.setOnClickListener(this::onRightViewClick);
        addRightView(rightView);
    }

    private void onRightViewClick(View v) {
        // The picker is normally built in initData; this rebuilds it if the field is null.
        if (timePicker == null) {
            initTimePicker();
        }
        showTimePicker();
        // The arrow rotates forward over 300 ms on open, and onTimePickerDismiss rotates it back
        // when the picker closes.
        AnimationUtils.rotateForward(rightArrow, null, 300);
    }

    private void showTimePicker() {
        timePicker.show();
    }

    private void initTimePicker() {
        // Calendar.MONTH is zero-based, and it is used directly as the starting index of the month
        // column; the year column starts at index 0.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        timePicker = new OptionsPickerView.OptionsPickerBuilder(this, this::onTimeSelected)
                .setContentTextSize(15)
                .setTitleSize(14)
                .setTitleText("选择时间")
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.common_color_blue))
                .setCancelColor(Color.BLACK)
                .setSelectOptions(0, currentMonth)
                .setCyclic(false, true, false)
                .setOutSideCancelable(true)
                .build();

        // Two columns fed by the presenter's year and month lists; no third column. onTimeSelected
        // indexes the same lists.
        timePicker.setNPicker(presenter.getYears(), presenter.getMonth(), null);

        timePicker.setOnDismissListener(this::onTimePickerDismiss);
    }

    // 根据所选年份和月份更新日期筛选条件
    private void onTimeSelected(int options1, int options2, int options3, View v) {
        String year = presenter.getYears().get(options1);
        String month = presenter.getMonth().get(options2);

        // The "全部" year clears the date filter. In each branch the label is updated first, and the
        // reload is skipped when the new filter equals the current one.
        if ("全部".equalsIgnoreCase(year)) {
            rightText.setText("全部");
            if (dateFilter.equalsIgnoreCase("")) {
                return;
            }
            dateFilter = "";
            reloadMembers(true);
        } else {
            // "全年" in the month column filters by the whole year, using the year text as shown.
            if ("全年".equalsIgnoreCase(month)) {
                rightText.setText(year);
                if (dateFilter.equalsIgnoreCase(year)) {
                    return;
                }
                dateFilter = year;
                reloadMembers(true);
            } else {
                String tv = year + month;
                // The filter strips the "年" and "月" suffixes and joins the parts with a dash, so
                // year "X年" and month "Y月" become "X-Y", while the label keeps "X年Y月".
                String df = year.replaceAll("年", "") + "-" + month.replaceAll("月", "");
                if (dateFilter.equalsIgnoreCase(df)) {
                    return;
                }
                dateFilter = df;
                rightText.setText(tv);

                reloadMembers(true);
            }
        }
    }

    private void onTimePickerDismiss(Object anything) {
        AnimationUtils.rotateBack(rightArrow, null, 300);
    }

    private void onTabClick(int index, List tabs, View v) {
        // The presenter stores the selected tab index; tapping the tab that is already selected
        // does nothing.
        if (index == presenter.getIndex()) {
            return;
        }

        presenter.setIndex(index);
        // The indicator is not attached to a ViewPager, so selection and scroll position are
        // pushed to it by hand.
        magicIndicator.onPageSelected(index);
        magicIndicator.onPageScrolled(index, 0.0F, 0);
        magicIndicator.setSelected(true);

        // The tab's pid becomes the level filter, and paging restarts at page 1.
        pid = ((ProfitTitleEntity)tabs.get(index)).pid;
        reloadMembers(true);
    }

}
