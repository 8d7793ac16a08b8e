/*
 * Serializable response holder with a status code, a message and a typed result, shaped like
 * ApiResult but with different field names; the fields are public and each has accessors.
 */
package app.base;

import java.io.Serializable;

public class ResultWrapper<T> implements Serializable {

    public String code;
    public String message;
    public T result;

    public void setMessage(String value) {
        this.message = value;
    }

    public String getMessage() {
        return this.message;
    }

    public String getCode() {
        return this.code;
    }

    public T getResult() {
        return result;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
