package com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs;

/**
 * A title of a {@link com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.CommonNavigator};
 * told when it is selected or left and, while the pager is dragged, how far it is left or entered.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * @param leavePercent 0 while this title is fully selected, 1 once it is fully left
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * @param enterPercent 0 before this title is entered, 1 once it is fully selected
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
