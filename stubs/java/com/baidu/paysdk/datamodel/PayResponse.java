// Stand-in for the Baidu wallet SDK's PayResponse, which is not served by any registry. A plain
// holder of the cashier data the wallet server sends for an order; the checks below read only what
// it holds.
package com.baidu.paysdk.datamodel;

import android.text.TextUtils;

import com.baidu.wallet.base.datamodel.card.BondCard;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The cashier data for one order: merchant, user, pay channels and bound cards.
 */
public class PayResponse {

    public String cashdesk_type;
    public Misc misc;
    public Pay pay;
    public Sp sp;
    public User user;
    public BondCard[] bond_cards;

    /**
     * The bound cards, or null when the server sent none.
     */
    public BondCard[] getBondCards() {
        return bond_cards;
    }

    /**
     * The bound cards whose details are complete; empty when there are none.
     */
    public BondCard[] getCompletdBondCards() {
        List<BondCard> completed = new ArrayList<>();
        if (bond_cards != null) {
            for (BondCard card : bond_cards) {
                if (card != null && card.completed) {
                    completed.add(card);
                }
            }
        }
        return completed.toArray(new BondCard[0]);
    }

    public boolean hasBindCards() {
        return bond_cards != null && bond_cards.length > 0;
    }

    public boolean hasBindDebits() {
        return hasDebit(bond_cards);
    }

    public boolean hasCompledCards() {
        return getCompletdBondCards().length > 0;
    }

    public boolean hasCompledDebits() {
        return hasDebit(getCompletdBondCards());
    }

    private static boolean hasDebit(BondCard[] cards) {
        if (cards != null) {
            for (BondCard card : cards) {
                if (card != null && card.isDebit()) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getSpName() {
        return sp == null ? "" : sp.sp_name;
    }

    public String getSpNo() {
        return sp == null ? "" : sp.sp_no;
    }

    public String getSpSign() {
        return sp == null ? "" : sp.sign;
    }

    public String getSpUno() {
        return sp == null ? "" : sp.sp_uno;
    }

    public String getSpPostNoiseValue() {
        return sp == null ? "" : sp.post_noise_value;
    }

    /**
     * The merchant.
     */
    public static class Sp {
        public String sp_name;
        public String sp_no;
        public String sign;
        public String sp_uno;
        public String post_noise_value;
        public String seller_user_id;

        public String getSellerUserId() {
            return seller_user_id;
        }
    }

    /**
     * Order details that belong to no other part.
     */
    public static class Misc {
        public String inside_trans_order;

        public String getInsideTransOrder() {
            return inside_trans_order;
        }
    }

    /**
     * The pay channels offered for the order.
     */
    public static class Pay {
        public Composite composite;
        public Channel easypay;
        public Channel balance;
        public String[] discounts;
        public String[] coupons;

        public boolean hasDiscountOrCoupon() {
            return (discounts != null && discounts.length > 0) || (coupons != null && coupons.length > 0);
        }
    }

    /**
     * A channel and the fields to post when paying through it.
     */
    public static class Channel {
        public Map<String, String> post_info;
    }

    /**
     * Paying partly by score and partly by card.
     */
    public static class Composite {
        public String score_amount;
        public String score_trans_amount;
        public String score_trans_fen;
        public String must_pay_amount;

        /**
         * The part that must be paid by card; "0" when the server gave none.
         */
        public String easypayMustPayAmount() {
            return TextUtils.isEmpty(must_pay_amount) ? "0" : must_pay_amount;
        }
    }

    /**
     * The paying user.
     */
    public static class User {
        public String true_name;
        public String certificate_code;
        public String has_mobile_pwd;
        public Account account;
        public Score score;

        public boolean hasMobilePwd() {
            return "1".equals(has_mobile_pwd);
        }

        public void setHasMobilePwd() {
            has_mobile_pwd = "1";
        }

        /**
         * The usable balance; "0" without account data.
         */
        public String getCanAmount() {
            if (account == null || TextUtils.isEmpty(account.can_amount)) {
                return "0";
            }
            return account.can_amount;
        }

        /**
         * True when the usable balance covers the order amount. An empty or unreadable amount is
         * not covered.
         */
        public boolean isBalanceEnough(String order) {
            try {
                return new BigDecimal(getCanAmount()).compareTo(new BigDecimal(order)) >= 0;
            } catch (RuntimeException e) {
                return false;
            }
        }
    }

    /**
     * The user's balance account.
     */
    public static class Account {
        public String can_amount;

        /**
         * True when the usable balance is above zero.
         */
        public boolean hasCanAmount() {
            try {
                return !TextUtils.isEmpty(can_amount) && new BigDecimal(can_amount).signum() > 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }

    /**
     * The user's score.
     */
    public static class Score {
        public String score_num;
    }
}
