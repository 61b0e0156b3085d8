/*
 * Shows a text passed as the content argument in the fragment_main_notice layout;
 * Companion.newInstance is how the argument gets set, and initData reads it once.
 */
package com.telvario.magic.ui.main;

import android.os.Bundle;
import android.widget.TextView;

import com.telvario.common.base.BaseViewFragment;
import com.telvario.magic.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainNoticeFragment extends BaseViewFragment {
    @NotNull
    public static final MainNoticeFragment.Companion companion = new MainNoticeFragment.Companion();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_notice;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        // With no arguments, a null value or an empty string, the text view keeps the text from
        // the layout.
        CharSequence content = arguments != null ? arguments.getString("content") : null;
        if (content != null && content.length() != 0) {
            ((TextView) this.rootLayout.findViewById(R.id.tv_content)).setText(content);
        }

    }

    @Override
    public void finishRefresh() {

    }

    /**
     * Holds the factory, reached through the static companion field; the content string is stored
     * under the content key that initData reads.
     */
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final MainNoticeFragment newInstance(@NotNull String content) {
            MainNoticeFragment fragment = new MainNoticeFragment();
            Bundle args = new Bundle();
            args.putString("content", content);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
