package com.telvario.magic.view.hbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.telvario.magic.view.hbanner.view.BannerViewPager;
import com.telvario.magic.view.hbanner.view.CustomVideoView;

import java.util.ArrayList;
import java.util.List;


/**
 * Banner of image and video pages, set up builder style and started by build(): each page shows
 * for its item's time, then the next one comes (back to the first when looping). A video page
 * plays while it is shown. Videos stream from their URI; the cache path is kept as given.
 */
public class HBanner extends FrameLayout {

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    private final BannerViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<CustomVideoView> videos = new SparseArray<>();
    private List<BannerItem> items = new ArrayList<>();
    private OnBannerClickListener clickListener;
    private BannerStyle style = BannerStyle.DEFAULT;
    private int displayMode;
    private boolean autoPlay;
    private boolean loop;
    private boolean showIndicator;
    private String videoCachePath;
    private int startPosition;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int position = pager.getCurrentItem() + 1;
            if (position >= items.size()) {
                if (!loop) {
                    return;
                }
                position = 0;
            }
            pager.setCurrentItem(position, true);
        }
    };

    public HBanner(Context context) {
        this(context, null);
    }

    public HBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new BannerViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
    }

    public HBanner sources(List<BannerItem> items) {
        this.items = items != null ? items : new ArrayList<BannerItem>();
        return this;
    }

    public HBanner style(BannerStyle style) {
        this.style = style;
        return this;
    }

    /** 1 fills the banner with each page (cropping); other values fit the page inside it. */
    public HBanner displayMode(int displayMode) {
        this.displayMode = displayMode;
        return this;
    }

    public HBanner autoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public HBanner videoCachePath(String videoCachePath) {
        this.videoCachePath = videoCachePath;
        return this;
    }

    public HBanner startPosition(int startPosition) {
        this.startPosition = startPosition;
        return this;
    }

    public HBanner showIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public HBanner loop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public void build() {
        videos.clear();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                BannerItem item = items.get(position);
                View page;
                if (item.type == 0) {
                    CustomVideoView video = new CustomVideoView(getContext());
                    video.scaleType = displayMode == 1 ? 2 : 0;
                    video.setVideoURI(item.uri);
                    videos.put(position, video);
                    if (position == pager.getCurrentItem()) {
                        video.start();
                    }
                    page = video;
                } else {
                    ImageView image = new ImageView(getContext());
                    image.setScaleType(displayMode == 1 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
                    Glide.with(getContext()).load(item.uri).into(image);
                    page = image;
                }
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onBannerClick(position);
                        }
                    }
                });
                container.addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                if (object instanceof CustomVideoView) {
                    ((CustomVideoView) object).stopPlayback();
                    videos.remove(position);
                }
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                show(position);
            }
        });
        int first = startPosition < items.size() ? startPosition : 0;
        pager.setCurrentItem(first, false);
        show(first);
    }

    /** Plays the video of the page shown (pausing the others) and times the move to the next. */
    private void show(int position) {
        handler.removeCallbacks(next);
        for (int i = 0; i < videos.size(); i++) {
            if (videos.keyAt(i) == position) {
                videos.valueAt(i).start();
            } else {
                videos.valueAt(i).pause();
            }
        }
        if (autoPlay && position < items.size()) {
            handler.postDelayed(next, items.get(position).time);
        }
    }

    public void pause() {
        handler.removeCallbacks(next);
        for (int i = 0; i < videos.size(); i++) {
            videos.valueAt(i).pause();
        }
    }

    public void resume() {
        if (!items.isEmpty()) {
            show(pager.getCurrentItem());
        }
    }

    public void stop() {
        handler.removeCallbacks(next);
        for (int i = 0; i < videos.size(); i++) {
            videos.valueAt(i).stopPlayback();
        }
    }
}
