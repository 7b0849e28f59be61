/*
 * Shows the user's overall income and currency totals and a tab strip with one
 * ProfitEntireFragment page per income type. initData sets up the layout and views, then onRetry
 * asks MyEntirePresenter for the summary, and the result comes back through the EntireView
 * callback showEntire. showEntire fills the two amount labels and passes the type list to
 * bindTabs, which builds the fragments, the pager adapter and a title-only CommonNavigator.
 * bindTabs ties that navigator to the ViewPager so that swiping pages and tapping titles keep each
 * other in step. A tap on entire_to_record opens the profit record screen through ARouter.
 */
package com.fendaria.component.ui.mine.profit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.presenter.finance.MyEntirePresenter;
import com.fendaria.view.promote.EntireView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.ViewPagerAdapter;
import com.fendaria.component.fragment.ProfitEntireFragment;
import com.fendaria.component.widget.WrapContentHeightViewPager;
import com.fendaria.component.widget.magicIndicator.MagicIndicator;
import com.fendaria.component.widget.magicIndicator.ViewPagerHelper;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.CommonNavigator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.fendaria.model.entity.EntireEntity;
import com.fendaria.model.entity.ProfitTitleEntity;
import com.fendaria.utils.FixValues;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/ProfitEntireActivity")
public class ProfitEntireActivity extends
        BaseActivity<MyEntirePresenter, EntireView> implements EntireView {
    /**
     * Shows total_income with a leading ¥ sign.
     */
    @BindView(R.id.entire_all_money)
    TextView mTxtAllMoney;
    /**
     * Shows total_currency with no currency sign.
     */
    @BindView(R.id.promotion_money1)
    TextView mTxtAllMoney1;

    @BindView(R.id.profit_entire_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.profit_entire_viewpager)
    WrapContentHeightViewPager mViewPager;
    /**
     * Kept between calls, so a later bindTabs swaps new fragments into the same adapter instead of
     * creating a second one.
     */
    ViewPagerAdapter pagerAdapter;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_profit_entire);
        // Must follow setContentLayout, because binding looks up the views of the layout just set.
        ButterKnife.bind(this);
        setTitleRes(R.string.profit_entire_title);
        ARouter.getInstance().inject(this);
        // Runs last, once the views are bound, because the response ends up writing into them.
        onRetry();
    }

    /**
     * 绑定指示器
     */
    @SuppressWarnings("unchecked")
    private void bindTabs(List<ProfitTitleEntity> data) {
        // A null or empty list returns early and leaves any tabs and pages already bound in place.
        if (data == null || data.size() == 0) {
            return;
        }
        final List<BaseFragment> fragments = new ArrayList<>();
        for (ProfitTitleEntity entity : data) {
            // One fragment per entry, in list order, so title i and page i refer to the same
            // entity.
            fragments.add(ProfitEntireFragment.newInstance8(entity));
        }
        if (pagerAdapter != null) {
            pagerAdapter.setFragments(fragments);
        } else {
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        }
        mViewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode is on for up to four titles and off for five or more, so 3 entries give true
        // and 6 give false.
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
                // The title text comes from the entity's name field.
                simplePagerTitleView.setText(data.get(position).name);
                simplePagerTitleView.setTextSize(14f);
                // Up to four titles get zero padding. With more, the first gets 12px on the right,
                // the last 12px on both sides, and the rest 12px on the left.
                if (data.size() <= 4) {
                    if (position == 0) {
                        simplePagerTitleView.setPadding(0, 0, 0, 0);
                    } else if (position == data.size() - 1) {
                        simplePagerTitleView.setPadding(0, 0, 0, 0);
                    } else {
                        simplePagerTitleView.setPadding(0, 0, 0, 0);
                    }
                } else {
                    if (position == 0) {
                        simplePagerTitleView.setPadding(0, 0, 12, 0);
                    } else if (position == data.size() - 1) {
                        simplePagerTitleView.setPadding(12, 0, 12, 0);
                    } else {
                        simplePagerTitleView.setPadding(12, 0, 0, 0);
                    }
                }
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.RED);
                // Each title captures its own position, which selectTab uses as the page index.
                simplePagerTitleView.setOnClickListener(v -> selectTab(position, v));
                return simplePagerTitleView;
            }

            // Jumps to the page without smooth scrolling, then drives the indicator by hand with
            // offset 0 so the title colours settle at once.
            private void selectTab(int position, View v) {
                mViewPager.setCurrentItem(position, false);
                magicIndicator.onPageSelected(position);
                magicIndicator.onPageScrolled(position, 0f, 0);
                magicIndicator.setSelected(true);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null; // 没指示器
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step when the user swipes instead of tapping a title.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onRetry() {
        // Requests the summary again, and initData also uses it for the first load.
        presenter.getMyEntire();
    }

    @Override
    protected Class getPresenterClass() {
        return MyEntirePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return EntireView.class;
    }

    @OnClick({R.id.entire_to_record})
    void clickView(View view) {
        // entire_to_record is the only id bound to this handler, and it opens the route that
        // ProfitRecordActivity declares.
        if (view.getId() == R.id.entire_to_record) {
            ARouter.getInstance()
                    .build("/mine/ProfitRecordActivity")
                    .navigation();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showEntire(EntireEntity data) {
        // data.data is read outside the try below, so a null there stops showEntire before any
        // tabs are built.
        mTxtAllMoney.setText("¥" + FixValues.formatDouble2(data.data.total_income));
        mTxtAllMoney1.setText(FixValues.formatDouble2(data.data.total_currency));

        // An exception while building tabs is logged, and the amounts already set stay on screen.
        try {
            bindTabs(data.typelist);
        } catch (Exception e) {
            Log.e("ProfitEntireActivity", "bindTabs failed", e);
        }
    }
}
