package com.fendaria.view.guide;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.GuideImageEntity;
import com.fendaria.model.entity.TabImageEntity;

import java.util.List;

/**
 * Guide image, text, tabs and skip button arrive through separate calls, so their order depends on
 * the caller.
 */
public interface StartPageView extends IActivityView {
    void showGuideImage(GuideImageEntity guideImage);
    void showWebPage(String txt, String title);
    void showTabs(List<TabImageEntity> tabs);

    void showEmpty();

    void showTabTitle(String jumpTitle);

    void hideTabs();
    void showSkipButton();
}
