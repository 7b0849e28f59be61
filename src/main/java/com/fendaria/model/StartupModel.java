/*
 * Loads startup data through three service calls whose results are joined into one list, plus a
 * separate call for new content. Each request builds its URL from NetUtils.getBaseUrl() and uses
 * the same io_main then handleResultErr chain.
 */
package com.fendaria.model;

import com.fendaria.common.net.NetUtils;
import com.fendaria.common.net.RetrofitManager;
import com.fendaria.common.rx.RxSchedulerHelper;
import com.fendaria.model.bean.ResponseBean;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页
 */

public class StartupModel {


    public StartupModel() {
    }

    //获取启动动画、启动图和标签图的3个接口
    public Flowable<List<ResponseBean>> getStartupData(){
        // combineLatest calls the combiner only after every source has emitted at least once, and
        // runs it again with the latest values whenever any source emits. An error from any source
        // ends the combined stream, so one failed request loses all three results.
        return Flowable.combineLatest(
                RetrofitManager.getSingleton()
                        .Apiservice()
                        .getStartAnimation(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=apps.get_cube2&comefrom=wxapp")
                        .compose(RxSchedulerHelper.io_main())
                        .compose(RxSchedulerHelper.handleResultErr()),
                RetrofitManager
                        .getSingleton()
                        .Apiservice()
                        .getStartImage(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&comefrom=wxapp&r=apps.get_start")
                        .compose(RxSchedulerHelper.io_main())
                        .compose(RxSchedulerHelper.handleResultErr()),
                RetrofitManager
                        .getSingleton()
                        .Apiservice()
                        .getTabImage(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=apps.get_tab&comefrom=wxapp")
                        .compose(RxSchedulerHelper.io_main())
                        .compose(RxSchedulerHelper.handleResultErr()) ,

                (startAnimation, startImage, imageTab) -> {
                    // The raw List keeps fixed positions that follow the combiner's argument
                    // order: 0 animation, 1 start image, 2 tab image. Callers must read it by
                    // index.
                    List list = new ArrayList<>();
                    list.add(startAnimation);
                    list.add(startImage);
                    list.add(imageTab);
                    return list;
                }
        );
    }
    //获取新内容
    public Flowable<ResponseBean> getCommonNewContent(int requestBody){

        // Takes an int rather than a RequestBody and passes it straight to the dedicated
        // commonNewContent service method.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .commonNewContent(NetUtils.getBaseUrl()
                        +"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=common.newcontent ",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());

    }
}
