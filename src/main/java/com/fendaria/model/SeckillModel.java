/*
 * Wraps seckill routes whose inputs arrive as separate strings and ints rather than a prebuilt
 * RequestBody. Each method calls its own dedicated service method on the RetrofitManager
 * singleton, with a URL built from NetUtils.getBaseUrl() on every call. The time and list calls
 * compose io_main then handleResultErr.
 */
package com.fendaria.model;

import com.fendaria.common.net.NetUtils;
import com.fendaria.common.net.RetrofitManager;
import com.fendaria.common.rx.RxSchedulerHelper;
import com.fendaria.model.bean.ResponseBean;

import io.reactivex.Flowable;

public class SeckillModel {
    public SeckillModel() {
    }

    public Flowable<ResponseBean> getSeckillTime2(String requestBody1,String requestBody2) {
        // Both strings go to getSeckillTime in the same position they arrive in.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .getSeckillTime(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=seckill.get_list",requestBody1,requestBody2)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * The service receives timeId, page and pageSize before the three sort strings, which is not
     * this method's parameter order; keep that mapping if either signature changes.
     */
    public Flowable<ResponseBean> getSeckillList2(String timeId, String amountSort, String priceSort, String typeSort, int page, int pageSize) {
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .getSeckillList(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=seckill.get_goods",timeId,page,pageSize, amountSort, priceSort, typeSort)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * Composes io_main only, so this ResponseBean does not pass through handleResultErr the way
     * the other two calls' results do.
     */
    public Flowable<ResponseBean> setSeckillRemind2(String field1, String field2, String field3,String field4, String field5, String field6) {
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .setSeckillRemind(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=seckill.setSeckillRemind",field1, field2, field3,field4, field5, field6)
                .compose(RxSchedulerHelper.io_main());
    }
}
