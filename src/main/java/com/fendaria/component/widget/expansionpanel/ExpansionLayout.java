package com.fendaria.component.widget.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of an expansion panel. It is shown when expanded and gone when collapsed; it starts
 * collapsed. An ExpansionHeader placed before it toggles it, and listeners such as ExpansionHelper
 * hear of every change.
 */
public class ExpansionLayout extends FrameLayout {

    private boolean expanded;
    private final List<Listener> listeners = new ArrayList<>();

    public ExpansionLayout(Context context) {
        this(context, null);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpansionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        setVisibility(expanded ? VISIBLE : GONE);
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onExpansionChanged(this, expanded);
        }
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public interface Listener {
        void onExpansionChanged(ExpansionLayout layout, boolean expanded);
    }
}
