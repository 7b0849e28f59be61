/*
 * Loads and deletes after-sale records for the current user. loadPostSale sends page, a fixed page
 * size of ten, a status filter and a keyword; the reply is parsed into PostSaleList and its list
 * goes to the view, followed by state 6. deletePostSale removes one record by refund id and, on
 * success, tells the view which row to drop. Both requests are encoded through NetUtils.encrypt
 * and end with the activity's DESTROY event.
 */
package com.fendaria.order.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.order2.PostSaleView;
import com.fendaria.model.OrderModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.PostSaleList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *  售后
 */

public class PostSalePresenter implements BasePresenter {


    /**
     * Created in the constructor; each method still rebuilds it if it is null.
     */
    OrderModel model;
    PostSaleView mView;

    public PostSalePresenter( PostSaleView mView) {
        model=new OrderModel();
        this.mView=mView;
    }

    /**
     *获取售后列表
     *
     * @param page  页数
     * @param type 状态
     * @param keywords 搜索关键字
     */
    public void loadPostSale(int page,int type,String keywords){
        if (model==null) model=new OrderModel();
        Map<String, String> data=new HashMap<>();
        data.put("openid", UserSession.getUser().openId);
        data.put("page", String.valueOf(page));
        data.put("pagesize",String.valueOf(10));
        // The int filter is sent as its decimal text under status, e.g. type 2 becomes "2";
        // keywords is put as given.
        data.put("status",String.valueOf(type));
        data.put("keyword",keywords);
        RequestBody body= FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(data));
        KLog.e(NetUtils.encrypt(data));
        // Bound to the activity's DESTROY event, so a reply arriving after the screen is gone
        // reaches no callback.
        model.getRefundInfo(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                ResponseBean bean= (ResponseBean) o;
                try {
                    String result= GsonUtils.getInstance().toJson(bean.data);
                    PostSaleList entity= GsonUtils.getInstance().fromJson(result, PostSaleList.class);
                    // Only entity.list reaches the view; if parsing yields null, reading
                    // entity.list throws and the catch treats it as a failure.
                    mView.showPostSales(entity.list);
                    mView.showStatus(6);
                }catch (Exception e){
                    e.printStackTrace();
                    // Parse failures and request failures end the same way: state 3, a message and
                    // finishLoading.
                    mView.showStatus(3);
                    mView.showToast(bean.msg);
                    mView.finishLoading();
                }
            }

            @Override
            public void OnFail(ApiException e) {
                mView.showStatus(3);
                mView.showToast(e.getMsg());
                mView.finishLoading();
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    /**
     * Deletes one record. position is not sent; it is only handed back through removePostSale. The
     * loading shown here is hidden on both success and failure.
     */
    public void deletePostSale(String refundId,int position){
        if (model==null) model=new OrderModel();
        mView.showProgressDialog();
        Map<String, String> data=new HashMap<>();
        data.put("openid", UserSession.getUser().openId);
        // The id goes out under single_refundid; only the view-side position links the reply back
        // to a row.
        data.put("single_refundid", refundId);
        RequestBody body= FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(data));
        model.deleteRefund(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                ResponseBean bean= (ResponseBean) o;
                mView.dismissProgressDialog();
                // position is the index captured when the delete began; the reply content is not
                // checked.
                mView.removePostSale(position);
            }

            @Override
            public void OnFail(ApiException e) {
                mView.dismissProgressDialog();
                mView.showToast(e.getMsg());
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

}
