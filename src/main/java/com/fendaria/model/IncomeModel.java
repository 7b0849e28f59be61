/*
 * Wraps income-related server routes as RxJava Flowables of ResponseBean. Each method joins
 * NetUtils.getBaseUrl() to a fixed path whose r query value picks the income sub-route. It passes
 * that URL and the caller's RequestBody to the common call on the RetrofitManager singleton's
 * service, then composes io_main followed by handleResultErr. The class holds no fields, so any
 * instance works and the methods need no particular call order.
 */
package com.fendaria.model;

import com.fendaria.common.net.NetUtils;
import com.fendaria.common.net.RetrofitManager;
import com.fendaria.common.rx.RxSchedulerHelper;
import com.fendaria.model.bean.ResponseBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class IncomeModel {
    /**
     * Builds and returns the chain without subscribing to it; the caller must subscribe to receive
     * the ResponseBean.
     */
    public Flowable<ResponseBean> getIncome(RequestBody requestBody) {
        // The base URL is read on every call rather than stored, so a change to
        // NetUtils.getBaseUrl() takes effect on the next request built here.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=income&comefrom=wxapp", requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The body is forwarded unchanged, so any paging or filter fields for the list must already be
     * in it; the URL carries nothing but the fixed query.
     */
    public Flowable<ResponseBean> getIncomeList(RequestBody requestBody) {
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=income.incomeList&comefrom=wxapp", requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Only the r value separates this call from its neighbours, so that string must stay exactly
     * as written.
     */
    public Flowable<ResponseBean> getIncomeOverview(RequestBody requestBody) {
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=income.overview&comefrom=wxapp", requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Same chain as getIncome, sent to the income.incomeDetail sub-route.
     */
    public Flowable<ResponseBean> getIncomeDetail(RequestBody requestBody) {
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=income.incomeDetail&comefrom=wxapp", requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    public Flowable<ResponseBean> getIncomeRecord(RequestBody requestBody) {
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=income.incomeRecord&comefrom=wxapp", requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The members route takes all of its input from the caller's body, since this method adds
     * nothing to it.
     */
    public Flowable<ResponseBean> getIncomeMembers(RequestBody requestBody) {
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=income.members&comefrom=wxapp", requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * shareinfo sits under the same income prefix and uses the identical common call and
     * transformers.
     */
    public Flowable<ResponseBean> getShareInfo(RequestBody requestBody) {
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=income.shareinfo&comefrom=wxapp", requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    public Flowable<ResponseBean> getPopularize(RequestBody requestBody) {
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=income.popularize&comefrom=wxapp", requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The last of the income sub-routes; it follows the same shape as the rest, so a new route can
     * copy it by changing only r.
     */
    public Flowable<ResponseBean> getIncomeDescription(RequestBody requestBody) {
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=income.description&comefrom=wxapp", requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

}
