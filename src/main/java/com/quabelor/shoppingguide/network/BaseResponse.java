/*
 * Gson-parsed reply envelope: a status code plus a payload whose type each endpoint fixes.
 */
package com.quabelor.shoppingguide.network;

/**
 * 接口返回：status 0 为成功
 */
public class BaseResponse<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
