/*
 * Callback receiving a status code, a message and a typed data payload.
 */
package com.fenberen.culturalexpo.callback2;

public interface ResultCallback<T> {

    void onResult(int status, String msg, T data);

}
