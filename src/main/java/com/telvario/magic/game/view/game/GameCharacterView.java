/*
 * Runs the playfield: it loads four file lists from the game resource folders, fills itself with
 * moving GIF views, and turns each tap into score, a selected material or a miss. bind stores the
 * GameBean and loads the files; spawnViews then creates pageMaijiCount views, where the first few
 * show the target GIF and the rest are rolled as material or un-obtained views. A main-looper
 * handler moves every view each 32 ms. A tap swaps the image, waits 500 ms and removes the view,
 * and once the list is empty a new wave spawns unless clearViews has set stopped.
 */
package com.telvario.magic.game.view.game;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvario.base.BaseApplication;
import com.telvario.common.utils.FileUtils;
import com.telvario.magic.game.entity.GameBean;

import app.util.DensityUtils;
import app.game.GameResourceManager;
import app.game.SoundEffectPlayer;
import app.floating.FloatingView;
import app.floating.GifFloatingView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 游戏角色视图
 * <p>
 * 管理悬浮 GIF 视图的生命周期：
 * - 从资源目录加载 GIF、材料、可获得/未获得文件列表
 * - [spawnViews] 根据 GameBean 配置创建指定数量的悬浮视图（基于概率判定类型）
 * - 通过 [RefreshHandler] 每 32ms 调用 [updateViews] 移动视图
 * - 处理角色点击事件 [RewardClickListener] / [UnObtainedClickListener] / [MaterialClickListener]
 * - 通过 [stopped] 标志控制游戏是否结束，结束后不再生成新视图
 */
public class GameCharacterView extends FrameLayout {
    //悬浮图片视图
    public List<FloatingView> pictureViews = new ArrayList<>();
    //随机
    public Random random = new Random();
    //刷新
    public Handler handler;
    //声音控制
    public SoundEffectPlayer stats;

    /**
     * Counts reward taps; it is reported through rewardListener after each increment and zeroed by
     * reset.
     */
    public int score = 0;

    public RewardListener rewardListener;

    public GameBean gameBean;

    /**
     * Filled by getResourceFile on each bind; only this list is filtered by extension, so non-GIF
     * files in the picture folder never become views.
     */
    public List<File> gifFiles = new ArrayList<>();
    public List<File> materialFiles = new ArrayList<>();
    public List<File> obtainFiles = new ArrayList<>();
    public List<File> unObtainFiles = new ArrayList<>();
    /**
     * Holds the names, without extension, of materials revealed by taps; being a set, a material
     * revealed twice is stored once.
     */
    public HashSet<String> selectedMaterials = new HashSet<>();

    /**
     * Set by clearViews to end the game so removeIfEmpty spawns no further wave; spawnViews sets
     * it back to false.
     */
    public boolean stopped = false;

    public void setGameViewClickListener(RewardListener listener) {
        rewardListener = listener;
    }

    public GameCharacterView(@NonNull Context context) {
        super(context);

        initStats();
    }

