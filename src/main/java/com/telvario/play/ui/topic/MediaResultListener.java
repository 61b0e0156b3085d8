/*
 * Receives the media picked in the gallery and hands the first item to ReleaseTopicActivity, which
 * uploads it as a picture or as a video with a cover frame.
 */
package com.telvario.play.ui.topic;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

import com.luck.picture.lib.config.PictureMimeType;


public class MediaResultListener implements OnResultCallbackListener<LocalMedia> {
    private final ReleaseTopicActivity activity;

    public MediaResultListener(ReleaseTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // An empty result does nothing. Only the first item is read; the picker is opened with a
        // limit of one.
        if (!result.isEmpty()) {
            String media = result.get(0).getPath();
            if (PictureMimeType.isHasVideo(result.get(0).getMimeType())) {
                // This must run before uploadMedia, because it saves the cover frame to imageFile,
                // and the video upload needs that file.
                activity.extractVideoFrame(media);
                activity.uploadMedia(media, "video");
            } else {
                activity.uploadMedia(media, "img");
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
