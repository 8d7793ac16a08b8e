/*
 * Serializable holder for a response status code, a message and a typed payload; the fields are
 * public, so callers may read them directly or through the accessors.
 */
package app.base;

import java.io.Serializable;

public class ApiResult<T> implements Serializable {
    public String code;
    public String msg;
    public T data;


    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String status) {
        this.code = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
