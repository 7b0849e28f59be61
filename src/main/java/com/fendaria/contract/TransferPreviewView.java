/*
 * Activity view contract that receives a TransferPreviewEntity to display and declares an
 * argument-free hideTransferButton callback.
 */
package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.TransferPreviewEntity;

public interface TransferPreviewView extends IActivityView {

    /**
     * 显示意见反馈提交成功界面
     */
    void hideTransferButton();

    /**
     * 显示转赠预览界面信息
     *
     * @param result 转赠页面信息
     */
    void showTransferPreview(TransferPreviewEntity result);


}
