package com.fenberen.culturalexpo.View;

import android.content.Context;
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

import com.a.b.t;
import com.fenberen.culturalexpo.R;

import org.salient.artplayer.AbsControlPanel;
import org.salient.artplayer.VideoView;
import org.salient.artplayer.d_2;
import org.salient.artplayer.h;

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

    private LinearLayout alertLayout;
    private TextView alertText, confirmButton;

    // 全屏监听
    private FullscreenListener fullscreenListener;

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
    public void h() {
    }


    /****
     * 初始化
     * @param context
     */
    @Override
    protected void a(Context context) {
        super.a(context);
        // 组件初始化
        playToggle = (CheckBox) findViewById(R.id.start);
        seekBar = (SeekBar) findViewById(R.id.bottom_seek_progress);
        bottomLayout = findViewById(R.id.layout_bottom);
        topLayout = findViewById(R.id.layout_top);
        currentTime = (TextView) findViewById(R.id.current);
        totalTime = (TextView) findViewById(R.id.total);
        volumeToggle = (CheckBox) findViewById(R.id.ivVolume);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        backButton = (ImageView) findViewById(R.id.back);
        coverImage = (ImageView) findViewById(R.id.video_cover);

        alertLayout = (LinearLayout) findViewById(R.id.llAlert);
        alertText = (TextView) findViewById(R.id.tvAlert);
        confirmButton = (TextView) findViewById(R.id.tvConfirm);

        // 事件监听
        backButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        volumeToggle.setOnClickListener(this);
        playToggle.setOnClickListener(this);
        // Taps only act while the state is PLAYING. In a NORMAL window a tap opens a fullscreen
        // VideoView. In FULLSCREEN a tap toggles the controls and restarts the hide timer.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a == null) return;
                if (!a.e()) return;

                if (a.getWindowType() == VideoView.a_2.NORMAL && d_2.a().b() == d_2.b_2.PLAYING) {
                    // enter fullscreen
                    VideoView videoView = new VideoView(getContext());
                    videoView.setParentVideoView(a);
                    videoView.a(a.getDataSourceObject(), VideoView.a_2.FULLSCREEN, a.getData());
                    videoView.setControlPanel(new BannerVideoControlPanel(getContext()));
                    videoView.a(4);
                    // There is no null check, so setOnFullscreenListener must be called before the
                    // panel can enter fullscreen.
                    fullscreenListener.onEnterFullscreen();
                } else if (a.getWindowType() == VideoView.a_2.FULLSCREEN && d_2.a().b() == d_2.b_2.PLAYING) {
                    // toggle the controls
                    if (bottomLayout.getVisibility() != View.VISIBLE) {
                        b(topLayout, bottomLayout, playToggle);
                    } else {
                        a(new View[]{topLayout, bottomLayout, playToggle});
                    }
                    // Restarts the 1.5 second timer, so controls shown by a tap disappear again.
                    scheduleHide();
                }
            }
        });
    }


    /****
     * 播放错误
     */
    @Override
    public void a() {
        a(new View[]{playToggle, topLayout, bottomLayout});
        b(alertLayout);
        alertText.setText("视频加载失败，请检查网络并重试");
        confirmButton.setText("点击重试");
        // This button's listener is replaced each time an alert is shown; showMobileDataAlert
        // reuses the same button, so the latest call wins.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a != null) {
                    a(new View[]{alertLayout});
                    a.b();
                }
            }
        });
    }

    /****
     * 重置状态 恢复未播放的状态
     */
    @Override
    public void b() {
        // Any exception while restoring the cover is printed and ignored, so refreshVolumeState
        // still runs.
        try {
            a(new View[]{bottomLayout});
            b(coverImage);
            playToggle.setChecked(false);
            if (a != null && a.getData() != null) {
                if (!TextUtils.isEmpty(a.getData().toString())) {
                    if (!(a.e() && d_2.a().i())) {
                        t.a(getContext()).a(a.getData().toString()).a(coverImage);
                        b(coverImage);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshVolumeState();
    }

    @Override
    public void c() {
        b(loadingBar);
    }

    @Override
    public void d() {
        a(new View[]{loadingBar});
    }

    /****
     * 准备播放
     */
    @Override
    public void e() {
        playToggle.setChecked(true);
        b(bottomLayout);
        a(new View[]{coverImage});
        // Controls shown when playback is prepared hide themselves after the delay.
        scheduleHide();
    }

    /****
     * 暂停播放
     */
    @Override
    public void f() {
        playToggle.setChecked(false);
        a(new View[]{coverImage});
        b(playToggle);
    }

    @Override
    public void g() {
        playToggle.setChecked(false);
        a(new View[]{bottomLayout});
        b(coverImage, playToggle);
        // The top layout is shown here only in FULLSCREEN.
        if (a.getWindowType() == VideoView.a_2.FULLSCREEN) {
            b(topLayout);
        }
    }

    @Override
    public void a(int percent) {
        // A zero percent is ignored, so this method never resets the secondary progress to 0.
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
    public void a(final int progress, final long position, final long duration) {
        // Posted to the view's message queue, so the widgets are updated on the UI thread
        // whichever thread calls this.
        post(new Runnable() {
            @Override
            public void run() {
                seekBar.setProgress(progress);
                currentTime.setText(h.a(position));
                totalTime.setText(h.a(duration));
            }
        });
    }

    @Override
    public void i() {
        b(topLayout);
        refreshVolumeState();
    }

    @Override
    public void j() {
        a(new View[]{topLayout});
        refreshVolumeState();
        // There is no null check; a listener must be set before fullscreen is exited.
        fullscreenListener.onExitFullscreen();
    }

    /****
     * 开始拖动
     * @param seekBar
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.i(tag, "bottomProgress onStartTrackingTouch [" + this.hashCode() + "] ");
        d_2.a().n();
        // Stops the auto-hide so the controls stay visible while dragging; onStopTrackingTouch
        // restarts it.
        cancelHide();
        // Walks every ancestor so no scrolling parent takes over the drag. onStopTrackingTouch
        // releases them in the same way.
        ViewParent requester = getParent();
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
        d_2.a().m();
        scheduleHide();
        ViewParent requester = getParent();
        while (requester != null) {
            requester.requestDisallowInterceptTouchEvent(false);
            requester = requester.getParent();
        }
        // The drag position is applied only in PLAYING or PAUSED; in any other state it is
        // dropped.
        if (d_2.a().b() == d_2.b_2.PLAYING || d_2.a().b() == d_2.b_2.PAUSED) {
            // Progress is a percentage of d_2.a().d(). Multiplying first keeps precision: 40 *
            // 90000 / 100 = 36000.
            long time = seekBar.getProgress() * d_2.a().d() / 100;
            d_2.a().a(time);
            Log.i(tag, "seekTo " + time + " [" + this.hashCode() + "] ");
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            long duration = d_2.a().d();
            // Uses the same formula as onStopTrackingTouch, so the time shown while dragging
            // matches the seek target.
            long newPosition = (duration * progress) / 100;
            currentTime.setText(h.a(newPosition));
        }
    }

    public void showMobileDataAlert() {
        a(new View[]{playToggle, bottomLayout, topLayout});
        b(alertLayout);
        alertText.setText("正在使用非WIFI网络");
        confirmButton.setText("继续播放");
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a != null) {
                    a(new View[]{alertLayout});
                    a.b();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            if (a == null) return;
            if (a.getWindowType() == VideoView.a_2.FULLSCREEN)
                d_2.a().l();
        } else if (i == R.id.ivVolume) {
            // The checked state is the inverse of the value passed here. This matches
            // refreshVolumeState, which checks the toggle when g() is false.
            if (volumeToggle.isChecked()) {
                d_2.a().a(false);
            } else {
                d_2.a().a(true);
            }
        } else if (i == R.id.start) {
            if (a == null) return;
            if (playToggle.isChecked()) {
                if (a.e() && d_2.a().i()) return;
                // resume paused or auto play a new video
                if (!h.a(getContext())) {
                    a();
                } else if (!h.b(getContext())) {
                    showMobileDataAlert();
                } else {
                    a.b();
                }
            } else {
                // pause playing video
                a.d();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
        }
        // Returning false leaves the event unconsumed, so click handling still runs.
        return false;
    }


    public void refreshVolumeState() {
        if (d_2.a().g()) {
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
    public void a(int w, int h) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending hide task so it does not run after the panel leaves the window.
        cancelHide();
    }

    /**
     * The delay is in milliseconds, as postDelayed expects.
     */
    private final long hideDelay = 1500;

    private void scheduleHide() {
        // Cancels first so repeated calls never queue more than one hide task, and only the latest
        // timer fires.
        cancelHide();
        postDelayed(hideTask, hideDelay);
    }

    private void cancelHide() {
        getHandler().removeCallbacks(hideTask);
    }

    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            Log.d(BannerVideoControlPanel.class.getSimpleName(), "task run : " + System.currentTimeMillis());
            // If these checks fail, the controls stay visible until the next scheduleHide.
            if (a != null && a.e() && d_2.a().i()) {
                a(new View[]{bottomLayout, topLayout, playToggle});
            }
        }
    };
}
