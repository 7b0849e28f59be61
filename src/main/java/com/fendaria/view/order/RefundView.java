package com.fendaria.view.order;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.VideoTagEntity;

import java.util.List;

/**
 * Takes a list of VideoTagEntity items and the result string of a submitted request.
 */
public interface RefundView extends IActivityView {
    void onTypeListLoaded(List<VideoTagEntity> result);

    void onSubmitSuccess(String message);
}
