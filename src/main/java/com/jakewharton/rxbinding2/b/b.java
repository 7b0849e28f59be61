/*
 * Observable that emits the fixed Notification.INSTANCE on each click of a view. Each subscriber
 * gets its own click listener, which is installed on subscribe and removed on dispose.
 */
package com.jakewharton.rxbinding2.b;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class b extends Observable<Object> {
    private final View a_4;

    b(View view) {
        this.a_4 = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        // If the main-thread check fails, returns before any listener is set.
        if (!com.jakewharton.rxbinding2.internal.Preconditions.checkMainThread(observer)) {
            return;
        }
        a disposable = new a(this.a_4, observer);
        observer.onSubscribe(disposable);
        // Set after onSubscribe so the observer holds its disposable first. A view keeps one click
        // listener, so a newer subscription replaces this one.
        this.a_4.setOnClickListener(disposable);
    }

    static final class a extends MainThreadDisposable implements View.OnClickListener {
        private final Observer<? super Object> b;
        private final View a_4;

        a(View view, Observer<? super Object> observer) {
            this.a_4 = view;
            this.b = observer;
        }

        @Override
        public void onClick(View v) {
            if (!isDisposed()) {
                this.b.onNext(com.jakewharton.rxbinding2.internal.Notification.INSTANCE);
            }
        }

        @Override
        protected void onDispose() {
            // Disposing clears the view's click listener, which ends click events.
            this.a_4.setOnClickListener(null);
        }
    }
}
