/*
 * Base fragment that records whether it is visible to the user and calls loadData every time it
 * becomes visible, not only the first time.
 */
package com.fendaria.component.fragment;

import android.support.v4.app.Fragment;

public abstract class LazyFragment extends Fragment {
    protected boolean userVisible;

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the framework after super has stored it, so userVisible matches
        // what super recorded.
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    /**
     * 显示的时候调用
     */
    protected void onVisible() {
        loadData();
    }

    /**
     * Subclasses must tolerate repeated calls, one per visible transition.
     */
    protected abstract void loadData();

    /**
     * 隐藏的时候调用
     */
    protected void onInvisible() {}
}
