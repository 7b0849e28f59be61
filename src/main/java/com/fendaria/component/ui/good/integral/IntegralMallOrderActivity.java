/*
 * Shows the confirm-order screen for a points-mall item and submits the order. initData binds the
 * views, reads the Intent extras and fires two presenter requests. Their answers arrive through
 * showAddress and showCreditGoodsDetail, which fill the screen and set addressId, goodsDetail and
 * the three order amounts. The tick box and the deduction dialog both go through
 * applyPointsDeduction, which rewrites payMoney and the two deduction fields. The throttled submit
 * button sends all of these in one map, and order creation then opens either a pay-type screen or
 * a result screen.
 */
package com.fendaria.component.ui.good.integral;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.model.entity.AddressEntity;
import com.fendaria.model.entity.CreditShopDetailGoodsEntity;
import com.fendaria.model.entity.PayOrderNoCredit;
import com.fendaria.model.user.UserSession;
import com.fendaria.presenter2.CreditShopPresenter;
import com.fendaria.utils.BigDecimalUtils;
import com.fendaria.utils.DecimalFormatUtils;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.NewSpannableStringUtils;
import com.fendaria.view.goods.CreditShopOrderView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 积分商城确认订单
 */
@Route(path = "/good/IntegralMallOrderActivity")
public class IntegralMallOrderActivity extends BaseActivity<CreditShopPresenter, CreditShopOrderView> implements CreditShopOrderView {

