package com.jakewharton.rxbinding2.c;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.jakewharton.rxbinding2.a_2;

public final class a {
    @CheckResult
    @NonNull
    public static a_2<CharSequence> a(@NonNull TextView view) {
        com.jakewharton.rxbinding2.a.b.a(view, "view == null");
        return new b(view);
    }
}
