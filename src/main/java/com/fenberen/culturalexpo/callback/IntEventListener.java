/*
 * Callback contract reporting an index that was selected or removed.
 */
package com.fenberen.culturalexpo.callback;

public interface IntEventListener {

    void onIndexSelected(int index);

    void onIndexRemoved(int index);

}
