/*
 * Inflates the text-input panel of the comment dialog: an edit field, a color palette, a send
 * button and a button that switches to voice input. The palette entries come from a string array
 * resource; picking one moves the adapter's check mark, recolors the typed text and stores that
 * color in textColor. A debounced send click checks the text and hint, then calls onSend on
 * eventListener, and the audio button calls onAudioClick. Showing the view raises the soft
 * keyboard on the edit field, and hiding it lowers the keyboard.
 */
package com.telvario.common.view.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvario.common.R;

import app.util.ViewExtKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.util2.ToastUtil;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * 评论——文本输入界面
 *
 */
public final class CommentTextView extends FrameLayout {
    @Nullable
    public OnTextEventListener eventListener;
    @NotNull
    public final EditText editText;
    @NotNull
    public final ImageButton audioButton;
    @NotNull
    public final ImageButton sendButton;
    @NotNull
    public final RecyclerView colorList;
    @NotNull
    public final String defaultHint;
    /**
     * True only after setReplyInfo received non-empty text; an empty or null value resets it to
     * false.
     */
    public boolean replyMode;
    /**
     * The text color in use; it is not passed to onSend, so callers read this field.
     */
    public int textColor;

    @JvmOverloads
    public CommentTextView(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public CommentTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public CommentTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read before inflating; SendClick compares the hint against it to tell the default hint
        // apart from a reply or custom one.
        this.defaultHint = context.getString(R.string.common_comment_def_hint);
        LayoutInflater.from(context).inflate(R.layout.common_dialog_comment_text, this);
        this.audioButton = findViewById(R.id.audio);
        this.editText = findViewById(R.id.editText);
        this.sendButton = findViewById(R.id.send);
        this.colorList = findViewById(R.id.colorList);

        ViewExtKt.setDebouncedClickListener$default(sendButton, 0L, null, new SendClick(), 3, null);
        ViewExtKt.setDebouncedClickListener$default(audioButton, 0L, null, new AudioClick(), 3, null);

        String[] commentColor = getResources().getStringArray(R.array.commentColor);
        // Copies the resource array into a mutable list for the adapter.
        List data = CollectionsKt.mutableListOf(Arrays.copyOf(commentColor, commentColor.length));
        BaseQuickAdapter adapter = new CommentTextColorAdapter(data);
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            if (clickedAdapter instanceof CommentTextColorAdapter) {
                CommentTextColorAdapter colorAdapter = (CommentTextColorAdapter) clickedAdapter;
                colorAdapter.setSelectedPosition(position);
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                textColor = Color.parseColor(colorAdapter.getItem(position));
                editText.setTextColor(textColor);
            }
        });
        // With no item animator, the two rows rebound by setSelectedPosition update without a
        // change animation.
        colorList.setItemAnimator(null);
        colorList.setAdapter(adapter);
        // Starts with the first palette color, matching the adapter's default selectedPosition of
        // 0; an empty array would make data.get(0) throw.
        editText.setTextColor(this.textColor = Color.parseColor((String) data.get(0)));
        this.replyMode = false;
    }

    public final void setEventListener(@Nullable OnTextEventListener listener) {
        this.eventListener = listener;
    }

    public final void setHintInfo(@Nullable String hint) {
        // A null hint keeps the current one, while an empty string is applied.
        if (hint != null) {
            editText.setHint(hint);
        }

    }

    public final void setReplyInfo(@Nullable String replyInfo) {
        replyMode = !TextUtils.isEmpty(replyInfo);
        // Empty or null input leaves the hint as it is.
        if (replyMode) {
            editText.setHint("回复 " + replyInfo);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Both INVISIBLE and GONE take the else branch and hide the keyboard.
        if (visibility == View.VISIBLE) {
            KeyboardUtils.showSoftInput(editText);
        } else
            KeyboardUtils.hideSoftInput(editText);
    }

    public interface OnTextEventListener {
        void onAudioClick();

        void onSend(@Nullable String text);
    }

    private final class SendClick extends Lambda implements Function1 {
        SendClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((View) o);
            return Unit.INSTANCE;
        }

        public final void invoke(@NotNull View view) {
            String textSend = editText.getText().toString();
            CharSequence hint = editText.getHint();
            String textHint = null;
            if (hint != null) {
                textHint = hint.toString();
            }

            // true when the hint is set and differs from the default hint
            boolean textParam = !TextUtils.isEmpty(textHint)
                    && !TextUtils.equals(textHint, defaultHint);
            // Sending needs typed text, or a hint that is set and differs from defaultHint, which is
            // then sent in its place. Any other case shows the 请输入内容 toast.
            if (!TextUtils.isEmpty(textSend) || textParam) {
                // Typed text takes priority; e.g. typing "ok" under a reply hint sends "ok", while
                // empty text under that hint sends the hint itself.
                if (TextUtils.isEmpty(textSend)) {
                    textSend = textHint;
                }
                if (eventListener != null) {
                    // With no listener set, a send that passes the checks does nothing.
                    eventListener.onSend(textSend);
                }
            } else {
                ToastUtil.showStringToast("请输入内容");
            }
        }
    }

    private final class AudioClick extends Lambda implements Function1 {
        AudioClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            invoke((View) o);
            return Unit.INSTANCE;
        }

        public final void invoke(@NotNull View view) {
            if (eventListener != null) {
                eventListener.onAudioClick();
            }
        }
    }
}
