/*
 * Fetches one message by id for the detail screen and hands its content to the view.
 * loadMessageDetail builds a form body from the session openid and the message id, sends it
 * through ShopRepository, and the anonymous subscriber either shows the content or switches the
 * view to status 3.
 */
package com.fendaria.presenter.message;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.message.MessageSendView;
import com.fendaria.model.bean.MessageEntity;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 文件描述：消息详情的主P层
 */
public class MessageDetailPresenter implements BasePresenter {

    MessageSendView mView;
    ShopRepository model;

    public MessageDetailPresenter(MessageSendView mView) {
        this.mView = mView;
        this.model = new ShopRepository();
    }

    /**
     * 获取消息详情
     */
    public void loadMessageDetail(String msgId) {
        // The constructor already sets model, so this only rebuilds it if the package-visible
        // field was cleared.
        if (model == null) {
            model = new ShopRepository();
        }
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", msgId);
        // The string returned by NetUtils.encrypt(map) becomes the whole form-encoded body text.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        com.socks.library.KLog.e(NetUtils.encrypt(map));
        // The stream is bound to the activity's DESTROY event, so once the activity is destroyed
        // it is disposed and none of the callbacks touch the view.
        model.getMessageDetail(requestBody)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean o) {
                        try {
                            // o.data is written back to JSON and read again as MessageEntity to
                            // get a typed object. If data is null, Gson writes "null" and reads
                            // back null, so reading content throws and the catch shows status 3.
                            String dataJson = GsonUtils.getInstance().toJson(o.data);
                            MessageEntity messageEntity = GsonUtils.getInstance().fromJson(dataJson,MessageEntity.class);
                            mView.showMessageContent(messageEntity.content);
                            mView.showContentView();
                        } catch (Exception e) {
                            mView.showStatus(3);
                        }
                    }
                });
    }

}
