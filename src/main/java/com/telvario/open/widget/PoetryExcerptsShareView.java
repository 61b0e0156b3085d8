/*
 * Compound view with a save button, a cancel button and four platform rows, each forwarding its
 * click to a ShareListener. The layout is inflated into this frame by the constructor. Every
 * handler reads the listener field when the click happens, so the listener can be set or replaced
 * at any time after construction. While none is set, clicks do nothing.
 */
package com.telvario.open.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvario.open.R;

import listener.DebouncedClickListener;

public class PoetryExcerptsShareView extends FrameLayout {
    public ShareListener listener;

    public PoetryExcerptsShareView(@NonNull Context context) {
        // The shorter constructors chain down to the three-argument one, which does all the setup.
        this(context, null);
    }

    public void setOnExcerptsShareListener(ShareListener listener) {
        this.listener = listener;
    }

    public PoetryExcerptsShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoetryExcerptsShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as root attaches the inflated layout as children of the frame, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.open_poetry_excerpts_share, this);

        TextView save = findViewById(R.id.save);
        LinearLayout qq = findViewById(R.id.layout_qq);
        LinearLayout weixin = findViewById(R.id.layout_weixin);
        LinearLayout moments = findViewById(R.id.layout_moments);
        LinearLayout weibo = findViewById(R.id.layout_weibo);
        TextView cancel = findViewById(R.id.tv_cancel);

        save.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null)
                    listener.onSave();
            }
        });
        cancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null)
                    listener.onCancel();
            }
        });
        // All four platform rows call the same onPlatformClick with the clicked view, so the
        // receiver tells platforms apart by that view's id.
        qq.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null)
                    listener.onPlatformClick(v);
            }
        });
        weixin.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null)
                    listener.onPlatformClick(v);
            }
        });
        moments.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null)
                    listener.onPlatformClick(v);
            }
        });
        weibo.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null)
                    listener.onPlatformClick(v);
            }
        });
    }

    /**
     * Callbacks for the panel's buttons. onPlatformClick receives the tapped row itself.
     */
    public interface ShareListener {
        void onSave();

        void onPlatformClick(View view);

        void onCancel();
    }
}
