// Stand-in for RxHttp's generated request class (library not served): JSON requests; the params go in a JSON object body.
package rxhttp;

public class RxHttpJsonParam extends RxHttp {
    RxHttpJsonParam(String method, String url) {
        super(method, url, Kind.JSON);
    }
}
