/*
 * Hosts the game as a full-size transparent overlay that stacks a control layer and, above it, a
 * character layer, and forwards the host's lifecycle calls to both. Each layer's callbacks drive
 * the other: reward taps on characters push the running score into the control layer, and the
 * control layer's play and finish events spawn or clear the characters. bindData starts both
 * layers with the same GameBean. pause and resume stop and restart the character refresh loop, and
 * release tears both layers down and detaches the window from its parent.
 */
package com.telvario.magic.game.view.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.telvario.magic.game.GameState;
import com.telvario.magic.game.entity.GameBean;
import com.telvario.magic.game.view.control.GameControlView;
import com.telvario.magic.game.view.dialog.ExitDialog;

import app.util2.AnalyticsEvent;

import game.ui.GameManager;

import gamewindow.GameWindowController;

import java.util.HashSet;

/**
 * 悬浮游戏界面，实现 [GameWindowController]
 *
 * 由 GameControlView 和 GameCharacterView 两个全屏子视图叠加构成：
 * - GameCharacterView：渲染飞动的 GIF 悬浮窗，处理角色点击（奖励/材料/未获得）
 * - GameControlView：控制层，积分与游戏状态
 * - FloatWindow 自身：拦截所有触摸，透明容器
 */
public class FloatWindow extends FrameLayout implements GameWindowController {

    public GameControlView controlView;
    public GameCharacterView characterView;

    public ExitDialog exitDialog;

    public FloatWindow(Context context) {
        this(context, null);
    }

    public FloatWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Order matters: a FrameLayout draws later children above earlier ones and offers them
        // touches first, so the character layer added second can take taps before the control
        // layer beneath it.
        initControlView();
        initCharacterView();
    }

    @Override
    public void release() {
        AnalyticsEvent.create().setPage("gameContentPage").setPage("findMaijiInteractive").sendExit();
        controlView.release();
        // reset drops the bean, score and sound player, so bindData has to run again before this
        // window can spawn characters after a release.
        characterView.reset();
        removeFromParent();
    }

    @Override
    public void pause() {
        controlView.pause();
        characterView.stopHandler();
    }

    @Override
    public void resume() {
        controlView.resume();
        characterView.sendTick();
    }

    @Override
    public void attachTo(FrameLayout parent) {
        // The guard stops a repeated attach from re-adding a view that already has a parent, which
        // addView would reject; if the window sits in some other parent, this call leaves it
        // there.
        if (getParent() == null) {
            parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void bindData(GameBean gameBean) {
        controlView.start(gameBean);
        // Both layers get the same bean; the character layer needs it stored, with its resource
        // lists loaded, before onPlay calls spawnViews.
        characterView.bind(gameBean);
    }

    /**
     * Each layer fills the whole window, so both cover the same area and only stacking order
     * separates them.
     */
    public final void addFullView(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 初始化角色层
     */
    public final void initCharacterView() {
        characterView = new GameCharacterView(getContext());
        addFullView(characterView);
        characterView.setGameViewClickListener(new GameCharacterView.RewardListener() {
            @Override
            public void onRewardCount(int count) {
                // 更新积分
                controlView.setRewardCount(count);
            }
        });
    }

    /**
     * 初始化控制层
     */
    public final void initControlView() {
        controlView = new GameControlView(getContext());
        addFullView(controlView);
        controlView.setGameControlListener(new GameControlView.GameControlListener() {
            @Override
            public void onBackClick() {
                // 显示退出对话框
                showExitDialog();
            }

            @Override
            public void onPlay() {
                // 生成角色视图
                characterView.spawnViews();
            }

            @Override
            public void onFinish() {
                // 结束时移除角色视图
                characterView.clearViews();
            }
        });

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

    /**
     * Returning true consumes any event that no child handled, so touches never fall through to
     * views beneath the overlay.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 拦截所有触摸
        return true;
    }

    public final void removeFromParent() {
        if (getParent() != null) {
            ((FrameLayout) getParent()).removeView(this);
        }
    }

    public final void showExitDialog() {
        // The dialog is built on the first back click and reused on later ones, so its confirm
        // listener is attached only once.
        if (exitDialog == null) {
            exitDialog = new ExitDialog(getContext());
            exitDialog.setListener(new ExitDialog.ExitListener() {

                @Override
                public void onConfirm() {
                    GameManager.getInstance().openWebAndRelease();
                }
            });
        }
        exitDialog.showIn(this);
    }
}
