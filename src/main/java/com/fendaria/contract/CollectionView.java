package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.CollectionList;

/**
 * The removed row's position arrives as an int through onCancelCollectSuccess, separately from the
 * CollectionList.
 */
public interface CollectionView extends IActivityView {

    /**
     * Ends the refresh and load-more.
     */
    void finishLoading();

    /**
     * Called when cancelling a collection failed.
     */
    void onCancelCollectFailed();

    /**
     * 显示收藏列表
     *
     * @param result 收藏列表实体
     */
    void showCollectionList(CollectionList result);

    /**
     * Removes the row whose collection was cancelled.
     *
     * @param result the row position
     */
    void onCancelCollectSuccess(int result);

}
