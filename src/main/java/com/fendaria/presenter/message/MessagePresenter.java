/*
 * Drives the message screens. It loads the message summary, pages through one type of message,
 * fetches a tapped message's entity, marks a type as read, and routes to a screen from a message's
 * code. Every request method takes the same path: ensure the repository exists, build a map with
 * the session openid, turn it into a form body via NetUtils.encrypt, and call one ShopRepository
 * endpoint bound to the activity's DESTROY event. An anonymous AbSubscriber then reports to the
 * MessageView. handleJump takes a MessageEntity and only navigates, with no network call.
 */
package com.fendaria.presenter.message;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.message.MessageView;
import com.fendaria.model.bean.MessageEntity;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.MessageList;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 文件描述：消息列表的主P层
 */
public class MessagePresenter implements BasePresenter {

    /**
     * Receives every result, and each subscriber reads it when its response arrives.
     */
    MessageView mView;
    /**
     * Created in the constructor and recreated by each request method if it is null.
     */
    ShopRepository model;

    public MessagePresenter(MessageView mView) {
        this.mView = mView;
        this.model = new ShopRepository();
    }

    /**
     * 加载消息
     */
    public void loadMessage() {
        // Each request method repeats this. The constructor has already set model, so the check
        // only matters if the field was cleared.
        if (model == null) {
            model = new ShopRepository();
        }
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        // Success and parse failure both end at showContentView. A request failure calls
        // showFeedbackSuccess then showContentView, so this method never sets an error status.
        model.getMessages(requestBody)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        // Each subscriber's handleResponse is a plain method of the anonymous
                        // class, called only from OnSuccess.
                        handleResponse((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showFeedbackSuccess();
                        mView.showContentView();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean o) {
                        try {
                            // The generic data makes a round trip through JSON to become a
                            // MessageList. If data is null, Gson reads back null and
                            // showMessageList is called with null. Any exception in this block,
                            // including one from the view, goes to the catch.
                            String dataJson = GsonUtils.getInstance().toJson(o.data);
                            MessageList messageList = GsonUtils.getInstance().fromJson(dataJson,MessageList.class);
                            mView.showMessageList(messageList);
                            mView.showContentView();
                        } catch (Exception e) {
                            mView.showFeedbackSuccess();
                            mView.showContentView();
                        }
                    }
                });
    }

    /**
     * 获取消息列表
     */
    public void loadMessages(int pageNum, String typeId) {
        if (model == null) {
            model = new ShopRepository();
        }
        Map<String, String> map = new HashMap<>();
        // typeid is sent as given; isAllRead sends the same key.
        map.put("openid", UserSession.getUser().openId);
        map.put("typeid", typeId);
        map.put("page", String.valueOf(pageNum));
        // Page size is fixed at 10. For example, loadMessages(2, "5") sends typeid "5", page "2"
        // and pagesize "10".
        map.put("pagesize", String.valueOf(10));
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.getMessageList(requestBody)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A request failure sets status 3 without showFeedbackSuccess, while a
                        // parse failure below does both.
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean o) {
                        try {
                            String dataJson = GsonUtils.getInstance().toJson(o.data);
                            MessageList messageList = GsonUtils.getInstance().fromJson(dataJson,MessageList.class);
                            mView.showMessageList(messageList);
                            mView.showContentView();
                        } catch (Exception e) {
                            mView.showFeedbackSuccess();
                            mView.showStatus(3);
                        }
                    }
                });
    }

    /**
     * 获取消息跳转参数
     */
    public void getJumpParams(String id,int position) {
        if (model == null) {
            model = new ShopRepository();
        }
        // The dialog shown here is dismissed on both outcomes: in OnFail, and as the first step of
        // handleResponse before parsing.
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        // The id is sent as returned by FixValues.fixStr2, not as given.
        map.put("id", FixValues.fixStr2(id));
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.getMessageParams(requestBody)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        // The cast runs outside handleResponse's try, so only exceptions inside
                        // that try are turned into a toast.
                        handleResponse((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean o) {
                        mView.dismissProgressDialog();
                        try {
                            String dataJson = GsonUtils.getInstance().toJson(o.data);
                            MessageEntity messageEntity = GsonUtils.getInstance().fromJson(dataJson,MessageEntity.class);
                            // The subscriber captures position and returns it to the view
                            // unchanged with the parsed entity.
                            mView.showMessageAt(messageEntity,position);
                        } catch (Exception e) {
                            // A parse failure shows the server's msg text, while a request failure
                            // above shows the ApiException message.
                            mView.showToast(o.msg);
                        }
                    }
                });
    }

    /**
     * 将该类消息全部标为已读
     */
    public void isAllRead(String typeId) {
        if (model == null) {
            model = new ShopRepository();
        }
        // Shown before the request and dismissed on both outcomes.
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("typeid", typeId);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.readAllMessages(requestBody)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean o) {
                        // The ResponseBean is not read, so any response that reaches OnSuccess
                        // counts as done.
                        mView.dismissProgressDialog();
                        // onReadAllSuccess runs only on success. A failure just hides the loading
                        // indicator.
                        mView.onReadAllSuccess();
                    }
                });
    }

    /**
     * 根据code值判断是否需要跳转
     * @param messageEntity 服务器返回的信息
     */
    public void handleJump(MessageEntity messageEntity) {
        // messageEntity must be non-null. Each code opens one ARouter path, and codes not listed
        // leave the switch without navigating. For example, code 133 opens
        // /mine/OrderDetailActivity with orderId set to messageEntity.id, the same target code 13
        // uses, while code 2 navigates nowhere.
        switch (messageEntity.code) {
            case 1:
                // Only some targets receive messageEntity.id, and the extra's key differs per
                // target: msgId here, orderId for order details, goodsId for goods and id for
                // post-sale details.
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/mine/MessageDetailActivity")
                        .withString("msgId",messageEntity.id)
                        .navigation();
                break;
            case 11:
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/mine/SubscriptionActivity")
                        .navigation();
                break;
            case 131:
            case 132:
            case 133:
            case 134:
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/mine/OrderDetailActivity")
                        .withString("orderId",messageEntity.id)
                        .navigation();
                break;
            case 12:
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/good/goodsDetailsActivity")
                        .withString("goodsId",messageEntity.id)
                        .navigation();
                break;
            case 13:
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/mine/OrderDetailActivity")
                        .withString("orderId",messageEntity.id)
                        .navigation();
                break;
            case 14:
            case 15:
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/mine/PostSaleDetailActivity")
                        .withString("id",messageEntity.id)
                        .navigation();
                break;
            // Codes 11 and 16 through 21 open their screens with no extras, so the message id is
            // not passed.
            case 16:
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/mine/MoneyDetailActivity")
                        .navigation();
                break;
            case 17:
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/mine/VerifyActivity")
                        .navigation();
                break;
            case 18:
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/mine/ProfitRecordActivity")
                        .navigation();
                break;
            case 19:
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/mine/PromotionActivity")
                        .navigation();
                break;
            case 20:
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/mine/ScoreDetailActivity")
                        .navigation();
                break;
            case 21:
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/mine/HealthActivity")
                        .navigation();
                break;
        }
    }

}
