package com.fendaria.common.error;

/**
 * The one error type that subscribers receive in {@code AbSubscriber.OnFail}: a numeric code and
 * the text to show the user.
 */
public class ApiException extends Exception {

    private final int code;
    private String msg;

    /**
     * Wraps a failure; the text is set afterwards with {@link #setMsg(String)}.
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    /**
     * A failure reported by the server, with its code and its message.
     */
    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
