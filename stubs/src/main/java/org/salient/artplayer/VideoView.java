// Stand-in for ArtPlayer VideoView: keeps its data source, data and control panel, plays through
// MediaPlayerManager (no decoding) and can show itself fullscreen over its activity.
package org.salient.artplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {
    public enum WindowType { NORMAL, FULLSCREEN }

    private Object dataSourceObject, data;
    private WindowType windowType = WindowType.NORMAL;
    private AbsControlPanel controlPanel;
    private VideoView parentVideoView;
    private int oldOrientation;

    public VideoView(Context context) { this(context, null); }

    public VideoView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setUp(Object dataSourceObject, WindowType windowType, Object data) {
        this.dataSourceObject = dataSourceObject;
        this.windowType = windowType;
        this.data = data;
        if (controlPanel != null) controlPanel.onState(state());
    }

    public Object getDataSourceObject() { return dataSourceObject; }

    public Object getData() { return data; }

    public WindowType getWindowType() { return windowType; }

    public void setParentVideoView(VideoView parent) { parentVideoView = parent; }

    AbsControlPanel getControlPanel() { return controlPanel; }

    public void setControlPanel(AbsControlPanel panel) {
        if (controlPanel != null) removeView(controlPanel);
        controlPanel = panel;
        if (panel == null) return;
        panel.mTarget = this;
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        panel.onState(state());
    }

    private MediaPlayerManager.PlayerState state() {
        return isCurrentPlaying() ? MediaPlayerManager.instance().getPlayerState() : MediaPlayerManager.PlayerState.IDLE;
    }

    public boolean isCurrentPlaying() {
        VideoView c = MediaPlayerManager.instance().current;
        return c != null && dataSourceObject != null && dataSourceObject.equals(c.dataSourceObject);
    }

    public void start() {
        MediaPlayerManager m = MediaPlayerManager.instance();
        if (isCurrentPlaying() && m.getPlayerState() == MediaPlayerManager.PlayerState.PAUSED) {
            m.current = this;
            m.setState(MediaPlayerManager.PlayerState.PLAYING);
            m.startProgressTimer();
            return;
        }
        VideoView old = m.current;
        m.cancelProgressTimer();
        m.current = this;
        if (old != null && old != this && old.controlPanel != null) old.controlPanel.onState(MediaPlayerManager.PlayerState.IDLE);
        if (dataSourceObject == null) { m.setState(MediaPlayerManager.PlayerState.ERROR); return; }
        // These three states are set back to back with no media loaded or decoded, unlike
        // ArtPlayer, where PREPARED and PLAYING come from its media player's callbacks once the
        // source has been prepared.
        m.setState(MediaPlayerManager.PlayerState.PREPARING);
        m.setState(MediaPlayerManager.PlayerState.PREPARED);
        m.setState(MediaPlayerManager.PlayerState.PLAYING);
        m.startProgressTimer();
    }

    public void pause() {
        MediaPlayerManager m = MediaPlayerManager.instance();
        if (!isCurrentPlaying() || !m.isPlaying()) return;
        m.cancelProgressTimer();
        m.setState(MediaPlayerManager.PlayerState.PAUSED);
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }

    public void startFullscreen(int screenOrientation) {
        Activity a = activity();
        oldOrientation = a.getRequestedOrientation();
        a.setRequestedOrientation(screenOrientation);
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (isCurrentPlaying()) MediaPlayerManager.instance().current = this;
        if (controlPanel != null) {
            controlPanel.onEnterSecondScreen();
            controlPanel.onState(state());
        }
    }

    void exitFullscreen() {
        MediaPlayerManager m = MediaPlayerManager.instance();
        activity().setRequestedOrientation(oldOrientation);
        m.cancelProgressTimer();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        VideoView back = parentVideoView;
        if (m.current == this) m.current = back;
        if (back == null || back.controlPanel == null) return;
        back.controlPanel.onExitSecondScreen();
        back.controlPanel.onState(back.state());
        if (m.current == back && m.isPlaying()) m.startProgressTimer();
    }
}
