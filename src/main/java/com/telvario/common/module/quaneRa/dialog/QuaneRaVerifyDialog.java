/*
 * Shows a full-screen check that asks for the product of two random numbers from 2 to 9, typed on
 * an on-screen digit keypad, and runs an action chosen by the type argument once the answer is
 * right. The factories put type, operationType and params into the arguments; setupViews reads
 * them back and builds the title, question and keypad, and the next button calls checkAnswer. Type
 * 1 stops QuaneRaService, closes the mode in QuaneRaPrefs and finishes the host activity. Type 2
 * opens QuaneRaSettingActivity and finishes the host, and type 3 passes operationType and params
 * to the listener. A wrong answer clears the input and shows a toast.
 */
package com.telvario.common.module.quaneRa.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.telvario.common.R;
import com.telvario.common.module.quaneRa.QuaneRaSettingActivity;
import com.telvario.common.module.quaneRa.service.QuaneRaService;

import app.util.ScreenUtils;

import app.util2.ToastUtil;

import listener.DebouncedClickListener;

import java.util.Random;

import quanera.QuaneRaPrefs;

public class QuaneRaVerifyDialog extends DialogFragment {
    /**
     * Stores only the type, so operationType reads back as 0 and params as null; no listener is
     * set, so a type 3 success has nothing to call.
     */
    public static QuaneRaVerifyDialog newInstance(int type) {
        QuaneRaVerifyDialog dialog = new QuaneRaVerifyDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }
    /**
     * The listener is kept in an instance field, while type and operationType go into the
     * arguments bundle.
     */
    public static QuaneRaVerifyDialog newInstanceWithListener(int type, int operationType, VerifySuccessListener listener) {
        QuaneRaVerifyDialog dialog = new QuaneRaVerifyDialog();
        dialog.setOnVerifySuccessListener(listener);
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putSerializable("operationType", operationType);
        dialog.setArguments(bundle);
        return dialog;
    }
    /**
     * Same as newInstanceWithListener, plus a params string that is passed unchanged to the
     * listener on success.
     */
    public static QuaneRaVerifyDialog newInstanceWithParams(int type, int operationType, String params, VerifySuccessListener listener) {
        QuaneRaVerifyDialog dialog = new QuaneRaVerifyDialog();
        dialog.setOnVerifySuccessListener(listener);
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putSerializable("operationType", operationType);
        bundle.putSerializable("params", params);
        dialog.setArguments(bundle);
        return dialog;
    }
    /**
     * Copied from the arguments in setupViews each time the view is created.
     */
    public int type;
    public int operationType;
    public String params;
    /**
     * The two factors of the current question; checkAnswer multiplies them to get the expected
     * answer.
     */
    public int firstNumber;
    public int secondNumber;
    public TextView resultView;
    public View rootView;

