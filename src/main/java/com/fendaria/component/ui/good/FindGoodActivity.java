/*
 * Reads the "id" extra, asks the presenter for that id's tabs, and builds one FindGoodsFragment
 * page per tab when showFindGoods receives them. The tab indicator is built from the same list and
 * linked to the pager through ViewPagerHelper. Tapping a tab jumps the pager straight to that
 * page. An empty or missing list shows status 4 instead of pages. onRetry repeats the request with
 * the same id.
 */
package com.fendaria.component.ui.good;

import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.ViewPagerAdapter;
import com.fendaria.component.adapter.indicator.FindGoodsNavigatorAdapter;
import com.fendaria.component.fragment.FindGoodsFragment;
import com.fendaria.component.widget.magicIndicator.MagicIndicator;
import com.fendaria.component.widget.magicIndicator.ViewPagerHelper;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.CommonNavigator;
import com.fendaria.model.entity.FindGoodsEntity;
import com.fendaria.presenter2.FindGoodsPresenter;
import com.fendaria.utils.ScreenUtil;
import com.fendaria.view.goods.FindGoodsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现好物: the tabs that goods.get_goods gives for the extra "id", each over a FindGoodsFragment
 * listing that tab's goods.
 */
@Route(path = "/good/findGoodActivity")
public class FindGoodActivity extends BaseActivity<FindGoodsPresenter, FindGoodsView> implements FindGoodsView {

    MagicIndicator mIndicator;
    ViewPager mViewPager;
    /**
     * Never null: a missing extra becomes "", which is what the presenter receives.
     */
    String id;

    @Override
    protected Class getPresenterClass() {
        return FindGoodsPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return FindGoodsView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_find_good);
        setTitleText("发现好物");
        mIndicator = (MagicIndicator) findViewById(R.id.find_good_indicator);
        mViewPager = (ViewPager) findViewById(R.id.find_good_view_pager);
        String extra = getIntent().getStringExtra("id");
        id = extra == null ? "" : extra;
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.getFindGoodsList(id);
    }

    @Override
    public void showFindGoods(FindGoodsEntity data) {
        // A null reply or a null list is treated the same as an empty one.
        List<FindGoodsEntity.ListBean> tabs = data == null || data.getList() == null
                ? new ArrayList<FindGoodsEntity.ListBean>() : data.getList();
        if (tabs.isEmpty()) {
            // Returns before any pager or indicator is built, so nothing from this reply is shown
            // but the status.
            showStatus(4);
            return;
        }
        List<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // Each fragment gets its tab's id, its name and its index i in the list.
            fragments.add(FindGoodsFragment.newInstance4(tabs.get(i).getId(), tabs.get(i).getName(), i));
        }
        // A fresh adapter is set each time data arrives, replacing any earlier pages.
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));

        CommonNavigator navigator = new CommonNavigator(this);
        // True only for up to four tabs: 4 tabs gives true, 5 gives false.
        navigator.setAdjustMode(tabs.size() <= 4);
        navigator.setEnablePivotScroll(true);
        FindGoodsNavigatorAdapter navigatorAdapter = new FindGoodsNavigatorAdapter(tabs, ScreenUtil.getScreenWidth(this));
        // The second callback argument is ignored; false makes the jump without smooth scrolling.
        navigatorAdapter.setOnItemClickListener((position, isCheck) -> mViewPager.setCurrentItem(position, false));
        navigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(navigator);
        // Called after setNavigator, so the indicator already has its navigator when it is tied to
        // the pager.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }
}
