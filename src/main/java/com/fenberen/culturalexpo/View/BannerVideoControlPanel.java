/*
 * A control panel for an artplayer VideoView in a banner, driven by player state callbacks that
 * show and hide the cover, loading bar, top and bottom bars and an alert box. Tapping the panel
 * while a normal-size video plays opens a fullscreen VideoView that gets its own new panel.
 * Tapping in fullscreen toggles the controls instead. The seek bar works in percent of the
 * MediaPlayerManager duration; while it is dragged, the progress timer stops and ancestors may not
 * intercept touches. hideTask hides the controls 1500 ms after scheduleHide, unless cancelHide
 * runs first on drag or detach.
 */
package com.fenberen.culturalexpo.View;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenberen.culturalexpo.R;

import org.salient.artplayer.AbsControlPanel;
import org.salient.artplayer.MediaPlayerManager;
import org.salient.artplayer.Utils;
import org.salient.artplayer.VideoView;

/****
 * 自定义视频播放器控制面板
 */
public class BannerVideoControlPanel extends AbsControlPanel implements SeekBar.OnSeekBarChangeListener {

    private final String tag = BannerVideoControlPanel.class.getSimpleName();

    private View bottomLayout, topLayout;
    private CheckBox playToggle;
    private SeekBar seekBar;
    private TextView currentTime, totalTime;
    private ImageView backButton, coverImage;
    private CheckBox volumeToggle;
    private ProgressBar loadingBar;

    /**
     * The error prompt and the mobile-data prompt share this alert box; each replaces the confirm
     * button's click listener.
     */
    private LinearLayout alertLayout;
    private TextView alertText, confirmButton;

    // 全屏监听
    private FullscreenListener fullscreenListener;

    /**
     * Notified when this panel opens the fullscreen player and when the second screen is left.
     */
    public interface FullscreenListener {
        void onEnterFullscreen();

        void onExitFullscreen();
    }

    public void setOnFullscreenListener(FullscreenListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }


    public BannerVideoControlPanel(Context context) {
        super(context);
    }

    public BannerVideoControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerVideoControlPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSeekComplete() {
    }


