/*
 * Static factory that rejects a null TextView and returns an observable of its text, starting with
 * the current text and followed by each change.
 */
package com.jakewharton.rxbinding2.c;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.jakewharton.rxbinding2.InitialValueObservable;

public final class a {
    @CheckResult
    @NonNull
    public static InitialValueObservable<CharSequence> a(@NonNull TextView view) {
        com.jakewharton.rxbinding2.internal.Preconditions.checkNotNull(view, "view == null");
        return new b(view);
    }
}
