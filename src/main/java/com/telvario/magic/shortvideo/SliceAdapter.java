package com.telvario.magic.shortvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvario.magic.control.custom.VideoSliceSeekBar;

/**
 * The trim page's frame strip: square frames of the strip's height that fill the seek bar's width
 * for the longest choosable stretch (maxDuration, in milliseconds), so a longer video scrolls.
 * Frame i shows the video at i times the stretch each frame covers; frames are taken off the main
 * thread.
 */
public class SliceAdapter extends BaseAdapter {
    private final Context context;
    private final long duration;
    private final int count;
    private final FrameExtractor extractor;
    private final int size;

    public SliceAdapter(Context context, long duration, int maxDuration, FrameExtractor extractor,
                        VideoSliceSeekBar seekBar, int height) {
        this.context = context;
        this.duration = duration;
        this.extractor = extractor;
        this.size = height;
        int width = seekBar.getWidth() > 0 ? seekBar.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        int visible = height > 0 ? Math.max(1, (width + height - 1) / height) : 1;
        double screens = maxDuration > 0 && duration > maxDuration ? (double) duration / maxDuration : 1;
        this.count = duration > 0 ? (int) Math.ceil(visible * screens) : 0;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Long getItem(int position) {
        return duration * position / count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(null);
        final long time = getItem(position);
        view.setTag(time);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return extractor.getFrameAt(time, size);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (Long.valueOf(time).equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return view;
    }
}
