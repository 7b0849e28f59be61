// Stand-in for the Baidu wallet SDK's BondCard, which is not served by any registry. A plain holder
// of a bank card the user has bound.
package com.baidu.wallet.base.datamodel.card;

/**
 * A bound bank card: its kind and whether its details are complete enough to pay with.
 */
public class BondCard {

    public static final int CARD_TYPE_CREDIT = 1;
    public static final int CARD_TYPE_DEBIT = 2;

    public int card_type;
    public boolean completed;

    public boolean isDebit() {
        return card_type == CARD_TYPE_DEBIT;
    }
}
