/*
 * Hosts one tab, OnlineEducationFragment, in the main_content container. The tab is chosen by
 * position, which is restored from saved state, overridden by an intent "position" extra, and
 * changed by the radio group. showFragment hides the current fragment and then adds it once or
 * shows it again; only position 1 shows anything. After each state save, reflection finds the
 * mFragments field on the Activity or FragmentActivity superclass and invokes noteStateNotSaved on
 * it. The holder and method are cached in fields, so later saves skip the lookup.
 */
package com.telvario.magic.ui;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.util.Logger;
import app.util.StatusBarUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.common.base.BaseActivity;
import com.telvario.magic.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import listener.OnViewClickListener;

import skin.SkinManager;

@Route(path = "/onlinemain/onlineHome")
public class SwitchActivity extends BaseActivity {

    public RadioGroup radioGroup;
    public RadioButton onlineRadio;

    public int position = 1;

    public OnlineEducationFragment onlineFragment;

    /** 持有 mFragments 字段的父类简单类名 */
    public String[] fragmentClassNames = {"Activity", "FragmentActivity"};

    /**
     * Set by the first successful lookup in invokeNoteStateNotSaved, together with
     * noteStateMethod. Both must be set for the fast path.
     */
    public Object fragmentsHolder;
    public Method noteStateMethod;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        StatusBarUtils.setStatusBarColor(this, "#ffffff");
        StatusBarUtils.setDarkStatusBarText(this);
        setContentView(R.layout.activity_sawich);
        SkinManager.getInstance().applySkin(this.getWindow().getDecorView());
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
            // The fragment manager restores the fragment when the activity is recreated. Keeping
            // that instance stops showFragment from adding a second copy.
            onlineFragment = (OnlineEducationFragment) getSupportFragmentManager().findFragmentById(R.id.main_content);
            Logger.info("TabActivity", "onCreate position ==> " + position);
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("position")) {
            // The extra is a string and takes precedence over the saved value. A non-numeric
            // string makes Integer.valueOf throw NumberFormatException.
            position = Integer.valueOf(getIntent().getExtras().getString("position"));
        }
        findViewById(R.id.head_back).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                onBackPressed();
            }
        });
        radioGroup = findViewById(R.id.radio_group);
        onlineRadio = findViewById(R.id.online_education_radio);
        if (position == 1) {
            // The radio button is checked before the listener is attached, so this does not
            // trigger an extra showFragment.
            onlineRadio.setChecked(true);
        }
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any other checked id keeps the previous position and shows that tab again.
            if (checkedId == onlineRadio.getId()) {
                position = 1;
            }
            showFragment(position);
        });
        showFragment(position);
    }

    public final void showFragment(int position) {
        Logger.info("TabActivity", "showFragment position ==> " + position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Everything is hidden first, so a position other than 1 commits a transaction that leaves
        // the container empty.
        hideFragment(transaction);
        if (position == 1) {
            if (onlineFragment == null) {
                onlineFragment = new OnlineEducationFragment();
                transaction.add(R.id.main_content, onlineFragment);
            } else {
                transaction.show(onlineFragment);
            }
        }
        this.position = position;
        transaction.commit();
    }

    public final void hideFragment(FragmentTransaction transaction) {
        if (onlineFragment != null) {
            transaction.hide(onlineFragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
        Logger.debug("onSaveInstanceState position : " + position);
        // This runs after super has saved the state, so noteStateNotSaved is invoked on the
        // fragments holder once the save is done.
        invokeNoteStateNotSaved();
    }

    @SuppressWarnings("unchecked")
    public final Method findMethod(Object target, String methodName, Class<?>... parameterTypes) {
        Class clazz = target.getClass();
        // Walks from the runtime class up to, but not including, Object. Each miss prints a stack
        // trace and tries the superclass, and null means no class in the chain declares the
        // method.
        while (clazz != Object.class) {
            try {
                return clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                e.printStackTrace();
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    public final void invokeNoteStateNotSaved() {
        try {
            // Fast path, taken once the lookup below has cached both values.
            if (noteStateMethod != null && fragmentsHolder != null) {
                noteStateMethod.invoke(fragmentsHolder);
                return;
            }
            Class cls = getClass();
            // The walk stops at the first superclass named FragmentActivity or Activity. If
            // neither name appears, it passes Object and cls becomes null; the resulting
            // NullPointerException is caught in the catch below.
            do {
                cls = cls.getSuperclass();
            } while (!fragmentClassNames[0].equals(cls.getSimpleName()) && !fragmentClassNames[1].equals(cls.getSimpleName()));

            // findField looks only in that one class. A missing field throws NoSuchFieldException,
            // which is also caught below.
            Field fragmentField = findField(cls, "mFragments");
            if (fragmentField != null) {
                // The field is read from this activity instance, and the method is then searched
                // for along the holder's own class chain.
                fragmentsHolder = fragmentField.get(this);
                noteStateMethod = findMethod(fragmentsHolder, "noteStateNotSaved");

                if (noteStateMethod != null) {
                    noteStateMethod.invoke(fragmentsHolder);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final Field findField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        // A null class is reported as a missing field rather than as a NullPointerException.
        if (clazz == null) {
            throw new NoSuchFieldException();
        }
        try {
            // Only fields declared directly on clazz are found, and setAccessible allows a
            // non-public field to be read.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } finally {
            clazz = clazz.getSuperclass();
        }
    }

}
