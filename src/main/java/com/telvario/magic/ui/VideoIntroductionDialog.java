/*
 * Shows a dialog with an introduction image loaded from a URL and a close button. showIntroduction
 * puts the URL into the arguments and shows the dialog under the class's simple name as its tag.
 * onCreateView sizes the image to the screen width minus 32dp on each side, at a 35:48
 * width-to-height ratio, and loads it with Glide when a URL is present. onStart makes the window
 * background transparent and turns off dismissing by an outside touch.
 */
package com.telvario.magic.ui;

import com.bumptech.glide.request.RequestOptions;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.telvario.magic.MagicApplication;
import com.telvario.magic.R;

public class VideoIntroductionDialog extends DialogFragment {

    public View rootView;

    public static void showIntroduction(FragmentManager fm, String imgUrl) {
        VideoIntroductionDialog dialog = new VideoIntroductionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("img", imgUrl);
        dialog.setArguments(bundle);
        dialog.show(fm, VideoIntroductionDialog.class.getSimpleName());
    }


    public final int getScreenWidth() {
        return MagicApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Rounds to the nearest pixel; for example, 32dp at density 3 gives 96.5, which becomes 96.
     */
    public final int dpToPx(float dp) {
        float scale = getActivity().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_video_introduction, container);
        }
        // Called before the dialog gets its content, which requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        ImageView closeButton = rootView.findViewById(R.id.introduction_close);
        ImageView image = rootView.findViewById(R.id.introduction_image);
        // For example, a screen 1080px wide at density 3 gives 1080 - 2 * 96 = 888 for the width
        // and 888 * 48 / 35 = 1217 for the height, because integer division truncates.
        int width = getScreenWidth() - (dpToPx(32) * 2);
        int height = width * 48 / 35;

        ViewGroup.LayoutParams lp = image.getLayoutParams();
        lp.width = width;
        lp.height = height;
        image.setLayoutParams(lp);

        Bundle bundle = getArguments();
        String imgUrl = null;
        if (bundle != null) {
            imgUrl = bundle.getString("img");
        }
        // With a null or empty URL the image stays blank, but it keeps its computed size.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getContext())
                    .load(imgUrl)
                    .apply(new RequestOptions())
                    .into(image);
        }

        closeButton.setOnClickListener(v -> dismissOnClick(v));

        return rootView;
    }

    private void dismissOnClick(View view) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A tap outside the dialog does not close it.
        getDialog().setCanceledOnTouchOutside(false);
        // With a transparent window background, only the layout itself is visible around the
        // image.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
