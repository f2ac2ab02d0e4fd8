/*
 * Deserialises the body as an envelope whose data is a List of mType. The parameterised type makes
 * Gson build mType elements instead of generic maps.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import rxhttp.DefaultConfig;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * Parses a body shaped as rxhttp.wrapper.entity.Response wrapping a list of mType, and returns
 * only the list; a missing list comes back empty.
 */
public class ResponseListParser<T> extends AbstractParser<List<T>> {

    public ResponseListParser(Class<T> type) {
        super(type);
    }

    @Override
    public List<T> onParse(Response response) throws IOException {
        final String data = getResult(response);
        rxhttp.wrapper.entity.Response<List<T>> data1;
        try {
            data1 = GsonUtil.getObject(data, ParameterizedTypeImpl.get(rxhttp.wrapper.entity.Response.class, List.class, mType));
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException("data parse fail", response);
        }
        // A null envelope is a parse failure.
        if (data1 == null)
            throw new ParseException("data parse fail", response);
        // When a code checker is set and reports success, any code is accepted; otherwise only 200
        // passes. For example, code 500 with msg "busy" raises ParseException("500", "busy",
        // response).
        boolean succeed = DefaultConfig.getCodeChecker() != null && DefaultConfig.getCodeChecker().isSucceed();
        if (!succeed && data1.getCode() != 200)
            throw new ParseException(String.valueOf(data1.getCode()), data1.getMsg(), response);
        List<T> list = data1.getData();
        // A null data field becomes a new empty list, so callers can iterate without a null check.
        return list == null ? new ArrayList<>() : list;
    }
}
