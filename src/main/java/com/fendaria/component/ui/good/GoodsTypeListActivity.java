/*
 * Shows a category's goods as a swipeable pager with one fragment per sub-category, topped by a
 * tab indicator. initData binds views and injects the Intent extras, then asks the presenter for
 * the sub-categories of cateId. The presenter answers through showCateGoods, which builds the
 * fragments, the pager adapter and the tab navigator, then links them so tabs and pages stay in
 * step. The right button in the title bar opens the search screen.
 */
package com.fendaria.component.ui.good;

import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.view.goods.CateGoodsView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.ViewPagerAdapter;
import com.fendaria.component.adapter.indicator.CateGoodsNavigatorAdapter;
import com.fendaria.component.fragment.GoodsTypeListFragment;
import com.fendaria.component.widget.magicIndicator.MagicIndicator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.CommonNavigator;
import com.fendaria.component.widget.magicIndicator.ViewPagerHelper;
import com.fendaria.model.entity.CateGoodsEntity;
import com.fendaria.presenter2.CateGoodsPresenter;
import com.fendaria.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/good/GoodsTypeListActivity")
public class GoodsTypeListActivity extends BaseActivity<CateGoodsPresenter, CateGoodsView> implements CateGoodsView {

    @Autowired(name = "searchKey")
    String searchKey;
    @Autowired(name = "cateId")
    String cateId;
    @Autowired(name = "merchid")
    String merchId; //商家id

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.data_view_pager)
    ViewPager dataViewPager;

    private ViewPagerAdapter viewPagerAdapter;
    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_goods_type_list);
        ButterKnife.bind(this);
        // Injection must come before setTitleText, which reads searchKey; until injection runs,
        // that field is still null.
        ARouter.getInstance().inject(this);
        setTitleText(searchKey);
        setRightButtonImage(R.mipmap.icon_search);
        showStatus(1);
        bindClicks();
        // The first load goes through onRetry, so the initial load and a retry send the same
        // request.
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.getCateGoods(cateId);
    }

    /**
     * 处理点击事件
     */
    private void bindClicks() {
        // throttleFirst passes the first tap and drops any others for two seconds. Taps at 0 s, 1
        // s and 2.5 s open the search screen twice, at 0 s and at 2.5 s.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(rightButtonView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(GoodsTypeListActivity::navigateToSearch));
    }

    /**
     * Static, so it can serve as a method-reference Consumer; the click event object is ignored.
     */
    private static void navigateToSearch(Object o) throws Exception {
        ARouter.getInstance()
                .build("/good/GoodsSearchActivity")
                .navigation();
    }

    @Override
    protected Class getPresenterClass() {
        return CateGoodsPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return CateGoodsView.class;
    }

    @Override
    public void showCateGoods(CateGoodsEntity cateGoodsEntity) {
        // A null entity, a null list or an empty list returns early, leaving the pager and
        // indicator without content.
        if (cateGoodsEntity == null || cateGoodsEntity.getList() == null || cateGoodsEntity.getList().size() == 0) {
            return;
        }
        List<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0;i<cateGoodsEntity.getList().size();i++) {
            // Each fragment gets its sub-category id and its index i; the navigator adapter is
            // built from the same list, so page i matches tab i.
            fragments.add(GoodsTypeListFragment.newInstance5(cateGoodsEntity.getList().get(i).getId(),i));
        }
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),fragments);
        dataViewPager.setAdapter(viewPagerAdapter);

        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode is off only with more than four sub-categories: five tabs gives false, four
        // gives true.
        if (cateGoodsEntity.getList().size()>4) {
            commonNavigator.setAdjustMode(false);
        } else {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setEnablePivotScroll(true);
        CateGoodsNavigatorAdapter cateGoodsNavigatorAdapter = new CateGoodsNavigatorAdapter(cateGoodsEntity.getList(), ScreenUtil.getScreenWidth(this));
        // A tapped tab jumps the pager straight to its page through setCurrentPage.
        cateGoodsNavigatorAdapter.setOnItemClickListener(this::setCurrentPage);
        commonNavigator.setAdapter(cateGoodsNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding links the indicator to the pager's scroll events, so swiping moves the tab
        // highlight.
        ViewPagerHelper.bind(magicIndicator, dataViewPager);
    }

    private void setCurrentPage(int position, boolean smoothScroll) {
        // dataViewPager is null once the views have been unbound, so a late tap does nothing.
        if (dataViewPager!= null) {
            dataViewPager.setCurrentItem(position,false);
        }
    }
}
