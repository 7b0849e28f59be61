/*
 * Observable of a TextView's text. getInitialValue supplies the current text. Each subscriber gets
 * its own TextWatcher, which forwards the text from every onTextChanged until it is disposed, at
 * which point the watcher is removed.
 */
package com.jakewharton.rxbinding2.c;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jakewharton.rxbinding2.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class b extends InitialValueObservable {
    private final TextView a;

    static final class a extends MainThreadDisposable implements TextWatcher {
        private final Observer<? super CharSequence> b;
        private final TextView a;

        a(TextView view, Observer<? super CharSequence> observer) {
            this.a = view;
            this.b = observer;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Only onTextChanged emits; the before and after hooks are empty, so each
            // onTextChanged call yields one value.
            if (!isDisposed()) {
                this.b.onNext(text);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        protected void onDispose() {
            this.a.removeTextChangedListener(this);
        }
    }

    b(TextView view) {
        this.a = view;
    }

    @Override
    protected void subscribeListener(Observer observer) {
        a disposable = new a(this.a, observer);
        observer.onSubscribe(disposable);
        // The watcher is added after onSubscribe, so the disposable is delivered before any text
        // can arrive.
        this.a.addTextChangedListener(disposable);
    }

    @Override
    protected Object getInitialValue() {
        // Delegates to b(), which reads the TextView's current text.
        return b();
    }

    protected CharSequence b() {
        return this.a.getText();
    }
}
