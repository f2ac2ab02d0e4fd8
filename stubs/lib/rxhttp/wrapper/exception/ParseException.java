// Stand-in for RxHttp's ParseException (library not served): a failed or refused response.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class ParseException extends IOException {
    private final String errorCode;
    private final String requestUrl;

    /** The code is the server's (or HTTP status) as text, the message the server's msg. */
    public ParseException(String code, String message, Response response) {
        super(message);
        errorCode = code;
        requestUrl = response == null ? null : response.request().url().toString();
    }

    /** A body that could not be read as expected: code "-1". */
    public ParseException(String message, Response response) {
        this("-1", message, response);
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": code=" + errorCode + " msg=" + getMessage() + " url=" + requestUrl;
    }
}
