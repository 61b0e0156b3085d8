package game.ui;

import android.app.ActivityManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import api.GameApi;

import com.telvario.base.BaseApplication;
import com.telvario.base.network.HttpResponse;
import com.telvario.base.network.RxSchedulers;
import com.telvario.magic.game.GameMode;
import com.telvario.magic.game.entity.GameBean;
import com.telvario.magic.game.entity.GameSourceBean;
import com.telvario.magic.game.view.dialog.GameOverDialog;
import com.telvario.magic.game.view.dialog.GuideDialog;
import com.telvario.magic.game.view.dialog.GuideOverDialog;

import app.config.StoragePaths;

import guide.GuideActionListener;

import app.game.GameResourceManager;

import network.HttpResponseObserver;
import network.JsonRequestBuilder;

import app.router2.AppRouter;

import app.util2.SpStorage;

import app.util.Md5Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 游戏管理类
 * - 管理游戏资源加载，管理游戏窗口
 *
 */
public class GameManager {

    public static GameManager sInstance;
    public String webUrl;
    public GameSession gameSession;
    public GameResourceManager gameLoader;
    public FragmentActivity activity;

    public static GameManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityManager.class) {
                if (sInstance == null) {
                    sInstance = new GameManager();
                }
            }
        }
        return sInstance;
    }

    public final void ensureLoader() {
        if (gameLoader == null) {
            gameLoader = new GameResourceManager();
        }
    }

    /**
     * 新手引导是否已完成
     *
     * @return true表示已完成
     */
    public boolean isGuideComplete() {
        if (activity != null) {
            return SpStorage.getInstance(activity).isGameGuideComplete();
        }
        return false;
    }

    public boolean isSessionPlaying() {
        if (gameSession == null) {
            return false;
        }
        return gameSession.isPlaying();
    }

    /** Closes the resource download's progress dialog if it is showing. */
    public void hideProgress() {
        if (gameLoader != null && gameLoader.progressDialog != null && gameLoader.progressDialog.isDialogShowing()) {
            gameLoader.progressDialog.dismiss();
            gameLoader.progressDialog = null;
        }
    }

    /** 暂停游戏 */
    public void pauseSession() {
        if (gameSession != null) {
            gameSession.stopIfRunning();
        }
    }

    /**
     * 更新在窗口在Activity中的位置
     *
     * @param activity activity
     */
    public void attachActivity(FragmentActivity activity) {
        this.activity = activity;
        if (gameSession != null) {
            gameSession.onActivityResume(activity);
        }
    }

    /**
     * 标记新手引导已完成
     */
    public void markGuideComplete() {
        if (activity != null) {
            SpStorage.getInstance(activity).setGameGuideComplete();
        }
    }

    /**
     * 未完成新手引导时显示引导弹窗，否则直接开始游戏
     */
    public final void showGuideDialog(FragmentActivity activity) {
        if (!isGuideComplete()) {
            new GuideDialog().setListener(new GuideDialog.GuideListener() {
                @Override
                public void onSkip() {
                    markGuideComplete();
                    GameManager.this.fetchAndStartGame();
                }

                @Override
                public void onNext() {
                    startGuideGame();
                }
            }).showIfNotShowing(activity.getSupportFragmentManager());
        } else {
            fetchAndStartGame();
        }
    }

    /**
     * 显示引导结束弹窗
     */
    public final void showGuideOverDialog(int number, HashSet<String> set) {
        if (activity != null) {
            List<String> materials = new ArrayList<>();
            if (set != null) {
                materials.addAll(set);
            }
            GuideOverDialog.newInstance().setScore(number)
                    .setMaterials(materials).setListener(new GuideActionListener() {
                        @Override
                        public void onLeftClick() {
                            startGuideGame();
                        }

                        @Override
                        public void onCenterClick() {
                            markGuideComplete();
                            GameManager.this.fetchAndStartGame();
                        }

                        @Override
                        public void onRightClick() {
                            markGuideComplete();
                            openWebAndRelease();
                        }
                    }).showIfNotShowing(activity.getSupportFragmentManager());
            fetchRewardCount();
        }
    }

    /**
     * 显示结算弹窗
     *
     * @param score
     */
    public final void showGameOverDialog(int score, HashSet<String> set) {
        if (activity != null) {
            List<String> materials = new ArrayList<>();
            if (set != null) {
                materials.addAll(set);
            }
            GameOverDialog.newInstance().setScore(score)
                    .setWebUrl(webUrl)
                    .setMaterials(materials)
                    .showIfNotShowing(activity.getSupportFragmentManager());
            GameManager.getInstance().release();
        }
    }

    /**
     * 开始一个新手引导游戏
     */
    public final void startGuideGame() {
        GameBean gameBean = new GameBean();
        gameBean.targetId = "mj";
        gameBean.pageMaijiCount = 5;
        gameBean.targetBgm = "music_bg_1.mp3";
        gameBean.singleScore = 10;
        startSession(gameBean, GameMode.guide);
        AppRouter.route("/app/newHome");
    }

    /**
     * 创建游戏会话并绑定游戏数据
     */
    public final void startSession(GameBean gameBean, GameMode gameMode) {
        if (gameBean != null) {
            if (gameSession == null) {
                gameSession = new GameSession(BaseApplication.Companion.getInstance(), gameMode);
            }
            gameSession.bindGame(gameBean);
        }
    }

    /**
     * 游戏释放
     */
    public void release() {
        if (gameSession != null) {
            gameSession.release();
        }
        gameSession = null;
        activity = null;
        gameLoader = null;
        webUrl = null;
    }

    /**
     * 打开网页并释放游戏
     */
    public void openWebAndRelease() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("webUrl", webUrl);
        AppRouter.routeWithParams("/web/web", params);
        if (gameSession != null) {
            gameSession.release();
        }
        gameSession = null;
        activity = null;
        gameLoader = null;
        webUrl = null;
    }

    /**
     * 提交分数, 显示奖励弹窗
     */
    public void finishSession() {
        if (gameSession != null) {
            GameBean gameBean = gameSession.getGameBean();
            if (gameSession.getGameType() == GameMode.guide) {
                showGuideOverDialog(gameSession.getRewardCount(), gameSession.getSelectMaterial());
            } else {
                submitScore(gameBean, String.valueOf(gameSession.getRewardCount()), gameSession.getSelectMaterial());
            }
            gameSession.release();
        }
        gameSession = null;
    }

    /**
     * 拉取并开始游戏
     */
    public void fetchAndStartGame() {
        GameApi.getService().getGameInfo().compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResponseObserver<HttpResponse<GameBean>>() {
                    @Override
                    public void onRequestFailed() {
                        Toast.makeText(BaseApplication.Companion.getInstance(), "开始游戏失败，请重试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onApiError(HttpResponse<GameBean> response) {
                        Toast.makeText(BaseApplication.Companion.getInstance(), "开始游戏失败，请重试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<GameBean> response) {
                        GameBean gameBean = response.getBody();
                        if (gameBean != null) {
                            gameBean.gameUrl = webUrl;
                            startSession(gameBean, GameMode.normal);
                            AppRouter.route("/app/newHome");
                        } else {
                            Toast.makeText(BaseApplication.Companion.getInstance(), "开始游戏失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 加载游戏资源
     */
    public final void loadGameSource(FragmentActivity activity, GameMode mode) {
        this.activity = activity;
        GameApi.getService().getGameSource().compose(RxSchedulers.applySchedulers())
                .subscribe(new SourceLoadCallback(this, activity, mode));
    }

    /**
     * 准备就绪回调
     */
    public interface PrepareListener {
        void onPrepare();
    }

    /**
     * 提交积分
     */
    public final void submitScore(GameBean gameBean, String score, HashSet<String> materialSet) {
        String sign = Md5Utils.md5(StoragePaths.appKey + "|" + gameBean.gameToken + "|" + score);
        JsonRequestBuilder jsonRequestBuilder = new JsonRequestBuilder();
        jsonRequestBuilder.put("sig", sign).put("number", score)
                .put("gameToken", gameBean.gameToken).put("materialSet", materialSet)
                .put("activityId", "20220101");
        GameApi.getService().submitScore(jsonRequestBuilder.build()).compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResponseObserver<HttpResponse<Integer>>() {

                    @Override
                    public void onRequestFailed() {
                        showGameOverDialog(0, null);
                        finishSession();
                    }

                    @Override
                    public void onApiError(HttpResponse<Integer> response) {
                        showGameOverDialog(0, null);
                        finishSession();
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<Integer> response) {
                        showGameOverDialog(response.getBody() != null ? response.getBody() : 0, materialSet);
                        finishSession();
                    }
                });
    }

    /**
     * 引导结束后请求接口，不处理返回结果
     */
    public final void fetchRewardCount() {
        GameApi.getService().getRewardCount().compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpResponseObserver<HttpResponse<Integer>>() {
                    @Override
                    public void onRequestFailed() {
                    }

                    @Override
                    public void onApiError(HttpResponse<Integer> response) {
                    }

                    @Override
                    public void onApiSuccess(HttpResponse<Integer> response) {
                    }
                });
    }

    /**
     * 开始游戏
     */
    public void start(FragmentActivity activity, String webUrl ,GameMode mode) {
        this.webUrl = webUrl;
        // 确保加载类存在
        ensureLoader();
        // 加载游戏资源;
        loadGameSource(activity, mode);
    }

    /**
     * 释放当前会话并重新拉取开始游戏
     */
    public void restartGame() {
        if (gameSession != null) {
            gameSession.release();
        }
        gameSession = null;
        fetchAndStartGame();
    }


    public class SourceLoadCallback extends HttpResponseObserver<HttpResponse<GameSourceBean>> {
        public final GameManager gameManager;
        public final FragmentActivity activity;
        public final GameMode mode;

        public SourceLoadCallback(GameManager gameManager, FragmentActivity activity, GameMode mode) {
            super();
            this.gameManager = gameManager;
            this.activity = activity;
            this.mode = mode;
        }

        @Override
        public void onRequestFailed() {
            gameManager.gameLoader.prepareWithPermission(activity, null, new PrepareListener() {
                @Override
                public void onPrepare() {
                    if (mode == GameMode.guide) {
                        gameManager.startGuideGame();
                    } else {
                        gameManager.showGuideDialog(activity);
                    }
                }
            });
        }

        @Override
        public void onApiError(HttpResponse<GameSourceBean> httpResponse) {
            gameManager.gameLoader.prepareWithPermission(activity, null, new PrepareListener() {
                @Override
                public void onPrepare() {
                    if (mode == GameMode.guide) {
                        gameManager.startGuideGame();
                    } else {
                        gameManager.showGuideDialog(activity);
                    }
                }
            });
        }

        @Override
        public void onApiSuccess(HttpResponse<GameSourceBean> response) {
            GameSourceBean source = response.getBody();
            gameManager.gameLoader.prepareWithPermission(activity, source, new PrepareListener() {
                @Override
                public void onPrepare() {
                    if (mode == GameMode.guide) {
                        gameManager.startGuideGame();
                    } else {
                        gameManager.showGuideDialog(activity);
                    }
                }
            });
        }
    }
}
