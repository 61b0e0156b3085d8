/*
 * Plays one video, given as a path or URI string in the "path" extra, in a VideoView with standard
 * MediaController playback controls. init stops early when the path is empty, so videoView then
 * stays null and each lifecycle hook checks it before use. Once prepared, the video starts on its
 * own and restarts on completion, so it loops; a playback error only shows a short toast.
 */
package com.telvario.magee.preview;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.telvario.common.base.BaseViewActivity;

public class VideoReleasePlayActivity extends BaseViewActivity {
    public VideoView videoView;
    public String videoPath;

    public static void startActivity(Context context, String path) {
        Intent service = new Intent(context, VideoReleasePlayActivity.class);
        service.putExtra("path", path);
        context.startActivity(service);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        videoPath = getIntent().getStringExtra("path");
        // Without a path no view is looked up and no player listeners are set.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        videoView = findViewById(R.id.videoView);
        initPlayer();
    }

    public final void initPlayer() {
        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarting on completion makes playback loop without end.
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(VideoReleasePlayActivity.this, "onError", Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener, which would restart playback.
                return true;
            }
        });
        Uri uri = Uri.parse(videoPath);
        // Setting the URI begins loading; playback itself starts from the prepared listener above.
        videoView.setVideoURI(uri);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // the view is never set up when no path was passed
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // canPause guards against pausing a player that cannot pause in its current state.
        if (videoView != null && videoView.canPause()) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts playback when the screen returns to the foreground after onPause.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    public void initData() {

    }
}
