/*
 * Presents one question as a full-screen, slide-animated dialog with its options in a list, and
 * collects the chosen answers. Callers set the question and submit listener before showing it with
 * showDialog. onCreateView uses the question to choose an image or text title, a one-column list
 * or a two-column grid, and the option adapter, and wires both buttons only when a question is
 * present. Submitting checks that at least one option is checked, locks the button and the
 * adapter, and hands the full option list and question id to the listener; the dialog stays open
 * until closed.
 */
package com.telvario.magic.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.telvario.magic.MagicApplication;
import com.telvario.magic.R;
import com.telvario.magic.network.bean.OptionBean;
import com.telvario.magic.network.resp.QuestionListResp;
import com.telvario.magic.ui.adapters.ChooseAdapter;

import app.image.ImageLoader2;

import callback.EventListener;

public class QuestionDialogFragment extends DialogFragment {
    public ImageView titleImage, closeIcon;
    public TextView titleText;
    public Button submitButton;
    public RecyclerView optionList;
    public QuestionListResp question;
    public ChooseAdapter optionAdapter;
    public EventListener submitListener;

    public void setQuestion(QuestionListResp question) {
        this.question = question;
    }

    public void setSubmitListener(EventListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, which is why it is set here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.full_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Window features must be requested before content is attached, so these calls come before
        // the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.Slide_Dialog_Style);
        setFullScreenWindow();


        View view = inflater.inflate(R.layout.fragment_chooser, container);
        // ADJUST_RESIZE shrinks the window above the soft keyboard instead of letting the keyboard
        // cover it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE);

        titleText = view.findViewById(R.id.text);
        titleImage = view.findViewById(R.id.iamge);
        closeIcon = view.findViewById(R.id.image_close);
        optionList = view.findViewById(R.id.option_list);
        submitButton = view.findViewById(R.id.submit_button);

        // With no question set, the views stay empty and neither button gets a listener, so the
        // dialog can then be closed only by back or closeDialog.
        if (question != null) {
            // A titleType of 1 shows an image title loaded from titleResourceUrl, and any other
            // value hides the image; the text title is set in both cases.
            if (question.getTitleType() == 1) {
                //图片标题
                titleImage.setVisibility(View.VISIBLE);
                ImageLoader2.loadPlaceholder(getContext(), titleImage, question.getTitleResourceUrl());
            } else {
                //文字标题
                titleImage.setVisibility(View.GONE);
            }
            titleText.setText(question.getTitle());

            // A subType of 1 gives one vertical column and any other value a two-column grid; the
            // same subType and the selectType are also passed to the adapter.
            if (question.getSubType() == 1) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager
                        (MagicApplication.getContext());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                optionList.setLayoutManager(linearLayoutManager);
            } else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager
                        (MagicApplication.getContext(), 2);
                optionList.setLayoutManager(gridLayoutManager);
            }
            optionAdapter = new ChooseAdapter(MagicApplication.getContext(),
                    question.getOptionsList(), question.getSubType(), question.getSelectType());
            // Selection stays enabled until a successful submit turns it off.
            optionAdapter.setSelectable(true);
            optionList.setAdapter(optionAdapter);
            closeIcon.setOnClickListener(this::onCloseClicked);
            submitButton.setOnClickListener(this::onSubmitClicked);
        }

        return view;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * The string of checked option numbers ends with a comma, e.g. options 2 and 4 checked give
     * "2,4,". It serves only to detect that something is checked, since the listener receives the
     * whole option list.
     */
    private void onSubmitClicked(View view) {
        StringBuffer stringBuffer = new StringBuffer();
        for (OptionBean bean : question.getOptionsList()) {
            if (bean.isChecked()){
                stringBuffer.append(bean.getOptionNo()).append(",");
            }
        }
        if (stringBuffer.length() == 0) {
            ToastUtils.showShort("必须选择一个答案");
            return;
        }
        // The button is disabled and restyled as submitted before the listener runs, so a second
        // tap cannot resubmit; nothing in this class enables it again.
        submitButton.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.font_tv_class2);
        submitButton.setText("已提交");
        submitButton.setTextColor(MagicApplication.getContext().getResources().getColor(android.R.color.white));
        // Further selection is turned off so the choices stay fixed once submitted.
        optionAdapter.setSelectable(false);
        if (submitListener != null) {
            submitListener.onEvent(question.getOptionsList(), question.getQid());
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置Dialog全屏显示，状态栏透明
     */
    public final void setFullScreenWindow() {

        // From Lollipop on, content is laid out behind a transparent status bar; older versions
        // fall back to the translucent-status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //当android版本为5.0或更高的时候调用
            Window window = getDialog().getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void showDialog(FragmentManager fragmentManager) {
        // The tag is fixed, and nothing checks whether a dialog with that tag is already showing.
        show(fragmentManager, "tag");
    }

    public void closeDialog() {
        dismiss();
    }
}
