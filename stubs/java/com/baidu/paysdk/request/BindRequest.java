// Stand-in for the Baidu wallet SDK's BindRequest, which is not served by any registry. A plain
// holder of a card binding, cached in RequestCache under "key_bind_card_request".
package com.baidu.paysdk.request;

import com.baidu.wallet.base.datamodel.card.BondCard;
import com.baidu.wallet.core.beans.BaseRequest;

/**
 * Binding a bank card: where the binding was started from and the card to complete, if any.
 */
public class BindRequest extends BaseRequest {

    public int mBindFrom;
    public BondCard mBondCard;

    /**
     * The key this request is cached under.
     */
    public String getRequestId() {
        return "key_bind_card_request";
    }
}
