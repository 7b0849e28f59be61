/*
 * Screen contract a presenter can call: status, toast, content and progress-dialog display, plus
 * bindUntilEvent, which BaseActivity's RxFragmentActivity superclass supplies.
 */
package com.fendaria.common.base;

import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IActivityView {

    void showStatus(int status);

    void showToast(String msg);

    void showContentView();

    void showProgressDialog();
    void dismissProgressDialog();

    <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event);
}
