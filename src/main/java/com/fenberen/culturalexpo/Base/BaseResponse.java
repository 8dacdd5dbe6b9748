/*
 * Read-only holder whose fields Gson fills by name, so the field names must match the JSON keys,
 * and T decides how result is parsed.
 */
package com.fenberen.culturalexpo.Base;

/**
 * The shop server's envelope: suc 1 = done, 0 = failed (msg says why), result = the payload.
 */
public class BaseResponse<T> {
    private int suc;
    private String msg;
    private T result;

    public int getSuc() {
        return suc;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
