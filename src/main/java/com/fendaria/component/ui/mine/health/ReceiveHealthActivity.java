/*
 * On creation, reads the extras, asks HealthReceivePresenter for the given plan by id and fills in
 * the thumbnail, name and count in showHealthDetail. The receive button calls receive with both id
 * and key, and onClaimSuccess locks the button afterwards.
 */
package com.fendaria.component.ui.mine.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.health.presenter.HealthReceivePresenter;
import com.fendaria.model.entity.HealthEntity;
import com.fendaria.utils.FixValues;
import com.fendaria.view.health.HealthReceiveView;

/**
 * A health check a friend gave (the shared link's extras "id" and "key"): shows the plan given,
 * and 立即领取 takes it into the user's own checks through HealthReceivePresenter.
 */
@Route(path = "/mine/ReceiveHealthActivity")
public class ReceiveHealthActivity extends BaseActivity<HealthReceivePresenter, HealthReceiveView>
        implements HealthReceiveView {

    ImageView ivThumb;
    TextView tvName;
    TextView tvCount;
    TextView tvReceive;

    String id;
    String key;

    @Override
    protected Class getPresenterClass() {
        return HealthReceivePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return HealthReceiveView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_receive_health);
        setTitleText("领取体检");
        ivThumb = (ImageView) findViewById(R.id.receive_health_thumb);
        tvName = (TextView) findViewById(R.id.receive_health_name);
        tvCount = (TextView) findViewById(R.id.receive_health_count);
        tvReceive = (TextView) findViewById(R.id.receive_health_receive);
        // Either extra may be missing; a null is passed on to the presenter as it is.
        id = getIntent().getStringExtra("id");
        key = getIntent().getStringExtra("key");
        tvReceive.setOnClickListener(v -> presenter.receive(id, key));
        onRetry();
    }

    @Override
    public void onRetry() {
        // The detail needs only id; key is used only when receiving.
        presenter.receiveHealth(id);
    }

    @Override
    public void showHealthDetail(HealthEntity health) {
        HImageLoader.displayImage(this, health.getThumb(), ivThumb);
        // title takes precedence over getName, and a missing name shows as blank rather than
        // "null".
        String name = health.title != null ? health.title : health.getName();
        tvName.setText(name == null ? "" : name);
        // lave_nums is used when present, otherwise getUse_count; the result passes through
        // FixValues.fixStr2 and is placed between the fixed prefix and 次.
        String count = health.lave_nums != null ? health.lave_nums : health.getUse_count();
        tvCount.setText("可体检次数：" + FixValues.fixStr2(count) + "次");
    }

    /**
     * Called once the check has been received.
     */
    @Override
    public void onClaimSuccess() {
        tvReceive.setText("领取成功");
        // Disabled so the same gift cannot be claimed twice from this screen.
        tvReceive.setEnabled(false);
    }
}
