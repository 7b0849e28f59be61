/*
 * Answers payment-eligibility questions for the checkout flow by combining two sources: the
 * PayResponse stored through setPayResponse and the PayRequest read from RequestCache on each
 * call. The check methods return CheckResult2 pairs whose message is a reason string looked up by
 * resource name, and the boolean helpers such as canPay, canPayWithBalance and canUseActivity
 * reduce those results to yes or no. Most getters fall back to a fixed default (empty string, "0",
 * "1", false or null) when the response or a nested part is missing, so callers may query before a
 * response is set. All state sits in one lazily created instance, so setPayResponse must run
 * before the checks give meaningful answers.
 */
package com.baidu.paysdk.payment;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.paysdk.datamodel.CalcPaymentResponse;
import com.baidu.paysdk.datamodel.PayRequest;
import com.baidu.paysdk.datamodel.PayResponse;
import com.baidu.paysdk.ui.PayResultActivity;
import com.baidu.wallet.base.datamodel.card.BondCard;
import com.baidu.wallet.core.beans.RequestCache;
import com.baidu.wallet.core.utils.ResourceUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

/**
 * Process-wide holder of the current PayResponse and pay-mode state. Checks read this response and
 * also the PayRequest cached in RequestCache under "key_pay_request".
 */
public final class PaymentManager {

    /**
     * Created by the first getInstance call and kept in this static field for the life of the
     * process.
     */
    private static PaymentManager instance;

    private PayResponse response;
    private boolean activityChecked;
    /**
     * Null or empty means the default "1", which getPayMode writes back into this field on first
     * read.
     */
    private String payMode;
    private PayResultActivity.PayResultCallback resultCallback;
    private boolean ready = false;
    private boolean skipVerify = false;

    private PaymentManager() {
    }

    /**
     * A calculated payment on the cached request wins over the response's composite value; with
     * neither, the result is an empty string.
     */
    public String getScoreTransFen() {
        PayRequest request = (PayRequest) RequestCache.getInstance().get("key_pay_request");
        CalcPaymentResponse calcPayment = request != null ? request.getCalcPayment() : null;
        if (null != calcPayment) {
            return calcPayment.score_trans_fen;
        }
        if (response != null
                && response.pay != null
                && response.pay.composite != null) {
            return response.pay.composite.score_trans_fen;
        }
        return "";
    }

    /**
     * Outcome of an eligibility check: success holds a Boolean that callers unbox with a cast, and
     * message holds a reason string that is empty on success.
     */
    public static class CheckResult2 {
        public final Object success;
        public final Object message;

        public CheckResult2(Object success, Object message) {
            this.success = success;
            this.message = message;
        }
    }

    public static PaymentManager getInstance() {
        if (null == instance) {
            instance = new PaymentManager();
        }
        return instance;
    }

    public String getUserCanAmount() {
        if (response != null && response.user != null) {
            return response.user.getCanAmount();
        }
        return "0";
    }

    public String getEasypayMustPayAmount() {
        if (response != null && response.pay != null && null != response.pay.composite) {
            return response.pay.composite.easypayMustPayAmount();
        }
        // Defaults to "1" when no composite data exists, which makes checkScorePayment reject any
        // order price of 1 or less.
        return "1";
    }

    public String getInsideTransOrder() {
        if (response != null && response.misc != null) {
            return response.misc.getInsideTransOrder();
        }
        return "";
    }

    public String getSellerUserId() {
        if (response != null && response.sp != null) {
            return response.sp.getSellerUserId();
        }
        return "";
    }

    public boolean isActivityChecked() {
        return activityChecked;
    }

    public String getCashdeskType() {
        if (response != null && response.cashdesk_type != null) {
            return response.cashdesk_type;
        }
        return "";
    }

    /**
     * Reading has a side effect: an unset or empty mode is stored as "1", so later reads return
     * "1" until setPayMode changes it.
     */
    public String getPayMode() {
        if (TextUtils.isEmpty(payMode)) {
            payMode = "1";
        }
        return payMode;
    }

    public void setPayResponse(PayResponse response) {
        this.response = response;
    }

