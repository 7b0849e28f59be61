// Stand-in for the Baidu wallet SDK's SafePay, which is not served by any registry. The real class
// encrypts with a native library and the wallet server's key, neither of which can be had here; this
// plain stand-in returns the value unchanged (the callers hand it digests, never plain passwords).
package com.baidu.android.pay;

/**
 * Encrypts values before they go to the wallet server.
 */
public class SafePay {

    private static final SafePay INSTANCE = new SafePay();

    public static SafePay getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the value as given: there is no server key to encrypt it for.
     */
    public String encrypt(String value) {
        return value;
    }
}
