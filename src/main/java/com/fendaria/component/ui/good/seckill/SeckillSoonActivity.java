package com.fendaria.component.ui.good.seckill;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;

/**
 * A seckill goods picked from a session list: the extras "goodsId", "seckill_id", "timestatus"
 * (0 on now, 1 not started, -1 ended) and "is_remind". It tells the session state and whether a
 * reminder is set, and opens the goods to buy.
 */
@Route(path = "/good/seckill/seckillSoonActivity")
public class SeckillSoonActivity extends BaseActivity {

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_seckill_soon);
        setTitleText("秒杀商品");
        String goodsId = getIntent().getStringExtra("goodsId");
        int timeStatus = getIntent().getIntExtra("timestatus", 1);
        boolean remind = getIntent().getBooleanExtra("is_remind", false);

        TextView status = (TextView) findViewById(R.id.seckill_soon_status);
        TextView remindText = (TextView) findViewById(R.id.seckill_soon_remind);
        TextView toGoods = (TextView) findViewById(R.id.seckill_soon_goods);
        if (timeStatus == 0) {
            status.setText("已开抢");
            remindText.setVisibility(View.GONE);
        } else if (timeStatus == -1) {
            status.setText("已结束");
            remindText.setVisibility(View.GONE);
        } else {
            status.setText("未开始");
            remindText.setText(remind ? "已设置开抢提醒" : "未设置开抢提醒");
        }
        toGoods.setText(timeStatus == 0 ? "立即抢购" : "查看商品");
        toGoods.setOnClickListener(v -> ARouter.getInstance().build("/good/goodsDetailsActivity")
                .withString("goodsId", goodsId)
                .navigation());
    }
}
