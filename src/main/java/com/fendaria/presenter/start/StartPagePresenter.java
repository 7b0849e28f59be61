/*
 * Loads startup configuration and a content page through StartupModel and pushes the parsed
 * results into StartPageView. Both requests are bound to the view's lifecycle, so they stop when
 * the activity reaches DESTROY. start() expects the startup response to be a list whose first
 * three entries are, in order, the guide image, the tab config JSON and the tab image list. Any
 * index or parse failure there hides the tabs. commonNewContent shows a progress dialog that its
 * success path and its failure path both dismiss.
 */
package com.fendaria.presenter.start;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.AboutUsEntity;
import com.fendaria.model.entity.GuideImageEntity;
import com.fendaria.model.entity.TabImageEntity;
import com.fendaria.model.StartupModel;
import com.fendaria.utils.GsonUtils;
import com.fendaria.view.guide.StartPageView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StartPagePresenter implements BasePresenter {

    StartPageView mView;

    /**
     * Created in the constructor; start() recreates it if the field has been set to null.
     */
    StartupModel model;

    public StartPagePresenter(StartPageView mView) {
        this.mView = mView;
        model = new StartupModel();
    }

    public void start() {
        if(model == null){
            model = new StartupModel();
        }

        // bindUntilEvent disposes the subscription when the activity is destroyed, so no callback
        // reaches a destroyed view.
        model.getStartupData()
                .compose(mView.<List<ResponseBean>>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<List<ResponseBean>>() {
                    @Override
                    public void OnSuccess(List<ResponseBean> responseData) {
                        handleGuideData(responseData);
                    }

                    public void handleGuideData(List<ResponseBean> responseData){
                        try {
                            //获取引导页的背景图片地址
                            String guideBgs =  GsonUtils.getInstance().toJson(responseData.get(0).data);
                            // Serialising data back to JSON and parsing it again turns the untyped
                            // data field into a typed entity. The saves run in order, so a failure
                            // at index 2 leaves the guide image and config already saved before
                            // hideTabs runs.
                            GuideImageEntity guideImageEntity =
                                    GsonUtils.getInstance().fromJson(guideBgs, GuideImageEntity.class);
                            mView.saveGuideImage(guideImageEntity);

                            // 获取底部标签的文字
                            String guideTabTitle =  GsonUtils.getInstance().toJson(responseData.get(1).data);
                            // Index 1 is passed on as its raw JSON string and is not parsed here.
                            mView.saveStartConfig(guideTabTitle);
                            // 获取底部标签图片地址
                            String guideTabImage =  GsonUtils.getInstance().toJson(responseData.get(2).data);
                            // TypeToken keeps the generic element type, which a plain List.class
                            // would lose.
                            List<TabImageEntity> tabImages =  GsonUtils.getInstance().fromJson(guideTabImage, new TypeToken<List<TabImageEntity>>(){}.getType());
                            mView.saveTabImages(tabImages);

                            // Reached only when all three entries were parsed and saved.
                            mView.scheduleLeave();

                        } catch (Exception e) {
                            // Catches a list shorter than three entries, which throws an index out
                            // of bounds, as well as any JSON mismatch.
                            mView.hideTabs();
                        }
                    }

                    @Override
                    public void OnFail(ApiException error) {
                        // Only this exact message, compared ignoring case, counts as a network
                        // error; every other failure hides the tabs, as a parse error does.
                        if("请检查网络连接设置".equalsIgnoreCase(error.getMsg())){
                            mView.showNetworkError();
                        } else {
                            mView.hideTabs();
                        }

                    }

                    @Override
                    public void OnCompleted() {

                    }
                });

    }

    public void commonNewContent(int id){
        mView.showProgressDialog();
        model.getCommonNewContent(id)
                .compose(mView.<ResponseBean>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseData) {
                        handleContentData(responseData);
                    }

                    public void handleContentData(ResponseBean responseData){
                        // Dismissed before parsing, so the dialog closes even when parsing throws.
                        mView.dismissProgressDialog();
                        // On any exception below, nothing is shown and the error is dropped.
                        try {
                            String result =  GsonUtils.getInstance().toJson(responseData.data);
                            AboutUsEntity aboutUsEntity =
                                    GsonUtils.getInstance().fromJson(result, AboutUsEntity.class);
                            mView.showWebPage(aboutUsEntity.title,aboutUsEntity.content);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ApiException error) {
                        // Failure only closes the dialog; no error is shown.
                        mView.dismissProgressDialog();
                    }

                });
    }
}
