// Stand-in for ArtPlayer AbsControlPanel: a VideoView's control panel, inflated from getResourceId() and
// told the player's states by the VideoView and MediaPlayerManager.
package org.salient.artplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class AbsControlPanel extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    protected VideoView mTarget;

    public AbsControlPanel(Context context) { this(context, null); }

    public AbsControlPanel(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public AbsControlPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected abstract int getResourceId();

    protected void init(Context context) { View.inflate(context, getResourceId(), this); }

    protected void hideUI(View... views) { for (View v : views) if (v != null) v.setVisibility(GONE); }

    protected void showUI(View... views) { for (View v : views) if (v != null) v.setVisibility(VISIBLE); }

    void onState(MediaPlayerManager.PlayerState state) {
        switch (state) {
            case ERROR: onStateError(); break;
            case IDLE: onStateIdle(); break;
            case PREPARING: onStatePreparing(); break;
            case PREPARED: onStatePrepared(); break;
            case PLAYING: onStatePlaying(); break;
            case PAUSED: onStatePaused(); break;
            case PLAYBACK_COMPLETED: onStatePlaybackCompleted(); break;
        }
    }

    public abstract void onStateError();
    public abstract void onStateIdle();
    public abstract void onStatePreparing();
    public abstract void onStatePrepared();
    public abstract void onStatePlaying();
    public abstract void onStatePaused();
    public abstract void onStatePlaybackCompleted();
    public abstract void onSeekComplete();
    public abstract void onBufferingUpdate(int percent);
    public abstract void onInfo(int what, int extra);
    public abstract void onProgressUpdate(int progress, long position, long duration);
    public abstract void onEnterSecondScreen();
    public abstract void onExitSecondScreen();
}
