package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.IntegralMallList;
import com.fendaria.model.entity.ScoreMineEntity;
import com.fendaria.model.entity.SignEntity;

/**
 * showSignDays takes a boxed Integer, so null can be passed, and unboxing null into an int throws
 * NullPointerException. showMallList and showScoreMine match IntegralShopView and ScoreMineView.
 */
public interface SignView extends IActivityView {

    /**
     * 显示签到天数
     *
     * @param result 签到天数
     */
    void showSignDays(Integer result);

    /**
     * 显示积分商城列表
     *
     * @param result 积分商城列表实体
     */
    void showMallList(IntegralMallList result);

    /**
     * 显示我的积分明细
     *
     * @param result 我的积分明细实体
     */
    void showScoreMine(ScoreMineEntity result);

    /**
     * 显示签到基本信息
     *
     * @param result 签到基本信息
     */
    void showSign(SignEntity result);

    /**
     * Ends the refresh and load-more.
     */
    void finishLoading();

    /**
     * 加载更多完毕
     */
    void finishLoadMore();

    /**
     * Called when loading the score failed.
     */
    void onScoreFailed();

    /**
     * 当获取签到详细信息无数据时调用
     */
    void onSignEmpty();
}
