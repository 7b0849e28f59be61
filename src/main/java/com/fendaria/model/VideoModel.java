/*
 * Wraps the video doctor routes as Flowables of ResponseBean. Each posts a caller-built
 * RequestBody through the generic common service method and composes io_main and handleResultErr.
 * The routes named in r are content, content list, gift, haveDoctor, and the pay steps
 * orderPreview, caculate, pay and paymentSuccessful. No call here depends on another, so any
 * ordering is left to callers.
 */
package com.fendaria.model;

import com.fendaria.common.net.NetUtils;
import com.fendaria.common.net.RetrofitManager;
import com.fendaria.common.rx.RxSchedulerHelper;
import com.fendaria.model.bean.ResponseBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

public class VideoModel {
    /**
     * The three content routes leave out c, m and do. The four pay routes and haveDoctor include
     * them after comefrom=wxapp.
     */
    public Flowable<ResponseBean> getVideoContent(RequestBody requestBody) {
        return  RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=videodoctor.content.content&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The pay-step methods differ only in the r value; the service method and both transformers
     * are the same, so a new step follows this same pattern with its own route.
     */
    public Flowable<ResponseBean> getOrderPreview(RequestBody requestBody) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&comefrom=wxapp&c=entry&m=ewei_shopv2&do=mobile&r=videodoctor.pay.orderPreview",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    public Flowable<ResponseBean> calculatePayment(RequestBody requestBody) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&comefrom=wxapp&c=entry&m=ewei_shopv2&do=mobile&r=videodoctor.pay.caculate",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The route here is plain videodoctor.pay, without the suffix the other pay steps carry.
     */
    public Flowable<ResponseBean> pay(RequestBody requestBody) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&comefrom=wxapp&c=entry&m=ewei_shopv2&do=mobile&r=videodoctor.pay",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    public Flowable<ResponseBean> paymentSuccessful(RequestBody requestBody) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&comefrom=wxapp&c=entry&m=ewei_shopv2&do=mobile&r=videodoctor.pay.paymentSuccessful",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Lists content through videodoctor.content, the parent of the route used by getVideoContent.
     */
    public Flowable<ResponseBean> getVideoContentList(RequestBody requestBody) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=videodoctor.content&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Gift data comes from videodoctor.content.gift, with the same body convention as the content
     * calls.
     */
    public Flowable<ResponseBean> getGiftList(RequestBody requestBody) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=videodoctor.content.gift&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    public Flowable<ResponseBean> checkHaveDoctor(RequestBody requestBody) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&comefrom=wxapp&c=entry&m=ewei_shopv2&do=mobile&r=videodoctor.haveDoctor",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
}
