package com.fendaria.view.order;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.VideoTagEntity;

import java.util.List;

/**
 * Takes a list of VideoTagEntity items and a plain message string.
 */
public interface RefundView extends IActivityView {
    void showVideoTags(List<VideoTagEntity> result);

    void showMessage(String message);
}
