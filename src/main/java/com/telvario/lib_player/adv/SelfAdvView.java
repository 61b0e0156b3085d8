/*
 * Shows one advertisement described by an AdvSource above an inflated overlay of controls. Callers
 * store a listener and a source and then call show. Image sources go to a lazily added ImageView,
 * with a CountdownHandler timing the display. Other sources go to a lazily created PlayPresenter,
 * whose render view is inserted when it emits code 3013. Results go back through AdvViewListener,
 * and hide and release stop or tear down what show started.
 */
package com.telvario.lib_player.adv;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.display.CountdownHandler;
import event.PlayerEvent;
import event.PlayerEvents;
import advlistener.AdvViewListener;
import app.playback.PlayPresenter;

import com.telvario.lib_player.R;
import com.telvario.lib_player.render.IRenderView;
import com.telvario.lib_player.source.AdvSource;

import app.image.ImageLoader2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
 * 自有广告
 */
public final class SelfAdvView extends BaseAdvView {
    @Nullable
    public LinearLayout adLayout;
    @Nullable
    public LinearLayout operateLayout;
    @Nullable
    public TextView countText;
    @Nullable
    public ImageView voiceIcon;
    @Nullable
    public ImageView imageView;
    /**
     * Built with this view and given its finish listener in every constructor; applySource starts
     * it for image ads, and hide and release reset it.
     */
    @NotNull
    public final CountdownHandler<SelfAdvView> countDown;
    @Nullable
    public AdvViewListener listener;
    /**
     * Null until a non-image source is shown; releasePlayer sets it back to null, so the next show
     * builds a fresh presenter.
     */
    @Nullable
    public PlayPresenter player;
    /**
     * Assigned only when the player emits code 3013, and removed and cleared by releasePlayer.
     */
    @Nullable
    public View renderView;
    /**
     * Read by show, by the canSkip check, by the detail click and by getPlatformType; release sets
     * it to null, after which show does nothing until setSource is called again.
     */
    @Nullable
    public AdvSource source;

