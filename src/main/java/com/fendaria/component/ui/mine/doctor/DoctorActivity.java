/*
 * Shows the detail page for a video consultation package. After binding its views, initData sizes
 * the banner, sets up pull-to-refresh and the throttled buy button, then asks VideoDoctorPresenter
 * to load data. The result comes back through the PayView callback showVideoDetail. That method
 * builds three tab pages from the entity's text fields, fills the name, validity, price and
 * struck-through market price, and stores the entity for the buy button to route onward. Tab taps
 * move the ViewPager, and the pager's page listener recolours the labels, so taps and swipes share
 * one styling path.
 */
package com.fendaria.component.ui.mine.doctor;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.ViewPagerAdapter;
import com.fendaria.component.fragment.DoctorFragment;
import com.fendaria.view.doctor.PayView;
import com.fendaria.model.entity.VideoDoctorEntity;
import com.fendaria.model.user.SafeHandler;
import com.fendaria.presenter.consult.VideoDoctorPresenter;
import com.fendaria.utils.DecimalFormatUtils;
import com.fendaria.utils.ScreenUtil;
import com.fendaria.utils.SpannableStringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * ARouter registers this screen under this path, so callers open it by the string rather than by
 * the class.
 */
@Route(path = "/mine/DoctorActivity")
public class DoctorActivity extends BaseActivity<VideoDoctorPresenter, PayView> implements PayView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * initBannerSize resizes this at start-up so it keeps a fixed aspect ratio.
     */
    @BindView(R.id.ll_shop_banner)
    LinearLayout mBanner;

    @BindView(R.id.tv_introduce)
    TextView tvTitleIntroduce;
    @BindView(R.id.tv_parameter)
    TextView tvTitleParameter;
    @BindView(R.id.tv_problem)
    TextView tvTitleProblem;

    /**
     * A marker under each tab label; updateTabStyles shows the one for the selected page and hides
     * the other two.
     */
    @BindView(R.id.iv_introduce)
    View ivTitleIntroduce;
    @BindView(R.id.iv_parameter)
    View ivTitleParameter;
    @BindView(R.id.iv_problem)
    View ivTitleProblem;

    @BindView(R.id.data_view_pager)
    ViewPager mViewPager;

    @BindView(R.id.btn_now_buy)
    TextView mTvToBuy;
    @BindView(R.id.doctor_title)
    TextView mTvName;
    @BindView(R.id.doctor_limit)
    TextView mTvLimit;
    @BindView(R.id.doctor_price)
    TextView mTvPrice;
    @BindView(R.id.doctor_market_price)
    TextView mTvMarketPrice;
    @BindView(R.id.doctor_tips)
    TextView mTvTips;


    /**
     * Created on the first initPages call and reused on later calls, with only its fragment list
     * replaced.
     */
    ViewPagerAdapter pagerAdapter;


    /**
     * Order matters. The layout must be set and bound before any bound field is touched. The
     * banner, refresh and click setup all use those views, and onRetry comes last because its
     * result arrives in showVideoDetail, which fills them.
     */
    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_doctor);
        ButterKnife.bind(this);
        setTitleText("套餐详情");
        hideTitleLine();
        initBannerSize();
        initRefreshLayout();
        bindClicks();
        onRetry();
    }

    private void bindClicks() {
        // throttleFirst passes the first tap and drops further taps for the next 2 seconds, so a
        // quick double tap opens the purchase screen once. The subscription is registered through
        // the base activity's addDisposable.
        addDisposable(RxView.clicks(mTvToBuy).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onBuyClicked));
    }

    /**
     * The click event object from RxView is ignored; the work happens in finishLoadMore.
     */
    private void onBuyClicked(Object o) throws Exception {
        finishLoadMore();
    }

    /**
     * Sends doctorEntity.video under "entity". Before showVideoDetail has run, doctorEntity is
     * null; the exception is swallowed by the catch, so a tap before data arrives does nothing.
     */
    private void finishLoadMore() {
        try {
            ARouter.getInstance().build("/mine/DoctorPurchaseActivity").withObject("entity", doctorEntity.video).navigation();
        } catch (Exception e) {
        }
    }

    private void initRefreshLayout() {
        // The header uses 12-size title text, white primary and red accent colours, and hides the
        // last-refresh time.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setTextSizeTitle(12).setPrimaryColorId(R.color.common_color_white).setAccentColorId(R.color.common_color_red).setEnableLastTime(false));
        // Only pull-down refresh is used here; bounce and over-scroll drag are also turned off so
        // the content does not spring past its edges.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);

        // The casts assume the app bar sits in a CoordinatorLayout and already has an
        // AppBarLayout.Behavior, otherwise a ClassCastException or NullPointerException is thrown
        // here.
        AppBarLayout appBarLayout = (AppBarLayout)findViewById(R.id.doctor_title_bar);
        CoordinatorLayout.LayoutParams barParameters = (CoordinatorLayout.LayoutParams)
                appBarLayout.getLayoutParams();
        AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) barParameters.getBehavior();
        appBarLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                //始终允许直接拖动AppBarLayout
                return true;
            }
        });
    }

    /**
     * Pull-to-refresh does not reload any data; it only closes the header after a delay of 500
     * passed to SafeHandler.postTask.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        new SafeHandler().postTask(this::finishRefresh, 500);
    }

    private void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * Width is the screen width minus the mar_pad_len_44px dimension, and height keeps the ratio
     * noted below. For example, a 1080-wide screen with a padding of 44 gives width 1036 and
     * height 1036*197/424 = 481 after integer division.
     */
    private void initBannerSize() {
        int screenWidth = ScreenUtil.getScreenWidth(this);
        int padding = (int) getResources().getDimension(R.dimen.mar_pad_len_44px);
        int mBannerWidth = screenWidth - padding;
        //banner宽高比 424:197
        int mBannerHeight = mBannerWidth * 197 / 424;
        // These are CollapsingToolbarLayout params, so the banner's parent must be that layout for
        // the size to apply.
        CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(mBannerWidth, mBannerHeight);
        mBanner.setLayoutParams(params);
    }

    /**
     * Runs from initData and, as an override, from the base activity. Each call asks the presenter
     * for the package again, and the answer arrives in showVideoDetail.
     */
    @Override
    public void onRetry() {
        presenter.loadData();
    }

    @Override
    protected Class getPresenterClass() {
        return VideoDoctorPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return PayView.class;
    }

    /**
     * Tab taps jump to pages 0, 1 and 2 without animation; the label colours change in
     * onPageSelected, not here.
     */
    @OnClick({R.id.tv_introduce, R.id.tv_parameter, R.id.tv_problem})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_introduce:
                mViewPager.setCurrentItem(0, false);
                break;

            case R.id.tv_parameter:
                mViewPager.setCurrentItem(1, false);
                break;

            case R.id.tv_problem:
                mViewPager.setCurrentItem(2, false);
                break;
        }
    }

    /**
     * Adds one DoctorFragment per text in tab order (explain, employ, question), so indices 0 to 2
     * match click and updateTabStyles.
     */
    private void initPages(String explain, String employ, String question) {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(DoctorFragment.newInstance3(explain));
        fragments.add(DoctorFragment.newInstance3(employ));
        fragments.add(DoctorFragment.newInstance3(question));
        // Reusing the adapter keeps one instance across reloads; setAdapter is called again in
        // both branches.
        if (pagerAdapter != null) {
            pagerAdapter.setFragments(fragments);
        } else {
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        }
        mViewPager.setAdapter(pagerAdapter);
        // An off-screen limit of 2 with three pages keeps every page alive, so switching tabs does
        // not recreate fragments.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        // Clearing first stops listeners from piling up when showVideoDetail runs more than once.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Position 0, 1 or 2 turns that tab's label deep red and shows its marker, and sets the other
     * two to black and invisible. Any other position changes nothing. INVISIBLE rather than GONE
     * keeps each marker's space, so the labels do not shift.
     */
    private void updateTabStyles(int position) {
        switch (position) {
            case 0:
                tvTitleIntroduce.setTextColor(getResources().getColor(R.color.common_color_deep_red));
                tvTitleParameter.setTextColor(getResources().getColor(R.color.common_color_black));
                tvTitleProblem.setTextColor(getResources().getColor(R.color.common_color_black));
                ivTitleIntroduce.setVisibility(View.VISIBLE);
                ivTitleParameter.setVisibility(View.INVISIBLE);
                ivTitleProblem.setVisibility(View.INVISIBLE);
                break;

            case 1:
                tvTitleIntroduce.setTextColor(getResources().getColor(R.color.common_color_black));
                tvTitleParameter.setTextColor(getResources().getColor(R.color.common_color_deep_red));
                tvTitleProblem.setTextColor(getResources().getColor(R.color.common_color_black));
                ivTitleIntroduce.setVisibility(View.INVISIBLE);
                ivTitleParameter.setVisibility(View.VISIBLE);
                ivTitleProblem.setVisibility(View.INVISIBLE);
                break;

            case 2:
                tvTitleIntroduce.setTextColor(getResources().getColor(R.color.common_color_black));
                tvTitleParameter.setTextColor(getResources().getColor(R.color.common_color_black));
                tvTitleProblem.setTextColor(getResources().getColor(R.color.common_color_deep_red));
                ivTitleIntroduce.setVisibility(View.INVISIBLE);
                ivTitleParameter.setVisibility(View.INVISIBLE);
                ivTitleProblem.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Stays null until the first showVideoDetail; finishLoadMore reads it.
     */
    VideoDoctorEntity doctorEntity;

    /**
     * Tab pages are built first, then the header fields are filled only when entity.video is
     * present, and the entity is stored last.
     */
    @Override
    public void showVideoDetail(VideoDoctorEntity entity) {
        initPages(entity.explain, entity.employ, entity.question);
        if (entity != null && entity.video != null) {
            // Name and description share one line, separated by a tab character.
            mTvName.setText(entity.video.name + "\t" + entity.video.des);
            mTvLimit.setText(entity.video.valid_time);
            // The price text is the formatted price placed into money_head2 followed by
            // money_head, with a size from text_size_32px set on the builder before create().
            SpannableStringBuilder builder = SpannableStringUtils
                    .getBuilder(getResources().getString(R.string.money_head2, DecimalFormatUtils.formatMoney(entity.video.price)))
                    .append(getResources().getString(R.string.money_head))
                    .setTextSize((int) getResources().getDimension(R.dimen.text_size_32px))
                    .create();
            mTvPrice.setText(builder);

            // Adds the strike-through flag while keeping the existing paint flags.
            mTvMarketPrice.getPaint().setFlags(mTvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The market price is formatted into item_home_money and then parsed as HTML, so that
            // string resource may carry markup.
            mTvMarketPrice.setText(Html.fromHtml(String.format(getString(R.string.item_home_money),
                    DecimalFormatUtils.formatMoney(entity.video.cost_price))));
            mTvTips.setText(entity.video.content);
        }
        // Assigned after every view above is filled, so the buy button only sees the new entity
        // once the page shows it.
        doctorEntity = entity;
    }

}
