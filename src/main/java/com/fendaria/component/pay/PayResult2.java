package com.fendaria.component.pay;

import java.util.Map;

/**
 * The result map of an Alipay payment (PayTask.payV2). resultStatus "9000" means paid, "6001"
 * cancelled by the user, "6002" a network error.
 */
public class PayResult2 {

    private final Map<String, String> rawResult;
    private String resultStatus;

    public PayResult2(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * Reads the status out of the result map; a missing map or key leaves it null.
     */
    public void parse() {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
