package com.telvario.magic.control.custom;

/** The listener of the crop page's video frame, as the frame hands on its gestures. */
public final class VideoTrimListenerHost {

    private VideoTrimListenerHost() {
    }

    public interface VideoTrimListener {
        /** The video was tapped once. */
        void onVideoSingleTapUp();

        /** The video was dragged by that distance. */
        void onVideoScroll(float scrollX, float scrollY);
    }
}
