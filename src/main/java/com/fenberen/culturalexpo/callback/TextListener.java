/*
 * Callback delivering a text message as a string.
 */
package com.fenberen.culturalexpo.callback;

public interface TextListener {

    void onMessage(String s);

}
