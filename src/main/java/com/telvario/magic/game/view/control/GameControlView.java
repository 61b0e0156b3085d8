/*
 * Runs one game round's on-screen controls: the start countdown, the play timer, the score and the
 * music. start loads the countdown music and shows CountdownView. When that music completes while
 * still in the countdown state, startGame switches to the game music, shows the timer and ticks
 * handler once per second down from the time limit. At zero it tells the listener the round is
 * finished and, a second later, sets the stop state and ends the session.
 */
package com.telvario.magic.game.view.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.AnalyticsEvent;
import app.game.AudioPlayer;
import app.game.GameResourceManager;

import com.telvario.magic.game.GameState;
import com.telvario.magic.game.R;
import com.telvario.magic.game.entity.GameBean;

import game.ui.GameManager;

public class GameControlView extends RelativeLayout {
    public ImageView musicIcon;
    public TextView countDownText;
    public TextView scoreText;
    public ConstraintLayout timeLayout;

    public CountdownView countdownView;
    public Handler handler;
    public GameControlListener listener;
    public boolean muted = false;
    /**
     * Seconds left on the play timer; it is 60 until start replaces it with gameBean.timeLimit,
     * and each handler tick decrements it.
     */
    public int countDown = 60;
    public ImageView backIcon;
    public int rewardCount = 0;
    public ImageView nextIcon;
    public AudioPlayer musicPlayer;
    public GameBean gameBean;
    /**
     * 是否已经完成倒计时
     */
    public boolean countdownDone = false;
    public GameState state = GameState.startCountDown;

    public GameControlView(Context context) {
        this(context, null);
    }

    public GameControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void onMusicIconClick(View view) {
        toggleMute();
    }

    /**
     * Flips muted, swaps the icon and reports a click with value "1" when muting and "0" when
     * unmuting, then passes the new flag to the music player.
     */
    public final void toggleMute() {
        if (muted) {
            muted = false;
            musicIcon.setImageResource(R.drawable.float_music_unmute_icon);
            AnalyticsEvent.create().setPage("gameContentPage")
                    .setPage("findMaijiInteractive")
                    .setTarget("mute")
                    .setValue("0")
                    .sendClick();
        } else {
            muted = true;
            musicIcon.setImageResource(R.drawable.float_music_muted_icon);
            AnalyticsEvent.create().setPage("gameContentPage")
                    .setPage("findMaijiInteractive")
                    .setTarget("mute")
                    .setValue("1")
                    .sendClick();
        }
        musicPlayer.setMuted(muted);
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public GameState getState() {
        return state;
    }

    /**
     * 加载动画
     */
    public final void addCountdownView() {
        countdownView = new CountdownView(getContext());
        // Fills the parent and starts hidden; start shows it and startGame hides it again.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(countdownView, params);
        countdownView.setVisibility(GONE);
    }

    public final void addNextIcon() {
        nextIcon = new ImageView(getContext());
        nextIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        nextIcon.setImageResource(R.drawable.game_ic_come_back_next);
        nextIcon.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(nextIcon, params);
    }

    public final void bindViews() {
        musicIcon = findViewById(R.id.iv_music_icon);
        countDownText = findViewById(R.id.tv_count_down);
        scoreText = findViewById(R.id.tv_score);
        timeLayout = findViewById(R.id.layout_time);
        ConstraintLayout scoreLayout = findViewById(R.id.layout_score);
        backIcon = findViewById(R.id.iv_back_icon);//返回按钮
        addCountdownView();//倒计时
        addNextIcon();//next箭头
        timeLayout.setVisibility(GONE);
    }

    public void release() {
        // Pending timer messages are dropped before the player is released, so no later tick
        // queries it.
        stopTimers();
        musicPlayer.release();
    }

    public final void initView() {
        setBackgroundResource(R.color.viewfinder_mask);
        musicPlayer = new AudioPlayer();
        LayoutInflater.from(getContext()).inflate(R.layout.view_game_control, this, true);
        bindViews();
        setListeners();
    }

    public void stopTimers() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // CountdownView is stopped only while its countdown is unfinished; its counter is kept, so
        // a later start continues from the same frame.
        if (countdownView != null && !countdownDone) {
            countdownView.stop();
        }
    }

