/*
 * Callback delivering a single string result.
 */
package com.fenberen.culturalexpo.callback;

public interface StringCallback {

    void onResult(String item);

}
