package com.fendaria.common.error;

/**
 * A business error answered by the server; ApiErrorMapper turns it into an ApiException with the
 * same code and message.
 */
public class ServerException extends RuntimeException {

    private final int code;
    private final String msg;

    public ServerException(int code, String msg) {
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
}
