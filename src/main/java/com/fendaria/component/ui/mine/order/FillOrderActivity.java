/*
 * Order-confirmation screen that fetches an order preview through PreviewOrderPresenter and
 * renders goods, address, coupon, voucher, points and price totals, then submits the order.
 * Control runs from initData to onRetry, which asks the presenter for a preview, and the presenter
 * answers through the FillOrderView callbacks. Those callbacks are showPreview, showCoupons,
 * showPreviewWithCoupon and showPayOrderNo. The address id, coupon choice, score, real money and
 * later currency live in the presenter and are written here as results arrive. payableMoney,
 * consumeIntegral and previewOrder stay in the activity for the points dialog and submission.
 * Coupon selection, the voucher switch and address results from another screen each trigger a
 * fresh presenter call whose result redraws the price rows.
 */
package com.fendaria.component.ui.mine.order;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.FillOrderAdapter;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.SwitchButton;
import com.fendaria.model.bean.CartGoodsBean;
import com.fendaria.model.bean.User;
import com.fendaria.model.entity.AddressEntity;
import com.fendaria.model.entity.CouponsEntity;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.model.entity.PayOrderNo;
import com.fendaria.model.entity.PreviewOrderEntity;
import com.fendaria.model.entity.SelectPointEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.presenter.order.PreviewOrderPresenter;
import com.fendaria.utils.BigDecimalUtils;
import com.fendaria.utils.FixValues;
import com.fendaria.view.order.FillOrderView;
import com.jakewharton.rxbinding2.view.RxView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * ARouter route; the optional extras "id", "total" and "optionid" are injected into itemId,
 * totalCount and optionId.
 */
@Route(path = "/mine/FillOrderActivity")
public class FillOrderActivity extends BaseActivity<PreviewOrderPresenter, FillOrderView> implements FillOrderView {

    @BindView(R.id.fill_order_all_count)
    TextView mTxtCount;

    @BindView(R.id.fill_order_coupons_coupon)
    TextView mTxtCoupon;

    @BindView(R.id.fill_order_coupon_price)
    TextView mTxtCouponPrice;

    @BindView(R.id.fill_order_delivery_price)
    TextView mTxtDeliveryPrice;

    @BindView(R.id.fill_order_address_detail)
    TextView mTxtDetail;

    @BindView(R.id.fill_order_dikou)
    TextView mTxtDiKou;

    @BindView(R.id.fill_order_huobi_price)
    TextView mTxtHuobiPrice;

    @BindView(R.id.fill_order_all_money)
    TextView mTxtMustPrice;

    @BindView(R.id.fill_order_province)
    TextView mTxtProvince;

    @BindView(R.id.fill_order_score_huob)
    TextView mTxtScoreHuob;

    @BindView(R.id.fill_button)
    TextView mTxtSubmit;

    @BindView(R.id.fill_order_total_price)
    TextView mTxtTotalPrice;

    @BindView(R.id.fill_order_address)
    View mAddressView;

    @BindView(R.id.fill_order_img)
    RecyclerView mRecyclerView;

    @BindView(R.id.fill_order_no_address)
    View mNoAddressView;

    /**
     * Together with totalCount, a non-empty value makes onRetry load a preview for this item
     * instead of calling the argument-free load.
     */
    @Autowired(name = "id")
    String itemId;

    @BindView(R.id.ll_consume_integral)
    LinearLayout llConsumeIntegral;

    /**
     * Built in initRecyclerView over the same goodsList instance that showPreview fills.
     */
    FillOrderAdapter goodsAdapter;

    @Autowired(name = "total")
    String totalCount;

