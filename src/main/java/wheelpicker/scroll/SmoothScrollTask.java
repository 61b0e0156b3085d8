/*
 * Timer step for a fling. Each run shifts the wheel's total scroll by a hundredth of the current
 * velocity and decays the velocity by 20 toward zero, ending once its magnitude is 20 or less.
 */
package wheelpicker.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {

    public float velocity;            // 移动速度
    public final WheelView wheelView;
    public final float initialVelocity;

    public SmoothScrollTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.initialVelocity = velocityY;
        // Integer.MAX_VALUE marks the first run, which clamps the starting velocity to ±2000.
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            float speed = Math.abs(initialVelocity);
            if (speed > 2000F) {
                velocity = initialVelocity > 0.0F ? 2000F : -2000F;
            } else {
                velocity = initialVelocity;
            }
        }
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // Example: velocity 2000 gives offset 20 and leaves 1980 for the next run, so a full-speed
        // fling moves for 99 runs.
        int offset = (int) (velocity / 100F);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - offset);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            double d = wheelView.getTotalScrollY() - itemHeight * 0.25D;
            if (d < top)
                top = wheelView.getTotalScrollY() + offset;
            else if (wheelView.getTotalScrollY() + itemHeight * 0.25D > bottom) {
                bottom = wheelView.getTotalScrollY() + offset;
            }
            // Near an end of a non-looping wheel, the limit becomes the position before this step
            // and the wheel is pinned there. Velocity is set to ±40, which the decay below cuts to
            // ±20, so the next run stops.
            if (wheelView.getTotalScrollY() <= top) {
                velocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                velocity = -40F;
            }
        }
        if (velocity < 0.0F) {
            velocity = velocity + 20F;
        } else {
            velocity = velocity - 20F;
        }
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
