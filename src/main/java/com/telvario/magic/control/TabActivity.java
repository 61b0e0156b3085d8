/*
 * Main screen with five tab slots. Slots 0, 3 and 4 are WeexFragments that each load a bundled
 * script and share one container, shown and hidden rather than replaced. Tapping slot 1 or 2 opens
 * a separate activity instead. The selected index is kept in position and saved across recreation.
 * A "path" extra on the creating or new intent opens that script page in WXPageActivity after a
 * path check. After saving state, reflection marks the fragment state as not saved. Back pressed
 * twice within 2 seconds ends the app.
 */
package com.telvario.magic.control;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.ToastUtil;
import com.telvario.magic.R;
import app.util.Logger;
import com.telvario.magic.view.NavigationTabView;
import com.taobao.weex.WXSDKInstance;
import com.telvario.play.ui.program.VideoDetailActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class TabActivity extends BaseActivity {
    private NavigationTabView navigationTabView;

    /**
     * Fixed five-entry list filled by initFragments; indices match the tab indices, so every tab
     * index must be 0 to 4.
     */
    private ArrayList<WeexFragment> fragments;

    /**
     * Index of the tab currently shown; restored in onCreate and written by showFragment.
     */
    private int position = 0;

    /**
     * Simple class names that end the upward search in noteFragmentStateNotSaved.
     */
    private String[] superClassNames = new String[]{
            "Activity",
            "FragmentActivity"
    };
    /**
     * Cached after the first successful lookup so later saves skip the reflective search.
     */
    private Method noteStateNotSavedMethod;
    private Object fragmentManagerObject;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_activity);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // On recreation the saved tab index is shown again instead of tab 0.
        if(savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
            Logger.debug("TabActivity", "onCreate position ==> " + position);
        }

        // Create a tab listener that is called when the user changes tabs.

        navigationTabView = findViewById(R.id.tab_layout);
        navigationTabView.setOnItemClickListener(new NavigationTabView.OnItemClickListener() {
            @Override
            public boolean onItemClick(int index) {
                // Indices 1 and 2 launch activities and return false; every other index switches
                // the fragment and returns true.
                if (index == 1) {
                    openLiveShow();
                    return false;
                } else if (index == 2) {
                    openTvActivity();
                    return false;
                } else {
                    showFragment(index);
                    return true;
                }
            }
        });

        // Must run before showFragment and before any WXSDKInstance lookup, since both index into
        // fragments.
        initFragments();
        showFragment(position);
        Intent intent = getIntent();

        // A deep-link path forwarded from SplashActivity opens its page above the tabs right after
        // the first tab appears.
        if(intent.hasExtra("path")) {
            openWeexPage(intent.getStringExtra("path"), intent.hasExtra("data") ? intent.getStringExtra("data") : null );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reloads the fragment at index with its own script file and new options, without switching
     * tabs.
     */
    public void updateFragment(int index, Map<String,Object> options){
        WeexFragment fragment = fragments.get(index);
        fragment.loadBundle(fragment.getJsFileName(), options);
    }

    /**
     * Click handler taking a View, probably bound from the layout; it always opens the video
     * detail screen.
     */
    public void onClick(View view) {
        openTvActivity();
    }

    public void openWeexPage(String filePath, String data) {
        Logger.info("path == > " + filePath + ", data ==> " + data);
        // Paths that fail the check are ignored without any message.
        if (!isInsideJsFolder(filePath)) {
            return;
        }
        Intent intent = new Intent(this, WXPageActivity.class);
        if (!TextUtils.isEmpty(data)) {
            // The data string is parsed by fastjson into a JSON object, which is stored as a
            // Serializable extra.
            intent.putExtra("data", JSON.parseObject(data));
        }
        intent.setData(Uri.parse("file://assets/".concat("js/").concat(filePath)));
        startActivity(intent);
    }

    private static boolean isInsideJsFolder(String filePath) {
        if (filePath == null) {
            return false;
        }
        // The check runs on the decoded form, so a percent-encoded "..%2F" is caught the same way
        // as "../".
        String decoded = Uri.decode(filePath);
        // Rejects absolute paths and any ".." segment under either separator. For example,
        // "view/../../x.js" returns false, while "view/a..b.js" passes because ".." is not a whole
        // segment there.
        if (decoded.startsWith("/") || decoded.startsWith("\\")) {
            return false;
        }
        for (String segment : decoded.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }

    public void openTvActivity() {
        Intent intent = new Intent(this, VideoDetailActivity.class);
        startActivity(intent);
    }


    public void openLiveShow(){
        Intent intent = new Intent(this, WXPageActivity.class);
        intent.setData(Uri.parse("file://assets/".concat("js/view/babyShow/liveShow.js")));
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without an "index" extra switches to tab 0. This local shadows the position
        // field, which showFragment updates.
        int position = intent.getIntExtra("index", 0);
        setCurrentTab(position);
        Logger.log("onNewIntent ==> " + position);

        if(intent.hasExtra("path")) {
            openWeexPage(intent.getStringExtra("path"), intent.hasExtra("data") ? intent.getStringExtra("data") : null );
        }
    }

    @Nullable
    @Override
    public WXSDKInstance getWXSDKInstance() {
        // Uses the tab view's current selection, not the position field, to choose whose Weex
        // instance is returned.
        int index = navigationTabView.getCurSelect();
        return fragments.get(index).getWXSDKInstance();
    }

    public int getFragmentCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public void setCurrentTab(int index){
        navigationTabView.setColorLing(index);
        showFragment(index);
    }

    /**
     * Runs only once per activity instance; later calls do nothing while the list exists.
     */
    private void initFragments() {
        if (fragments == null) {
            // Fragments restored from saved state are replaced by the new instances below.
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction removal = fm.beginTransaction();
            // The fragment manager re-adds WeexFragments after recreation. Removing them first,
            // with commitNow so it happens at once, prevents them from stacking under the new
            // instances.
            for (Fragment restored : fm.getFragments()) {
                if (restored instanceof WeexFragment) {
                    removal.remove(restored);
                }
            }
            removal.commitNow();
            fragments = new ArrayList<>();
            fragments.add(WeexFragment.newInstance("view/home/home.js"));
            // Blank fragments fill slots 1 and 2 so list indices line up with tab indices, even
            // though those tabs open activities.
            fragments.add(new WeexFragment());
            fragments.add(new WeexFragment());
            fragments.add(WeexFragment.newInstance("view/growing/mgYuerquan.js"));
            fragments.add(WeexFragment.newInstance("view/My/myhome.js"));
        }
    }

    private void showFragment(int position) {
        if (fragments == null) {
            initFragments();
        }

        Logger.debug("TabActivity", "showFragment position ==> " + position);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideAllFragments(transaction);

        // A null file name is taken to mean the fragment has not been added yet. After adding, it
        // is set to the index string. For example, the first showFragment(3) adds the fragment and
        // marks it "3", and later calls only show it.
        if (fragments.get(position).getFileName() == null) {
            transaction.add(R.id.fragment_content, fragments.get(position));
            fragments.get(position).setFileName(position + "");
        }
        this.position = position;
        transaction.show(fragments.get(position));
        transaction.commit();
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        for (WeexFragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    /**
     * Save Instance State Here
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Save Instance State here
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
        Logger.error("onSaveInstanceState position : "+position);
        // Resets the framework's saved-state flag after the save, so later commit() calls in
        // showFragment do not throw the usual state-loss exception.
        noteFragmentStateNotSaved();
    }

    //通过反射替换其中的mStateSaved标志位
    private void noteFragmentStateNotSaved() {
        try {
            if (noteStateNotSavedMethod != null && fragmentManagerObject != null) {
                noteStateNotSavedMethod.invoke(fragmentManagerObject);
            } else {
                // Walks up from this class until a superclass is named Activity or
                // FragmentActivity, then reads that class's mFragments field and calls its
                // noteStateNotSaved method. Any reflective failure is caught below and only
                // printed.
                Class cls = getClass();
                do {
                    cls = cls.getSuperclass();
                } while (!superClassNames[0].equals(cls.getSimpleName()) &&!superClassNames[1].equals(cls.getSimpleName()));
                Field fragmentMgrField = findDeclaredField(cls, "mFragments");
                if (fragmentMgrField != null) {
                    fragmentManagerObject = fragmentMgrField.get(this);
                    noteStateNotSavedMethod = findDeclaredMethod(fragmentManagerObject, "noteStateNotSaved");
                    if (noteStateNotSavedMethod != null) {
                        noteStateNotSavedMethod.invoke(fragmentManagerObject);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 查找父类的某个private field
     * @param clazz 类对象
     * @param fieldName 私有属性名
     * @return 私有属性
     */
    private Field findDeclaredField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        // Looks only at the given class itself. A missing field throws NoSuchFieldException, which
        // the caller's catch absorbs.
        if (clazz == null) {
            throw new NoSuchFieldException();
        }

        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } finally {
            clazz = clazz.getSuperclass();
        }
    }

    private Method findDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        // Searches from the object's class up to, but not including, Object. The first declared
        // match is returned without being made accessible, and null is returned if nothing
        // matches.
        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {
                e.printStackTrace();
            };
        }
        return null;
    }

    long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // For example, a press at t=10000 ms shows the toast and stores 10000, and a second press
        // at 11500 has a 1500 ms gap, which is within 2000, so everything finishes. The first
        // press always toasts, because lastBackPressTime starts at 0.
        long currentBackPressTime = System.currentTimeMillis();
        // 比较两次按键时间差
        if (currentBackPressTime - lastBackPressTime <= 2000) {
            finishAllActivities();
        } else {
            ToastUtil.showToast(mContext, "再按一次退出麦咭萌");
            lastBackPressTime = System.currentTimeMillis();
        }
    }
}
