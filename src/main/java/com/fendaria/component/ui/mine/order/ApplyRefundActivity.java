/*
 * After-sale entry screen for one purchased item: it shows the image, title, spec and price
 * received as route extras and lets the user choose refund or exchange. Either choice opens the
 * matching route and forwards all seven extras under the same keys, so the next screen gets the
 * same order data. It uses no presenter or model.
 */
package com.fendaria.component.ui.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;

@Route(path = "/mine/ApplyRefundActivity")
public class ApplyRefundActivity extends BaseActivity {

    @BindView(R.id.refund_image)
    ImageView mIvLogo;
    @BindView(R.id.refund_title)
    TextView mTxtTitle;
    @BindView(R.id.refund_type)
    TextView mTxtType;
    @BindView(R.id.refund_price)
    TextView mTxtPrice;

    @Autowired(name = "orderId")
    String orderId;
    @Autowired(name = "title")
    String title;
    @Autowired(name = "logo")
    String logo;
    @Autowired(name = "spec")
    String spec;
    @Autowired(name = "price")
    String price;
    @Autowired(name = "total")
    String total;
    @Autowired(name = "ordergoodsid")
    String orderGoodsId;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_apply_refund);
        ButterKnife.bind(this);
        setTitleText("申请售后");
        // Must run before showGoodsInfo, which reads the injected fields.
        ARouter.getInstance().inject(this);
        showGoodsInfo();
    }

    /**
     * Overridden with an empty body, so this screen does no status view setup of its own.
     */
    @Override
    protected void initStatusView() {

    }

    /**
     * A null presenter and a null model class are returned, since this screen only shows and
     * forwards data.
     */
    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }

    private void showGoodsInfo() {
        mTxtTitle.setText(title);
        mTxtType.setText(spec);
        // price is shown as received, prefixed with the yuan sign, with no formatting.
        mTxtPrice.setText("￥" + price);
        HImageLoader.displayImage(this, logo, mIvLogo);
    }

    @OnClick({R.id.apply_to_refund, R.id.apply_to_exchange})
    void click(View view) {
        // Both buttons share this handler, so the tapped view's id selects the route.
        switch (view.getId()) {
            case R.id.apply_to_refund:
                navigateTo("/mine/RefundActivity");
                break;
            case R.id.apply_to_exchange:
                navigateTo("/mine/ExchangeActivity");
                break;
        }
    }

    /**
     * Every extra is forwarded unchanged, including total, which this screen never shows.
     */
    void navigateTo(String path) {
        ARouter.getInstance().build(path)
                .withString("orderId", orderId)
                .withString("logo", logo)
                .withString("title", title)
                .withString("spec", spec)
                .withString("price", price)
                .withString("total", total)
                .withString("ordergoodsid", orderGoodsId)
                .navigation();
    }
}
