/*
 * Timer step that eases the wheel toward a target offset. Each run moves the wheel's total scroll
 * by a tenth of the distance still left, at least one unit, until at most one unit remains or, on
 * a non-looping wheel, an end is reached.
 */
package wheelpicker.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class InertiaScrollTask extends TimerTask {

    public int initialDistance;
    public int remaining;
    public int step;
    public final WheelView wheelView;

    public InertiaScrollTask(WheelView wheelView, int distance) {
        this.wheelView = wheelView;
        this.initialDistance = distance;
        // Integer.MAX_VALUE marks that no run has happened yet; the first run copies the distance
        // in.
        this.remaining = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public void run() {
        if (remaining == Integer.MAX_VALUE) {
            remaining = initialDistance;
        }
        // Example: distance 50 moves 5, then 4 (45 × 0.1 truncated); below 10, truncation gives 0
        // and a step of ±1 keeps it moving.
        step = (int) (remaining * 0.1F);

        if (step == 0) {
            if (remaining < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }

        if (Math.abs(remaining) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
        } else {
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);
            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                float top = (-wheelView.getInitPosition()) * itemHeight;
                float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                // Reaching either end of a non-looping wheel undoes this step and finishes instead
                // of overshooting.
                if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }
            wheelView.getHandler().sendEmptyMessage(1000);
            remaining = remaining - step;
        }
    }
}
