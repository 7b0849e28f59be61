/*
 * Marker interface that declares nothing beyond what IActivityView already requires.
 */
package com.fendaria.view.extra;

import com.fendaria.common.base.IActivityView;

public interface VerifyDetailView extends IActivityView {

}
