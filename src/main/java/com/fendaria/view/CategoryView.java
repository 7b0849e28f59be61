/*
 * Activity view with one callback, which receives a CategoryNewEntity as the category list.
 */
package com.fendaria.view;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.CategoryNewEntity;

public interface CategoryView extends IActivityView {
    void showCategoryList(CategoryNewEntity categoryName);
}