    private void onBackClick(View v) {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen dialog style here in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.activity_parent_guard_verify, container);
        }
        setupViews();
        return rootView;
    }

    public final void setupViews() {
        // getInt returns 0 for a missing key. Any type other than 1, 2 or 3 keeps the layout's
        // title and description, and a correct answer then only dismisses.
        type = (int) getArguments().getInt("type");
        operationType = (int) getArguments().getInt("operationType");
        params = getArguments().getString("params");

        // 设置状态栏高度
        View statusBar = rootView.findViewById(R.id.status_bar);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // Gives the spacer the status bar's height so the content starts below the status bar in
        // the full-screen window.
        layoutParams.height = ScreenUtils.getStatusBarHeight(getContext());

        // 返回按钮
        rootView.findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        // 设置标题和描述
        TextView tvTag = (TextView) rootView.findViewById(R.id.tv_tag);
        TextView tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);

        if (type == 1) {
            tvTag.setText("关闭家长守护模式");
            tvDesc.setText("请进行验证");
        } else if (type == 2) {
            tvTag.setText("修改家长守护模式");
            tvDesc.setText("请进行验证");
        } else if (type == 3) {
            tvTag.setText("家长守护模式已开启");
            tvDesc.setText("如需进入商城（会员）功能，请进行验证");
        }

        // 生成两个一位数的乘法题
        Random random = new Random();
        firstNumber = random.nextInt(8) + 2; // 生成2-9的数
        secondNumber = random.nextInt(8) + 2; // 生成2-9的数

        TextView tvNum = (TextView) rootView.findViewById(R.id.tv_num);
        // Shows the question as, for example, "7 X 8 = "; checkAnswer computes the answer 56 later
        // from the two fields.
        tvNum.setText(firstNumber + " X " + secondNumber + " = ");

        resultView = (TextView) rootView.findViewById(R.id.tv_num_result);

        // 设置键盘点击事件
        for (int i = 0; i < 10; i++) {
            // Looks up the keys tv_num0 to tv_num9 by resource name and skips any name with no
            // matching view. Each key gets a seventh of the screen width, e.g. 154 px on a 1080 px
            // screen.
            TextView tv = (TextView) rootView.findViewById(getResources().getIdentifier("tv_num" + i, "id", getContext().getPackageName()));
            if (tv != null) {
                tv.setOnClickListener(keypadListener);

                // 设置按钮大小
                ConstraintLayout.LayoutParams numParams = (ConstraintLayout.LayoutParams) tv.getLayoutParams();
                numParams.width = (int) (ScreenUtils.getScreenWidth(getContext()) / 7);
                tv.setLayoutParams(numParams);
            }
        }

        // 清除按钮
        rootView.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the whole answer; there is no key that deletes a single digit.
                resultView.setText("");
            }
        });

        // 下一步按钮
        rootView.findViewById(R.id.btn_next).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The answer is checked only when this button is tapped, never while digits are
                // being entered.
                checkAnswer();
            }
        });
    }

    public View.OnClickListener keypadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView tv = (TextView) v;
            // Each key's text is its digit, which is parsed and appended, so tapping 5 then 6
            // gives "56"; the length of the answer is not limited.
            int number = Integer.parseInt(tv.getText().toString());
            resultView.setText(resultView.getText().toString() + number);
        }
    };

    public final void checkAnswer() {
        String userAnswer = resultView.getText().toString();

        // An empty answer only shows a prompt and leaves the dialog open.
        if (TextUtils.isEmpty(userAnswer)) {
            ToastUtil.showMessage("请输入计算结果");
            return;
        }

        int correctAnswer = firstNumber * secondNumber;
        int userInput;
        try {
            userInput = Integer.parseInt(userAnswer);
        } catch (NumberFormatException e) {
            // Input with too many digits overflows int and fails to parse; -1 can never equal a
            // product of two numbers from 2 to 9, so the answer counts as wrong.
            userInput = -1;
        }

        // The dialog is dismissed before the action runs, and for types 1 and 2 the host activity
        // is finished afterwards.
        if (userInput == correctAnswer) {
            // 答案正确
            dismiss();

            // 关闭家长守护服务
            if (type == 1) {
                // Stops the service through the host activity, then clears the saved mode with
                // QuaneRaPrefs before showing the toast and finishing.
                Intent intent = new Intent(getActivity(), QuaneRaService.class);
                ((Activity)getActivity()).stopService(intent);
                QuaneRaPrefs.closeQuaneRa(getContext());
                ToastUtil.showMessage("家长守护模式已关闭");
                ((Activity)getActivity()).finish();
            } else if (type == 2) {
                QuaneRaSettingActivity.start(true);
                ((Activity)getActivity()).finish();
            } else if (type == 3) {
                // With no listener set, a type 3 success only dismisses the dialog.
                if (onVerifySuccessListener != null) {
                    onVerifySuccessListener.onVerifySuccess(operationType, params);
                }
            }
        } else {
            // 答案错误
            resultView.setText("");
            ToastUtil.showMessage("您输入的计算结果错误");
        }
    }

    /**
     * Shows this instance, using its simple class name as the tag.
     */
    public void showVerifyDialog(FragmentManager fm) {
        show(fm, this.getClass().getSimpleName());
    }

    // 定义回调接口
    public interface VerifySuccessListener {
        void onVerifySuccess(int operationType, String params);
    }

    /**
     * Null unless a factory or the setter assigns it; only type 3 uses it.
     */
    public VerifySuccessListener onVerifySuccessListener;

    public void setOnVerifySuccessListener(VerifySuccessListener listener) {
        this.onVerifySuccessListener = listener;
    }
}
