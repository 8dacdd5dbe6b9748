/*
 * Callback with no arguments, invoked when an operation is cancelled.
 */
package com.fenberen.culturalexpo.callback2;

public interface CancelCallback {

    void onCancel();

}
