// Stand-in for RxHttp's generated request class (library not served): GET requests; the params go in the query.
package rxhttp;

public class RxHttpNoBodyParam extends RxHttp {
    RxHttpNoBodyParam(String method, String url) {
        super(method, url, Kind.QUERY);
    }
}
