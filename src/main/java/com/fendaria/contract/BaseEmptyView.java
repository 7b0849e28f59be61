/*
 * Marker interface that adds no methods to IActivityView's contract.
 */
package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;

public interface BaseEmptyView extends IActivityView {
}
