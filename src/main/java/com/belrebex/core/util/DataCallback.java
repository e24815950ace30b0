package com.belrebex.core.util;

/**
 * 统一数据回调接口
 *
 * @param <T> 数据类型
 */
public interface DataCallback<T> {

    /**
     * 数据成功返回
     *
     * @param data 返回的数据
     */
    void onDataReceived(T data);

    /**
     * 异常回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void onException(int errorCode, String errorMsg);
}
