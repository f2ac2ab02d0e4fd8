/*
 * A plain Gson bean for the server envelope. The parsers read code and msg from it and pass data
 * on. A field missing from the JSON stays 0 or null.
 */
package rxhttp.wrapper.entity;

/**
 * The server's envelope: {"code":200,"msg":"...","data":...}.
 */
public class Response<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
