// Stand-in for ArtPlayer MediaPlayerManager: the one player; keeps the playing VideoView, state, mute and
// position and reports them to that view's panel. It decodes no video, so the duration is 0.
package org.salient.artplayer;

public class MediaPlayerManager {
    public enum PlayerState { ERROR, IDLE, PREPARING, PREPARED, PLAYING, PAUSED, PLAYBACK_COMPLETED }

    private static final MediaPlayerManager INSTANCE = new MediaPlayerManager();
    private PlayerState state = PlayerState.IDLE;
    VideoView current;
    private boolean mute;
    private long position;
    private final Runnable tick = new Runnable() {
        @Override public void run() {
            AbsControlPanel p = panel();
            long duration = getDuration();
            // In this stub, the position changes only through seekTo or a reset in setState, and
            // getDuration is fixed at 0. So every tick reports 0 percent at an unchanging
            // position. ArtPlayer's manager reads both values from the media player that is
            // playing.
            if (p != null) p.onProgressUpdate(duration > 0 ? (int) (position * 100 / duration) : 0, position, duration);
            if (current != null && isPlaying()) current.postDelayed(this, 1000);
        }
    };

    public static MediaPlayerManager instance() { return INSTANCE; }

    public PlayerState getPlayerState() { return state; }

    public boolean isPlaying() { return state == PlayerState.PLAYING; }

    public boolean isMute() { return mute; }

    public void setMute(boolean mute) { this.mute = mute; }

    public long getDuration() { return 0; }

    public void seekTo(long time) {
        position = Math.max(0, time);
        AbsControlPanel p = panel();
        if (p != null) p.onSeekComplete();
    }

    public void startProgressTimer() {
        cancelProgressTimer();
        if (current != null) current.post(tick);
    }

    public void cancelProgressTimer() { if (current != null) current.removeCallbacks(tick); }

    /** Leaves fullscreen if the playing view is fullscreen; true when it did. */
    public boolean backPress() {
        if (current == null || current.getWindowType() != VideoView.WindowType.FULLSCREEN) return false;
        current.exitFullscreen();
        return true;
    }

    private AbsControlPanel panel() { return current == null ? null : current.getControlPanel(); }

    void setState(PlayerState s) {
        state = s;
        if (s != PlayerState.PLAYING && s != PlayerState.PAUSED) position = 0;
        AbsControlPanel p = panel();
        if (p != null) p.onState(s);
    }
}
