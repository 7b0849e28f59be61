package com.fendaria.component.widget.pop;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup that drops down under an anchor view with a layout of the page's choosing. Subclasses
 * wire up the layout's views in bindPopupView, which runs once, before the popup is first shown.
 * The chained setters set its height (in dp), its offset from the anchor and how it takes touches.
 */
public abstract class CommonPopup extends PopupWindow {

    private final View anchor;
    private final View popupView;
    private boolean bound;
    private int offsetX;
    private int offsetY;

    public CommonPopup(View anchor, int layoutRes) {
        super(LayoutInflater.from(anchor.getContext()).inflate(layoutRes, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchor = anchor;
        this.popupView = getContentView();
        // A background lets a touch outside close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Wires up the views of the popup's layout.
     */
    protected abstract void bindPopupView(View view);

    public CommonPopup setHeightDp(int heightDp) {
        setHeight((int) (heightDp * anchor.getResources().getDisplayMetrics().density + 0.5f));
        return this;
    }

    public CommonPopup setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public CommonPopup setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public CommonPopup outsideTouchable(boolean touchable) {
        setOutsideTouchable(touchable);
        return this;
    }

    public CommonPopup focusable(boolean focusable) {
        setFocusable(focusable);
        return this;
    }

    /**
     * Shows the popup under the anchor.
     */
    public void show() {
        if (!bound) {
            bound = true;
            bindPopupView(popupView);
        }
        showAsDropDown(anchor, offsetX, offsetY);
    }

    /**
     * Closes the popup if it is showing.
     */
    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
