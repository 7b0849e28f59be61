/*
 * Screen for giving points to another account by phone number. initData binds the views, reads the
 * route extras, then watches the phone and points inputs: a valid phone triggers a lookup, and
 * each points change recomputes the amount to be deducted into etSolidBuckle. onResume calls
 * onRetry, which clears the inputs and asks the presenter for point data; showPointTrading stores
 * that data in entity and sets multiple, and both watchers and submit read them. submit checks the
 * inputs and asks for a phone lookup in mode 1, and showTradeResult then either fills the nick
 * name or opens a confirmation that routes to the password screen with the amounts.
 */
package com.fendaria.component.ui.mine.score;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.contract.PointTradingView;
import com.fendaria.model.entity.PointTradingEntity;
import com.fendaria.presenter4.PointTradingPresenter;
import com.fendaria.utils.BigDecimalUtils;
import com.fendaria.utils.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/score/PointTradingActivity")
public class PointTradingActivity extends BaseActivity<PointTradingPresenter, PointTradingView> implements PointTradingView {

    @BindView(R.id.tv_trading_points)
    TextView tvTradingPoints;
    @BindView(R.id.iv_clear_points)
    ImageView ivClearPoints;
    @BindView(R.id.tv_all_points)
    TextView tvAllPoints;
    @BindView(R.id.et_input_points)
    EditText etInputPoints;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.ll_trading_points)
    LinearLayout llTradingPoints;
    @BindView(R.id.ll_nick_name)
    LinearLayout llNickName;
    @BindView(R.id.et_solid_buckle)
    TextView etSolidBuckle;
    @BindView(R.id.tv_input_points_tips)
    TextView tvInputPointsTips;
    /**
     * Latest point data from showPointTrading; null until the first result arrives, and submit
     * returns early while it is null.
     */
    PointTradingEntity entity;
    @BindView(R.id.ll_input_points_tips)
    LinearLayout llInputPointsTips;
    @Autowired(name = "type")
    String tradeType;
    @Autowired(name = "mobile")
    String mobile;
    /**
     * Points must be a whole multiple of this value; it is 100 until showPointTrading replaces it
     * with the entity's accounts value.
     */
    int multiple = 100;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_point_trading);
        setTitleText("积分转赠");
        ButterKnife.bind(this);
        // Injection must run before the mobile check below, because it fills mobile and tradeType
        // from the intent.
        ARouter.getInstance().inject(this);
        // The phone row is shown only when no mobile came with the route.
        if (TextUtils.isEmpty(mobile)) {
            llPhone.setVisibility(View.VISIBLE);
        }
        // throttleFirst keeps only the first tap in each two-second window, so a quick double tap
        // submits once.
        addDisposable(RxView.clicks(tvSubmit).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onSubmitClick));
        // The right title button opens the rules dialog; its image is set only when the point data
        // carries rule content.
        addDisposable(RxView.clicks(rightButtonView).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onRuleClick));
        try {
            // textChanges emits the current text on subscribe and then on every edit; only strings
            // that StringUtils.isPhone accepts reach the presenter, in mode 0.
            addDisposable(RxTextView.textChanges(etInputPhone).subscribe(new Consumer<CharSequence>() {
                @Override
                public void accept(CharSequence charSequence) throws Exception {
                    checkPhone(charSequence);
                }

                public void checkPhone(CharSequence phoneNum) {
                    if (StringUtils.isPhone(String.valueOf(phoneNum))) {
                        presenter.checkPhoneNumber(String.valueOf(phoneNum), 0);
                    }
                }
            }));
            addDisposable(RxTextView.textChanges(etInputPoints).subscribe(new Consumer<CharSequence>() {
                @Override
                public void accept(CharSequence charSequence) throws Exception {
                    validatePoints(charSequence);
                }

                // Fills etSolidBuckle with the total to be deducted, or clears it and shows the
                // multiple hint when the amount is rejected. An amount is rejected when
                // compare(points, multiple - 1) is false, or when points leaves a remainder
                // against multiple; for example, 150 with multiple 100 leaves 50.
                public void validatePoints(CharSequence points) {
                    if (TextUtils.isEmpty(String.valueOf(points))) {
                        etSolidBuckle.setText("");
                    } else if (!BigDecimalUtils.compare(String.valueOf(points), String.valueOf(multiple - 1))) {
                        etSolidBuckle.setText("");
                        llInputPointsTips.setVisibility(View.VISIBLE);
                    } else if (BigDecimalUtils.compare(BigDecimalUtils.remainder(String.valueOf(points), String.valueOf(multiple), 0), "0")) {
                        etSolidBuckle.setText("");
                        llInputPointsTips.setVisibility(View.VISIBLE);
                    } else {
                        llInputPointsTips.setVisibility(View.GONE);
                        // When a scale is set and passes compare against "0", the deduction is
                        // points * 100 / (100 - scale) to two places; for example, 1000 points at
                        // scale 5 gives 100000 / 95 = 1052.63. Without an entity or a scale, the
                        // deduction equals the points.
                        if (entity != null && !TextUtils.isEmpty(entity.scale) && BigDecimalUtils.compare(entity.scale, "0")) {
                            String diff = BigDecimalUtils.sub("100", entity.scale, 2);
                            // If 100 - scale fails the compare against "0", the division is
                            // skipped and the deduction equals the points.
                            if (BigDecimalUtils.compare(diff, "0")) {
                                String num = BigDecimalUtils.mul(String.valueOf(points), "100", 2);
                                String result = BigDecimalUtils.div(num, diff, 2);
                                etSolidBuckle.setText(result);
                            } else {
                                etSolidBuckle.setText(String.valueOf(points));
                            }
                        } else {
                            etSolidBuckle.setText(String.valueOf(points));
                        }
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the watchers are attached, so a prefilled mobile also goes through the phone
        // check.
        etInputPhone.setText(mobile);
    }

    private void onSubmitClick(Object o) throws Exception {
        submit();
    }

    private void onRuleClick(Object o) throws Exception {
        showRuleDialog();
    }

    /**
     * Reads entity.content, so this dialog relies on point data having arrived.
     */
    private void showRuleDialog() {
        DialogHelper.showSingleButtonDialog(this, "消费积分交易规则", String.valueOf(entity.content),"关闭", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void submit() {
        // Submitting waits for the point data, and without a trade password only the dialog is shown.
        if (entity == null) {
            return;
        }
        if (entity.ispwd == 0) {
            showSetPasswordDialog();
            return;
        }
        // The checks run in order and stop at the first failure with a toast: phone format, then
        // empty points, then a remainder against multiple, then the deducted amount compared with
        // the balance.
        String phone = etInputPhone.getText().toString().trim();
        if (!StringUtils.isPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(etInputPoints.getText().toString().trim())) {
            showToast("请输入消费积分");
            return;
        }
        if (BigDecimalUtils.compare(BigDecimalUtils.remainder(etInputPoints.getText().toString().trim(), String.valueOf(multiple), 0), "0")) {
            showToast("消费积分格式不对");
            return;
        }
        // Compares the computed deduction in etSolidBuckle, not the typed points, against the
        // balance text in tvTradingPoints.
        if (BigDecimalUtils.compare(etSolidBuckle.getText().toString().trim(), tvTradingPoints.getText().toString().trim())) {
            showToast("消费积分不足");
            return;
        }
        // Ends with a phone lookup in mode 1; the phone watcher uses mode 0.
        presenter.checkPhoneNumber(phone, 1);
    }

    /**
     * Resets the form to the routed mobile and requests fresh point data. The phone watcher sees
     * the reset text and looks the number up again when it is a valid phone.
     */
    @Override
    public void onRetry() {
        etInputPoints.setText("");
        etInputPhone.setText(mobile);
        etSolidBuckle.setText("");
        etNickName.setText("");
        presenter.getUserPointTrading();
    }


    @Override
    protected void onResume() {
        super.onResume();
        onRetry();
    }

    @Override
    protected Class getPresenterClass() {
        return PointTradingPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return PointTradingView.class;
    }

    @Override
    public void showPointTrading(PointTradingEntity pointTradingEntity) {
        tvTradingPoints.setText(pointTradingEntity.jifen);
        entity = pointTradingEntity;
        if (BigDecimalUtils.compare(entity.scale, "0")) {
            tvTips.setVisibility(View.VISIBLE);
            String string = String.format("收取%s", pointTradingEntity.scale);
            tvTips.setText(string + "%服务费");
        } else {
            tvTips.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(entity.content)) {
            setRightButtonImage(R.mipmap.icon_mine_helper);
        }
        if (entity.ispwd == 0) {
            showSetPasswordDialog();
        }
        multiple = pointTradingEntity.accounts;
        tvInputPointsTips.setText("请输入" + multiple + "的倍数");
    }

    /**
     * 交易密码提示框
     */
    public void showSetPasswordDialog() {
        // Offers to open the password setup route with type 1; cancelling leaves the screen
        // unchanged.
        DialogHelper.showConfirmCancelDialog(this, "密码提示", "您还没有设置交易密码，请设置交易密码。", "设置", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                ARouter.getInstance().build("/account/SetPassWordActivity").withInt("type", 1).navigation();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Branches on isRegistered. A value of 0 only shows the returned nick name; any other value
     * builds a message from the nick name, the typed points and the deduction, and asks for
     * confirmation.
     */
    @Override
    public void showTradeResult(String phone, int isRegistered, String nickName) {
        if (isRegistered == 0) {
            etNickName.setText(String.valueOf(nickName));
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("您确定将向")
                    .append(etNickName.getText().toString().trim())
                    .append("的账号转赠")
                    .append(etInputPoints.getText().toString().trim())
                    .append("消费积分；转账后，您的消费积分将被扣除")
                    .append(etSolidBuckle.getText().toString().trim())
                    .append("消费积分。");
            String message = stringBuilder.toString();
            DialogHelper.showConfirmCancelDialog(this, "积分转赠提示", message,
                    "确定", "取消", new DialogHelper.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // On confirm, the fee is points * scale / 100; for example, 1000
                            // points at scale 5 gives a rate of 0.05 and a scaleNum of 50.00. The
                            // fee, the deduction, the phone and the message go to the trading
                            // password screen with type 1.
                            String points = etInputPoints.getText().toString().trim();
                            String rate = BigDecimalUtils.div(entity.scale, "100.00", 2);
                            String scaleNum = BigDecimalUtils.mul(points, rate, 2);
                            ARouter.getInstance().build("/mine/score/SubmitTradingPwActivity").withInt("type", 1)
                                    .withString("mobile", phone)
                                    .withString("points", points)
                                    .withString("scaleNum", scaleNum)
                                    .withString("solidBuckle", etSolidBuckle.getText().toString().trim())
                                    .withString("message", message)
                                    .navigation();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    /**
     * Handles the clear and fill-all controls. Fill-all copies the balance text into the points
     * field, and the points watcher then validates it; any other id falls to the default branch.
     */
    @OnClick({2131297103, 2131297959, 2131297102, 2131297310})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_points:
                //全部
                etInputPoints.setText(tvTradingPoints.getText().toString());
                break;
            case R.id.iv_clear_points:
                //清空
                etInputPoints.setText("");
                break;
            case R.id.iv_clear_phone:
                //清空
                etInputPhone.setText("");
                break;
            default:
                break;
        }
    }

}
