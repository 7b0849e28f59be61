package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.CollectionList;

/**
 * The collection total arrives as an int through setCollectionCount, separately from the
 * CollectionList.
 */
public interface CollectionView extends IActivityView {

    /**
     * 显示意见反馈提交成功UI
     */
    void finishLoading();

    /**
     * 加载更多完毕
     */
    void finishLoadMore();

    /**
     * 显示收藏列表
     *
     * @param result 收藏列表实体
     */
    void showCollectionList(CollectionList result);

    /**
     * 显示收藏总数
     *
     * @param result 收藏总数
     */
    void setCollectionCount(int result);

}
