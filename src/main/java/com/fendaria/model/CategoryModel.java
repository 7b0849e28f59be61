/*
 * Requests the shop category list for a token as a Flowable of ResponseBean, composed with
 * RxSchedulerHelper.io_main() and handleResultErr().
 */
package com.fendaria.model;

import com.fendaria.common.net.NetUtils;
import com.fendaria.common.net.RetrofitManager;
import com.fendaria.common.rx.RxSchedulerHelper;
import com.fendaria.model.bean.ResponseBean;

import io.reactivex.Flowable;

public class CategoryModel {
    public Flowable<ResponseBean> getClassify2(String token) {
        // The full URL is passed on each call, with the token as a separate argument.
        return RetrofitManager.getSingleton().Apiservice()
                .getClassify(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=shop.get_category&comefrom=wxapp",token)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
}
