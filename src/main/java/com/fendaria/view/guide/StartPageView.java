/*
 * Start page callbacks: storing a guide image, tab images and a jump title; showing a web page
 * from text and title; reporting network errors; hiding tabs; and scheduling departure.
 */
package com.fendaria.view.guide;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.GuideImageEntity;
import com.fendaria.model.entity.TabImageEntity;

import java.util.List;

public interface StartPageView extends IActivityView {
    void saveGuideImage(GuideImageEntity guideImage);
    void showWebPage(String txt, String title);
    void saveTabImages(List<TabImageEntity> tabs);

    void showNetworkError();

    void saveStartConfig(String jumpTitle);

    void hideTabs();
    void scheduleLeave();
}
