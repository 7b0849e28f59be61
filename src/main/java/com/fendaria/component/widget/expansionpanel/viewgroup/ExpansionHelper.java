package com.fendaria.component.widget.expansionpanel.viewgroup;

import com.fendaria.component.widget.expansionpanel.ExpansionLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a group of expansion panels. With single expansion on, opening one panel closes the
 * others; with it off, they open and close on their own. A panel registered twice is kept once.
 */
public class ExpansionHelper {

    private final List<ExpansionLayout> layouts = new ArrayList<>();
    private boolean singleExpansion;

    private final ExpansionLayout.Listener listener = new ExpansionLayout.Listener() {
        @Override
        public void onExpansionChanged(ExpansionLayout layout, boolean expanded) {
            if (expanded && singleExpansion) {
                for (ExpansionLayout other : layouts) {
                    if (other != layout) {
                        other.setExpanded(false);
                    }
                }
            }
        }
    };

    public void setSingleExpansion(boolean singleExpansion) {
        this.singleExpansion = singleExpansion;
    }

    public void register(ExpansionLayout layout) {
        if (layout == null || layouts.contains(layout)) {
            return;
        }
        layouts.add(layout);
        layout.addListener(listener);
    }
}
