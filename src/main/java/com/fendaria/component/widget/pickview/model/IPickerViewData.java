package com.fendaria.component.widget.pickview.model;

/**
 * An item of a picker column that names the text it is shown with.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
