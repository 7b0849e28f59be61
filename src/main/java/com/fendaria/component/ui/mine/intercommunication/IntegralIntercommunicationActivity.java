/*
 * Lets the user move points between consumption points and exchange points in either direction,
 * chosen by exchangeMode. Balances and limits arrive from the presenter through showUserIntegral,
 * which caches them in userIntegral. The input watcher and the confirm handler both read that
 * cache, so neither acts before the first response. The right title button flips the mode and
 * refetches, and onResume refetches too. A valid amount leads through a confirm dialog to the
 * password-entry screen, which receives the amount, the amount after the service fee, and the
 * mode.
 */
package com.fendaria.component.ui.mine.intercommunication;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.user.presenter.IntegralIntercommunicationPresenter;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.contract.account.UserIntegralView;
import com.fendaria.model.entity.UserIntegralEntity;
import com.fendaria.utils.BigDecimalUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/intercommunication/IntegralIntercommunicationActivity")
public class IntegralIntercommunicationActivity extends BaseActivity<IntegralIntercommunicationPresenter, UserIntegralView> implements UserIntegralView {

    @BindView(R.id.tv_current_points)
    TextView tvCurrentPoints;
    @BindView(R.id.et_input_integral)
    EditText etInputIntegral;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_exchange_record)
    TextView tvExchangeRecord;
    @BindView(R.id.tv_confirm_exchange)
    TextView tvConfirmExchange;
    @BindView(R.id.ll_point_a)
    LinearLayout llPointA;
    @BindView(R.id.ll_place_a)
    LinearLayout llPlaceA;
    @BindView(R.id.ll_exchange_a)
    LinearLayout llExchangeA;
    @BindView(R.id.ll_place_b)
    LinearLayout llPlaceB;
    @BindView(R.id.ll_point_b)
    LinearLayout llPointB;
    @BindView(R.id.ll_exchange_b)
    LinearLayout llExchangeB;
    @BindView(R.id.tv_input_integral)
    TextView tvInputIntegral;
    /**
     * Holds the last entity from showUserIntegral. It is null until the first response, so until
     * then the confirm tap does nothing and the input watcher skips its cap.
     */
    private UserIntegralEntity userIntegral;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_integral_intercommunication);
        setTitleText("积分互通");
        ButterKnife.bind(this);

        try {
            // Caps the typed amount at the balance: when compare(input, jifen) is true, the field
            // is rewritten to jifen. That setText fires this watcher again with the balance
            // itself. Clearing the field in showUserIntegral also lands here and returns at the
            // empty check.
            addDisposable(RxTextView.textChanges(etInputIntegral)
                    .subscribe(new Consumer<CharSequence>() {
                        @Override
                        public void accept(CharSequence charSequence) throws Exception {
                            if (TextUtils.isEmpty(String.valueOf(charSequence))) {
                                return;
                            }
                            if (userIntegral != null && BigDecimalUtils.compare(charSequence.toString(), userIntegral.jifen)) {
                                etInputIntegral.setText(String.valueOf(userIntegral.jifen));
                                return;
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }

        addDisposable(RxView.clicks(tvConfirmExchange)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (userIntegral == null) {
                        return;
                    }
                    // 0:不设密码，1：设密码
                    if (userIntegral.ispwd == 0) {
                        // With no trade password set, the user is sent to set one instead of
                        // exchanging, and none of the amount checks run.
                        finishLoadMore();
                    } else {
                        String points = etInputIntegral.getText().toString().trim();
                        if (TextUtils.isEmpty(points)) {
                            showToast("请输入实际可兑换的积分");
                            return;
                        }
                        // Minimum-amount check against begin_num; when it trips, the toast names
                        // begin_num as the amount the entry must exceed.
                        if (BigDecimalUtils.compare(userIntegral.begin_num, points)) {
                            showToast(String.valueOf("请输入大于" + userIntegral.begin_num + "的积分"));
                            return;
                        }
                        // Today's used amount plus this entry, to 2 places, is checked against
                        // highest_num. With use_num 300, an entry of 250 and highest_num 500, the
                        // sum is 550 and the daily-limit toast is shown.
                        String currentExchange = BigDecimalUtils.add(userIntegral.use_num, points, 2);
                        if (BigDecimalUtils.compare(currentExchange, userIntegral.highest_num)) {
                            showToast("超出今日最大限额");
                            return;
                        }
                        showExchangeConfirmDialog();
                    }
                }));
        setRightButtonImage(R.mipmap.icon_transformation);
        // Each tap toggles exchangeMode between 0 and 1, swaps which of the two exchange layouts
        // is visible and refetches balances for the new direction. onSwitchToModeB runs only on
        // the switch into mode 1, and taps within 500 ms of the last accepted one are dropped.
        addDisposable(RxView.clicks(rightButtonView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    if (exchangeMode == 0) {
                        exchangeMode = 1;
                        llExchangeA.setVisibility(View.GONE);
                        llExchangeB.setVisibility(View.VISIBLE);
                        onSwitchToModeB();
                    } else {
                        exchangeMode = 0;
                        llExchangeA.setVisibility(View.VISIBLE);
                        llExchangeB.setVisibility(View.GONE);
                    }
                    // The field keeps its old entry until the response arrives, when
                    // showUserIntegral clears it.
                    presenter.getUserIntegral(exchangeMode);
                }));
    }

    @Override
    protected void onResume() {
        // Refetching on every resume refreshes the balance and ispwd after the user comes back
        // from another screen, such as the password screen.
        super.onResume();
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.getUserIntegral(exchangeMode);
    }

    @OnClick({R.id.tv_exchange_record})
    public void onClick(View view) {
        // Only tv_exchange_record is routed here, and it opens the exchange history list.
        switch (view.getId()) {
            case R.id.tv_exchange_record:
                ARouter.getInstance().build("/mine/intercommunication/IntercommunicationExchangeRecordActivity").navigation();
                break;
        }
    }

    // 0：消费积分换交易所积分，1：交易所积分换消费积分
    int exchangeMode = 0;

    @Override
    protected Class getPresenterClass() {
        return IntegralIntercommunicationPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return UserIntegralView.class;
    }

    @Override
    public void showUserIntegral(UserIntegralEntity entity) {
        // Clearing first drops an amount typed for the previous direction or balance. A jifen of
        // "null" or empty is stored as "0" so the label and the cap comparison get a number.
        etInputIntegral.setText("");
        if ("null".equals(entity.jifen) || TextUtils.isEmpty(entity.jifen)) {
            entity.jifen = "0";
        }
        if (exchangeMode == 0) {
            tvCurrentPoints.setText(String.format("当前可兑消费积分：%s", entity.jifen));
            tvInputIntegral.setText("请输入换出的消费积分");
        } else {
            tvCurrentPoints.setText(String.format("当前可兑交易所积分：%s", entity.jifen));
            tvInputIntegral.setText("请输入换出的交易所积分");
        }
        // scale is a fraction shown as a percentage, so a scale of 0.05 times 100 appears as 5.00
        // in the fee note.
        String scale = BigDecimalUtils.mul(entity.scale, "100", 2);
        tvServiceCharge.setText("（含" + scale + "%服务费）");
        // The entity is cached last, after the labels are set. The watcher fired by clearing the
        // field therefore still sees the previous entity, and it returns early at the empty check.
        userIntegral = entity;
    }

    /**
     * Asks the user to set a trade password. Confirming opens SetPassWordActivity with type 1, and
     * cancelling does nothing.
     */
    public void finishLoadMore() {
        DialogHelper.showConfirmCancelDialog(this, "密码提示", "您还没有设置交易密码，请设置交易密码。", "设置", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                ARouter.getInstance().build("/account/SetPassWordActivity")
                        .withInt("type", 1).navigation();
            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Builds the confirmation text from the current field value and mode plus the fee percentage.
     * userIntegral is non-null here because the click handler returns earlier when it is null.
     */
    private void showExchangeConfirmDialog() {
        StringBuilder builder = new StringBuilder();
        if (exchangeMode == 0) {
            builder.append("您确定换出");
            builder.append(etInputIntegral.getText().toString().trim());
            builder.append("消费积分到交易所积分?");
        } else {
            builder.append("您确定换出");
            builder.append(etInputIntegral.getText().toString().trim());
            builder.append("交易所积分到消费积分?");
        }
        String scale = BigDecimalUtils.mul(userIntegral.scale, "100", 2);
        builder.append("（含").append(scale).append("%服务费）");

        DialogHelper.showConfirmCancelDialog(this, "积分兑换", builder.toString(), "确定", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The amount is read again when the user confirms. The fee is points times scale,
                // so 100 points at scale 0.05 charges 5 and thPoints is 95. payType carries
                // exchangeMode so the next screen knows the direction.
                String points = etInputIntegral.getText().toString().trim();
                String serviceCharge = BigDecimalUtils.mul(points, userIntegral.scale, 2);
                ARouter.getInstance().build("/mine/intercommunication/SubmitIntegralIntercommunicationPwActivity")
                        .withString("points", points)
                        .withString("thPoints", BigDecimalUtils.sub(points, serviceCharge, 2))
                        .withInt("payType", exchangeMode).navigation();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Empty hook, called only when the title button switches exchangeMode to 1.
     */
    public void onSwitchToModeB() {
    }
}
