/*
 * Fetches pages of videos for an activity screen and splits each response between the view's
 * banner display and its list display. getVideo builds an encrypted form body and posts it through
 * a ShopRepository created lazily. On success it passes the banner part and the whole list to
 * VideoView2 before setting status 6. The banners field is read and written only through its
 * accessors; getVideo does not touch it.
 */
package com.fendaria.presenter3;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.shop.VideoView2;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.SeckillTimeListEntity;
import com.fendaria.model.entity.VideoList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IntroducePresenter implements BasePresenter {

    VideoView2 mView;
    ShopRepository model;
    /**
     * Starts as an empty list, so getBanners returns null only after setBanners is given null.
     */
    List<SeckillTimeListEntity.BannerBean> banners = new ArrayList<>();

    public IntroducePresenter(VideoView2 view) {
        mView = view;
    }

    public List<SeckillTimeListEntity.BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<SeckillTimeListEntity.BannerBean> banners) {
        this.banners = banners;
    }

    public void getVideo(int page, String keyword) {
        // The repository is built on the first getVideo call and reused on every later call.
        if (model == null) {
            model = new ShopRepository();
        }

        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("keywords", keyword);
        params.put("page", String.valueOf(page));
        // The recommendation flag is fixed at "0" and the page size at 10; page and keyword come
        // from the caller.
        params.put("is_recommend", "0");
        params.put("pagesize", String.valueOf(10));

        String map = NetUtils.encrypt(params);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), map);

        // Logs the encrypted payload by encrypting the same map a second time.
        KLog.e(NetUtils.encrypt(params));
        model.getVideoList(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object result) {
                        ResponseBean responseBean = (ResponseBean) result;
                        handleResponse(responseBean);
                    }

                    @Override
                    public void OnCompleted() {


                    }

                    @Override
                    public void OnFail(ApiException e) {

                        // Both failure paths call finishLoading and showEmptyBanner,
                        // then set state 3.
                        mView.finishLoading();
                        mView.showEmptyBanner();
                        mView.showStatus(3);
                    }

                    public void handleResponse(ResponseBean params) {
                        try {
                            String json = GsonUtils.getInstance().toJson(params.data);
                            VideoList list = GsonUtils.getInstance().fromJson(json, VideoList.class);
                            // list.banner is read before showVideoList. If data is null, list is
                            // null, so this line throws and the catch clears the banner and sets
                            // status 3.
                            mView.showBannerBeans(list.banner);
                            mView.showVideoList(list);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();

                            mView.showEmptyBanner();
                            mView.finishLoading();
                            mView.showStatus(3);
                        }

                    }

                });
    }


}
