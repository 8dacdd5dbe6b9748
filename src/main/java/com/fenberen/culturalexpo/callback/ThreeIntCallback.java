/*
 * Callback reporting changed year, month and day values as integers.
 */
package com.fenberen.culturalexpo.callback;

public interface ThreeIntCallback {

    void onValuesChanged(int year, int month, int day);

}
