/*
 * Shows the floating GIF characters of the guided game stage and tracks clicks on them.
 * setGameBean stores the config and scans four resource directories into file lists; start then
 * builds five floating views (target, material and distractor) and starts a main-looper handler
 * that moves every tracked view every 32 ms. A click disables the view, plays a sound, swaps in a
 * random effect image, updates the score or the selected-material set, and removes the view 500 ms
 * later; once none remain, the clear listener fires. reset stops the handler and drops the config,
 * so setGameBean must run again before the next start.
 */
package com.telvario.magic.game.view.guide;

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

import app.floating.FloatingView;
import app.floating.GifFloatingView;
import app.floating.GuideFloatingView;
import app.game.GameResourceManager;
import app.game.SoundEffectPlayer;
import app.util.DensityUtils;

import com.telvario.base.BaseApplication;
import com.telvario.common.utils.FileUtils;
import com.telvario.magic.game.entity.GameBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class GuideCharacterView extends FrameLayout {
    /**
     * 游戏点击的回调
     */
    public interface GameViewClickListener {
        /**
         * Receives the running total after each target or guide click, not the increment.
         */
        void onScoreChanged(int score);
    }

    /**
     * 游戏清空的回调
     */
    public interface GameViewClearListener {
        /**
         * Called from checkAllCleared every time it finds the tracked list empty.
         */
        void onCleared();
    }

    /**
     * Every view here is moved by moveAll on each tick, and the click-removal runnables take views
     * out again.
     */
    private List<FloatingView> floatingViews = new ArrayList<>(); // 所有的飘动元素view
    private GameBean gameBean; // 游戏配置信息
    private Random random = new Random();
    /**
     * Stays null until start or addGuideCharacter creates it; reset sets it back to null so the
     * next start builds a fresh refresh loop.
     */
    private Handler handler; // 用于更新飘动元素位置

    /************************分数***********************/
    private GameViewClickListener clickListener;
    private GameViewClearListener clearListener;
    /**
     * Raised only by target and guide clicks; material and distractor clicks leave it unchanged.
     */
    private int score = 0;

    private SoundEffectPlayer soundPlayer;

    /***************所有配置文件地址的集合*******************/
    private List<File> pictureFiles = new ArrayList<>();
    private List<File> materialFiles = new ArrayList<>();
    private List<File> obtainFiles = new ArrayList<>();
    private List<File> unobtainFiles = new ArrayList<>();

    /**
     * Holds material file names without extension, so picking the same material twice records it
     * once.
     */
    private HashSet<String> selectedMaterials = new HashSet<>();

    public GuideCharacterView(@NonNull Context context) {
        super(context);
        initSoundPlayer();
    }

    public GuideCharacterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSoundPlayer();
    }

    /**
     * Keeps only names ending in ".gif"; a missing directory leaves the list as it was.
     */
    private void getImageFile() {
        File imageFileDir = new File(GameResourceManager.getPicturePath(""));
        if (imageFileDir.exists()) {
            File[] files = imageFileDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                String fileName = FileUtils.getFileName(files[i].getAbsolutePath());
                if (!TextUtils.isEmpty(fileName) && fileName.endsWith(".gif")) {
                    pictureFiles.add(files[i]);
                }
            }
        }
    }

    /**
     * Takes every entry in the material directory, with no extension filter.
     */
    private void getMaterialFile() {
        File materialFileDir = new File(GameResourceManager.getMaterialPath(""));
        if (materialFileDir.exists()) {
            File[] files = materialFileDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                materialFiles.add(files[i]);
            }
        }
    }

    private void getObtainFile() {
        File obtainFileDir = new File(GameResourceManager.getObtainPath(""));
        if (obtainFileDir.exists()) {
            File[] files = obtainFileDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                obtainFiles.add(files[i]);
            }
        }
    }

    /**
     * 随机取一张不是目标对象的图片
     */
    private File getRandomPictureFile() {
        // Redraws until the name without extension differs from targetId. With a.gif and b.gif and
        // target "a", only b.gif can come back. pictureFiles must be non-empty, because nextInt(0)
        // throws; start checks this before any caller runs.
        Random random = new Random();
        int index = random.nextInt(pictureFiles.size());
        String currentFileName = FileUtils.getFileNameWithoutExtension(pictureFiles.get(index).getAbsolutePath());
        while (TextUtils.equals(currentFileName, gameBean.targetId)) {
            random = new Random();
            index = random.nextInt(pictureFiles.size());
            currentFileName = FileUtils.getFileNameWithoutExtension(pictureFiles.get(index).getAbsolutePath());
        }
        return pictureFiles.get(index);
    }

    /**
     * 获取得到的配置信息文件
     */
    private void getResourceFile() {
        // Appends to the lists without clearing them first.
        getImageFile();
        getMaterialFile();
        getObtainFile();
        getUnObtainFile();
    }

    /**
     * 获取奖励次数，和它出现的概率有关
     */
    private int getRewardViewCount() {
        if (gameBean != null && gameBean.gameElementSettings != null && gameBean.gameElementSettings.size() > 0) {
            List<GameBean.Element> elements = gameBean.gameElementSettings;
            int randomValue = random.nextInt(100);
            int currentValue = 0;
            int i = 0;
            for (i = 0; i < elements.size(); i++) {
                currentValue += elements.get(i).rate;
                if (randomValue < currentValue) {
                    return elements.get(i).count;
                }
            }
        }
        return 3;
    }

    private void getUnObtainFile() {
        File unobtainFileDir = new File(GameResourceManager.getUnobtainPath(""));
        if (unobtainFileDir.exists()) {
            File[] files = unobtainFileDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                unobtainFiles.add(files[i]);
            }
        }
    }

    /**
     * 获取此次游戏的分数
     */
    public int getScore() {
        // Counts clicks on target and guide views in the current round.
        return score;
    }

    /**
     * 获取此次游戏选择的材料
     */
    public HashSet<String> getSelectMaterial() {
        // Returns the field itself, so the caller sees materials added after the call.
        return selectedMaterials;
    }

    /**
     * 游戏开始的时候，初始化飞舞的图片
     */
    public void start() {
        // gameBean must already be set through setGameBean, because it is dereferenced here.
        if (TextUtils.isEmpty(gameBean.targetId)) { // 如果没有选择寻找的对象，则不能开始游戏
            return;
        }
        if (pictureFiles.size() == 0) {
            return;
        }
        if (materialFiles.size() == 0) {
            return;
        }
        // i = 0 and 1 add target views, i = 2 and 3 add material views, and i = 4 adds a
        // distractor. Each view is 120 dp square. A target view is only added when its GIF exists,
        // so fewer than five may appear.
        for (int i = 0; i < 5; i++) {
            GifFloatingView floatingView = new GifFloatingView(BaseApplication.Companion
                    .getInstance(), DensityUtils.dp2px(120.0F), DensityUtils.dp2px(120.0F));
            if (i < 2) { // 随机添加目标对象形象
                addTargetCharacter(floatingView);
            } else if (i < 4) { // 随机添加材料信息
                addMaterialCharacter(floatingView);
            } else { // 随机添加干扰形象
                addUnobtainedCharacter(floatingView);
            }
        }
        // If addGuideCharacter already started the loop, no second message is sent. Two
        // self-rescheduling messages would move every view twice per tick.
        if (handler == null) {
            handler = new RefreshHandler(Looper.getMainLooper());
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 新手引导的对象
     */
    public void addGuideCharacter(GuideFloatingView floatingView) {
        // Uses a fixed file in the picture directory. If that file is absent, the view is not
        // added and no loop is started.
        File file = new File(GameResourceManager.getPicturePath("mj.gif"));
        if (!file.exists()) return;
        floatingView.addAtRandomPosition(this);
        floatingView.setImageURI(Uri.fromFile(file));
        floatingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning clicks off at once keeps a second tap during the 500 ms effect from
                // scoring again.
                if (floatingView.isClickEnabled()) {
                    floatingView.setClick(false);
                    soundPlayer.loadSound(1);
                    // 播放特效
                    File file = getRandomFile(obtainFiles);
                    // getRandomFile returns a non-existent file for an empty list, so this check
                    // leaves the original image in place.
                    if (file.exists()) {
                        floatingView.setImageURI(Uri.fromFile(file));
                    }
                    score++;
                    if (clickListener != null) {
                        clickListener.onScoreChanged(score);
                    }
                    // 清除画面
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeView(floatingView);
                            floatingViews.remove(floatingView);
                            checkAllCleared();
                        }
                    }, 500);
                }
            }
        });
        // Adding the view to the list is what makes moveAll move it and checkAllCleared wait for
        // it.
        floatingViews.add(floatingView);
        if (handler == null) {
            handler = new RefreshHandler(Looper.getMainLooper());
            handler.sendEmptyMessage(0);
        }
    }

    private void addMaterialCharacter(GifFloatingView floatingView) {
        floatingView.addAtRandomPosition(this);
        // A material view looks like a random non-target picture; the material itself only appears
        // when it is clicked.
        floatingView.setImageURI(Uri.fromFile(getRandomPictureFile()));
        floatingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (floatingView.isClickEnabled()) {
                    floatingView.setClick(false);
                    // 播放得到材料的声音
                    soundPlayer.loadSound(1);
                    File file = getRandomFile(materialFiles);
                    if (file.exists()) {
                        // Records the name only if the file exists, e.g. ".../wood.png" is stored
                        // as "wood".
                        selectedMaterials.add(FileUtils.getFileNameWithoutExtension(file.getAbsolutePath()));
                        floatingView.setImageURI(Uri.fromFile(file));
                    }
                    // 清除画面
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeView(floatingView);
                            floatingViews.remove(floatingView);
                            checkAllCleared();
                        }
                    }, 500);
                }
            }
        });
        floatingViews.add(floatingView);
    }

    private void addTargetCharacter(GifFloatingView floatingView) {
        // The target image must be named targetId plus ".gif" in the picture directory.
        File file = new File(GameResourceManager.getPicturePath(gameBean.targetId + ".gif"));
        if (!file.exists()) return;
        floatingView.addAtRandomPosition(this);
        floatingView.setImageURI(Uri.fromFile(file));
        floatingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (floatingView.isClickEnabled()) {
                    floatingView.setClick(false);
                    soundPlayer.loadSound(1);
                    // 播放特效
                    File file = getRandomFile(obtainFiles);
                    if (file.exists()) {
                        floatingView.setImageURI(Uri.fromFile(file));
                    }
                    score++;
                    if (clickListener != null) {
                        clickListener.onScoreChanged(score);
                    }
                    // 清除画面
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeView(floatingView);
                            floatingViews.remove(floatingView);
                            checkAllCleared();
                        }
                    }, 500);
                }
            }
        });
        floatingViews.add(floatingView);
    }

    /**
     * Draws a uniform index in [0, size). An empty list yields a file that does not exist.
     */
    private File getRandomFile(List<File> list) {
        if (list.isEmpty()) return new File("");
        Random random = new Random();
        int index = random.nextInt(list.size());
        if (index > list.size() - 1) {
            index = list.size();
        }
        return list.get(index);
    }

    private void addUnobtainedCharacter(GifFloatingView floatingView) {
        floatingView.addAtRandomPosition(this);
        floatingView.setImageURI(Uri.fromFile(getRandomPictureFile()));
        floatingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (floatingView.isClickEnabled()) {
                    floatingView.setClick(false);
                    // Sound 0 marks a distractor click, while the other views play sound 1; the
                    // score is not touched.
                    soundPlayer.loadSound(0);
                    // 获取随机特效
                    File file = getRandomFile(unobtainFiles);
                    if (file.exists()) {
                        floatingView.setImageURI(Uri.fromFile(file));
                    }
                    // 清除画面
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeView(floatingView);
                            floatingViews.remove(floatingView);
                            checkAllCleared();
                        }
                    }, 500);
                }
            }
        });
        floatingViews.add(floatingView);
    }

    private void initSoundPlayer() {
        soundPlayer = new SoundEffectPlayer();
    }

    /**
     * Removes only the tracked floating views from this layout, leaving other children in place
     * and the list itself unchanged.
     */
    @Override
    public void removeAllViews() {
        if (floatingViews != null && floatingViews.size() > 0) {
            for (FloatingView floatingView : floatingViews) {
                removeView(floatingView);
            }
        }
    }

    public void checkAllCleared() {
        if (floatingViews.size() == 0) {
            if (clearListener != null) {
                clearListener.onCleared();
            }
        }
    }

    /**
     * Applies the flag to every tracked view. The window uses this to block taps while the
     * stage-two views appear.
     */
    public void setAllViewsClick(boolean isClick) {
        if (floatingViews.size() > 0) {
            for (FloatingView floatingView : floatingViews) {
                floatingView.setClick(isClick);
            }
        }
    }

    /**
     * Each message moves all views once and then queues the next message 32 ms later, about 31
     * moves per second. The loop keeps running until its messages are removed.
     */
    class RefreshHandler extends Handler {
        public RefreshHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            moveAll();
            handler.sendEmptyMessageDelayed(0, 32);
        }
    }

    public void setGameViewClearListener(GameViewClearListener listener) {
        clearListener = listener;
    }

    public void setGameViewClickListener(GameViewClickListener listener) {
        clickListener = listener;
    }

    /**
     * Keeps the handler object, so resume can restart the loop and start will not create a second
     * one.
     */
    public void stopHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void moveAll() {
        for (FloatingView floatingView : floatingViews) {
            floatingView.moveStep();
        }
    }

    /**
     * Clears the tracked views, score and config and builds a new sound player. The file lists and
     * selected materials are left as they are.
     */
    public void reset() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (floatingViews != null) {
            floatingViews.clear();
        }
        initSoundPlayer();
        score = 0;
        gameBean = null;
        handler = null;
    }

    /**
     * Sends one message to restart the loop; this expects stopHandler to have emptied the queue
     * first.
     */
    public void resume() {
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Must be called before start, which reads targetId and the file lists filled here.
     */
    public void setGameBean(GameBean gameBean) {
        this.gameBean = gameBean;
        getResourceFile();
    }
}
