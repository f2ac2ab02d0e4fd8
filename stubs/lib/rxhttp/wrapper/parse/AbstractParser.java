// Stand-in for RxHttp's AbstractParser (library not served): keeps the target type, reads the body.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.exception.ParseException;

public abstract class AbstractParser<T> implements Parser<T> {
    protected Type mType;

    /** Takes the type from the type argument of an anonymous subclass, e.g. new ResponseParser<Foo>() {}. */
    public AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalArgumentException("missing type argument on " + getClass());
        }
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    /** The body text of a 2xx response; other statuses raise ParseException with the status as code. */
    protected final String getResult(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new ParseException(String.valueOf(response.code()), response.message(), response);
        }
        ResponseBody body = response.body();
        if (body == null) throw new ParseException("empty body", response);
        return body.string();
    }
}