    public void setBackIconEnable(boolean enable) {
        backIcon.setEnabled(enable);
    }

    public void setCountDownTime(int countDown) {
        this.countDown = countDown;
    }


    public interface GameControlListener {
        void onBackClick();

        void onFinish();

        void onPlay();
    }

    public void setGameControlListener(GameControlListener listener) {
        this.listener = listener;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
        // Requires start to have set gameBean first; for example, 3 rewards at a singleScore of 10
        // show 30.
        int score = rewardCount * gameBean.singleScore;
        scoreText.setText(String.valueOf(score));
    }

    public void pause() {
        this.state = GameState.pause;
        pauseMusic();
    }

    public final void pauseMusic() {
        if (musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    public void resume() {
        // countdownDone decides which phase to return to, and only the countdown music's
        // completion sets it.
        if (countdownDone) {
            this.state = GameState.playing;
        } else {
            this.state = GameState.startCountDown;
        }
        resumeMusic();
    }

    public final void resumeMusic() {
        if (!musicPlayer.isPlaying()) {
            musicPlayer.start();
            // During the countdown, the music is moved to match the frame on screen: at frame
            // index 2 it seeks to 2000 ms, keeping sound and image in step.
            if (state == GameState.startCountDown) {
                musicPlayer.seekTo(countdownView.getCurrentTime() * 1000);
            }
        }
    }

    public final void setListeners() {
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });

        musicIcon.setOnClickListener(this::onMusicIconClick);
        musicPlayer.setOnCompletionListener(new AudioPlayer.CompletionCallback() {
            @Override
            public void onComplete() {
                // The state check means only a completion during the countdown starts the game; a
                // completion while playing, paused or stopped is ignored.
                if (state == GameState.startCountDown) {
                    countdownDone = true;
                    startGame();
                }
            }
        });
    }

    public void start(GameBean gameBean) {
        this.gameBean = gameBean;
        setVisibility(VISIBLE);
        this.state = GameState.startCountDown;
        // The countdown is timed by this music, not by CountdownView: the game starts from the
        // completion callback.
        musicPlayer.loadSource(GameResourceManager.getMusicPath("music_count.mp3"));
        countdownView.setVisibility(VISIBLE);
        countdownView.start();
        countDown = gameBean.timeLimit;
    }


    public final void startGame() {
        this.state = GameState.playing;//状态
        musicPlayer.setLooping(true);//循环播放背景音樂

        countdownView.setVisibility(GONE);
        musicPlayer.loadSource(GameResourceManager.getMusicPath(gameBean.targetBgm));//更换音乐

        timeLayout.setVisibility(VISIBLE);//计时器显示

        if (listener != null) {
            listener.onPlay();//通知可以开始游戏
        }

        if (handler != null) {
            // The first message is handled at once and shows the full time; each later tick comes
            // a second apart.
            handler.sendEmptyMessage(countDown);//倒计时
        }
    }

    {
        // Created in an instance initializer, which runs after the superclass constructor and
        // before initView, so the handler exists before any start call; it reads the countDown
        // field, not msg.what.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // At 4 seconds left, the end music replaces the game track, but only while a
                    // track is playing.
                    if (countDown == 4 && musicPlayer.isPlaying()) {
                        musicPlayer.loadSource(GameResourceManager.getMusicPath("music_end.mp3"));//播放结束音乐
                    }

                    // Each tick shows the current value and posts the next one with countDown
                    // already decremented: a limit of 3 shows 3s, 2s, 1s, 0s and then finishes; a
                    // negative value matches neither branch and nothing further is posted.
                    if (countDown > 0) {
                        countDownText.setText(countDown + "s");
                        handler.sendEmptyMessageDelayed(--countDown, 1000);
                    } else if (countDown == 0) {
                        countDownText.setText(countDown + "s");
                        // Pending ticks are cleared before the delayed exit is posted, so the exit
                        // runnable itself survives.
                        handler.removeCallbacksAndMessages(null);
                        nextIcon.setVisibility(VISIBLE);
                        if (listener != null) {
                            listener.onFinish();
                        }

                        //一秒后退出
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                state = GameState.stop;
                                //调用游戏结束接口
                                GameManager.getInstance().finishSession();
                            }
                        }, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }

}
