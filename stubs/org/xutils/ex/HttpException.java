// Stand-in for xUtils3's HttpException (not served by a registry): an HTTP answer with an error status.
package org.xutils.ex;

public class HttpException extends Exception {
    private final int code;

    public HttpException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