    /**
     * Set only by showPreview; the points dialog in click reads inputavailable from it, so that
     * dialog needs a preview to have arrived first.
     */
    private PreviewOrderEntity previewOrder;
    /**
     * Amount due before points, from the preview or the latest coupon result.
     */
    private String payableMoney;
    /**
     * Shared with goodsAdapter; showPreview appends each non-empty group's goods and then hands
     * the same list back to the adapter.
     */
    List<GoodsEntity> goodsList = new ArrayList<>();
    @Autowired(name = "optionid")
    String optionId;
    /**
     * Set to 0 when item id and total are both present, or 1 for the argument-free preview; in
     * this class it is only written, in onRetry.
     */
    private int submitMode = 0;
    /**
     * Points the user typed in the input dialog, reset to "0" when the input is empty; passed to
     * presenter.submit for both submit paths.
     */
    private String consumeIntegral = "0";

    @BindView(R.id.fill_order_et)
    EditText mEtRemark;

    @BindView(R.id.fill_order_tv_count)
    TextView mEtRemarkCount;

    @BindView(R.id.fill_order_activity_price)
    TextView mTxtActivityPrice;

    @BindView(R.id.fill_order_address_mobile)
    TextView mTxtAddressMobile;

    @BindView(R.id.fill_order_address_name)
    TextView mTxtAddressName;

    @BindView(R.id.fill_order_def)
    TextView mTxtDef;

    @BindView(R.id.sb_msg_notification)
    SwitchButton mSwitchButton;

    @BindView(R.id.tv_consume_integral)
    TextView tvConsumeIntegral;

    @BindView(R.id.tv_consume_integral_title)
    TextView tvConsumeIntegralTitle;

