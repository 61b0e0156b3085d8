/*
 * Lets the page choose a trimming range of a video, using a horizontal strip of frame thumbnails
 * with a two-thumb seek bar laid over it at the host view's height. Setting path reads the video
 * length through the crop instance, opens a FrameExtractor on the file for the thumbnail adapter
 * and reports the length. The min and max crop props turn durations into seek bar percentages of
 * that length, so path must be set before them. Thumb moves are turned back into start and end
 * times and sent as events, and onActivityDestroy frees the crop instance, the seek bar and the
 * extractor.
 */
package com.telvario.magic.weex.components;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.crop.AliyunCropCreator;
import com.aliyun.crop.supply.AliyunICrop;
import com.telvario.magic.R;
import com.telvario.magic.control.custom.HorizontalListView;
import com.telvario.magic.control.custom.VideoSliceSeekBar;
import com.telvario.magic.shortvideo.FrameExtractor;
import com.telvario.magic.shortvideo.SliceAdapter;
import com.telvario.magic.weex.SizeUtil;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class VideoSliceSeek extends WXComponent implements HorizontalListView.OnScrollCallBack , VideoSliceSeekBar.OnSeekBarChangeListener {

    private HorizontalListView mHorizontalListView;
    private FrameExtractor frameExtractor;
    private final String cropErr = "\u89c6\u9891\u683c\u5f0f\u4e0d\u652f\u6301";
    /**
     * Video length after one division by 1000 of the crop instance's value; start times, end times
     * and all percentages use this unit.
     */
    private long duration;
    private long mStartTime;
    private long mEndTime;
    private AliyunICrop mCrop;
    private VideoSliceSeekBar mSeekBar;
    /**
     * Passed unchanged to SliceAdapter; nothing in this class assigns another value.
     */
    private int maxDuration = Integer.MAX_VALUE;

    public VideoSliceSeek(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.video_slice_seek_bar, null);
        mHorizontalListView = contentView.findViewById(R.id.aliyun_video_tailor_image_list);
        mCrop = AliyunCropCreator.getCropInstance(context);
        mHorizontalListView.setOnScrollCallBack(this);
        mSeekBar = contentView.findViewById(R.id.aliyun_seek_bar);
        mSeekBar.setSeekBarChangeListener(this);
        return contentView;
    }

    @WXComponentProp(name = "path")
    public void path(String videoPath) {
        Context context = getContext();
        try {
            // The raw length is divided by 1000 here and again for the event, so 15000000 becomes
            // a duration of 15000 and an event value of 15. The end time starts at the full
            // length, so an untouched right thumb selects up to the end.
            long dur = mCrop.getVideoDuration(videoPath);
            duration = dur / 1000;
            mEndTime = (long) (dur * 1.0f /1000f);
            frameExtractor = new FrameExtractor();
            frameExtractor.setDataSource(videoPath);

            // The strip and the seek bar take the host view's laid-out height, which is also
            // passed to the adapter.
            ViewGroup.LayoutParams params = getHostView().getLayoutParams();
            setListViewHeight(params.height);
            SliceAdapter thumbAdapter = new SliceAdapter(context, duration, maxDuration, frameExtractor, mSeekBar, params.height);
            mHorizontalListView.setAdapter(thumbAdapter);
            Map<String,Object> map = new HashMap<>();
            map.put("duration",duration/1000);
            fireEvent("onVideoDuration",map);
        } catch (Exception e) {
            ToastUtil.showToast(context, cropErr);
        }
    }

    @WXComponentProp(name = "minCropDuration")
    public void setMinCropDuration(int minCropDuration) {
        // Converts the value to a percentage of duration, rounded down plus one and capped at 100;
        // 3000 of 15000 gives 21.
        int progress = (int) (minCropDuration / ((float)duration) * 100) + 1;
        mSeekBar.setProgressMinDiff(progress > 100 ? 100 : progress);
    }

    @WXComponentProp(name = "maxCropDuration")
    public void setMaxCropDuration(int maxCropDuration) {
        // Sets the right thumb with the same percentage formula but without the cap; 10000 of
        // 15000 gives 67. The duration event is sent only when the maximum fits within the video,
        // scaled by 1000 as in path.
        int progress = (int) (maxCropDuration / ((float)duration) * 100) + 1;
        mSeekBar.setRightProgress(progress);
        if (maxCropDuration <= duration) {
            Map<String,Object> map = new HashMap<>();
            map.put("duration",maxCropDuration/1000);
            fireEvent("onVideoDuration",map);
        }
    }

    @WXComponentProp(name = "thumbSlice")
    public void setThumbSlice(final JSONObject thumbSlice) {
        // Glide's get() blocks until the bitmap is ready, so loading runs on a new thread and only
        // the setThumbs call is posted back to the seek bar's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isDestoryed()) return;
                    String thumbLeft = ((String)thumbSlice.get("thumb_slice_left")).replace("assets://", "file:///android_asset/");
                    String thumbRight = ((String)thumbSlice.get("thumb_slice_right")).replace("assets://", "file:///android_asset/");
                    Context context = getContext();
                    // Width and height arrive as integers and are converted to pixels before
                    // bitmaps of that size are requested.
                    final int thumbWidth = SizeUtil.toPixels((Integer)thumbSlice.get("width"), context);
                    final int thumbHeight = SizeUtil.toPixels((Integer)thumbSlice.get("height"), context);
                    final Bitmap leftBitmap = Glide.with(context.getApplicationContext())
                            .asBitmap()
                            .load(thumbLeft)
                            .submit(thumbWidth, thumbHeight)
                            .get();
                    final Bitmap rightBitmap = Glide.with(context.getApplicationContext())
                            .asBitmap()
                            .load(thumbRight)
                            .submit(thumbWidth, thumbHeight)
                            .get();
                    mSeekBar.post(new Runnable() {
                        @Override
                        public void run() {
                            mSeekBar.setThumbs(leftBitmap, rightBitmap);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    private void setListViewHeight(int height) {
        // Assumes the strip sits in a FrameLayout; the seek bar gets a full-width layout of the
        // same height so it lines up over the strip.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mHorizontalListView.getLayoutParams();
        params.height = height;
        mHorizontalListView.setLayoutParams(params);
        FrameLayout.LayoutParams seekBarParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height
        );
        mSeekBar.setLayoutParams(seekBarParams);
    }

    @Override
    public void onScrollDistance(Long offset, int scrollX) {

    }

    @Override
    public void SeekBarValueChanged(float leftThumb, float rightThumb,int index) {
        long seekPos = 0;
        // Index 0 is the left thumb and 1 the right. Thumb values are percentages of duration, so
        // a left thumb at 20 on a duration of 15000 gives a start of 3000. For any other index,
        // seekPos stays 0 and both times keep their values.
        if (index == 0) {
            seekPos = (long) (duration * leftThumb / 100);
            mStartTime = seekPos;
        } else if (index == 1) {
            seekPos = (long) (duration * rightThumb / 100);
            mEndTime = seekPos;
        }
        // The chosen span is reported divided by 1000; a start of 3000 and an end of 15000 give
        // 12.
        int choosedTime = (int) (((mEndTime - mStartTime) / 1000));
        Map<String,Object> map = new HashMap<>();
        map.put("seekPos",seekPos);
        map.put("startTime",mStartTime);
        map.put("endTime",mEndTime);
        map.put("chooseTime",choosedTime);
        fireEvent("SeekBarValueChanged",map);
    }

    @Override
    public void onSeekStart() {
        fireEvent("onSeekStart");
    }

    @Override
    public void onSeekEnd() {
        fireEvent("onSeekEnd");
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Releases the shared crop instance held by the creator, then the seek bar, and the
        // extractor only if path created one.
        AliyunCropCreator.destroyCropInstance();
        mSeekBar.destroy();
        if (frameExtractor != null) {
            frameExtractor.release();
        }
    }
}
