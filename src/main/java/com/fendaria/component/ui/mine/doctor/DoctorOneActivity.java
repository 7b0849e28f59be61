/*
 * Shows a fixed package detail image with every gesture turned off, and a buy button throttled to
 * one tap per 2 seconds that opens the purchase screen without passing any data. It has no
 * presenter or model, since both class hooks return null, and its status-view setup is overridden
 * with an empty body.
 */
package com.fendaria.component.ui.mine.doctor;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/DoctorOneActivity")
public class DoctorOneActivity extends BaseActivity {
    @BindView(R.id.btn_now_buy)
    TextView mTvToBuy;
    @BindView(R.id.doctor_one_img)
    SubsamplingScaleImageView imageView;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_doctor_one);
        ButterKnife.bind(this);
        setTitleText("套餐详情");
        hideTitleLine();
        bindClicks();
        // Zoom, pan and quick-scale are all disabled before the image is set, so the bundled
        // resource shows as a static picture.
        imageView.setZoomEnabled(false);
        imageView.setPanEnabled(false);
        imageView.setQuickScaleEnabled(false);
        imageView.setImage(ImageSource.resource(R.mipmap.icon_doctor_detail));
    }


    private void bindClicks() {
        addDisposable(RxView.clicks(mTvToBuy).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onBuyClicked));
    }

    private void onBuyClicked(Object o) throws Exception {
        finishLoadMore();
    }

    /**
     * Unlike DoctorActivity, no object is attached to the route; any exception from navigation is
     * caught and ignored.
     */
    private void finishLoadMore() {
        try {
            ARouter.getInstance().build("/mine/DoctorPurchaseActivity").navigation();
        } catch (Exception e) {
        }
    }

    /**
     * The empty body replaces the base activity's status-view setup for this screen.
     */
    @Override
    protected void initStatusView() {

    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }
}
