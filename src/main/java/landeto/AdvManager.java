/*
 * Sequences ad playback through three phases, start, pause and end, each with its own list of
 * AdvSource items. attachView binds a BaseAdvView and plays the current phase from index; the view
 * reports clicks, shows, closes, skips and next requests through callback, while the countdown
 * timer pushes the remaining time to the view. When a phase's list runs out, or the timer of a
 * start or end phase finishes, complete clears state, tells the listener which phase ended and
 * moves advType along the cycle Start, Pause, End, Start. A pause phase whose timer finishes is
 * reset and reported but keeps its type. countTime, index and advView are shared state cleared
 * between phases, and every listener call is skipped while listener is null.
 */
package landeto;

import advlistener.AdvViewListener;

import com.telvario.lib_player.adv.BaseAdvView;
import com.telvario.lib_player.source.AdvSource;
import com.telvario.lib_player.source.AdvSource.AdvType;

import app.display.CountdownHandler;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.NoWhenBranchMatchedException;

public final class AdvManager {
    @Nullable
    public AdvListener listener;

    /**
     * Remaining countdown value; 0 means nothing is pending, which lets showAdv seed it from an
     * ad's total time and makes resumeTimer do nothing.
     */
    public int countTime;
    /**
     * Position in the current phase's list; advance increments it and reset sets it back to 0.
     */
    public int index;

    @Nullable
    public BaseAdvView advView;
    @NotNull
    public final List<AdvSource> startAdvs = new ArrayList<>();
    @NotNull
    public final List<AdvSource> pauseAdvs = new ArrayList<>();
    @NotNull
    public final List<AdvSource> endAdvs = new ArrayList<>();

    @NotNull
    public AdvSource.AdvType advType = AdvSource.AdvType.Start;
    @NotNull
    public final CountdownHandler<AdvManager> timer = new CountdownHandler<>(this);
    /**
     * Handed to the view in attachView, so the view's events drive playback and listener
     * notifications.
     */
    @NotNull
    public final AdvViewListener callback = new AdvViewListener() {
        @Override
        public void onClick() {
            AdvManager.AdvListener advListener = AdvManager.this.listener;
            if (advListener != null) {
                advListener.onAdvClick();

            }
        }

        @Override
        public void onShow() {
            AdvManager.AdvListener advListener = AdvManager.this.listener;
            if(advListener != null){
                advListener.onAdvShow();
            }
        }

        @Override
        public void onClose() {
            AdvManager.AdvListener advListener = AdvManager.this.listener;
            if (advListener != null) {
                advListener.onAdvClose();
            }
            // Closing ends the whole phase, not just the current ad, because complete resets index
            // and advances the type.
            complete();
        }

        @Override
        public void onSkip(@NotNull String skipType, @NotNull String skipTarget) {
            AdvManager.AdvListener advListener = AdvManager.this.listener;
            if (advListener != null) {
                advListener.onSkip(skipType, skipTarget);
            }
        }

        @Override
        public void onCountStart() {
            // 只在第一条广告时开始倒计时
            if (AdvManager.this.index == 0) {
                // countTime was seeded by showAdv from the first ad, so later ads in the same
                // phase play inside the countdown that is already running.
                AdvManager.this.timer.start(AdvManager.this.countTime);
            }
        }

        @Override
        public void onNext() {
            // Past the last ad, playType sees index >= size and completes the phase.
            AdvManager.this.advance();
        }
    };

    public AdvManager() {
        super();
        this.timer.setListener(new CountdownHandler.CountdownListener() {

            @Override
            public void onTick(int remaining) {
                // Keeping countTime in step with each tick is what lets pauseTimer and resumeTimer
                // continue from the remaining value.
                countTime = remaining;
                BaseAdvView view = advView;
                if (view != null) {
                    view.setCountTime(countTime);
                }

                // 片头广告剩余 3 时可跳过
                int skip = 3;
                // Uses equality, so the skippable notice fires only on a tick that lands exactly
                // on 3 during the start phase.
                if (countTime == skip && isStartType()) {
                    AdvManager.AdvListener advListener = listener;
                    if (advListener != null) {
                        advListener.onSkippable();
                    }
                }
            }

            @Override
            public void onFinish(int remaining) {
                countTime = remaining;
                BaseAdvView view = advView;
                if (view != null) {
                    view.setCountTime(countTime);
                }

                // The pause phase is reset and reported without nextType, so advType stays Pause;
                // start and end phases go through complete, which also advances the type.
                if (isPauseType()) {
                    reset();
                    AdvListener advListener = listener;
                    if (advListener != null) {
                        advListener.onAdvFinished(advType);
                    }
                } else {
                    complete();
                }
            }

        });
    }

