/*
 * Holds a loading row whose image spins continuously once startLoading is called. The rotation
 * object is built once per holder and reused by every later call.
 */
package com.telvario.magic.ui.adapters.holder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;

public class LoadingHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public RotateAnimation rotateAnimation;

    public LoadingHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.img_load);
        // Rotates from 0 to 360 degrees around the image's own centre, at half its width and half
        // its height.
        rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);//设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        // With infinite repeats, RESTART mode and a linear interpolator, the image turns at a
        // steady rate of one full turn per 1000 ms, jumping from 360 back to 0 with no visible
        // seam.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
    }

    public void startLoading() {
        // Each call restarts the spin from 0 degrees on the image view.
        imageView.startAnimation(rotateAnimation);
    }
}
