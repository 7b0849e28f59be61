/*
 * Subscribes the project's click and text-change observables to a plain Button and EditText, makes
 * one click and one edit, disposes both subscriptions, then clicks and edits again. Only what
 * happened before disposal may be recorded.
 */
package com.fendaria.library;

import android.widget.Button;
import android.widget.EditText;

import com.fendaria.host.ShopTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The project's RxBinding internals: clicks (rxbinding2.b) and text changes (rxbinding2.c) observed until disposed. */
public class RxBindingInternalsTest extends ShopTest {

    @Test
    public void clicksAndTextChangesAreObservedUntilDisposed() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // The text is set before subscribing, so "a" arrives as the value at subscription, not as
        // a change.
        field.setText("a");
        List<String> seen = new ArrayList<>();
        Disposable clicks = com.jakewharton.rxbinding2.b.a.a(button).subscribe(o -> seen.add("click"));
        Disposable edits = com.jakewharton.rxbinding2.c.a.a(field).subscribe(text -> seen.add(text.toString()));
        button.performClick();
        field.setText("ab");
        clicks.dispose();
        edits.dispose();
        button.performClick();
        field.setText("abc");
        assertEquals(Arrays.asList("a", "click", "ab"), seen); // the initial text, then each event until disposed
        // Disposing the click subscription must also remove its listener from the button.
        assertFalse(button.hasOnClickListeners());
    }
}
