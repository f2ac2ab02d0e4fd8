// Stand-in for RxHttp's generated request class (library not served): form requests (POST/PUT); the params go in a form body, multipart with files.
package rxhttp;

public class RxHttpFormParam extends RxHttp {
    RxHttpFormParam(String method, String url) {
        super(method, url, Kind.FORM);
    }
}
