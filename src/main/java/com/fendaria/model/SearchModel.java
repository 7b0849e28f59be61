/*
 * Wraps the search routes as Flowables of ResponseBean: the hisandhot route for an openid, history
 * deletion, keyword lookup and paged goods search. Each is composed with io_main and
 * handleResultErr.
 */
package com.fendaria.model;

import com.fendaria.common.net.NetUtils;
import com.fendaria.common.net.RetrofitManager;
import com.fendaria.common.rx.RxSchedulerHelper;
import com.fendaria.model.bean.ResponseBean;

import io.reactivex.Flowable;

public class SearchModel {

    public Flowable<ResponseBean> getSearchHistory(String openid) {
        return RetrofitManager.getSingleton().Apiservice()
                .getSearchHistorical(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=api.search.hisandhot",openid)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    public Flowable<ResponseBean> searchGoods(String token,String type,String goodsType,String productTag,int page,String keyword,String openid) {
        // The page size is fixed at 10 and passed right after page. The other arguments go through
        // in parameter order, after the URL.
        return RetrofitManager.getSingleton().Apiservice()
                .getSearchGoods(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=goods.get_list", token,type,goodsType,productTag,page,10,keyword,openid)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Deletion uses the openId only; no token is sent.
     */
    public Flowable<ResponseBean> deleteSearchHistory(String openId) {
        return RetrofitManager.getSingleton().Apiservice()
                .deleteHistory(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=api.search.deleteHistory",openId)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * This route adds comefrom=wxapp and leaves out the c, m and do parameters that the other
     * three search routes send.
     */
    public Flowable<ResponseBean> getSearchKeywordGoods(String keyword) {
        return RetrofitManager.getSingleton().Apiservice()
                .getSearchKeyGoods(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&comefrom=wxapp&r=goods.get_keyword",keyword)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
}
