/*
 * Carries a response code and payload; isSuccess treats only code 0 as success, which
 * RxTransformers.unwrapResult uses to choose between data and error.
 */
package com.belrebex.core.util;

public class ApiResult<T> {

    private int code;

    private T data;

    public ApiResult() {
    }

    public ApiResult(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

}
