/*
 * Hosts the art main tab screen by adding an ArtNewFragment, built with newInstance(true), into
 * the content container of the activity_art layout.
 */
package com.telvario.magic.art.ui.home;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.art.R;

import org.jetbrains.annotations.Nullable;

@Route(path = "/art/mainTab")
public final class ArtActivity extends BaseViewActivity {

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // commit is asynchronous, so the fragment is attached after init returns.
        getSupportFragmentManager().beginTransaction().add(R.id.content, ArtNewFragment.Companion.newInstance(true)).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_art;
    }

    public void onReload() {
    }

}
