/*
 * Collects a comment or a reply for a purchased item in a dialog pinned to the bottom of the
 * screen. The caller chains the setters to supply the goods, order and SKU ids plus an optional
 * reply target, then calls showDialog. Send trims the input and warns on blank text. Otherwise it
 * posts a CommentEvent on the default EventBus, and it neither dismisses the dialog nor clears the
 * input. The keyboard opens 200 ms after the view is built and is hidden again on dismiss.
 */
package com.telvario.magic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.magic.MagicApplication;
import com.telvario.magic.R;

import org.greenrobot.eventbus.EventBus;

import events.CommentEvent;

public class GoodsCommentDialog extends DialogFragment implements View.OnClickListener {
    public EditText commentInput;
    public String goodsId;
    public String orderId;
    public View rootView;
    public ImageButton sendButton;
    public String skuId;
    public String replyId;
    public String replyAuthor;
    public String replyContent;
    /**
     * Each setter returns this, so the ids and reply details can be chained before showDialog.
     */
    public static GoodsCommentDialog newInstance() { return new GoodsCommentDialog(); }
    public GoodsCommentDialog setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
    public GoodsCommentDialog setSkuId(String skuId) {
        this.skuId = skuId;
        return this;
    }
    public GoodsCommentDialog setReplyId(String replyId) {
        this.replyId = replyId;
        return this;
    }
    public GoodsCommentDialog setReplyAuthor(String replyAuthor) {
        this.replyAuthor = replyAuthor;
        return this;
    }
    public GoodsCommentDialog setReplyContent(String replyContent) {
        this.replyContent = replyContent;
        return this;
    }
    public GoodsCommentDialog setGoodsId(String goodsId2) {
        goodsId = goodsId2;
        return this;
    }
    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, "AddVideoCommentDialog");
    }
    @Override
    public void onClick(View view) {
        // Trimming means input made only of whitespace counts as empty and only shows the toast.
        String trim = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            Toast.makeText(MagicApplication.getContext(), "请输入评价内容哦", Toast.LENGTH_SHORT).show();
        } else {
            // Reply fields that were never set reach reply() as null, which covers a plain comment
            // with no reply target.
            EventBus.getDefault().post(new CommentEvent(trim, goodsId, orderId, skuId).reply(replyId, replyAuthor, replyContent));
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The inflated view is kept and reused if onCreateView runs again on the same instance.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.dialog_add_comment_view, viewGroup);
        }
        // This is requested in onCreateView, before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentInput = rootView.findViewById(R.id.commentInput);
        sendButton = rootView.findViewById(R.id.sendButton);
        sendButton.setOnClickListener(this);
        // Green outline 2 px wide with 6 px corners. Shape 0 is GradientDrawable.RECTANGLE.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(2, ContextCompat.getColor(MagicApplication.getContext(), R.color.color_27c57a));
        gradientDrawable.setCornerRadius(6.0f);
        gradientDrawable.setShape(0);
        commentInput.setBackground(gradientDrawable);
        // The 200 ms delay lets the dialog window attach before the keyboard is requested. The
        // null check skips the request if the fragment was detached in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(commentInput, 0);
            }
        }, 200);
        return this.rootView;
    }
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Hides the keyboard using the host Activity's decor view token, since the dialog window
        // is already closing.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View peekDecorView = getActivity().getWindow().peekDecorView();
        if (peekDecorView != null) {
            inputMethodManager.hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart because the dialog's window exists by then. The
        // dialog is placed at the bottom, given full width, and can be closed by a tap outside.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // Color 0 is fully transparent, so only the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }
}