    @BindView(R.id.order_def)
    TextView orderDef;
    @BindView(R.id.order_province)
    TextView orderProvince;
    @BindView(R.id.order_address_detail)
    TextView orderAddressDetail;
    @BindView(R.id.order_address_name)
    TextView orderAddressName;
    @BindView(R.id.order_address_mobile)
    TextView orderAddressMobile;
    @BindView(R.id.order_address)
    LinearLayout orderAddress;
    @BindView(R.id.iv_good_img)
    ImageView ivGoodImg;
    @BindView(R.id.tv_good_num)
    TextView tvGoodNum;
    @BindView(R.id.tv_current_points)
    TextView tvCurrentPoints;
    @BindView(R.id.tv_consumption_points)
    TextView tvConsumptionPoints;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.tv_content_num)
    TextView tvContentNum;
    @BindView(R.id.order_all_money)
    TextView orderAllMoney;
    @BindView(R.id.fill_button)
    TextView fillButton;
    @BindView(R.id.order_no_address)
    LinearLayout orderNoAddress;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_my_points_deduction)
    TextView tvMyPointsDeduction;
    @BindView(R.id.tv_input_points_deduction)
    TextView tvInputPointsDeduction;
    @BindView(R.id.tv_points_deduction)
    TextView tvPointsDeduction;
    @BindView(R.id.iv_points_deduction)
    ImageView ivPointsDeduction;
    @BindView(R.id.ll_points_deduction)
    LinearLayout llPointsDeduction;
    /**
     * Null until showAddress gets an entity with an id. finishLoadMore refuses to submit while it
     * is empty or fixes to "0".
     */
    String addressId;

    /**
     * Filled from Intent extras by ARouter inject in initData. These three values go both to the
     * goods request in onRetry and into the order map.
     */
    @Autowired(name = "id")
    String goodsId;

    @Autowired(name = "total")
    String goodsNum;

    @Autowired(name = "optionid")
    String optionId;

    /**
     * Null until showCreditGoodsDetail runs; the deduction handlers in click read it.
     */
    private CreditShopDetailGoodsEntity goodsDetail;
    /**
     * The three values sent with the order. They start at "0", take the server values in
     * showCreditGoodsDetail, and are rewritten by applyPointsDeduction and by the uncheck branch of
     * click.
     */
    private String creditDeduction = "0";
    private String consumePointsDeduction = "0";
    private String payMoney = "0";

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_integral_mall_order);
        // Views must be bound before anything touches them; bindClicks below reads fillButton,
        // which is null before this.
        ButterKnife.bind(this);
        // Must run before onRetry, because onRetry sends goodsId, goodsNum and optionId, which are
        // null until injected.
        ARouter.getInstance().inject(this);
        setTitleText("\u7ed3\u7b97");
        onRetry();
        bindClicks();
    }

    private void bindClicks() {
        // throttleFirst passes the first click and drops any others within the next two seconds,
        // so a double tap sends a single order request.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(fillButton)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(this::onSubmitClick));
    }

    /**
     * Has the shape RxJava's subscribe expects and only forwards to finishLoadMore.
     */
    private void onSubmitClick(Object o) throws Exception {
        finishLoadMore();
    }

    /**
     * Builds the order request from the current field values and hands it to the presenter. money,
     * credit and xfjf hold whatever the last deduction change left. If no change happened, they
     * hold the server price and "0" from showCreditGoodsDetail. The remark is the trimmed note
     * text.
     */
    private void finishLoadMore() {
        // No address chosen yet, so only a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(addressId) || "0".equalsIgnoreCase(FixValues.fixStr2(addressId))) {
            showToast("\u8bf7\u586b\u5199\u6536\u8d27\u4eba\u5730\u5740");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("num", goodsNum);
        map.put("id", goodsId);
        map.put("addressid", addressId);
        map.put("optionid", optionId);
        map.put("money", payMoney);
        map.put("credit", creditDeduction);
        map.put("xfjf", consumePointsDeduction);
        map.put("remark", tvContent.getText().toString().trim());
        presenter.creditShopDetailCreateOrder(map);
    }

    @Override
    public void onRetry() {
        // These are two separate requests. Their results come back through showAddress and
        // showCreditGoodsDetail, in either order.
        presenter.getOrderCreateAddress();
        presenter.creditshopDetailGoodsExchange(goodsId, goodsNum, optionId);
    }

    @Override
    protected Class getPresenterClass() {
        return CreditShopPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return CreditShopOrderView.class;
    }

    @Override
    public void showCreditGoodsDetail(CreditShopDetailGoodsEntity goods) {
        // A null response returns before storing, so goodsDetail stays null and both deduction
        // handlers in click do nothing.
        if (goods == null) return;
        // Kept for the tick box and the dialog, which later read its price and dk values. A second
        // response replaces it and resets any deduction already chosen.
        goodsDetail = goods;
        CreditShopDetailGoodsEntity.GoodsBean goodsBean = goods.getGoods();
        // goodsBean may be null. In that case the image is left as it is and the name is set
        // empty.
        if (goodsBean != null && !TextUtils.isEmpty(goodsBean.getThumb())) {
            Picasso.with(this).load(goodsBean.getThumb()).error(R.mipmap.img_err_sqare).placeholder(R.mipmap.img_err_sqare).into(ivGoodImg);
        }
        tvGoodName.setText(goodsBean != null ? goodsBean.getTitle() : "");
        tvGoodNum.setText("\u5171" + goods.getNums() + "\u4ef6\u5546\u54c1");
        // Each BigDecimalUtils.add(x, "0", n) adds zero at scale n to the server value. The
        // integral strings use scale 0 and the money values use scale 2.
        tvCurrentPoints.setText(getString(R.string.my_integral, BigDecimalUtils.add(goods.getMy_credit(), "0", 0)));
        tvConsumptionPoints.setText(getString(R.string.user_integral, BigDecimalUtils.add(String.valueOf(goods.getNeedcredit()), "0", 0)));
        tvGoodPrice.setText(getString(R.string.my_integral, BigDecimalUtils.add(goods.getNeedcredit(), "0", 2)));
        tvFreight.setText(String.format("\uffe5%s", BigDecimalUtils.add(goods.getServicefee(), "0", 2)));
        orderAllMoney.setText(String.format("\uffe5%s", BigDecimalUtils.add(goods.getPrice(), "0", 2)));
        // payMoney starts as the full price, and the deduction paths replace it later.
        payMoney = DecimalFormatUtils.formatMoney(goods.getPrice());
        // Unticked on load: no deduction is sent until the box is ticked or the dialog is used.
        creditDeduction = "0";
        consumePointsDeduction = "0";
        deductionChecked = false;
        ivPointsDeduction.setImageResource(R.mipmap.icon_unchecked);
        // The hint depends on which balances pass the 0.001 comparison: both, only my_credit or
        // only my_xfjf. If neither passes, the whole deduction row is hidden.
        if (BigDecimalUtils.compare(goods.getMy_credit(), "0.001") && BigDecimalUtils.compare(goods.getMy_xfjf(), "0.001")) {
            SpannableStringBuilder builder = NewSpannableStringUtils.getBuilder("(\u53ef\u7528")
                    .append(BigDecimalUtils.add(goods.getMy_credit(), "0", 2)).setForegroundColor(Color.BLUE)
                    .append("\u6d88\u8d39\u5238\uff0c\u53ef\u7528")
                    .append(BigDecimalUtils.add(goods.getMy_xfjf(), "0", 2)).setForegroundColor(Color.BLUE)
                    .append("\u6d88\u8d39\u79ef\u5206)").create();
            tvMyPointsDeduction.setText(builder);
        } else if (BigDecimalUtils.compare(goods.getMy_credit(), "0.001")) {
            SpannableStringBuilder builder = NewSpannableStringUtils.getBuilder("(\u53ef\u7528")
                    .append(BigDecimalUtils.add(goods.getMy_credit(), "0", 2)).setForegroundColor(Color.BLUE)
                    .append("\u6d88\u8d39\u5238)").create();
            tvMyPointsDeduction.setText(builder);
        } else if (BigDecimalUtils.compare(goods.getMy_xfjf(), "0.001")) {
            SpannableStringBuilder builder = NewSpannableStringUtils.getBuilder("(\u53ef\u7528")
                    .append(BigDecimalUtils.add(goods.getMy_xfjf(), "0", 2)).setForegroundColor(Color.BLUE)
                    .append("\u6d88\u8d39\u79ef\u5206)").create();
            tvMyPointsDeduction.setText(builder);
        } else {
            llPointsDeduction.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddress(AddressEntity entity) {
        if (entity.address == null || TextUtils.isEmpty(entity.id)) {
            orderAddress.setVisibility(View.GONE);
            orderNoAddress.setVisibility(View.VISIBLE);
        } else {
            orderAddress.setVisibility(View.VISIBLE);
            orderNoAddress.setVisibility(View.GONE);
            // Only isdefault equal to "1" shows the default marker.
            if (TextUtils.equals("1", entity.isdefault)) {
                orderDef.setVisibility(View.VISIBLE);
            } else {
                orderDef.setVisibility(View.GONE);
            }
            orderProvince.setText(String.format("%s%s%s", entity.province, entity.city, entity.area));
            orderAddressDetail.setText(entity.address);
            orderAddressName.setText(entity.realname);
            orderAddressMobile.setText(entity.mobile);
            addressId = entity.id;
        }
    }

    /**
     * An empty orderId means creation failed, so only a toast is shown. goodsType 1 opens the
     * pay-type screen with the address and keeps this screen open. Any other type goes straight to
     * the result screen with result 1 and finishes this one.
     */
    @Override
    public void onCreditOrderCreated(String orderId, int goodsType) {
        if (!TextUtils.isEmpty(orderId)) {
            if (goodsType == 1) {
                ARouter.getInstance()
                        .build("/mine/ChoosePayTypeActivity")
                        .withString("orderId", orderId)
                        .withString("addressid", addressId)
                        .withString("paymentMark", "credit")
                        .navigation();
            } else {
                ARouter.getInstance().build("/mine/order/PayResultCreditActivity")
                        .withString("orderId", orderId)
                        .withInt("result", 1)
                        .withString("type", "credit")
                        .withString("alipayNo", "")
                        .navigation();
                finish();
            }
        } else {
            showToast("\u521b\u5efa\u8ba2\u5355\u5931\u8d25");
        }
    }

    @Override
    public void showCreditOrder(PayOrderNoCredit result, String paymentMark) {
        ARouter.getInstance()
                .build("/mine/order/PayResultCreditActivity")
                .withString("orderId", paymentMark)
                .withInt("result", 1)
                .withString("type", "credit")
                .withString("alipayNo", "")
                .navigation();
        finish();
    }

    @OnClick({R.id.order_province, R.id.order_address_detail, R.id.order_address_name, R.id.order_address_mobile, R.id.order_address, R.id.order_no_address, R.id.tv_input_points_deduction, R.id.iv_points_deduction})
    void click(View v) {
        // All six address views open the address manager with come 2 and request code 1, which
        // onActivityResult matches.
        switch (v.getId()) {
            case R.id.order_province:
            case R.id.order_address_detail:
            case R.id.order_address_name:
            case R.id.order_address_mobile:
            case R.id.order_address:
            case R.id.order_no_address:
                ARouter.getInstance().build("/mine/ManagerAddressActivity")
                        .withInt("come", 2)
                        .navigation(this, 1);
                break;
            case R.id.iv_points_deduction:
                // Ignored until goods details have loaded. The state flips first, so the branch
                // below runs for the new state. Ticking applies the server's dk_credit and dk_xfjf
                // amounts; unticking restores the full price and zero deductions.
                if (goodsDetail == null) break;
                deductionChecked = !deductionChecked;
                if (deductionChecked) {
                    applyPointsDeduction(goodsDetail.getDk_credit(), goodsDetail.getDk_xfjf());
                } else {
                    payMoney = DecimalFormatUtils.formatMoney(goodsDetail.getPrice());
                    creditDeduction = "0";
                    consumePointsDeduction = "0";
                    ivPointsDeduction.setImageResource(R.mipmap.icon_unchecked);
                    tvInputPointsDeduction.setText("");
                    tvPointsDeduction.setText("");
                    orderAllMoney.setText(String.format("\uffe5%s", DecimalFormatUtils.formatMoney(goodsDetail.getPrice())));
                }
                break;
            case R.id.tv_input_points_deduction:
                // The dialog reports the user's chosen amounts through onDeduct. These then take
                // the same applyPointsDeduction path as ticking.
                if (goodsDetail == null) break;
                DialogHelper.showPointsDeductionDialog(this, goodsDetail, new DialogHelper.DeductionListener() {

                    @Override
                    public void onDeduct(String creditDeduction, String consumePointsDeduction) {
                        applyPointsDeduction(creditDeduction, consumePointsDeduction);
                    }

                });
                break;
        }
    }

    /**
     * Tick state of the deduction box. It is flipped in click and reset to false by
     * showCreditGoodsDetail. applyPointsDeduction sets it to true, then back to false when neither
     * amount passes its comparison.
     */
    boolean deductionChecked = false;

    //point deduction
    public void applyPointsDeduction(String creditDeduction, String consumePointsDeduction) {
        ivPointsDeduction.setImageResource(R.mipmap.icon_goods_checked);
        deductionChecked = true;
        // This chain only picks the label text: both amounts, only the coupon amount, or only the
        // points amount.
        if (BigDecimalUtils.compare(creditDeduction, "0") && BigDecimalUtils.compare(consumePointsDeduction, "0")) {
            SpannableStringBuilder builder = NewSpannableStringUtils.getBuilder("\u4f7f\u7528")
                    .append(BigDecimalUtils.add(creditDeduction, "0", 2)).setForegroundColor(Color.RED).setProportion(1.4f)
                    .append("\u6d88\u8d39\u5238\uff0c\u4f7f\u7528")
                    .append(BigDecimalUtils.add(consumePointsDeduction, "0", 2)).setForegroundColor(Color.RED).setProportion(1.4f)
                    .append("\u6d88\u8d39\u79ef\u5206").create();
            tvInputPointsDeduction.setText(builder);
        } else if (BigDecimalUtils.compare(creditDeduction, "0.001")) {
            SpannableStringBuilder builder = NewSpannableStringUtils.getBuilder("\u4f7f\u7528")
                    .append(BigDecimalUtils.add(creditDeduction, "0", 2)).setForegroundColor(Color.RED).setProportion(1.4f)
                    .append("\u6d88\u8d39\u5238").create();
            tvInputPointsDeduction.setText(builder);
        } else if (BigDecimalUtils.compare(consumePointsDeduction, "0.001")) {
            SpannableStringBuilder builder = NewSpannableStringUtils.getBuilder("\u4f7f\u7528")
                    .append(BigDecimalUtils.add(consumePointsDeduction, "0", 2)).setForegroundColor(Color.RED).setProportion(1.4f)
                    .append("\u6d88\u8d39\u79ef\u5206").create();
            tvInputPointsDeduction.setText(builder);
        } else {
            // Neither amount passes, so the label is cleared and the box shows unticked. The sum
            // and payMoney below are still computed from the given values.
            tvInputPointsDeduction.setText("");
            ivPointsDeduction.setImageResource(R.mipmap.icon_unchecked);
            deductionChecked = false;
        }
        // sum adds both deductions at two decimals, and payMoney is the price minus that sum. For
        // a price of 100 with deductions of 20 and 5, the row shows -25.00 and payMoney becomes
        // 75.00. goodsDetail must be set, which both callers in click check first.
        String sum = BigDecimalUtils.add(creditDeduction, consumePointsDeduction, 2);
        tvPointsDeduction.setText("-" + sum);
        payMoney = BigDecimalUtils.sub(goodsDetail.getPrice(), sum, 2);
        orderAllMoney.setText(String.format("\uffe5%s", payMoney));
        this.creditDeduction = creditDeduction;
        this.consumePointsDeduction = consumePointsDeduction;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the address manager opened from click. The chosen entity comes back as
        // the serializable extra "entity" and goes through showAddress, which also updates
        // addressId. A missing result or extra keeps the current address.
        if (requestCode == 1 && data != null) {
            AddressEntity entity = (AddressEntity) data.getSerializableExtra("entity");
            if (entity != null) {
                showAddress(entity);
            }
        }
    }

}
