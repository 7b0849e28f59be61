/*
 * Builds a fixed list of five tool entries, each pairing a display label with a route path and a
 * mipmap icon resource. The view and repository are stored by the constructor, but the list itself
 * is built from constants alone.
 */
package com.fendaria.presenter4;

import com.fendaria.R;
import com.fendaria.common.base.BasePresenter;
import com.fendaria.contract.BaseEmptyView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.entity.MyOrderDataEntity;

import java.util.ArrayList;
import java.util.List;

public class MinePresenter implements BasePresenter {
    BaseEmptyView mView;
    ShopRepository mineModel;

    public MinePresenter(BaseEmptyView mview){
        this.mView = mview;
        this.mineModel = new ShopRepository();
    }

    /**
     * Returns a new list on every call, in display order, so a caller can modify it without
     * affecting later calls.
     */
    public List<MyOrderDataEntity> getToolData(){
        List<MyOrderDataEntity> mToolList = new ArrayList<>();
        MyOrderDataEntity tool1 = new MyOrderDataEntity("我要推广", "/mine/PromotionActivity", R.mipmap.icon_mine_promotion);
        mToolList.add(tool1);

        MyOrderDataEntity tool2 = new MyOrderDataEntity("推广赚积分", "/mine/score/PromotionEarnPointsActivity", R.mipmap.icon_promotion);
        mToolList.add(tool2);

        MyOrderDataEntity tool3 = new MyOrderDataEntity("账号安全", "/account/AccountSafeActivity", R.mipmap.icon_mine_safe);
        mToolList.add(tool3);

        MyOrderDataEntity tool4 = new MyOrderDataEntity("帮助中心", "/mine/HelpCenterActivity", R.mipmap.icon_mine_helper);
        mToolList.add(tool4);

        MyOrderDataEntity tool5 = new MyOrderDataEntity("联系我们", "/mine/ContactUsActivity", R.mipmap.icon_contact_us);
        mToolList.add(tool5);

        return mToolList;
    }

}
