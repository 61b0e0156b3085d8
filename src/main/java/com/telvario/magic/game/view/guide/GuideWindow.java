/*
 * Full-screen guide window that stacks the control bar and the character view and runs a
 * three-stage tutorial. bindData starts the controls, whose onPlay callback adds the guide
 * character and advances to stage one after 1 s. Clearing all characters advances the stage again:
 * stage two spawns the game characters with taps blocked for 1 s, and stage three finishes the
 * session through GameManager. Back and skip open an exit dialog whose buttons restart the game or
 * open the web page.
 */
package com.telvario.magic.game.view.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvario.base.BaseApplication;
import com.telvario.magic.game.R;
import com.telvario.magic.game.GameState;
import com.telvario.magic.game.entity.GameBean;
import com.telvario.magic.game.view.dialog.GuideExitDialog;

import app.floating.GuideFloatingView;
import app.util.DensityUtils;
import guide.GuideActionListener;
import guide.GuideControlListener;
import game.ui.GameManager;
import gamewindow.GameWindowController;

import java.util.HashSet;

public class GuideWindow extends FrameLayout implements GameWindowController {
    private GuideControlView controlView;
    private GuideFloatingView guideFloatingView;
    private GuideCharacterView characterView;


    /**
     * Counts advanceStage calls; only the values 1, 2 and 3 trigger an action.
     */
    private int stage = 0;
    private GuideExitDialog exitDialog;

    public GuideWindow(Context context) {
        this(context, null);
    }

    public GuideWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The character view is added after the control bar, so it is drawn above it.
        setBackgroundResource(R.color.masking);
        initControlView();
        initCharacterView();
    }

    @Override
    public void pause() {
        controlView.pause();
        // Stops the move loop without dropping the views, so resume can restart it.
        characterView.stopHandler();
    }

    @Override
    public void bindData(GameBean gameBean) {
        // startGame fires onPlay, which adds the guide character before setGameBean. The guide
        // view does not read the config, and setGameBean still runs before the delayed stage two
        // calls start.
        controlView.startGame(gameBean);
        characterView.setGameBean(gameBean);
    }

    @Override
    public void resume() {
        controlView.resume();
        characterView.resume();
    }

    @Override
    public void attachTo(FrameLayout parent) {
        // Adding only when there is no parent makes repeated calls harmless.
        if (getParent() == null) {
            parent.addView(this,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            , ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void release() {
        // Frees the music player, clears the game state and views, then takes the window off its
        // parent.
        controlView.release();
        characterView.reset();
        characterView.removeAllViews();
        detach();
    }

    @Override
    public int getRewardCount() {
        return controlView.getRewardCount();
    }

    @Override
    public HashSet<String> getSelectMaterial() {
        return characterView.getSelectMaterial();
    }

    @Override
    public GameState getState() {
        return controlView.getState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch not handled by a child, so taps never reach views behind the
        // window.
        return true;
    }

    public void addGuideFloating() {
        // The guide view is created once and reused, at 170 by 155 dp.
        if (guideFloatingView == null) {
            guideFloatingView = new GuideFloatingView(BaseApplication.Companion
                    .getInstance(), DensityUtils.dp2px(170.0F), DensityUtils.dp2px(155.0F));
        }
        characterView.addGuideCharacter(guideFloatingView);
    }

    private void addCentered(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(view, params);
    }


    private void initCharacterView() {
        characterView = new GuideCharacterView(getContext());
        addCentered(characterView);
        // Forwards each running score to the control bar, which shows it times ten.
        characterView.setGameViewClickListener(new GuideCharacterView.GameViewClickListener() {
            @Override
            public void onScoreChanged(int score) {
                controlView.setRewardCount(score);
            }
        });
        characterView.setGameViewClearListener(new GuideCharacterView.GameViewClearListener() {
            @Override
            public void onCleared() {
                // Each time the character view empties, the tutorial moves to its next stage.
                advanceStage();
            }
        });
    }

    private void initControlView() {
        controlView = new GuideControlView(getContext());
        addCentered(controlView);
        controlView.setGuideControlListener(new GuideControlListener() {
            @Override
            public void onBack() {
                showExitDialog();
            }

            @Override
            public void onSkip() {
                showExitDialog();
            }

            @Override
            public void onPlay() {
                addGuideFloating();
                // The 1 s delay gives the guide character time to appear before stage one shows
                // its hint.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advanceStage();
                    }
                }, 1000);
            }
        });
    }


    private void ensureExitDialog() {
        if (exitDialog == null) {
            exitDialog = new GuideExitDialog(getContext());
        }
    }


    private void advanceStage() {
        stage++;
        // Stage one shows the guide hint, stage two starts the main characters, and stage three
        // ends the session; further calls do nothing.
        if (stage == 1) {
            guideFloatingView.showGuide();
            controlView.setCountDownTime(59);
        } else if (stage == 2) {
            characterView.start();
            // Taps stay disabled until the delayed runnable re-enables them, together with the
            // message icon and the countdown change from 59 to 58.
            characterView.setAllViewsClick(false);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    controlView.showMessageIcon();
                    controlView.setCountDownTime(58);
                    characterView.setAllViewsClick(true);
                }
            }, 1000);
        } else if (stage == 3) {
            GameManager.getInstance().finishSession();
        }
    }

    private void detach() {
        // The cast matches attachTo, which only adds this window to a FrameLayout.
        if (getParent() != null) {
            ((FrameLayout) getParent()).removeView(this);
        }
    }

    public void showExitDialog() {
        // The dialog is created on first use and reused after that; the listener is set again on
        // each show.
        ensureExitDialog();
        exitDialog.setCenterImage(R.drawable.dialog_message_find_btn)
                .setListener(new GuideActionListener() {
                    @Override
                    public void onCenterClick() {

                    }

                    @Override
                    public void onLeftClick() {
                        // The left button hides the progress indicator and restarts the game; the
                        // right button hides it and opens the web page, releasing the game.
                        GameManager.getInstance().hideProgress();
                        GameManager.getInstance().restartGame();
                    }

                    @Override
                    public void onRightClick() {
                        GameManager.getInstance().hideProgress();
                        GameManager.getInstance().openWebAndRelease();
                    }
                });
        exitDialog.showIn(this);
    }
}