    public GameCharacterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initStats();
    }

    private void getImageFile() {
        String path = GameResourceManager.getPicturePath("");
        File f = new File(path);
        // A missing folder leaves the list unchanged instead of failing, and the matching spawn
        // checks then see an empty list.
        if (f.exists()) {
            File[] files = f.listFiles();
            for (int i = 0; i < files.length; i++) {
                String name = FileUtils.getFileName(files[i].getAbsolutePath());
                if (!TextUtils.isEmpty(name) && name.endsWith(".gif")) {
                    gifFiles.add(files[i]);
                }
            }
        }
    }

    private void getMaterialFile() {
        String path = GameResourceManager.getMaterialPath("");
        File f = new File(path);
        if (f.exists()) {
            File[] files = f.listFiles();
            for (int i = 0; i < files.length; i++) {
                materialFiles.add(files[i]);
            }
        }
    }

    private void getObtainFile() {
        String path = GameResourceManager.getObtainPath("");
        File f = new File(path);
        if (f.exists()) {
            File[] files = f.listFiles();
            for (int i = 0; i < files.length; i++) {
                obtainFiles.add(files[i]);
            }
        }
    }

    private void getResourceFile() {
        getImageFile();
        getMaterialFile();
        getObtainFile();
        getUnObtainFile();
    }

    private void getUnObtainFile() {
        String path = GameResourceManager.getUnobtainPath("");
        File f = new File(path);
        if (f.exists()) {
            File[] files = f.listFiles();
            for (int i = 0; i < files.length; i++) {
                unObtainFiles.add(files[i]);
            }
        }
    }

    public int getScore() {
        return score;
    }

    public HashSet<String> getSelectMaterial() {
        return selectedMaterials;
    }

    /**
     * 奖励点击事件
     */
    class RewardClickListener implements OnClickListener {
        private final GifFloatingView floatingView;

        public RewardClickListener(GifFloatingView floatingView) {
            this.floatingView = floatingView;
        }

        public void onClick(View v) {
            // isClickEnabled with setClick(false) makes each view answer one tap, so repeat taps
            // during the 500 ms before removal are ignored.
            if (floatingView.isClickEnabled()) {
                floatingView.setClick(false);
                //声音
                stats.loadSound(1);
                File f = pickFile(obtainFiles);
                // pickFile returns a path that does not exist for an empty list, so this check
                // keeps the original image when no obtained file was loaded.
                if (f.exists()) {
                    //替换图片
                    floatingView.setImageURI(Uri.fromFile(f));
                }
                // The score rises even when no replacement image was found.
                score++;
                if (rewardListener != null) {
                    rewardListener.onRewardCount(score);
                }
                // The delay lets the swapped image show before the view goes; the task is posted
                // through this view and so runs on the main thread, like the refresh loop.
                postDelayed(new RewardRemoveTask(), 500);
            }
        }

        class RewardRemoveTask implements Runnable {
            public void run() {
                //移除视图
                removeView(floatingView);
                // Removing the view from pictureViews as well as from the layout stops updateViews
                // from moving it and lets removeIfEmpty see that the wave is finished.
                pictureViews.remove(floatingView);
                removeIfEmpty();

            }
        }

    }

    /**
     * 材料点击事件
     */
    class MaterialClickListener implements OnClickListener {
        private final GifFloatingView floatingView;

        public MaterialClickListener(GifFloatingView floatingView) {
            this.floatingView = floatingView;
        }

        public void onClick(View v) {
            if (floatingView.isClickEnabled()) {
                floatingView.setClick(false);
                //声音
                stats.loadSound(1);
                File f = pickFile(materialFiles);
                // Only a material file that exists is recorded, so an empty material list adds
                // nothing to selectedMaterials.
                if (f.exists()) {
                    //加入已选中
                    selectedMaterials.add(FileUtils.getFileNameWithoutExtension(f.getAbsolutePath()));
                    //替换图片
                    floatingView.setImageURI(Uri.fromFile(f));
                }
                postDelayed(new MaterialRemoveTask(), 500);
            }
        }

        class MaterialRemoveTask implements Runnable {
            public void run() {
                //移除视图
                removeView(floatingView);
                pictureViews.remove(floatingView);
                removeIfEmpty();

            }
        }

    }

    /**
     * 未获得点击事件
     */
    class UnObtainedClickListener implements OnClickListener {
        private final GifFloatingView floatingView;

        public UnObtainedClickListener(GifFloatingView floatingView) {
            this.floatingView = floatingView;
        }

        public void onClick(View v) {
            if (floatingView.isClickEnabled()) {
                floatingView.setClick(false);
                //声音
                stats.loadSound(0);
                File f = pickFile(unObtainFiles);
                if (f.exists()) {
                    //替换图片
                    floatingView.setImageURI(Uri.fromFile(f));
                }
                // Unlike a reward tap, this path leaves the score and selected materials
                // untouched.
                postDelayed(new UnObtainedRemoveTask(), 500);
            }
        }

        class UnObtainedRemoveTask implements Runnable {
            public void run() {
                //移除视图
                removeView(floatingView);
                pictureViews.remove(floatingView);
                removeIfEmpty();
            }
        }

    }

    /**
     * 没有则创建
     */
    public void removeIfEmpty() {
        // A new wave starts only after the last view of the current one is removed, so waves never
        // overlap.
        if (!stopped && pictureViews.size() == 0) {
            spawnViews();
        }
    }

    /**
     * 创建随机视图
     */
    public void spawnViews() {
        // Returns without spawning, and without starting the refresh loop, when the bean has no
        // target or no GIF or material files were loaded.
        if (TextUtils.isEmpty(gameBean.targetId)) {
            return;
        }
        if (gifFiles.size() == 0) {
            return;
        }
        if (materialFiles.size() == 0) {
            return;
        }
        stopped = false;
        //随机奖励视图的个数
        int rCount = getRewardViewCount();
        // Indexes below rCount become reward views: with pageMaijiCount 8 and rCount 3, indexes 0
        // to 2 are rewards and 3 to 7 are each rolled by rollMaterial; an rCount above
        // pageMaijiCount makes every view a reward.
        for (int i = 0; i < gameBean.pageMaijiCount; i++) {
            GifFloatingView imageView = new GifFloatingView(BaseApplication.Companion.getInstance(), DensityUtils.dp2px(120.0F), DensityUtils.dp2px(120.0F));
            boolean isReward;
            isReward = i < rCount;
            if (isReward) {
                addRewardView(imageView);
                continue;
            }
            if (rollMaterial()) {
                addMaterialView(imageView);
            } else {
                addUnObtainedView(imageView);
            }
        }
        // The handler is created once and later waves reuse the running loop; the first message
        // starts the 32 ms cycle, and after reset clears the field the next spawn builds a new
        // one.
        if (handler == null) {
            handler = new RefreshHandler(Looper.getMainLooper());
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * {@link #spawnViews()} 内调用
     */
    public final void addRewardView(GifFloatingView imageView) {
        // The target GIF is looked up by targetId in the picture folder; if it is missing, this
        // slot adds no view, so the wave has fewer views than pageMaijiCount.
        File f = new File(GameResourceManager.getPicturePath(gameBean.targetId + ".gif"));
        if (!f.exists()) {
            return;
        }
        //加入父视图
        imageView.addAtRandomPosition(this);
        //游戏目标指定的图片
        imageView.setImageURI(Uri.fromFile(f));
        imageView.setOnClickListener(new RewardClickListener(imageView));
        pictureViews.add(imageView);
    }

    /**
     * {@link #spawnViews()} 内调用
     */
    public final void addMaterialView(GifFloatingView imageView) {
        //加入父视图
        imageView.addAtRandomPosition(this);
        //设置图片
        File f = getRandomPictureFile();
        imageView.setImageURI(Uri.fromFile(f));
        imageView.setOnClickListener(new MaterialClickListener(imageView));
        pictureViews.add(imageView);
    }

    /**
     * {@link #spawnViews()} 内调用
     */
    public final void addUnObtainedView(GifFloatingView imageView) {
        //加入父视图
        imageView.addAtRandomPosition(this);
        //设置图片
        File f = getRandomPictureFile();
        imageView.setImageURI(Uri.fromFile(f));
        imageView.setOnClickListener(new UnObtainedClickListener(imageView));
        pictureViews.add(imageView);
    }

    public final void initStats() {
        // 初始化音效
        stats = new SoundEffectPlayer();
    }

    public final File pickFile(List<File> files) {
        // nextInt(size) returns a value from 0 to size - 1. An empty list yields a file that does
        // not exist.
        if (files.isEmpty()) return new File("");
        int index = new Random().nextInt(files.size());
        index = index > files.size() - 1 ? files.size() : index;
        return files.get(index);
    }

    private File getRandomPictureFile() {
        int index = new Random().nextInt(gifFiles.size());
        String fileName = FileUtils.getFileNameWithoutExtension(gifFiles.get(index).getAbsolutePath());
        // Redraws until the chosen GIF's name differs from targetId, so these views never show the
        // target image.
        while (TextUtils.equals(fileName, gameBean.targetId)) {
            index = new Random().nextInt(gifFiles.size());
            fileName = FileUtils.getFileNameWithoutExtension(gifFiles.get(index).getAbsolutePath());
        }
        return gifFiles.get(index);
    }

    private int getRewardViewCount() {
        if (gameBean != null) {
            List<GameBean.Element> elements = gameBean.gameElementSettings;
            if (elements != null && elements.size() > 0) {
                // rand, from 0 to 99, is compared with cumulative rates: with rates 20, 50, 30 and
                // counts 1, 3, 5, rand 10 gives 1, rand 45 gives 3 (20 <= 45 < 70) and rand 85
                // gives 5. An empty or absent table, or a rand at or past a total below 100, falls
                // through to 3.
                int rand = random.nextInt(100);
                int count = 0;
                for (int i = 0; i < elements.size(); i++) {
                    count = count + elements.get(i).rate;
                    if (rand < count) {
                        return elements.get(i).count;
                    }
                }
            }
        }
        return 3;
    }

    /**
     * 是否随机到材料
     */
    public final boolean rollMaterial() {
        // materialRate works as a percentage: 30 makes about 30 in 100 non-reward views materials,
        // 0 makes none and 100 or more makes all of them.
        return random.nextInt(100) < gameBean.materialRate;
    }

    /**
     * 移动所有视图
     */
    public void updateViews() {
        // Called only from RefreshHandler, so movement stops whenever that handler's messages are
        // removed.
        for (FloatingView v : pictureViews) {
            v.moveStep();
        }
    }

    public void clearViews() {
        if (pictureViews != null && pictureViews.size() > 0) {
            // stopped is set before removal so that no pending removal task can start a new wave;
            // with an empty list the flag is left as it was.
            stopped = true;
            Iterator<FloatingView> iterator = pictureViews.iterator();
            while (iterator.hasNext()) {
                View v = iterator.next();
                removeView(v);
            }
        }
    }

    public void setAllViewsClick(boolean isClick) {
        if (pictureViews.size() > 0) {
            Iterator<FloatingView> iterator = pictureViews.iterator();
            while (iterator.hasNext()) {
                iterator.next().setClick(isClick);
            }
        }
    }

    public void stopHandler() {
        if (handler != null) {
            // Removing all messages halts the self-reposting loop while keeping the handler, so
            // sendTick can restart it.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void sendTick() {
        if (handler != null) {
            // Restarts the loop only once spawnViews has created the handler; before the first
            // wave or after reset it does nothing.
            handler.sendEmptyMessage(0);
        }
    }

    public class RefreshHandler extends Handler {
        public RefreshHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            updateViews();
            // Each tick schedules the next one 32 ms later, about 31 moves a second, until
            // stopHandler or reset removes pending messages.
            handler.sendEmptyMessageDelayed(0, 32);
        }
    }

    public void reset() {
        //移除handler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (pictureViews != null) {
            pictureViews.clear();
        }
        // bind recreates the sound player and sets the bean again, so it must run before
        // spawnViews, which reads gameBean.
        stats = null;
        score = 0;
        gameBean = null;
        handler = null;
    }

    public void bind(GameBean gameBean) {
        this.gameBean = gameBean;
        if (stats == null) {
            initStats();
        }
        //获取游戏相关资源
        getResourceFile();
    }

    /**
     * Receives the running score after each reward tap; FloatWindow forwards it to the control
     * layer.
     */
    public interface RewardListener {
        void onRewardCount(int count);
    }
}
