package com.fendaria.contract;

import com.fendaria.common.base.IFragmentView;
import com.fendaria.model.entity.DeliveryEntity;
import com.fendaria.model.entity.GoodsList;
import com.fendaria.model.entity.MineEntity;

/**
 * View of the user centre tab, driven by MinePresenter2. Loading, toasts and page status come
 * from IFragmentView.
 */
public interface MineView extends IFragmentView {

    /**
     * 跳转登录页
     */
    void toLogin();

    /**
     * 弹出登录提示框
     */
    void showLoginDialog();

    /**
     * 显示已登录的头部信息
     */
    void showLoginView();

    /**
     * 显示未登录的头部信息
     */
    void showLogoutView();

    /**
     * Updates the message icon from the stored unread flag.
     */
    void updateMessageIcon();

    /**
     * 显示用户中心信息
     *
     * @param result 用户中心实体
     */
    void showUserInfo(MineEntity result);

    /**
     * 猜你喜欢加载失败
     */
    void showIntroduceError();

    /**
     * 显示猜你喜欢商品
     *
     * @param result 商品列表
     */
    void showIntroduce(GoodsList result);

    /**
     * 显示订单物流信息
     *
     * @param goods    订单商品
     * @param delivery 物流信息
     */
    void showLogistics(MineEntity.GoodInfo goods, DeliveryEntity delivery);

    /**
     * 显示积分开关
     *
     * @param result 开关值
     */
    void showCredit(String result);

    /**
     * 显示平台私约
     *
     * @param title   标题
     * @param content 内容
     */
    void showPrivate(String title, String content);
}
