/*
 * Presenter for an intro screen held by a fragment. Each load method builds a form body from
 * NetUtils.encrypt of its parameters, sends it through ShopRepository or VideoModel, and hands the
 * parsed reply to IntroItemView. Every request is bound to the fragment's DESTROY event, so its
 * callbacks stop once the fragment is destroyed. Replies become entities by writing result.data
 * back to JSON with GsonUtils and parsing that text into the target class. loadCredit also stores
 * its parsed value in mCheck, which getCheck exposes.
 */
package com.fendaria.home.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.common.error.ApiException;
import com.fendaria.contract.intro.IntroItemView;
import com.fendaria.model.VideoModel;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CommonEntity;
import com.fendaria.model.entity.IntroItemList;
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

    ShopRepository model;
    IntroItemView mView;
    /**
     * No request here fills this list; only getBanners and setBanners touch it, and setBanners
     * replaces the list reference rather than copying into it.
     */
    List<SeckillTimeListEntity.BannerBean> banners = new ArrayList<>();
    /**
     * Starts at "0" and is overwritten only after loadCredit shows a parsed reply; a failed call
     * keeps the previous value.
     */
    String mCheck = "0";// last value returned by loadCredit

    public List<SeckillTimeListEntity.BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<SeckillTimeListEntity.BannerBean> banners) {
        this.banners = banners;
    }

    public String getCheck() {
        return mCheck;
    }

    public void setCheck(String check) {
        mCheck = check;
    }

    /**
     * Creates the ShopRepository and VideoModel used by the request methods. mView must support
     * FragmentEvent binding, because every request binds to FragmentEvent.DESTROY.
     */
    public IntroducePresenter(IntroItemView mView) {
        this.mView = mView;
        model = new ShopRepository();
        doctorModel = new VideoModel();
    }

    public void loadIntroItem() {
        if (model == null) {
            model = new ShopRepository();
        }

        // The request carries no parameters, but the empty map still goes through NetUtils.encrypt
        // to build the form body.
        HashMap<String, String> map = new HashMap<String, String>();
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));

        // Binding to DESTROY ends the subscription when the fragment is destroyed, so
        // showIntroItems is not called afterwards.
        model.getDiscover(body).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean result) {
                        handleSuccess(result);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ApiException e) {
                    }

                    // Maps result.data to IntroItemList through a JSON round trip. Any exception
                    // while parsing or showing is caught, and the view gets no call.
                    public void handleSuccess(ResponseBean result) {
                        try {
                            String toJsonData = GsonUtils.getInstance().toJson(result.data);
                            IntroItemList vo_list = GsonUtils.getInstance().fromJson(toJsonData, IntroItemList.class);
                            mView.showIntroItems(vo_list);

                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Data source for checkIsPurchase. It is set in the constructor and recreated there if it is
     * null.
     */
    VideoModel doctorModel;

    /**
     * Requests one page of recommended videos matching keyword, with pagesize fixed at 10. Page 2
     * is sent as the string "2". Only the banner field of the reply reaches the view.
     */
    public void getVideo(int page,String keyword) {
        if (model == null) {
            model = new ShopRepository();
        }

        Map<String, String> params = new HashMap<String, String>();
        // Reads openId from UserSession.getUser() while the request is built, so a user object
        // must be present in the session before this runs.
        params.put("openid", UserSession.getUser().openId);
        params.put("keywords", keyword);
        params.put("page", String.valueOf(page));
        params.put("is_recommend", "1");
        params.put("pagesize", String.valueOf(10));
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        KLog.d(NetUtils.encrypt(params));
        model.getVideoList(body).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {

                    @Override
                    public void OnSuccess(ResponseBean result) {
                        handleSuccess(result);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A failure whose message equals the fixed no-data text counts as an empty
                        // result: banners are set to null and status 6 is shown. Any other failure
                        // shows the empty banner and status 3.
                        if ("暂无数据".equalsIgnoreCase(e.getMsg())){
                            mView.showBannerBeans(null);
                            mView.showStatus(6);
                        }else {
                            mView.showEmptyBanner();
                            mView.showStatus(3);
                        }
                    }

                    // Shows the VideoList banner field with status 6. If parsing or the view call
                    // throws, it falls back to the same empty-banner and status 3 path as an
                    // unmatched failure.
                    public void handleSuccess(ResponseBean result) {
                        try {
                            String toJsonData = GsonUtils.getInstance().toJson(result.data);
                            VideoList vo_list = GsonUtils.getInstance().fromJson(toJsonData,VideoList.class);
                            mView.showBannerBeans(vo_list.banner);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showEmptyBanner();
                            mView.showStatus(3);
                        }
                    }
                });
    }


    /**
     * Fetches a single value through checkAudioAndroid and shows it as the title. A request
     * failure or a parse failure both set the title to "2".
     */
    public void loadCredit() {
        if (model == null) {
            model = new ShopRepository();
        }

        HashMap<String, String> map = new HashMap<String, String>();
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));

        model.checkAudioAndroid(body).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean result) {
                        handleSuccess(result);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showTitle("2");
                    }

                    public void handleSuccess(ResponseBean result) {
                        try {

                            String toJsonData = GsonUtils.getInstance().toJson(result.data);

                            // Parsing to String.class fails when data serializes to a JSON object
                            // or array. That exception leads to the "2" title in the catch.
                            String data = GsonUtils.getInstance().fromJson(toJsonData,String.class);
                            mView.showTitle(data);

                            // Assigned after showTitle, so if showTitle throws, mCheck keeps its
                            // earlier value.
                            mCheck = data;

                        } catch (Exception e) {
                            mView.showTitle("2");
                        }
                    }
                });
    }

    // 查看是否购买
    public void checkIsPurchase() {
        if (doctorModel == null) {
            doctorModel = new VideoModel();
        }

        // The dialog opens before the request is built. Both OnFail and handleSuccess close it.
        mView.showProgressDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("openid", UserSession.getUser().openId);

        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        doctorModel.checkHaveDoctor(body).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {

                    @Override
                    public void OnSuccess(ResponseBean result) {
                        handleSuccess(result);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showToast(e.getMsg());
                        mView.dismissProgressDialog();

                    }

                    public void handleSuccess(ResponseBean result) {
                        // Dismissed before parsing, so the dialog closes even when the reply
                        // cannot be mapped to CommonEntity. Only is_buy is then passed on.
                        mView.dismissProgressDialog();
                        try {
                            String toJsonData = GsonUtils.getInstance().toJson(result.data);
                            CommonEntity vo_list = GsonUtils.getInstance().fromJson(toJsonData, CommonEntity.class);
                            mView.openDoctorPage(vo_list.is_buy);

                        } catch (Exception e) {
                        }
                    }
                });
    }


}
