/*
 * Inflates the voice-input panel of the comment dialog and exposes its keyboard, voice and tip
 * views. Only the keyboard button is wired here: a debounced click runs KeyboardClick, which calls
 * onKeyboardClick on eventListener when one is set.
 */
package com.telvario.common.view.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.telvario.common.R;

import app.util.ViewExtKt;

import kotlin.Unit;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * 评论语音输入界面
 */
public final class CommentAudioView extends FrameLayout {
    /**
     * May be null, and keyboard clicks are then ignored; it is set through setOnEventListener or
     * assigned directly.
     */
    @Nullable
    public OnAudioEventListener eventListener;
    @NotNull
    public final View keyboardButton;
    /**
     * Looked up once; this class sets no listener on it or on tipView.
     */
    @NotNull
    public final View voiceButton;
    @NotNull
    public final View tipView;

    @JvmOverloads
    public CommentAudioView(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public CommentAudioView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public CommentAudioView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view attaches the layout as its children, so the findViewById calls
        // below must come after it.
        LayoutInflater.from(context).inflate(R.layout.common_dialog_comment_audio, this);
        this.keyboardButton = findViewById(R.id.btnKeyboard);
        this.voiceButton = findViewById(R.id.btnVoice);
        this.tipView = findViewById(R.id.tvTip);

        ViewExtKt.setDebouncedClickListener$default(keyboardButton, 0L, null, new KeyboardClick(), 3, null);
    }

    public final void setOnEventListener(@Nullable OnAudioEventListener listener) {
        this.eventListener = listener;
    }

    public interface OnAudioEventListener {
        void onKeyboardClick();
    }

    private final class KeyboardClick extends Lambda implements Function1 {
        KeyboardClick() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            // The generic entry point casts its argument to View and returns Unit, as the
            // Function1 contract requires.
            invoke((View) o);
            return Unit.INSTANCE;
        }

        public final void invoke(@NotNull View view) {
            if (eventListener != null) {
                eventListener.onKeyboardClick();
            }
        }
    }
}
