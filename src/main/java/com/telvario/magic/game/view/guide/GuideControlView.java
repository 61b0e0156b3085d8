/*
 * Control bar over the guide game. It inflates its layout, wires the back and skip icons to a
 * GuideControlListener, and toggles mute from the music icon. It also owns the AudioPlayer for
 * background music. startGame shows the bar, loads looping music named by targetBgm and then calls
 * onPlay; pause and resume switch both the state and the audio. The setters only update displayed
 * text, and release frees the player.
 */
package com.telvario.magic.game.view.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvario.magic.game.R;
import com.telvario.magic.game.GameState;
import com.telvario.magic.game.entity.GameBean;

import app.game.AudioPlayer;
import app.game.GameResourceManager;
import guide.GuideControlListener;

public class GuideControlView extends ConstraintLayout {
    private ImageView skipIcon; //跳过图标
    private ImageView backIcon; // 返回图标
    private ImageView musicIcon; // 背景音乐播放图标
    private TextView countDownText; // 游戏时间
    private ImageView messageIcon; // 消息图标
    private AudioPlayer audioPlayer;
    /**
     * Local mute flag, flipped by toggleMute and passed on to the player.
     */
    private boolean muted = false;
    private GuideControlListener guideControlListener;// 控制栏事件监听
    private ConstraintLayout timeLayout;

    /**
     * Raw score count; the on-screen text shows ten times this value.
     */
    private int rewardCount = 0; //获得奖励的数量
    private TextView scoreText;
    private GameState state = GameState.playing;


    public GuideControlView(Context context) {
        this(context, null);
    }

    public GuideControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain into this one, so init runs exactly once per instance.
     */
    public GuideControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only works after inflation, because the ids belong to children of the inflated layout.
     */
    private void findViews() {
        musicIcon = findViewById(R.id.iv_music_icon);
        countDownText = findViewById(R.id.tv_count_down);
        scoreText = findViewById(R.id.tv_score);
        timeLayout = findViewById(R.id.layout_time);
        ConstraintLayout scoreLayout = findViewById(R.id.layout_score);
        backIcon = findViewById(R.id.iv_back_icon);
        skipIcon = findViewById(R.id.iv_skip);
        messageIcon = findViewById(R.id.iv_message);
    }

    public void release() {
        audioPlayer.release();
    }

    /**
     * Order matters: findViews needs the inflated children, and bindListeners dereferences the
     * icons that findViews fills.
     */
    private void init() {
        setBackgroundResource(R.color.viewfinder_mask);
        audioPlayer = new AudioPlayer();
        LayoutInflater.from(getContext()).inflate(R.layout.view_guide_control, this, true);
        findViews();
        bindListeners();
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public GameState getState() {
        return state;
    }


    /**
     * Records the paused state that GuideWindow.getState reports and pauses the music.
     */
    public void pause() {
        state = GameState.pause;
        audioPlayer.pause();
    }

    public void resume() {
        state = GameState.playing;
        audioPlayer.start();
    }

    private void bindListeners() {
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and skip do nothing until a listener is set.
                if (guideControlListener != null) {
                    guideControlListener.onBack();
                }
            }
        });

        skipIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideControlListener != null) {
                    guideControlListener.onSkip();
                }
            }
        });

        musicIcon.setOnClickListener(this::onMusicIconClick);
    }

    private void onMusicIconClick(View view) {
        toggleMute();
    }

    public void showMessageIcon() {
        messageIcon.setVisibility(View.VISIBLE);
    }


    public void startGame(GameBean gameBean) {
        // 显示
        setVisibility(View.VISIBLE);
        // 设置播放器
        state = GameState.playing;
        audioPlayer.setLooping(true);
        // The music file is looked up by the config's targetBgm name.
        String musicPath = GameResourceManager.getMusicPath(gameBean.targetBgm);
        audioPlayer.loadSource(musicPath);
        // 显示游戏显示信息
        timeLayout.setVisibility(View.VISIBLE);
        // onPlay runs only after the music is loaded and the bar is visible; GuideWindow uses it
        // to begin the guide sequence.
        if (guideControlListener != null) {
            guideControlListener.onPlay();
        }
    }

    /**
     * Flips the flag and swaps the icon to match, then pushes the new value to the player.
     * Starting unmuted, one tap mutes and shows the muted icon.
     */
    private void toggleMute() {
        if (muted) {
            muted = false;
            musicIcon.setImageResource(R.drawable.float_music_unmute_icon);
        } else {
            muted = true;
            musicIcon.setImageResource(R.drawable.float_music_muted_icon);
        }
        audioPlayer.setMuted(muted);
    }

    public void setBackIconEnable(boolean enable) {
        backIcon.setEnabled(enable);
    }

    public void setCountDownTime(int seconds) {
        countDownText.setText(String.valueOf(seconds));
    }

    public void setGuideControlListener(GuideControlListener listener) {
        this.guideControlListener = listener;
    }


    /**
     * Stores the raw count but shows it times ten, so a count of 3 displays "30".
     */
    public void setRewardCount(int count) {
        rewardCount = count;
        scoreText.setText(String.valueOf(count * 10));
    }
}
