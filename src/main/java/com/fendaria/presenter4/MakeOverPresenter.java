/*
 * Drives a two-step transfer flow. transferPreview fetches a preview record by id and gives the
 * parsed TransferPreviewEntity to the view. submitTransferPreviewEntity sends that entity's id,
 * price and shiji fields, plus the logged-in user's openId, back through ShopApiClient. Both
 * requests are bound to the activity's DESTROY event, so no callback reaches the view after it is
 * destroyed. The presenter holds only the client and the view; all screen state lives in the view.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.TransferPreviewView;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.TransferPreviewEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

public class MakeOverPresenter implements BasePresenter {
    ShopApiClient mainModel;
    TransferPreviewView mView;

    public MakeOverPresenter(TransferPreviewView mView) {
        this.mView = mView;
        mainModel = new ShopApiClient();
    }

    /**
     * 确认转让预览信息接口
     * @param id 兑换订单编号
     */
    public void transferPreview(String id) {
        // A request failure only sets showStatus(3) and shows no message. The submit path below
        // differs: on failure it only closes its progress dialog.
        mainModel.previewTransfer(id).
                compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {

            @Override
            public void OnSuccess(Object response) {
                handleTransferPreview((ResponseBean) response);
            }

            @Override
            public void OnFail(ApiException error) {
                mView.showStatus(3);
            }

            @Override
            public void OnCompleted() {

            }
        });

    }
    /**
     * Description 处理服务器请求返回的数据
     *
     * @param response 服务器返回数据
     */
    void handleTransferPreview(ResponseBean response) {
        try {
            // showStatus(6) runs before parsing. If parsing throws, the catch calls showStatus(3)
            // afterwards, so the last call decides the state.
            mView.showStatus(6);
            // Round-tripping response.data through JSON turns whatever object it holds into a
            // TransferPreviewEntity. A payload that Gson cannot map throws into the catch below.
            String json = GsonUtils.getInstance().toJson(response.data);
            TransferPreviewEntity transferPreviewEntity = GsonUtils.getInstance().fromJson(json, TransferPreviewEntity.class);
            mView.showTransferPreview(transferPreviewEntity);
        } catch (Exception e) {
            e.printStackTrace();
            mView.showStatus(3);
        }
    }



    /**
     * Description 提交转让
     *
     */
    public  void submitTransferPreviewEntity(TransferPreviewEntity transferPreviewEntity){
        mView.showProgressDialog();
        // Requires a logged-in user, because openId is read straight from UserSession.getUser().
        // Only these three entity fields are sent, so other fields of the entity have no effect on
        // the submit.
        mainModel.submitTransfer(transferPreviewEntity.id,transferPreviewEntity.price,transferPreviewEntity.shiji, UserSession.getUser().openId).
                compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {

            @Override
            public void OnSuccess(Object response) {
                handleTransferSubmit((ResponseBean) response);
            }

            @Override
            public void OnFail(ApiException error) {
                // Failure closes the dialog and leaves the transfer button visible, so the user
                // can submit again.
                mView.dismissProgressDialog();
            }

            @Override
            public void OnCompleted() {

            }
        });

    }
    /**
     * Description 处理服务器请求返回的数据
     *
     */
    void handleTransferSubmit(ResponseBean response) {
        // Any successful response runs these three steps, whatever its msg says. The dialog opened
        // in submitTransferPreviewEntity is closed first, then response.msg is shown and the
        // transfer button is hidden.
        mView.dismissProgressDialog();
        mView.showToast(response.msg);
        mView.hideTransferButton();
    }



}
