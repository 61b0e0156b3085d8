/*
 * Moves a fixed-size child view across the screen in a straight line and bounces it off the screen
 * edges. The constructor takes the screen size as bounds, picks a random heading and adds the
 * subclass's content view. addAtRandomPosition then places the view in a FrameLayout through its
 * left and top margins. Each moveStep call shifts those margins by stepSize along the heading, so
 * moveStep needs the view to be added first.
 */
package app.floating;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.telvario.base.BaseApplication;

import app.util.Logger;
import app.util.ScreenUtils;

import java.util.Random;

/**
 * 悬浮窗口 自动移动模板
 */
public abstract class FloatingView extends FrameLayout {


    public int frameWidth;
    public int frameHeight;
    public int scopeWidth;
    public int scopeHeight;
    /**
     * Heading in radians, measured counterclockwise with y pointing up; moveStep changes it on
     * each bounce.
     */
    public double angle;
    public int stepSize = 18;
    public boolean clickEnabled = true;

    public FloatingView(Context context, int width, int height) {
        super(context);
        this.frameWidth = width;
        this.frameHeight = height;
        this.scopeWidth = ScreenUtils.getScreenWidth(BaseApplication.Companion.getInstance());
        this.scopeHeight = ScreenUtils.getScreenHeight(BaseApplication.Companion.getInstance());
        // 随机初始角度，避开接近水平的方向
        double rdm = Math.random();
        // Rejects values near 0, 0.5 or 1 of a full turn, so the heading stays about 30 degrees or
        // more from horizontal; for example 0.25 gives straight up.
        while (rdm < 0.083 || (rdm > 0.41 && rdm < 0.58) || rdm > 0.92) {
            rdm = Math.random();
        }
        angle = 2 * Math.PI * rdm;
        LayoutParams lp = new LayoutParams(width, height);
        lp.gravity = Gravity.CENTER;
        // getContentView runs inside this constructor, before subclass field initializers, so a
        // field it sets in a subclass must have no initializer.
        addView(getContentView(), lp);
    }

    public abstract View getContentView();

    public void addAtRandomPosition(FrameLayout container) {
        // nextInt throws if the screen size is zero.
        int x = new Random().nextInt(scopeWidth);
        int y = new Random().nextInt(scopeHeight);
        // Clamp keeps the frame on screen: with width 1080 and frame 200, x of 1000 becomes 880.
        if (x > scopeWidth - frameWidth) x = scopeWidth - frameWidth;
        if (y > scopeHeight - frameHeight) y = scopeHeight - frameHeight;
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.width = frameWidth;
        lp.height = frameHeight;
        lp.setMargins(x, y, 0, 0);
        container.addView(this, lp);
    }

    public boolean isClickEnabled() {
        return clickEnabled;
    }

    public void moveStep() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        float pointX = (float) (lp.leftMargin + stepSize * Math.cos(angle));
        // Minus because screen y grows downward while the heading treats up as positive.
        float pointY = (float) (lp.topMargin - stepSize * Math.sin(angle));
        // Only one edge is handled per step; a side hit reflects the heading as pi minus angle,
        // and a top or bottom hit negates it.
        if (pointX + frameWidth >= scopeWidth) {
            pointX = scopeWidth - frameWidth;
            angle = Math.PI - angle;
        } else if (pointX <= 0) {
            Logger.error("================ pointX =" + 0.0F);
            pointX = 0;
            angle = Math.PI - angle;
        } else if (pointY <= 0) {
            pointY = 0;
            angle = -angle;
        } else if (pointY + frameHeight >= scopeHeight) {
            pointY = scopeHeight - frameHeight;
            angle = -angle;
        }
        // The int cast drops the fractional part of each step's movement.
        lp.setMargins((int) pointX, (int) pointY, 0, 0);
        setLayoutParams(lp);
    }

    public int getScopeHeight() {
        return scopeHeight;
    }

    public int getScopeWidth() {
        return scopeWidth;
    }

    public void setClick(boolean click) {
        clickEnabled = click;
    }

}
