/*
 * Holds two process-wide hooks in volatile static fields, so a value set on one thread is seen by
 * parsers on another. Both are null until set, and callers must check for that before use, as
 * ResponseListParser does for the checker.
 */
package rxhttp;

/**
 * Request-wide settings: the listener that hears the server's error codes (9527-9529 close the
 * session) and an optional checker that accepts every response as succeeded.
 */
public class DefaultConfig {
    private static volatile ResponseCodeListener responseCodeListener;
    private static volatile CodeChecker codeChecker;

    public interface ResponseCodeListener {
        void onResult(int errorCode, String msg);
    }

    public interface CodeChecker {
        boolean isSucceed();
    }

    public static ResponseCodeListener getResponseCodeListener() {
        return responseCodeListener;
    }

    public static void setResponseCodeListener(ResponseCodeListener listener) {
        responseCodeListener = listener;
    }

    public static CodeChecker getCodeChecker() {
        return codeChecker;
    }

    public static void setCodeChecker(CodeChecker checker) {
        codeChecker = checker;
    }
}
