// Stand-in for RxHttp's SimpleParser (library not served): the whole body as the type, String as is.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;

public class SimpleParser<T> extends AbstractParser<T> {
    public SimpleParser(Type type) {
        super(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T onParse(Response response) throws IOException {
        String body = getResult(response);
        if (mType == String.class) return (T) body;
        T t;
        try {
            // Shared Gson only; RxHttp's SimpleParser converts through the request's configured
            // converter instead.
            t = GsonUtil.getObject(body, mType);
        } catch (RuntimeException e) {
            throw new ParseException("data parse fail", response);
        }
        if (t == null) throw new ParseException("data parse fail", response);
        return t;
    }
}
