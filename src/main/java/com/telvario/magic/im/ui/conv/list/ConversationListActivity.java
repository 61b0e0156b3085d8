/*
 * Hosts a ConversationListFragment under a title bar that shows a back control and a fixed title.
 * The fragment is added only when the container is empty, so a recreated activity keeps its
 * restored list instead of gaining a second one.
 */
package com.telvario.magic.im.ui.conv.list;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvario.common.base.ActivityConfig;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.magic.im.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/im/conversationList")
public final class ConversationListActivity extends BaseViewActivity {

    static {
        new Companion();
    }

    @Override
    public void initData() {
    }

    @Override
    public void applyImmersionConfig(@NotNull ActivityConfig.ConfigBuilder builder) {
        // Turns on both the title bar and the back control before initView sets their text and
        // icon.
        builder.setShowTitleBar(true).setShowBack(true);
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        setTitleText("会话列表");
        setBackIconRes(-1);
        // Adds the list fragment unless a restored one is already in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, new ConversationListFragment())
                    .commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_activity_conversation_list;
    }

    /**
     * Holds only a private constructor and no members, so it cannot be created from outside the
     * class.
     */
    public static final class Companion {

        private Companion() {
        }

    }

}