    /**
     * ARouter injection must precede onRetry, because onRetry decides the load mode from the
     * injected itemId and totalCount.
     */
    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_fill_order);
        ButterKnife.bind(this);
        setTitleText("填写订单");
        ARouter.getInstance().inject(this);
        // The adapter has to exist before showPreview calls setNewData on it.
        initRecyclerView();
        finishLoadMore();
        bindClicks();
        onRetry();
    }

    /**
     * Chooses the preview request by the route extras. For example, id "12" with total "3" gives
     * mode 0 and loadSubmitOrder("12", "3", optionId), while a missing or empty total gives mode 1
     * and the no-argument load.
     */
    @Override
    public void onRetry() {
        if (!TextUtils.isEmpty(this.itemId) && !TextUtils.isEmpty(this.totalCount)) {
            this.submitMode = 0;
            presenter.loadSubmitOrder(this.itemId, this.totalCount, this.optionId);
            return;
        }
        this.submitMode = 1;
        presenter.loadSubmitOrder();
    }

    /**
     * Each Rx click stream uses throttleFirst(2 s), so only the first tap in any two-second window
     * gets through, which stops double submits and repeated dialogs. Each subscription is
     * registered with addDisposable.
     */
    private void bindClicks() {
        this.addDisposable(RxView.clicks(this.mTxtCoupon)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(o -> requestCoupons(o)));

        mSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(buttonView, isChecked));

        this.addDisposable(RxView.clicks(this.mTxtSubmit)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(o -> onSubmitClick(o)));

        this.addDisposable(RxView.clicks(this.mTxtCount)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(o -> onGoodsInfoClick(o)));
    }

    /**
     * Asks the presenter for the coupon list; the result comes back through showCoupons.
     */
    private void requestCoupons(Object o) throws Exception {
        presenter.getCoupons();
    }

    /**
     * Re-requests pricing with the current coupon id and coupon object unchanged, changing only
     * the voucher flag to "1" when checked or "0" when unchecked; the result arrives in
     * showPreviewWithCoupon.
     */
    private void onSwitchChanged(SwitchButton buttonView, boolean isChecked) {
        if (isChecked) {
            presenter.chooseHuoOrCoupon(presenter.getCouponsId(), presenter.getChoose(), "1");
        } else {
            presenter.chooseHuoOrCoupon(presenter.getCouponsId(), presenter.getChoose(), "0");
        }
    }

    private void onSubmitClick(Object o) throws Exception {
        submitOrder();
    }

    private void onGoodsInfoClick(Object o) throws Exception {
        showGoodsDialog();
    }

    /**
     * Initialises the remark length counter to "0", using the same format resource that
     * afterAmountTextChanged uses.
     */
    private void finishLoadMore() {
        String s = getString(R.string.add_already_input);
        this.mEtRemarkCount.setText(String.format(s, "0"));

    }

    /**
     * Recounts the whole remark after every edit and formats the character count into the counter,
     * e.g. "hello" gives "5".
     */
    @OnTextChanged(value = R.id.fill_order_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAmountTextChanged() {
        String s = getString(R.string.add_already_input);
        this.mEtRemarkCount.setText(String.format(s, String.valueOf(mEtRemark.getText().toString().length())));
    }

    /**
     * Horizontal strip of goods thumbnails with a horizontal divider drawable between items.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearHelper = new LinearLayoutManager(this);
        linearHelper.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearHelper);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.default_list_divider_h));
        mRecyclerView.addItemDecoration(itemDecoration);
        goodsAdapter = new FillOrderAdapter(this, goodsList);
        mRecyclerView.setAdapter(goodsAdapter);
    }

    @Override
    protected Class getPresenterClass() {
        return PreviewOrderPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return FillOrderView.class;
    }

    /**
     * Address taps open the address manager with come=2 and the current address id, using request
     * code 1 so onActivityResult can pick up the chosen address. The points row opens an input
     * dialog limited by previewOrder.inputavailable and pre-filled with the last entry.
     */
    @OnClick({R.id.fill_order_address, R.id.fill_order_coupons_coupon, R.id.fill_order_no_address, R.id.tv_consume_integral})
    void click(View v) {
        int id = v.getId();
        if (id == R.id.fill_order_address || id == R.id.fill_order_no_address) {
            ARouter.getInstance()
                    .build("/mine/ManagerAddressActivity")
                    .withInt("come", 2)
                    .withString("addressid", presenter.getAddressId())
                    .navigation(this, 1);
            return;
        }
        if (id == R.id.fill_order_coupons_coupon) {
            presenter.getCoupons();
        } else if (id == R.id.tv_consume_integral) {
            // The entered points change only the displayed payable amount and consumeIntegral; the
            // presenter's real money is not changed here. Both branches start from payableMoney,
            // so each new entry replaces the previous deduction instead of stacking on it.
            DialogHelper.showInputDialog(this, previewOrder.inputavailable, consumeIntegral, new DialogHelper.InputListener() {
                @Override
                public void onInput(String content) {
                    consumeIntegral = content;
                    // An empty entry restores "0" and the undiscounted payableMoney display.
                    if (TextUtils.isEmpty(content)) {
                        consumeIntegral = "0";
                        tvConsumeIntegral.setText("输入积分");
                        mTxtMustPrice.setText(String.format("¥%s", FixValues.formatDouble2(payableMoney)));
                        return;
                    }
                    tvConsumeIntegral.setText("-"+content);

                    //实际支付的钱
                    String total = BigDecimalUtils.sub(payableMoney, content, 2);
                    mTxtMustPrice.setText(String.format("¥%s", total));

                }
            });
        }
    }

    /**
     * Handles only the address picker (request code 1) and only when result data is present. A
     * missing "entity" extra is logged and leaves the current address shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            AddressEntity addressEntity = (AddressEntity) data.getSerializableExtra("entity");
            if (addressEntity != null) {
                showAddress(addressEntity);
            } else {
                KLog.d("kong");
            }
        }
    }

    /**
     * The address block is shown only for a non-null entity with a non-null address and a
     * non-empty id; anything else shows the empty-address prompt. The id stored in the presenter
     * is what submitOrder later checks and sends.
     */
    private void showAddress(AddressEntity addressEntity) {
        if (addressEntity != null && addressEntity.address != null && !TextUtils.isEmpty(addressEntity.id)) {
            this.mAddressView.setVisibility(View.VISIBLE);
            this.mNoAddressView.setVisibility(View.GONE);
            // The default badge appears only when isdefault is exactly "1".
            if (TextUtils.equals("1", addressEntity.isdefault)) {
                mTxtDef.setVisibility(View.VISIBLE);
            } else {
                mTxtDef.setVisibility(View.GONE);
            }
            mTxtProvince.setText(String.format("%s%s%s", addressEntity.province, addressEntity.city, addressEntity.area));
            mTxtDetail.setText(addressEntity.address);
            mTxtAddressName.setText(addressEntity.realname);
            mTxtAddressMobile.setText(addressEntity.mobile);
            presenter.setAddressId(addressEntity.id);
        } else {
            mAddressView.setVisibility(View.GONE);
            mNoAddressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null preview or one with no goods groups closes the screen. Otherwise groups that are null
     * or empty are skipped when goods are flattened into goodsList.
     */
    @Override
    public void showPreview(PreviewOrderEntity previewOrder) {
        if (previewOrder == null) {
            finish();
            return;
        } else {
            if (previewOrder.goods == null || previewOrder.goods.size() == 0) {
                finish();
                return;
            }
        }
        this.previewOrder = previewOrder;
        for (CartGoodsBean cartGoodsBean : previewOrder.goods) {
            if (cartGoodsBean == null || cartGoodsBean.goods == null || cartGoodsBean.goods.size() <= 0) {
                continue;
            }
            goodsList.addAll(cartGoodsBean.goods);
        }
        this.goodsAdapter.setNewData(goodsList);
        showAddress(previewOrder.address);

        mTxtCount.setText(String.format("共%s件商品", FixValues.fixStr2(previewOrder.total)));

        String score = getResources().getString(R.string.fill_score_huob2);
        mTxtScoreHuob.setText(Html.fromHtml(String.format(score, FixValues.fixStr2(previewOrder.deductmoneynum))));
        // The deductible amount is kept in the presenter because showPreviewWithCoupon rebuilds
        // the score text from presenter.getScore().
        presenter.setScore(previewOrder.deductmoneynum);

        mTxtCoupon.setText(String.format("%s张", FixValues.fixStr2(previewOrder.couponcount)));
        mTxtDiKou.setText(String.format("购物券余额%s", FixValues.fixStr2(previewOrder.currency)));

        // Copies the preview's currency balance into the stored session user; confirmSubmit later
        // reads this value. Any exception is swallowed so a session problem does not stop the
        // screen from rendering.
        try {
            User user = UserSession.getUser();
            user.currency = previewOrder.currency;
            UserSession.saveUser(user);
        } catch (Exception ignored) {
        }
        // The voucher switch can be used only when c2m_open is "1".
        if ("1".equalsIgnoreCase(FixValues.fixStr2(previewOrder.c2m_open))) {
            mSwitchButton.setEnabled(true);
        } else {
            mSwitchButton.setEnabled(false);
        }

        mTxtTotalPrice.setText(String.format(" ¥%s", FixValues.formatDouble2(previewOrder.goodsprice)));
        mTxtActivityPrice.setText(String.format("- ¥%s", FixValues.formatDouble2(previewOrder.taskdiscountprice)));

        // Coupon and voucher deductions start at zero until showPreviewWithCoupon supplies real values.
        mTxtCouponPrice.setText(String.format("- ¥0.00"));
        mTxtHuobiPrice.setText(String.format("- ¥0.00"));
        tvConsumeIntegral.setText(String.format("- %s", previewOrder.consumeIntegral));
        mTxtDeliveryPrice.setText(String.format("+ ¥%s", FixValues.formatDouble2(previewOrder.dispatch_price)));

        //待支付总数
        mTxtMustPrice.setText(String.format("¥%s", FixValues.formatDouble2(previewOrder.realprice)));

        // realprice becomes both the presenter's real money, checked by submitOrder, and
        // payableMoney, the base for the points dialog.
        presenter.setRealMoney(previewOrder.realprice);
        payableMoney = previewOrder.realprice;

        updateIntegralVisibility(previewOrder);
    }

    /**
     * The points row is shown only when BigDecimalUtils.compare returns true for sumpoint against
     * "0" and also for inputavailable against "0"; otherwise it is hidden.
     */
    private void updateIntegralVisibility(PreviewOrderEntity entity) {
        if (BigDecimalUtils.compare(entity.sumpoint, "0") && BigDecimalUtils.compare(entity.inputavailable, "0")) {
            llConsumeIntegral.setVisibility(View.VISIBLE);
            tvConsumeIntegral.setText("请输入积分");
        } else {
            llConsumeIntegral.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null list only shows a toast. Otherwise the dialog opens with the presenter's
     * current choice pre-selected.
     */
    @Override
    public void showCoupons(List<CouponsEntity> couponBeans) {
        if (couponBeans == null || couponBeans.size() == 0) {
            showToast("暂无可用优惠券");
            return;
        }
        DialogHelper.showCouponsDialog(this, couponBeans, presenter.getChoose(), new DialogHelper.CouponListener() {
            @Override
            public void onCouponSelected(@Nullable CouponsEntity bean) {
                if (bean == null) {
                    if (mSwitchButton.isChecked()) {
                        presenter.chooseHuoOrCoupon("0", null, "1");
                    } else {
                        presenter.chooseHuoOrCoupon("0", null, "0");
                    }
                } else {
                    if (mSwitchButton.isChecked()) {
                        presenter.chooseHuoOrCoupon(bean.id, bean, "1");
                    } else {
                        presenter.chooseHuoOrCoupon(bean.id, bean, "0");
                    }
                }
            }
        });
    }

    /**
     * Applies the presenter's recalculated pricing. The coupon row shows the chosen coupon's name,
     * or the available-coupon count when none is chosen. endprice replaces the payable amount on
     * screen, in the presenter and in payableMoney.
     */
    @Override
    public void showPreviewWithCoupon(PreviewOrderEntity previewOrder, String useCoupon, @Nullable CouponsEntity couponsBean, String huob) {
        mTxtCouponPrice.setText(String.format("- ¥%s", FixValues.formatDouble2(previewOrder.coupon_deductprice)));
        mTxtMustPrice.setText(String.format("¥%s", FixValues.formatDouble2(previewOrder.endprice)));
        mTxtCoupon.setText((couponsBean == null ? FixValues.fixStr2(previewOrder.couponcount) + "张" : couponsBean.couponname));

        // With the voucher flag "1" the rehuobi amount is shown and recorded as the deduction;
        // otherwise both are set to "0.00".
        if ("1".equalsIgnoreCase(huob)) {
            mTxtHuobiPrice.setText(String.format("¥%s", FixValues.formatDouble2(previewOrder.rehuobi)));
            presenter.setDikou(previewOrder.rehuobi);
        } else {
            mTxtHuobiPrice.setText(String.format("¥%s", "0.00"));
            presenter.setDikou("0.00");
        }

        String score = getResources().getString(R.string.fill_score_huob);
        mTxtScoreHuob.setText(Html.fromHtml(String.format(score, FixValues.fixStr2(presenter.getScore()), FixValues.fixStr2(previewOrder.dkcurrency))));
        // Storing the chosen coupon lets the next coupon dialog and the next switch toggle reuse
        // it.
        presenter.setChoose(couponsBean);
        presenter.setRealMoney(previewOrder.endprice);
        payableMoney = previewOrder.endprice;
        // Kept for the zero-amount confirmation dialog, which shows it as the balance after
        // payment.
        presenter.setLater_currency(previewOrder.later_currency);
    }

    /**
     * Builds the goods-detail list from the presenter's order entity, setting display flags on
     * those entity objects in place. Group 0 items each get a divider line and no group styling.
     */
    private void showGoodsDialog() {
        if (presenter.getOrderEntity() == null
                || presenter.getOrderEntity().goods == null
                || presenter.getOrderEntity().goods.size() == 0) {
            return;
        }
        try {
            PreviewOrderEntity data = presenter.getOrderEntity();
            List<GoodsEntity> mGoodsList = new ArrayList<>();
            for (CartGoodsBean group : data.goods) {
                if (group.group == 0) {
                    for (GoodsEntity goodsBean : group.goods) {
                        goodsBean.showLine = true;
                        goodsBean.isFirst = false;
                        goodsBean.isGroup = false;
                        mGoodsList.add(goodsBean);
                    }
                } else {
                    // In other groups the first item carries the header (group price and shop
                    // name) and only the last item draws a line. For example, three items give
                    // header/no line, no line, then line; a one-item group takes only the first
                    // branch and so has no line.
                    for (int i = 0; i < group.goods.size(); i++) {
                        GoodsEntity item = group.goods.get(i);
                        if (i == 0) {
                            item.showLine = false;
                            item.isFirst = true;
                            item.isGroup = true;
                            item.groupPrice = group.marketprice;
                            item.groupName = group.shopname;
                        } else if (i == group.goods.size() - 1) {
                            item.showLine = true;
                            item.isFirst = false;
                            item.isGroup = true;
                        } else {
                            item.showLine = false;
                            item.isFirst = false;
                            item.isGroup = true;
                        }
                        mGoodsList.add(item);
                    }
                }
            }

            // The total passed to the dialog comes from Integer.parseInt; any exception in
            // building or parsing is swallowed and no dialog is shown.
            if (mGoodsList.size() > 0) {
                DialogHelper.showGoodsListDialog(this, mGoodsList, Integer.parseInt(FixValues.fixStr2(presenter.getOrderEntity().total)), null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Needs a non-empty address id other than "0", or a toast asks for an address. An empty real
     * money returns silently. A real money that parses to zero (e.g. "0.00") goes through
     * confirmSubmit and submits with mode 1; any other amount submits at once with mode 2.
     */
    private void submitOrder() {
        String remark = mEtRemark.getText().toString().trim();
        String addressId = presenter.getAddressId();
        String couponId = presenter.getCouponsId();
        if (!TextUtils.isEmpty(addressId) && !"0".equalsIgnoreCase(FixValues.fixStr2(addressId))) {
            if (TextUtils.isEmpty(presenter.getRealMoney())) {
                return;
            }
            if (Double.parseDouble(presenter.getRealMoney()) == 0) {
                confirmSubmit(addressId, couponId, remark);
            } else {
                presenter.submit(addressId, couponId, remark, 2, consumeIntegral);

            }
        } else {
            showToast("请填写收货人地址");
        }
    }

    /**
     * Shows the session user's current currency balance and the formatted later_currency balance,
     * then submits with mode 1 only on confirm; cancel does nothing.
     */
    void confirmSubmit(final String addressId, final String couponId, final String remark) {
        DialogHelper.showConfirmCancelDialog(this, "温馨提示", "您目前的购物券余额为" + UserSession.getUser().currency + "，使用购物券抵扣支付此订单的全部金额后购物券余额为" + FixValues.formatDouble2(presenter.getLater_currency()) + "，确定继续支付吗?", "确认", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.submit(addressId, couponId, remark, 1, consumeIntegral);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * ispay true opens the payment-type screen for the order id; ispay false opens the result
     * screen with type "credit" and result 1. In both cases an empty order id leaves the user on
     * this screen.
     */
    @Override
    public void showPayOrderNo(PayOrderNo respPayEntity, int deductVirtual) {
        if (respPayEntity.ispay) {
            if (!TextUtils.isEmpty(respPayEntity.orderid)) {
                ARouter.getInstance().build("/mine/ChoosePayTypeActivity").withString("orderId", respPayEntity.orderid).navigation();
                finish();
            }
        } else {
            if (!TextUtils.isEmpty(respPayEntity.orderid)) {
                ARouter.getInstance().build("/mine/PayResultActivity")
                        .withString("orderId", respPayEntity.orderid)
                        .withString("type", "credit")
                        .withInt("result", 1)
                        .navigation();
                finish();
            }
        }
    }

    @Override
    public void showSelectedPoint(SelectPointEntity entity, int point) {
    }
}
