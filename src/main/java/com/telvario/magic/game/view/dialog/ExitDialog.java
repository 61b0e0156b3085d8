/*
 * Confirm-exit overlay built as a plain view that a caller attaches into a FrameLayout with
 * showIn, not as a separate window. It starts hidden. Either button calls hide, which removes it
 * from its parent. Only the confirm button then notifies the ExitListener set through setListener.
 */
package com.telvario.magic.game.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.telvario.magic.game.R;

public class ExitDialog extends LinearLayout {
    
    public ExitListener listener;
    // 确认按钮
    public ImageView confirmButton;
    // 取消按钮
    public ImageView cancelButton;
    
    
    public ExitDialog(Context context) {
        super(context);
        // Every constructor inflates the layout and binds the buttons, so the view is ready
        // however it is created.
        initViews();
    }
    
    public ExitDialog(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    
    public ExitDialog(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    
    public void hide() {
        setVisibility(GONE);
        // The cast assumes the parent is a FrameLayout, which holds when the view was attached by
        // showIn.
        if (getParent() != null) {
            ((FrameLayout) getParent()).removeView(this);
        }
    }
    
    public final void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        //inflate
        LayoutInflater.from(getContext()).inflate(R.layout.game_exit_dialog, this, true);
        confirmButton = findViewById(R.id.iv_confirm_dialog);
        cancelButton = findViewById(R.id.iv_cancel_dialog);
        
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding before the callback means the listener sees the view already detached and
                // may call showIn again.
                hide();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        
        setVisibility(GONE);
    }
    
    /**
     * Null is accepted; confirm then only hides the view.
     */
    public ExitDialog setListener(@Nullable ExitListener listener) {
        this.listener = listener;
        return this;
    }
    
    public void showIn(FrameLayout container) {
        // If the view already has a parent it stays there and is only made visible, so a different
        // container argument is ignored.
        if (getParent() == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.CENTER;
            container.addView(this, layoutParams);
        }
        setVisibility(VISIBLE);
    }
    
    public interface ExitListener {
        void onConfirm();
    }
}
