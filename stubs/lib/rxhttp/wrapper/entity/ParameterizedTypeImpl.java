// Stand-in for RxHttp's ParameterizedTypeImpl (library not served): builds generic types for Gson.
package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public class ParameterizedTypeImpl implements ParameterizedType {
    private final Type rawType;
    private final Type[] actualTypeArguments;

    private ParameterizedTypeImpl(Type rawType, Type... actualTypeArguments) {
        this.rawType = rawType;
        this.actualTypeArguments = actualTypeArguments;
    }

    /**
     * Several arguments nest from the right: get(Response.class, List.class, Bean.class) is
     * Response&lt;List&lt;Bean&gt;&gt;.
     */
    public static ParameterizedTypeImpl get(Type rawType, Type... types) {
        if (types.length > 1) {
            return new ParameterizedTypeImpl(rawType, get(types[0], Arrays.copyOfRange(types, 1, types.length)));
        }
        return new ParameterizedTypeImpl(rawType, types);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) return false;
        ParameterizedType p = (ParameterizedType) o;
        return p.getOwnerType() == null && rawType.equals(p.getRawType())
                && Arrays.equals(actualTypeArguments, p.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(actualTypeArguments) ^ rawType.hashCode();
    }
}
