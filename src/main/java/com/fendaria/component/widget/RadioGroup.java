package com.fendaria.component.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit inside nested layouts, such as rows of buttons: checking one
 * button anywhere below the group unchecks the others, and the listener hears of the new choice.
 * Buttons are picked up when the view holding them is added to the group.
 */
public class RadioGroup extends LinearLayout {

    private OnCheckedChangeListener listener;
    /**
     * Set while the group unchecks the other buttons, so those changes are not reported.
     */
    private boolean updating;

    private final CompoundButton.OnCheckedChangeListener buttonListener = (button, isChecked) -> {
        if (updating || !isChecked) {
            return;
        }
        uncheckOthers(this, button);
        if (listener != null) {
            listener.onCheckedChanged(this, button.getId());
        }
    };

    public RadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        watch(child);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    private void watch(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // A button added already checked becomes the choice; an earlier one is unchecked.
            if (button.isChecked()) {
                uncheckOthers(this, button);
            }
            button.setOnCheckedChangeListener(buttonListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }

    private void uncheckOthers(View view, CompoundButton checked) {
        if (view instanceof RadioButton) {
            if (view != checked && ((RadioButton) view).isChecked()) {
                updating = true;
                ((RadioButton) view).setChecked(false);
                updating = false;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), checked);
            }
        }
    }

    /**
     * Told the id of the button just checked.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);
    }
}
