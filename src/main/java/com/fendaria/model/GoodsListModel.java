/*
 * Fetches goods for a category through getNewHomeList, composed with io_main and handleResultErr.
 */
package com.fendaria.model;

import com.fendaria.common.net.NetUtils;
import com.fendaria.common.net.RetrofitManager;
import com.fendaria.common.rx.RxSchedulerHelper;
import com.fendaria.model.bean.ResponseBean;

import io.reactivex.Flowable;

public class GoodsListModel {
    public Flowable<ResponseBean> getGoodsByClass(String token, String pid, int level, int levelType) {
        // pid is the second parameter here but is passed last, after token, level and levelType.
        return RetrofitManager.getSingleton().Apiservice()
                .getNewHomeList(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=goods.getGoodsByClass", token,level,levelType,pid)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
}
