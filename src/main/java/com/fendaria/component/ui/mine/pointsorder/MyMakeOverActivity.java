/*
 * Shows a preview of transferring one points order and lets the user confirm the transfer. ARouter
 * injection fills orderId, onRetry asks MakeOverPresenter for the preview, and the presenter calls
 * back showTransferPreview. That method fills the views, stores the entity and starts the button's
 * countdown. A throttled tap on the button opens a confirm dialog that submits the stored entity.
 * When the countdown ends the button is disabled, and hideTransferButton removes it from the
 * screen.
 */
package com.fendaria.component.ui.mine.pointsorder;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.widget.CountDownTextView;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.contract.TransferPreviewView;
import com.fendaria.model.entity.TransferPreviewEntity;
import com.fendaria.presenter4.MakeOverPresenter;
import com.fendaria.utils.NewSpannableStringUtils;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/pointsorder/MyMakeOverActivity")
public class MyMakeOverActivity extends BaseActivity<MakeOverPresenter, TransferPreviewView> implements TransferPreviewView {

    @BindView(R.id.item_order_no)
    TextView itemOrderNo;
    @BindView(R.id.item_goods_logo)
    ImageView itemGoodsLogo;
    @BindView(R.id.item_order_goods_name)
    TextView itemOrderGoodsName;
    @BindView(R.id.item_order_price)
    TextView itemOrderPrice;
    @BindView(R.id.tv_pconline)
    TextView tvPConline;
    @BindView(R.id.tv_message_tips)
    TextView tvMessageTips;
    @BindView(R.id.tv_register)
    CountDownTextView tvRegister;

    @Autowired(name = "orderId")
    String orderId;

    /**
     * Only showTransferPreview sets this. The confirm dialog submits it when the user confirms,
     * once a preview has arrived.
     */
    private TransferPreviewEntity previewEntity;

    @Override
    protected void initData() {
        // The layout must be set before ButterKnife.bind, which looks up every bound view and
        // fails on any that is missing.
        setContentLayout(R.layout.activity_my_make_over);
        setTitleText("我要转让");
        ButterKnife.bind(this);
        // Injection must come before onRetry, because the preview request sends the orderId read
        // from the intent.
        ARouter.getInstance().inject(this);
        onRetry();
        // throttleFirst passes the first tap and drops any further taps for two seconds, so a
        // quick double tap opens only one dialog.
        addDisposable(RxView.clicks(tvRegister)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(this::confirmTransfer));
    }

    private void confirmTransfer(Object o) throws Exception {
        DialogHelper.showConfirmCancelDialog(this,
                "提示", "确定转让吗?", "确定", "取消", new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming before any preview has arrived does nothing, because there is
                        // no entity to submit.
                        if (previewEntity == null) {
                            return;
                        }
                        presenter.submitTransferPreviewEntity(previewEntity);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onRetry() {
        // This is also the retry entry point, so each call requests the preview again for the same
        // orderId.
        presenter.transferPreview(orderId);
    }

    @Override
    protected Class getPresenterClass() {
        return MakeOverPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return TransferPreviewView.class;
    }

    @Override
    public void showTransferPreview(TransferPreviewEntity entity) {
        // The entity is kept for the confirm dialog, and a later preview replaces it.
        previewEntity = entity;
        //订单编号
        itemOrderNo.setText(String.format("订单编号：%s", entity.ordersn));
        //商品标题
        itemOrderGoodsName.setText(entity.title);
        //支付的积分
        CharSequence spannableStringPoints = NewSpannableStringUtils.getBuilder("共1件商品 合计：")
                .append(entity.price)
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_ED1737))
                .append("积分")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_ED1737)).create();
        itemOrderPrice.setText(spannableStringPoints);
        //今日报价
        CharSequence spannableStringOnLine = NewSpannableStringUtils.getBuilder("今日报价")
                .append(entity.marketprice)
                .setProportion(1.5f)
                .append("积分").create();
        tvPConline.setText(spannableStringOnLine);
        //封面
        HImageLoader.displayImage(this, entity.img, itemGoodsLogo);
        //底部提示
        CharSequence spannableStringTips = NewSpannableStringUtils.getBuilder("本次转让收取")
                .append(entity.fuwufei)
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_ED1737))
                .append("%")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_ED1737))
                .append("服务费。转让实际到账积分为")
                .append(entity.shiji)
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_ED1737))
                .append("积分")
                .create();
        tvMessageTips.setText(spannableStringTips);
        // The idle label is 立即转让. Each tick shows the remaining time under it at 0.6 size, and
        // when the countdown finishes, finishLoadMore disables the button.
        tvRegister
                .setNormalText("立即转让")
                .setCountDownTextSize(12)
                .setCountDownClickable(true)
                .setCloseKeepCountDown(false)
                .setShowFormatTime(true)
                .setOnCountDownTickListener(MyMakeOverActivity::setCountdownText)
                .setOnCountDownFinishListener(this::finishLoadMore);
        // Enabling the button here lets a new preview reactivate it after an earlier countdown
        // disabled it.
        tvRegister.setEnabled(true);
        tvRegister.startCountDown((long) entity.countdown);
    }

    /**
     * The signature matches the tick listener's (time, remain, view) shape. Only the preformatted
     * remain string is shown.
     */
    private static void setCountdownText(long time, String remain, CountDownTextView view) {
        CharSequence countdownText = NewSpannableStringUtils.getBuilder("立即转让\n")
                .append("(剩余时间:" + remain + ")")
                .setProportion(0.6f)
                .create();
        view.setText(countdownText);
    }

    /**
     * Runs when the countdown finishes. The button then reads 我要转让 and stays disabled, so taps no
     * longer open the confirm dialog.
     */
    private void finishLoadMore() {
        tvRegister.setText("我要转让");
        tvRegister.setEnabled(false);
    }

    @Override
    public void hideTransferButton() {
        // GONE also removes the button's space from the layout, which INVISIBLE would keep.
        tvRegister.setVisibility(View.GONE);
    }
}
