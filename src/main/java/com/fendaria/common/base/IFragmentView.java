/*
 * Fragment counterpart of the activity contract, without showContentView; bindUntilEvent takes a
 * FragmentEvent and is supplied by RxFragment.
 */
package com.fendaria.common.base;

import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IFragmentView {
    void showStatus(int status);

    void showToast(String msg);

    void showProgressDialog();
    void dismissProgressDialog();

    <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event);
}
