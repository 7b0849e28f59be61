/*
 * Fills VideoDetailActivity's videoUrl and videoId from the "url" and "id" string extras of the
 * activity's launching intent when ARouter injection runs, after first looking up ARouter's
 * SerializationService.
 */
package com.fendaria.component.ui.home;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class VideoDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoDetailActivity substitute = (VideoDetailActivity)target;
    substitute.videoUrl = substitute.getIntent().getStringExtra("url");
    substitute.videoId = substitute.getIntent().getStringExtra("id");
  }
}
