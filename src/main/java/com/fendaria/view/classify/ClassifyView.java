/*
 * Fragment view that shows a ClassifyEntity, a separate list of classify names, or an empty state.
 */
package com.fendaria.view.classify;

import com.fendaria.common.base.IFragmentView;
import com.fendaria.model.entity.ClassifyEntity;

import java.util.List;

public interface ClassifyView extends IFragmentView {
    void showClassify(ClassifyEntity data);

    void showClassifyNames(List<String> data);

    void showEmpty();
}