    /****
     * 初始化
     * @param context
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        // 组件初始化
        playToggle = findViewById(R.id.start);
        seekBar = findViewById(R.id.bottom_seek_progress);
        bottomLayout = findViewById(R.id.layout_bottom);
        topLayout = findViewById(R.id.layout_top);
        currentTime = findViewById(R.id.current);
        totalTime = findViewById(R.id.total);
        volumeToggle = findViewById(R.id.ivVolume);
        loadingBar = findViewById(R.id.loading);
        backButton = findViewById(R.id.back);
        coverImage = findViewById(R.id.video_cover);

        alertLayout = findViewById(R.id.llAlert);
        alertText = findViewById(R.id.tvAlert);
        confirmButton = findViewById(R.id.tvConfirm);

        // 事件监听
        backButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        volumeToggle.setOnClickListener(this);
        playToggle.setOnClickListener(this);
        // Taps on the panel itself do nothing unless this target is the current video.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTarget == null) return;
                if (!mTarget.isCurrentPlaying()) return;

                // A new VideoView takes this one as its parent and reuses its data source and
                // data; its new panel gets no fullscreen listener.
                if (mTarget.getWindowType() == VideoView.WindowType.NORMAL && MediaPlayerManager.instance().getPlayerState() == MediaPlayerManager.PlayerState.PLAYING) {
                    // enter fullscreen
                    VideoView videoView = new VideoView(getContext());
                    videoView.setParentVideoView(mTarget);
                    videoView.setUp(mTarget.getDataSourceObject(), VideoView.WindowType.FULLSCREEN, mTarget.getData());
                    videoView.setControlPanel(new BannerVideoControlPanel(getContext()));
                    videoView.startFullscreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    fullscreenListener.onEnterFullscreen();
                } else if (mTarget.getWindowType() == VideoView.WindowType.FULLSCREEN && MediaPlayerManager.instance().getPlayerState() == MediaPlayerManager.PlayerState.PLAYING) {
                    // toggle the controls
                    if (bottomLayout.getVisibility() != View.VISIBLE) {
                        showUI(topLayout, bottomLayout, playToggle);
                    } else {
                        hideUI(topLayout, bottomLayout, playToggle);
                    }
                    scheduleHide();
                }
            }
        });
    }


    /****
     * 播放错误
     */
    @Override
    public void onStateError() {
        // Playback controls are replaced by a retry prompt; tapping it hides the alert and starts
        // the target again.
        hideUI(playToggle, topLayout, bottomLayout);
        showUI(alertLayout);
        alertText.setText("视频加载失败，请检查网络并重试");
        confirmButton.setText("点击重试");
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTarget != null) {
                    hideUI(alertLayout);
                    mTarget.start();
                }
            }
        });
    }

    /****
     * 重置状态 恢复未播放的状态
     */
    @Override
    public void onStateIdle() {
        // Exceptions from loading the cover are caught and printed, so refreshVolumeState still
        // runs.
        try {
            hideUI(bottomLayout);
            showUI(coverImage);
            playToggle.setChecked(false);
            if (mTarget != null && mTarget.getData() != null) {
                // The target's data, as a string, is the cover image URL; Picasso loads it only
                // when this target is not the one actively playing.
                if (!TextUtils.isEmpty(mTarget.getData().toString())) {
                    if (!(mTarget.isCurrentPlaying() && MediaPlayerManager.instance().isPlaying())) {
                        Picasso.with(getContext()).load(mTarget.getData().toString()).into(coverImage);
                        showUI(coverImage);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshVolumeState();
    }

    @Override
    public void onStatePreparing() {
        showUI(loadingBar);
    }

    @Override
    public void onStatePrepared() {
        hideUI(loadingBar);
    }

    /****
     * 准备播放
     */
    @Override
    public void onStatePlaying() {
        // Playing starts the auto-hide countdown for the controls.
        playToggle.setChecked(true);
        showUI(bottomLayout);
        hideUI(coverImage);
        scheduleHide();
    }

    /****
     * 暂停播放
     */
    @Override
    public void onStatePaused() {
        playToggle.setChecked(false);
        hideUI(coverImage);
        // Paused leaves the play toggle visible and starts no hide countdown.
        showUI(playToggle);
    }

    @Override
    public void onStatePlaybackCompleted() {
        playToggle.setChecked(false);
        hideUI(bottomLayout);
        showUI(coverImage, playToggle);
        // The top bar comes back on completion only in the fullscreen window.
        if (mTarget.getWindowType() == VideoView.WindowType.FULLSCREEN) {
            showUI(topLayout);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // A zero percent is ignored, so this method never resets the buffered mark to zero.
        if (percent != 0) {
            seekBar.setSecondaryProgress(percent);
        }
    }

    /****
     * 更新进度 当前时间  总时间
     * @param progress
     * @param position
     * @param duration
     */
    @Override
    public void onProgressUpdate(final int progress, final long position, final long duration) {
        // Posted so the widget updates run on the UI thread through the view's message queue.
        post(new Runnable() {
            @Override
            public void run() {
                seekBar.setProgress(progress);
                currentTime.setText(Utils.stringForTime(position));
                totalTime.setText(Utils.stringForTime(duration));
            }
        });
    }

    @Override
    public void onEnterSecondScreen() {
        // Entering the second screen shows the top bar, which holds the back button that exits
        // fullscreen.
        showUI(topLayout);
        refreshVolumeState();
    }

    @Override
    public void onExitSecondScreen() {
        hideUI(topLayout);
        refreshVolumeState();
        // The fullscreen panel has no listener of its own.
        if (fullscreenListener != null) fullscreenListener.onExitFullscreen();
    }

    /****
     * 开始拖动
     * @param seekBar
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.i(tag, "bottomProgress onStartTrackingTouch [" + this.hashCode() + "] ");
        // Stopping the progress timer keeps updates from moving the thumb during the drag, and
        // cancelHide keeps the controls up.
        MediaPlayerManager.instance().cancelProgressTimer();
        cancelHide();
        ViewParent requester = getParent();
        // Each ancestor up to the root is told not to intercept, so a scrolling parent cannot take
        // over the drag.
        while (requester != null) {
            requester.requestDisallowInterceptTouchEvent(true);
            requester = requester.getParent();
        }
    }

    /****
     * 停止拖动
     * @param seekBar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.i(tag, "bottomProgress onStopTrackingTouch [" + this.hashCode() + "] ");
        // Reverses the drag setup: progress updates resume, the hide countdown restarts and
        // ancestors may intercept again.
        MediaPlayerManager.instance().startProgressTimer();
        scheduleHide();
        ViewParent requester = getParent();
        while (requester != null) {
            requester.requestDisallowInterceptTouchEvent(false);
            requester = requester.getParent();
        }
        // Seeks only when the player is playing or paused.
        if (MediaPlayerManager.instance().getPlayerState() == MediaPlayerManager.PlayerState.PLAYING || MediaPlayerManager.instance().getPlayerState() == MediaPlayerManager.PlayerState.PAUSED) {
            // Progress is a percentage of getDuration(). Multiplying first keeps precision: 40 *
            // 90000 / 100 = 36000.
            long time = seekBar.getProgress() * MediaPlayerManager.instance().getDuration() / 100;
            MediaPlayerManager.instance().seekTo(time);
            Log.i(tag, "seekTo " + time + " [" + this.hashCode() + "] ");
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only a user drag previews the time without seeking: with a duration of 90000 and
            // progress 40, the label shows 36000 ms.
            long duration = MediaPlayerManager.instance().getDuration();
            long newPosition = (duration * progress) / 100;
            currentTime.setText(Utils.stringForTime(newPosition));
        }
    }

    /**
     * Shown by the play toggle when the network is not Wi-Fi; the confirm button starts playback
     * anyway.
     */
    public void showMobileDataAlert() {
        hideUI(playToggle, bottomLayout, topLayout);
        showUI(alertLayout);
        alertText.setText("正在使用非WIFI网络");
        confirmButton.setText("继续播放");
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTarget != null) {
                    hideUI(alertLayout);
                    mTarget.start();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            if (mTarget == null) return;
            // Back only acts in fullscreen, where backPress returns from the fullscreen player.
            if (mTarget.getWindowType() == VideoView.WindowType.FULLSCREEN)
                MediaPlayerManager.instance().backPress();
        } else if (id == R.id.ivVolume) {
            // The checked state is the inverse of the value passed here. This matches
            // refreshVolumeState, which checks the toggle when isMute() is false.
            if (volumeToggle.isChecked()) {
                MediaPlayerManager.instance().setMute(false);
            } else {
                MediaPlayerManager.instance().setMute(true);
            }
        } else if (id == R.id.start) {
            if (mTarget == null) return;
            // The CheckBox has already flipped its state before onClick, so checked means the user
            // asked to play.
            if (playToggle.isChecked()) {
                // Nothing happens if this target is already the one playing.
                if (mTarget.isCurrentPlaying() && MediaPlayerManager.instance().isPlaying()) return;
                // resume paused or auto play a new video
                if (!Utils.isNetConnected(getContext())) {
                    onStateError();
                } else if (!Utils.isWifiConnected(getContext())) {
                    showMobileDataAlert();
                } else {
                    mTarget.start();
                }
            } else {
                // pause playing video
                mTarget.pause();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
        }
        // Never consumes the touch, so later touch handling still receives it.
        return false;
    }


    public void refreshVolumeState() {
        // Checked means sound is on, matching the inverted logic in onClick.
        if (MediaPlayerManager.instance().isMute()) {
            volumeToggle.setChecked(false);
        } else {
            volumeToggle.setChecked(true);
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.layout_banner_video_control_panel;
    }

    @Override
    public void onInfo(int w, int h) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending hide so it does not run after the panel leaves the window.
        cancelHide();
    }

    /**
     * Delay in milliseconds before the controls auto-hide.
     */
    private final long hideDelay = 1500;

    private void scheduleHide() {
        // Cancelling first leaves at most one pending hide, and each call restarts the 1.5 s
        // countdown.
        cancelHide();
        postDelayed(hideTask, hideDelay);
    }

    private void cancelHide() {
        removeCallbacks(hideTask);
    }

    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            Log.d(BannerVideoControlPanel.class.getSimpleName(), "task run : " + System.currentTimeMillis());
            // Hides only while this target is still playing, so paused or finished video keeps its
            // controls.
            if (mTarget != null && mTarget.isCurrentPlaying() && MediaPlayerManager.instance().isPlaying()) {
                hideUI(bottomLayout, topLayout, playToggle);
            }
        }
    };
}
