/*
 * Shrinks pages vertically and fades them as they move away from the center, from full size at
 * position 0 down to 0.8 scale and alpha at one page away or farther.
 */
package com.telvario.magic.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {    // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleY(0.8f);
            view.setAlpha(0.8f);
        } else if (position == 0) {  // 当前页
            view.setScaleY(1f);
            view.setAlpha(1.0f);
        } else if (position <= 1) { // [-1,1]
            // Both values fall linearly with distance: at position 0.5 or −0.5 they are 0.8 + 0.2
            // × 0.5 = 0.9, and at exactly ±1 they reach 0.8, which matches the off-screen
            // branches.
            float scaleValue = 0.8f + (1 - 0.8f) * (1 - Math.abs(position));
            float alphaValue = 0.8f + (1 - 0.8f) * (1 - Math.abs(position));
            view.setScaleY(scaleValue);
            view.setAlpha(alphaValue);
        } else {    // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleY(0.8f);
            view.setAlpha(0.8f);
        }
    }
}
