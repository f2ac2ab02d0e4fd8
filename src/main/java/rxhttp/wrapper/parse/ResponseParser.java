/*
 * Decodes the response body with Gson into an rxhttp entity Response envelope typed by mType and
 * returns its data field. A code of 200, or a configured code checker reporting success, returns
 * the data; otherwise ParseException is thrown.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

import rxhttp.DefaultConfig;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;

public class ResponseParser<T> extends AbstractParser<T> {

    public <T> ResponseParser(Class<T> type) {
        super(type);
    }

    public ResponseParser() {
        super();
    }

    @Override
    public T onParse(Response response) throws IOException {
        final String data = getResult(response);

        // Response<mType>, e.g. Response<User> for ResponseParser(User.class), lets Gson decode
        // the data field as mType.
        ParameterizedTypeImpl type = ParameterizedTypeImpl.get(rxhttp.wrapper.entity.Response.class, mType);
        rxhttp.wrapper.entity.Response data1;
        try {
            data1 = (rxhttp.wrapper.entity.Response) GsonUtil.getObject(data, type);
            if (data1 == null) {
                // Retries without type parameters if the typed decode returns null.
                data1 = (rxhttp.wrapper.entity.Response) GsonUtil.getObject(data, rxhttp.wrapper.entity.Response.class);
            }
            if (data1 == null)
                throw new ParseException("data parse fail", response);
        } catch (Exception e) {
            e.printStackTrace();
            // Decode exceptions and null results both end as ParseException for this response.
            throw new ParseException("data parse fail", response);
        }
        // A configured code checker that reports success bypasses the code check
        if (DefaultConfig.getCodeChecker() != null && DefaultConfig.getCodeChecker().isSucceed()) {
            // Null data becomes "" for a String target, so callers get a non-null string.
            if (data1.getData() == null && mType == String.class)
                data1.setData("");
            return (T) data1.getData();
        }

        if (data1.getCode() == 200) {
            if (data1.getData() == null && mType == String.class)
                data1.setData("");
            return (T) data1.getData();
        } else {
            // Carries the code as text with the server message, e.g. "404" plus msg.
            throw new ParseException(String.valueOf(data1.getCode()), data1.getMsg(), response);
        }
    }
}