    public SelfAdvView(@NotNull Context context) {
        // All three constructors build the same way. The countdown is created first, then the
        // layout is inflated and attached with MATCH_PARENT and CENTER gravity.
        // initViews must come after this because its findViewById lookups need the inflated
        // children.
        super(context);
        this.countDown = new CountdownHandler<>(this);
        View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.view_self_ad, this, false);
        this.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        this.initViews();
        this.countDown.setListener(new CountdownHandler.CountdownListener() {
            // The finish hides the ad and reports onNext, and ticks do nothing. So an image ad
            // ends once its display time has counted down.
            @Override
            public void onFinish(int duration) {
                hide();
                AdvViewListener advListener = listener;
                if (advListener != null) {
                    advListener.onNext();
                }
            }

            @Override
            public void onTick(int duration) {
            }
        });
    }

    public SelfAdvView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        this.countDown = new CountdownHandler<>(this);
        View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.view_self_ad, this, false);
        this.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        this.initViews();
        this.countDown.setListener(new CountdownHandler.CountdownListener() {
            @Override
            public void onFinish(int duration) {
                hide();
                AdvViewListener advListener = listener;
                if (advListener != null) {
                    advListener.onNext();
                }
            }

            @Override
            public void onTick(int duration) {
            }
        });
    }

    public SelfAdvView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.countDown = new CountdownHandler<>(this);
        View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.view_self_ad, this, false);
        this.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        this.initViews();
        this.countDown.setListener(new CountdownHandler.CountdownListener() {
            @Override
            public void onFinish(int duration) {
                hide();
                AdvViewListener advListener = listener;
                if (advListener != null) {
                    advListener.onNext();
                }
            }

            @Override
            public void onTick(int duration) {
            }
        });
    }

    /**
     * The back, detail and full-screen icons are dereferenced without a null check, so the
     * inflated layout must contain those ids. Every click handler reads listener, source and
     * player at click time, so setting them after construction still takes effect.
     */
    public final void initViews() {
        this.countText = this.findViewById(R.id.tv_adv_count);
        this.adLayout = this.findViewById(R.id.ad_layout);
        this.operateLayout = this.findViewById(R.id.ll_adv_operate);
        ImageView ivBack = this.findViewById(R.id.iv_back_icon);
        ivBack.setOnClickListener((v) -> {
            AdvViewListener advListener = this.listener;
            if (advListener != null) {
                advListener.onClose();
            }
        });
        ImageView jumpTo = this.findViewById(R.id.iv_detail_icon);
        // Reports onSkip only when both a source and a listener are present, passing that source's
        // skip type and skip target.
        jumpTo.setOnClickListener((v) -> {
            AdvSource advSource = this.source;
            if (advSource != null) {
                AdvViewListener advListener = this.listener;
                if (advListener != null) {
                    advListener.onSkip(advSource.getSkipType(), advSource.getSkipTarget());
                }
            }
        });
        // The selected state means sound on: it starts selected, and the first click deselects it
        // and calls setMuted(true). Without a player the icon still toggles but nothing is muted.
        ImageView voiceControl = this.voiceIcon = this.findViewById(R.id.iv_voice_icon);
        if (voiceControl != null) {
            voiceControl.setSelected(true);
        }
        ImageView voiceToggle = this.voiceIcon;
        if (voiceToggle != null) {
            voiceToggle.setOnClickListener(v -> {
                boolean selected = voiceToggle.isSelected();
                voiceToggle.setSelected(!selected);
                PlayPresenter presenter = this.player;
                if (presenter != null) {
                    presenter.setMuted(!voiceToggle.isSelected());
                }
            });
        }
        ImageView fullscreen = this.findViewById(R.id.iv_full_screen_icon);
        fullscreen.setOnClickListener(v -> {
            AdvViewListener advListener = this.listener;
            if (advListener != null) {
                advListener.onFullScreen();
            }
        });
    }

    /**
     * Created only once and inserted at index 0, so the overlay inflated in the constructor stays
     * drawn above the image.
     */
    public final void initImageView() {
        if (this.imageView == null) {
            this.imageView = new ImageView(this.getContext());
            ImageView createdImage = this.imageView;
            if (createdImage != null) {
                createdImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            this.addView(this.imageView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    /**
     * Created only once, in mode 0, with one event listener that turns player events into
     * AdvViewListener calls.
     */
    public final void initPlayer() {
        if (this.player == null) {
            this.player = new PlayPresenter();
            PlayPresenter createdPlayer = this.player;
            if (createdPlayer != null) {
                createdPlayer.setMode(0);
            }

            PlayPresenter presenter = this.player;
            if (presenter != null) {
                presenter.addListener(new PlayerEvents.EventListener() {
                    @Override
                    public void onEvent(@NotNull PlayerEvent event) {
                        IRenderView renderer;
                        // Code 2004 reports onShow and 2008 reports onNext; any other code except
                        // 3013 is ignored.
                        switch (event.getCode()) {
                            case 2004:
                                AdvViewListener startListener = listener;
                                if (startListener != null) {
                                    startListener.onShow();
                                }
                                break;
                            case 2008:
                                AdvViewListener endListener = listener;
                                if (endListener != null) {
                                    endListener.onNext();
                                }
                                break;
                            case 3013:
                                PlayPresenter currentPlayer = player;
                                if (currentPlayer != null) {
                                    renderer = currentPlayer.getRenderView();
                                    if (renderer != null) {
                                        renderView = renderer.getView();
                                        View view = renderView;
                                        if (view != null) {
                                            // Index 0 puts the video surface behind the overlay
                                            // controls, as is done for the image view.
                                            addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                                        }
                                    }
                                }
                        }

                    }
                });
            }
        }

    }

    @Override
    public void show() {
        AdvSource current = this.source;
        if (current == null) {
            return;
        }
        this.applySource(current);
    }

    /**
     * An image source with a non-empty URL shows the image, hides any render view, starts the
     * countdown with its display time and reports onShow at once. An image source with an empty
     * URL is hidden and reported as onClick. Any other source type is played, and its onShow waits
     * for the player's event.
     */
    public final void applySource(AdvSource source) {
        if (source.getSourceType() == AdvSource.SOURCE_TYPE_IMAGE){
            String url = source.getUrl();
            if (!TextUtils.isEmpty(url)){
                this.initImageView();
                ImageView image = this.imageView;
                if (image != null) {
                    image.setVisibility(View.VISIBLE);
                }
                View render = this.renderView;
                if (render != null) {
                    render.setVisibility(View.GONE);
                }
                // ImageLoader2 gives back a Glide request, which loads the URL into the image view
                // created just above.
                com.bumptech.glide.RequestBuilder<?> request = ImageLoader2.getInstance().load(this.getContext(), url);
                image = this.imageView;
                request.into(image);
                // When this countdown finishes, the listener set in the constructor hides the ad
                // and reports onNext.
                this.countDown.start(source.getDisplayTime());
                AdvViewListener startListener = this.listener;
                if (startListener != null) {
                    startListener.onShow();
                }
            }else {
                this.hide();
                AdvViewListener operateListener = this.listener;
                if (operateListener != null) {
                    operateListener.onClick();
                }
            }
        }else {
            this.initPlayer();
            PlayPresenter presenter = this.player;
            if (presenter != null) {
                presenter.setMediaSource(AdvSource.Companion.mapAdvSource2MediaSource(source));
            }

            // On the first show the render view is still null at the visibility step below; it is
            // added when code 3013 arrives.
            PlayPresenter playingPresenter = this.player;
            if (playingPresenter != null) {
                playingPresenter.play();
            }
            View imageView = this.imageView;
            if (imageView != null){
                imageView.setVisibility(View.GONE);
            }
            View render = this.renderView;
            if (render != null) {
                render.setVisibility(View.VISIBLE);
            }
        }
        // Runs after every branch, the empty-URL one included, so the ad layout becomes visible
        // even when the ad was just hidden.
        LinearLayout adLayout = this.adLayout;
        if (adLayout != null) {
            adLayout.setVisibility(View.VISIBLE);
        }

        // canSkip is read from the stored source, not from the parameter; called from show, both
        // are the same object.
        AdvSource currentSource = this.source;
        boolean canSkip =  currentSource != null && currentSource.getCanSkip();
        if (canSkip) {
            LinearLayout operate = this.operateLayout;
            if (operate != null) {
                operate.setVisibility(View.VISIBLE);
            }

            operate = this.operateLayout;
            if (operate != null) {
                // Set again on each show. A click hides the ad and reports onClick to the
                // listener.
                operate.setOnClickListener((v) -> {
                    this.hide();
                    AdvViewListener advListener = this.listener;
                    if (advListener != null) {
                        advListener.onClick();
                    }
                });
            }
        } else {
            LinearLayout operate = this.operateLayout;
            if (operate != null) {
                operate.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getPlatformType() {
        AdvSource current = this.source;
        return current != null ? current.getPlatform() : 0;
    }

    @Override
    public void setListener(@NotNull AdvViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void hide() {
        PlayPresenter presenter = this.player;
        if (presenter != null) {
            presenter.pause();
        }

        this.countDown.reset();
    }

    @Override
    public void release() {
        this.countDown.reset();
        this.releasePlayer();
        this.source = null;
    }

    public final void releasePlayer() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        if (this.renderView != null) {
            this.removeView(this.renderView);
            this.renderView = null;
        }

    }

    @Override
    public void setCountTime(int time) {
        TextView counter = this.countText;
        if (counter != null) {
            counter.setText(time + "s");
        }

    }


    @Override
    public void setSource(@NotNull AdvSource source) {
        this.source = source;
    }
}