    /**
     * Chooses the list for advType and returns its item at index, or null when that list is empty.
     */
    @Nullable
    public final AdvSource getCurrentAdv() {
        AdvSource source = null;
        switch (advType) {
            case Start:
                source = startAdvs.size() > 0 ? startAdvs.get(index) : null;
                break;
            case Pause:
                source = pauseAdvs.size() > 0 ? pauseAdvs.get(index) : null;
                break;
            case End:
                source = endAdvs.size() > 0 ? endAdvs.get(index) : null;
                break;
        }
        return source;
    }

    public final boolean isStartType() {
        return this.advType == AdvType.Start;
    }

    public final boolean isPauseType() {
        return this.advType == AdvType.Pause;
    }

    public final boolean isEndType() {
        return this.advType == AdvType.End;
    }

    /**
     * With two ads and index 1, advance makes index 2, and playType then finds no ad left and
     * completes the phase.
     */
    public final void advance() {
        this.index++;
        this.playType(this.advType);
    }

    /**
     * Resets before notifying, so the listener sees cleared count and index; nextType runs last so
     * onAdvFinished still receives the phase that just ended.
     */
    public final void complete() {
        this.reset();
        AdvListener listener = this.listener;
        if (listener != null) {
            listener.onAdvFinished(this.advType);
        }
        this.nextType();
    }

    /**
     * Cancels the countdown but keeps countTime, so resumeTimer can restart from the same
     * remaining value.
     */
    public final void pauseTimer() {
        this.timer.cancel();
    }

    /**
     * Also hides and drops the view, so a later phase needs another attachView to show anything.
     */
    public final void reset() {
        this.timer.reset();
        this.countTime = 0;
        this.index = 0;
        AdvView advView = this.advView;
        if(advView != null){
            advView.hide();
        }
        this.advView = null;
    }

    public final void nextType() {
        AdvSource.AdvType next;
        switch (this.advType) {
            case Start:
                next = AdvType.Pause;
                break;
            case Pause:
                next = AdvType.End;
                break;
            case End:
                next = AdvType.Start;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        this.advType = next;
    }

    /**
     * For example, paused at 5 it restarts from 5; after reset countTime is 0 and nothing starts.
     */
    public final void resumeTimer() {
        int time = this.countTime;
        if (time != 0) {
            this.timer.start(time);
        }
    }

    public final void restart() {
        this.reset();
        this.advType = AdvType.Start;
    }

    @NotNull
    public final AdvManager setListener(@NotNull AdvManager.AdvListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Jumps straight to the end phase without telling the listener that the current phase
     * finished.
     */
    public final void setEndType() {
        this.reset();
        this.advType = AdvType.End;
    }

    /**
     * A null or empty list leaves the stored list untouched; otherwise each item is tagged with
     * the type and replaces that phase's list. Returns this for chaining.
     */
    @NotNull
    public final AdvManager setAdvs(@Nullable List<AdvSource> advs, @NotNull AdvSource.AdvType type) {
        if (advs != null && !advs.isEmpty()) {
            for (AdvSource item : advs) {
                item.setAdvType(type);
            }

            switch (type) {
                case Start:
                    this.startAdvs.clear();
                    this.startAdvs.addAll(advs);
                    break;
                case Pause:
                    this.pauseAdvs.clear();
                    this.pauseAdvs.addAll(advs);
                    break;
                case End:
                    this.endAdvs.clear();
                    this.endAdvs.addAll(advs);
                    break;
            }
        }

        return this;
    }

    public final void attachView(@Nullable BaseAdvView advView) {
        if (advView == null) {
            return;
        }
        this.advView = advView;
        advView.setListener(this.callback);
        this.playType(this.advType);
    }

    /**
     * An empty list or an index past its end completes at once, so a phase with no ads finishes
     * and notifies the listener as soon as a view is attached.
     */
    public final void playType(AdvSource.AdvType type) {
        List<AdvSource> advs;
        switch (type) {
            case Start:
                advs = this.startAdvs;
                break;
            case Pause:
                advs = this.pauseAdvs;
                break;
            case End:
                advs = this.endAdvs;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        if (advs.isEmpty() || this.index >= advs.size()) {
            this.complete();
        } else {
            this.showAdv(advs.get(this.index));
        }
    }

    public final void showAdv(AdvSource advData) {
        BaseAdvView view = this.advView;
        if (view != null) {
            // Seeds the countdown only when none is pending, so later ads in the same phase do not
            // overwrite the running count.
            if (this.countTime == 0 && advData.getTotalTime() != 0) {
                this.countTime = advData.getTotalTime();
            }
            view.setSource(advData);
            view.show();
        }
    }




    /**
     * Receives every playback event; as an abstract class, each callback must be implemented even
     * if unused.
     */
    public static abstract class AdvListener {

        public abstract void onAdvShow();

        public abstract void onAdvClick();

        public abstract void onAdvFinished(@NotNull AdvType type);

        public abstract void onSkip(@NotNull String skipType,@NotNull String skipTarget);

        public abstract void onSkippable();

        public abstract void onAdvClose();
    }
}
