package com.jakewharton.rxbinding2.b;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.view.View;

import io.reactivex.Observable;

public final class a {
    /**
     * The view's clicks. The observable sets the view's click listener, so the view has one click
     * observer at a time.
     */
    @CheckResult
    @NonNull
    public static Observable<Object> a(@NonNull View view) {
        com.jakewharton.rxbinding2.internal.Preconditions.checkNotNull(view, "view == null");
        return new b(view);
    }
}
