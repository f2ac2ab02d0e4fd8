/*
 * Turns any Throwable from a request into a code and a message that is never null.
 */
package com.yb.ballworld.common.api;

import java.io.IOException;

import rxhttp.wrapper.exception.ParseException;

/**
 * A failed request as the callers see it: the server's code and message for a refused request,
 * a negative code for a network or parse failure.
 */
public class ErrorInfo {
    public static final int CODE_NETWORK = -1;
    public static final int CODE_UNKNOWN = -2;

    private int errorCode;
    private String errorMsg;

    public ErrorInfo(Throwable throwable) {
        if (throwable instanceof ParseException) {
            ParseException e = (ParseException) throwable;
            try {
                // The server code arrives as a string. If it is not a number or is null, the code
                // becomes CODE_UNKNOWN, but the message is still kept.
                errorCode = Integer.parseInt(e.getErrorCode());
            } catch (NumberFormatException ignored) {
                errorCode = CODE_UNKNOWN;
            }
            errorMsg = e.getMessage();
        } else if (throwable instanceof IOException) {
            // IOException covers connection failures and timeouts; no message is kept for these.
            errorCode = CODE_NETWORK;
            errorMsg = "";
        } else {
            errorCode = CODE_UNKNOWN;
            errorMsg = throwable == null ? "" : throwable.getMessage();
        }
        // getMessage may return null, so this keeps getErrorMsg non-null whichever branch ran.
        if (errorMsg == null) errorMsg = "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
