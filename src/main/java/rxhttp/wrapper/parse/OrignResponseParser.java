/*
 * Reads the body once and deserialises the same text twice: as the envelope for the code check,
 * and as the caller's type for the result.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * Parses the whole body (envelope included) as mType, for beans that carry code, msg and data
 * themselves. A code other than 200 still raises ParseException with the server message.
 */
public class OrignResponseParser<T> extends AbstractParser<T> {

    public OrignResponseParser(Class<T> type) {
        super(type);
    }

    @Override
    public T onParse(Response response) throws IOException {
        final String data = getResult(response);
        rxhttp.wrapper.entity.Response envelope;
        T result;
        // Any exception from either parse is reported as the same generic parse failure, so bad
        // JSON and a wrong type look alike to callers.
        try {
            envelope = GsonUtil.getObject(data, rxhttp.wrapper.entity.Response.class);
            result = GsonUtil.getObject(data, mType);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException("data parse fail", response);
        }
        // A null from either parse fails the same way rather than being returned.
        if (envelope == null || result == null)
            throw new ParseException("data parse fail", response);
        // This check does not consult DefaultConfig's code checker, so a code other than 200 fails
        // here whatever the checker says. The code becomes the exception's first argument as text;
        // for example, 401 gives "401".
        if (envelope.getCode() != 200)
            throw new ParseException(String.valueOf(envelope.getCode()), envelope.getMsg(), response);
        return result;
    }
}
