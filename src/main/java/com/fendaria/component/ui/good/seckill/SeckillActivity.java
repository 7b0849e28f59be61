/*
 * Fetches a seckill task by id through SeckillTimeListPresenter. showSeckillTimes then rebuilds
 * the banner, one SeckillListFragment per session in the pager, and a tab strip bound to the
 * pager. A tab tap switches the page without animation. ViewPagerHelper keeps the strip in step
 * with swipes. With no sessions, the status view with code 4 is shown instead and no pager is set
 * up.
 */
package com.fendaria.component.ui.good.seckill;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.ViewPagerAdapter;
import com.fendaria.component.adapter.banner.LimitBuyBannerHolder;
import com.fendaria.component.adapter.indicator.SeckillIndicatorAdapter;
import com.fendaria.component.fragment.SeckillListFragment;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.component.widget.magicIndicator.MagicIndicator;
import com.fendaria.component.widget.magicIndicator.ViewPagerHelper;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.CommonNavigator;
import com.fendaria.model.entity.SeckillTimeListEntity;
import com.fendaria.presenter2.SeckillTimeListPresenter;
import com.fendaria.utils.ScreenUtil;
import com.fendaria.view.goods.SeckillTimeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时秒杀: the sessions of a seckill task (extra "seckillId"; empty for the current task) as
 * tabs over one SeckillListFragment each, with the task's banners on top. The tab of the session
 * on now is selected first.
 */
@Route(path = "/good/seckill/seckillActivity")
public class SeckillActivity extends BaseActivity<SeckillTimeListPresenter, SeckillTimeView> implements SeckillTimeView {

    MZBannerView mBanner;
    MagicIndicator mIndicator;
    ViewPager mViewPager;

    String seckillId;
    /**
     * True only while the banner has pages, so onResume never starts an empty banner.
     */
    boolean bannerStarted;

    @Override
    protected Class getPresenterClass() {
        return SeckillTimeListPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return SeckillTimeView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_seckill);
        setTitleText("限时秒杀");
        mBanner = (MZBannerView) findViewById(R.id.seckill_banner);
        mIndicator = (MagicIndicator) findViewById(R.id.seckill_indicator);
        mViewPager = (ViewPager) findViewById(R.id.seckill_view_pager);
        String id = getIntent().getStringExtra("seckillId");
        // A missing extra becomes an empty id, which is sent to the presenter as is.
        seckillId = id == null ? "" : id;
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.getSeckillList(seckillId);
    }

    @Override
    public void showSeckillTimes(SeckillTimeListEntity data) {
        if (data.banner != null && !data.banner.isEmpty()) {
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setPages(data.banner, LimitBuyBannerHolder::new);
            mBanner.start();
            bannerStarted = true;
        } else {
            mBanner.setVisibility(View.GONE);
            bannerStarted = false;
        }
        // A null session list is treated as empty.
        List<SeckillTimeListEntity.TimesBean> times = data.times == null
                ? new ArrayList<SeckillTimeListEntity.TimesBean>() : data.times;
        if (times.isEmpty()) {
            // The banner is set up before this return, so it still shows when there are no
            // sessions.
            showStatus(4);
            return;
        }

        List<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < times.size(); i++) {
            SeckillTimeListEntity.TimesBean time = times.get(i);
            // Each fragment gets the session id, the task's room id, the task id as text, the
            // session start time and its index i.
            fragments.add(SeckillListFragment.newInstance9(time.id, data.roomid, String.valueOf(data.taskid),
                    time.starttime, i));
        }
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));

        CommonNavigator navigator = new CommonNavigator(this);
        // With four sessions or fewer, the navigator runs in adjust mode. With more, the tabs use
        // its scrolling layout.
        navigator.setAdjustMode(times.size() <= 4);
        navigator.setEnablePivotScroll(true);
        SeckillIndicatorAdapter indicatorAdapter = new SeckillIndicatorAdapter(times, ScreenUtil.getScreenWidth(this));
        indicatorAdapter.setOnSeckillClickListener((position, bClick) -> mViewPager.setCurrentItem(position, false));
        navigator.setAdapter(indicatorAdapter);
        mIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);

        // timeindex chooses the first tab shown. For example, 2 with five sessions opens the third
        // tab, while -1 or 5 leaves the pager on the first.
        if (data.timeindex >= 0 && data.timeindex < times.size()) {
            mViewPager.setCurrentItem(data.timeindex, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerStarted) {
            mBanner.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused on every pause, whether or not banners were started.
        mBanner.pause();
    }
}