    public void setResultCallback(PayResultActivity.PayResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setSkipVerify(boolean skipVerify) {
        this.skipVerify = skipVerify;
    }

    /**
     * True when cards qualify through canPayWithCards, or, if they do not, when balance qualifies
     * with enough funds for the cached order price.
     */
    public boolean canPayWithoutPassword(Context context) {
        if (canPayWithCards()) {
            return true;
        }
        if (canPayWithBalance(context)) {
            return true;
        }
        return false;
    }

    public boolean hasEnoughBalance(String order) {
        if (response != null && response.user != null) {
            return response.user.isBalanceEnough(order);
        }
        return false;
    }

    public void markMobilePwdSet() {
        if (response != null && response.user != null) {
            response.user.setHasMobilePwd();
        }
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setActivityChecked(boolean isActivityChecked) {
        this.activityChecked = isActivityChecked;
    }

    /**
     * Passing checkBalancePayment is not enough: a cached request must exist and the user must
     * have enough balance for its order price, so with no cached request this is false even after
     * a successful check.
     */
    public boolean canPayWithBalance(Context context) {
        CheckResult2 checkResult = checkBalancePayment(context);
        if (checkResult != null && (Boolean) checkResult.success) {
            PayRequest request = (PayRequest) RequestCache.getInstance()
                    .get("key_pay_request");
            if (request != null && hasEnoughBalance(request.getOrderPrice())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasMobilePwd() {
        if (response != null && response.user != null) {
            return response.user.hasMobilePwd();
        }
        return false;
    }

    /**
     * Balance is tried first, then score; either success is enough.
     */
    public boolean canPay(Context context) {
        CheckResult2 checkResult = checkBalancePayment(context);
        if (checkResult != null && (Boolean) checkResult.success) {
            return true;
        }
        checkResult = checkScorePayment(context);
        if (checkResult != null && (Boolean) checkResult.success) {
            return true;
        }
        return false;
    }

    /**
     * Rules run in order and the first failing one sets the message: no mobile password, a
     * balance-charge request, a request with selected activities, an account without a usable
     * amount, then missing balance post_info. The request and account rules are skipped when those
     * objects are absent, so with no cached request a user with a mobile password and balance
     * post_info passes.
     */
    public CheckResult2 checkBalancePayment(Context context) {
        if (context == null) {
            return new CheckResult2(false, "");
        }
        if (!hasMobilePwd()) {
            return new CheckResult2(false, ResourceUtils.getString(
                    context, "ebpay_nobalance_pwd"));
        }
        PayRequest request = (PayRequest) RequestCache.getInstance().get("key_pay_request");
        if (request != null) {
            // if balancecharge then return false;
            if (request.isBalanceCharge()) {
                return new CheckResult2(false, ResourceUtils.getString(
                        context, "ebpay_nobalance_balance"));
            }
            if (request.isSelectedActivitys()) {
                return new CheckResult2(false, ResourceUtils.getString(
                        context, "ebpay_nobalance_activity"));
            }
        }

        if (response != null && response.user != null
                && response.user.account != null) {
            if (!response.user.account.hasCanAmount()) {
                return new CheckResult2(false, ResourceUtils.getString(
                        context, "ebpay_nobalance_order"));
            }
        }
        if (!hasBalancePostInfo()) {
            return new CheckResult2(false, ResourceUtils.getString(
                    context, "ebpay_nobalance_sp"));
        }
        return new CheckResult2(true, "");
    }

    /**
     * A user with a mobile password gets the full name; otherwise only the last character follows
     * a star, so "ABC" becomes "*C". Null or empty names pass through unchanged.
     */
    public String getMaskedName() {
        String trueName = getTrueName();
        if (hasMobilePwd()) {
            return trueName;
        } else {
            if (!TextUtils.isEmpty(trueName)) {
                return "*" + trueName.charAt(trueName.length() - 1);
            }
            return trueName;
        }

    }

    /**
     * Succeeds only if the user has a mobile password, any cached request is neither a balance
     * charge nor a transfer and its price exceeds the must-pay amount, and composite pay data
     * yields a positive score-trans amount.
     */
    public CheckResult2 checkScorePayment(Context context) {
        if (!hasMobilePwd()) {
            return new CheckResult2(false, ResourceUtils.getString(
                    context, "ebpay_noscroe_pwd"));
        }
        PayRequest request = (PayRequest) RequestCache.getInstance().get("key_pay_request");
        if (request != null) {
            if (request.isBalanceCharge()) {
                return new CheckResult2(false, ResourceUtils.getString(
                        context, "ebpay_noscroe_balance"));
            }
            if (request.isZhuanZhang()) {
                return new CheckResult2(false, ResourceUtils.getString(
                        context, "ebpay_noscroe_zhuanzhang"));
            }
            String checkPrice = "";
            // The activity price is used once a calculated payment exists, otherwise the plain
            // order price.
            if (request.getCalcPayment() != null) {
                checkPrice = request.getActivityPrice();
            } else {
                checkPrice = request.getOrderPrice();
            }
            // An empty price counts as 0, so it fails the comparison below whenever the must-pay
            // amount is positive.
            if (TextUtils.isEmpty(checkPrice)) {
                checkPrice = "0";
            }
            // 订单金额必须大于必须支付金额
            BigDecimal order = new BigDecimal(checkPrice);
            // Example: price "10.00" minus must-pay "1" is 9, which passes; a price of "1" gives 0
            // and fails. Both strings must be numeric, since BigDecimal throws
            // NumberFormatException on other text.
            BigDecimal must = new BigDecimal(getEasypayMustPayAmount());
            if (order.subtract(must).compareTo(BigDecimal.ZERO) <= 0) {
                return new CheckResult2(false, ResourceUtils.getString(
                        context, "ebpay_noscroe_order0"));
            }
        }

        if (response != null && response.pay != null
                && response.pay.composite != null) {
            String score = getScoreNum();
            String scoreOrder = getScoreTransAmount();
            // An empty score skips this test, while a score of zero or below fails it.
            if (!TextUtils.isEmpty(score)
                    && new BigDecimal(score).compareTo(BigDecimal.ZERO) <= 0) {
                return new CheckResult2(false, ResourceUtils.getString(
                        context, "ebpay_noscroe_self"));
            }
            // Only a positive score-trans amount reaches the single success return; an empty
            // amount falls through to the failure below.
            if (!TextUtils.isEmpty(scoreOrder)) {
                if (new BigDecimal(scoreOrder).compareTo(BigDecimal.ZERO) <= 0) {
                    return new CheckResult2(false, ResourceUtils.getString(
                            context, "ebpay_noscroe_order0"));
                }
                return new CheckResult2(true, "");
            }
        }
        // Reached when there is no composite pay data or no score-trans amount.
        return new CheckResult2(false, ResourceUtils.getString(
                context, "ebpay_noscroe_order0"));
    }

    public String getTrueName() {
        if (response != null
                && response.user != null) {
            return response.user.true_name;
        }
        return "";
    }

    public String getCertificateCode() {
        if (response != null
                && response.user != null) {
            return response.user.certificate_code;
        }
        return "";
    }

    public boolean canUseActivity(Context context) {
        CheckResult2 checkResult = checkActivityPayment(context);
        if (checkResult != null
                && (Boolean) checkResult.success) {
            return true;
        }
        return false;
    }

    /**
     * Balance-charge and transfer requests are rejected first, each with its own message;
     * otherwise success needs pay data reporting a discount or coupon.
     */
    public CheckResult2 checkActivityPayment(Context context) {
        if (context == null) {
            return new CheckResult2(false, "");
        }
        PayRequest request = (PayRequest) RequestCache.getInstance().get("key_pay_request");
        if (request != null) {
            if (request.isBalanceCharge()) {
                return new CheckResult2(false, ResourceUtils.getString(
                        context, "ebpay_noactivity_balance"));
            }
            if (request.isZhuanZhang()) {
                return new CheckResult2(false, ResourceUtils.getString(
                        context, "ebpay_noactivity_zhuanzhang"));
            }
        }
        if (response != null && response.pay != null && response.pay.hasDiscountOrCoupon()) {
            return new CheckResult2(true, "");
        } else {
            return new CheckResult2(false, ResourceUtils.getString(
                    context, "ebpay_noactivity_self"));
        }
    }

    public PayResultActivity.PayResultCallback getResultCallback() {
        return resultCallback;
    }

    public PayResponse getResponse() {
        return response;
    }

    /**
     * Copies easypay post_info into name-value pairs in the map's iteration order; the list is
     * empty, not null, when any level is missing.
     */
    public List getEasypayPostParams() {
        List<BasicNameValuePair> easypayPostNameValuePairs = new ArrayList<BasicNameValuePair>();
        if (response != null
                && response.pay != null
                && response.pay.easypay != null) {
            Map<String, String> postParams = response.pay.easypay.post_info;
            if (postParams != null) {
                Set<Map.Entry<String, String>> entry = postParams.entrySet();
                for (Map.Entry<String, String> e : entry) {
                    String name = e.getKey();
                    easypayPostNameValuePairs.add(new BasicNameValuePair(name,
                            e.getValue()));
                }
            }
        }
        return easypayPostNameValuePairs;
    }

    /**
     * Same conversion as getEasypayPostParams, applied to the balance channel's post_info.
     */
    public List getBalancePostParams() {
        List<BasicNameValuePair> balancePostNameValuePairs = new ArrayList<BasicNameValuePair>();
        if (response != null
                && response.pay != null
                && response.pay.balance != null) {
            Map<String, String> postParams = response.pay.balance.post_info;
            if (postParams != null) {
                Set<Map.Entry<String, String>> entry = postParams.entrySet();
                for (Map.Entry<String, String> e : entry) {
                    String name = e.getKey();

                    balancePostNameValuePairs.add(new BasicNameValuePair(name,
                            e.getValue()));
                }
            }
        }
        return balancePostNameValuePairs;
    }

    public boolean hasCompletedCards() {
        if (response != null) {
            return response.hasCompledCards();
        }
        return false;
    }

    public boolean hasCompletedDebits() {
        if (response != null) {
            return response.hasCompledDebits();
        }
        return false;
    }

    /**
     * Returns null, not an empty array, when no response is set; getBondCards behaves the same.
     */
    public BondCard[] getCompletedBondCards() {
        if (response != null) {
            return response.getCompletdBondCards();
        }
        return null;
    }

    public BondCard[] getBondCards() {
        if (response != null) {
            return response.getBondCards();
        }
        return null;
    }

    public boolean hasBindCards() {
        if (response != null) {
            return response.hasBindCards();
        }
        return false;
    }

    public boolean hasBindDebits() {
        if (response != null) {
            return response.hasBindDebits();
        }
        return false;
    }

    public String getAvailableAmount() {
        if (response != null
                && response.user != null) {
            return response.user.getCanAmount();
        }
        return "0";
    }

    /**
     * When this is false, checkBalancePayment fails with the "ebpay_nobalance_sp" message.
     */
    public boolean hasBalancePostInfo() {
        return (response != null && response.pay != null && response.pay.balance != null && response.pay.balance.post_info != null);
    }

    public String getSpPostNoiseValue() {
        if (response != null) {
            return response.getSpPostNoiseValue();
        }
        return "";
    }

    public String getSpName() {
        if (response != null) {
            return response.getSpName();
        }
        return "";
    }

    public String getSpSign() {
        if (response != null) {
            return response.getSpSign();
        }
        return "";
    }

    public String getSpNo() {
        if (response != null) {
            return response.getSpNo();
        }
        return "";
    }

    public String getSpUno() {
        if (response != null) {
            return response.getSpUno();
        }
        return "";
    }

    /**
     * Requires a mobile password and a cached request; a debit-only request needs bound and
     * completed debit cards, any other request needs cards passing hasBindCards and
     * hasCompletedCards.
     */
    public boolean canPayWithCards() {
        if (getInstance().hasMobilePwd()) {

            PayRequest request = (PayRequest) RequestCache.getInstance()
                    .get("key_pay_request");
            if (request != null) {
                if (request.isOnlyUseDebitCard()) {
                    if (getInstance().hasBindDebits() && getInstance().hasCompletedDebits()) {
                        return true;
                    }
                } else {
                    if (getInstance().hasBindCards() && getInstance().hasCompletedCards()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The user's own score object takes precedence; the composite score_amount is used only when
     * the user carries none.
     */
    public String getScoreNum() {
        if (response != null && response.user != null && response.user.score != null) {
            return response.user.score.score_num;
        } else if (response != null
                && response.pay != null && response.pay.composite != null) {
            return response.pay.composite.score_amount;
        }
        return "";
    }

    /**
     * Same precedence as getScoreTransFen: a calculated payment on the cached request first, then
     * the response's composite value.
     */
    public String getScoreTransAmount() {
        PayRequest request = (PayRequest) RequestCache.getInstance().get(
                "key_pay_request");
        if (request != null) {
            // 有选有红包/优惠券
            CalcPaymentResponse calcPayment = request.getCalcPayment();
            if (null != calcPayment) {
                return calcPayment.score_trans_amount;
            }
        }
        if (response != null
                && response.pay != null && response.pay.composite != null) {
            return response.pay.composite.score_trans_amount;
        }
        return "";
    }
}
