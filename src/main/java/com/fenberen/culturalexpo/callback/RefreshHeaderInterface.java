/*
 * Lets a pull-to-refresh layout drive its header through pull, release, refreshing and finished
 * states, and ask how long its animation still runs.
 */
package com.fenberen.culturalexpo.callback;

/**
 * The header of a pull-to-refresh layout, told each state of the pull.
 */
public interface RefreshHeaderInterface {

    /**
     * Milliseconds left of the running animation.
     */
    long getAnimationDurationLeft();

    void showPullState();

    void showReleaseState();

    void startRefreshing();

    void finishRefreshing();
}
