package com.hunantv.media.player;

import android.os.Bundle;

/**
 * Stand-in for the media engine SDK (not rebuilt): the listeners of the SDK's public player and a
 * frame clock report. Only what player.core.ImgoMediaPlayerController calls.
 */
public interface MgtvPlayerListener {
    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion(int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    interface OnInfoStringListener {
        boolean onInfo(int what, String extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    interface OnBufferingTimeoutListener {
        boolean onBufferingTimeout(int what, int extra);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(int what, int extra);
    }

    interface OnSwitchSourceListener {
        void onSwitchSourceInfo(String url, int what, int extra);

        void onSwitchSourceFailed(String url, int what, int extra);

        void onSwitchSourceComplete(String url, int what, int extra);
    }

    interface OnRecordVideoListener {
        void onRecordVideoErr(int what, int extra);

        void onRecordVideoInfo(int what, int extra);
    }

    interface OnGetFrameImageListener {
        void onGetFrameImageStatus(int arg1, int arg2);

        void onGetFrameImageInfo(int arg1, int arg2, String arg3);
    }

    interface OnPlayerEventListener {
        void onInfo(int eventType, int arg1);
    }

    interface OnSourceNetHandledListener {
        void onSourceNetEvent(int event, Bundle extra);

        boolean onSourceNetCtrl(int controlId, Bundle extra);
    }

    interface OnSourceFlowHandledListener {
        void onSourceFlowInfoEvent(int what, Bundle extension);
    }

    interface OnWarningListener {
        void onWarning(int what, String extra, String info, Object data);
    }

    interface OnAVPlayListener {
        void onAVPauseOrPlay(boolean paused);
    }

    interface OnFrameListener {
        void onVFrameClockCome(FrameClock clock);
    }

    /** A video frame's clock values; -1 is unset. */
    class FrameClock {
        public int clock_type = -1;
        public long tTimeMs = -1L;
        public long ptsMs = -1L;
        public long cTimeMs = -1L;
        public long pkt_pts = -1L;
        public long vframe_time = -1L;
        public long startPts = -1L;
        public long endPts = -1L;
        public long seekSerial = -1L;

        /** True when the values that the clock type carries are all set. */
        public boolean checkValid(int type) {
            switch (type) {
                case 1:
                    return tTimeMs >= 0 && ptsMs >= 0 && cTimeMs >= 0;
                case 0:
                case 6:
                    return pkt_pts >= 0 && vframe_time >= 0;
                case 2:
                case 4:
                case 5:
                    return pkt_pts >= 0 && startPts >= 0 && endPts >= 0;
                case 3:
                    return pkt_pts >= 0 && vframe_time >= 0 && seekSerial >= 0;
                default:
                    return false;
            }
        }
    }
}
