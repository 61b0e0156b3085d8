/*
 * Binds a three-column grid of video works for a profile, with an optional draft-box cell in front
 * and a footer cell at the end. getItemCount and getItemViewType decide the row layout. bindItem
 * maps each adapter position back to an index in items. A tap passes that index, with the ids of
 * all loaded items, to onItemClick, which routes to a player or dubbing page by the work's type.
 * What each cell shows depends on showLikes and on whether the session user's id matches userId,
 * and the draft cell needs showHeader true and a non-empty draftVideos.
 */
package com.telvario.magic.mine.ui.activity.adapter;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.telvario.common.base.BaseHolder;
import com.telvario.common.base.BaseModelLoadAdapter;
import com.telvario.common.entity.MusicBean;
import com.telvario.common.entity.video.VideoBean;
import com.telvario.magic.mine.R;

import app.image.ImageLoader2;
import app.util2.StringFormatUtils;

import user.UserSession;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseModelLoadAdapter<VideoBean> {
    /**
     * Profile owner's id; when it equals the logged-in user's id and showLikes is false, cells
     * show review status and play count instead of likes.
     */
    public String userId;
    /**
     * Only the first entry is read, for the draft cell's cover; the cell appears only when this
     * list is non-empty and showHeader is true.
     */
    public List<VideoBean> draftVideos;
    public boolean showHeader = false;
    /**
     * Compared with "dub" in onItemClick to send type-0 works to the dubbing detail pages instead
     * of the video player.
     */
    public String type;//dub是否为配音
    /**
     * When true, every item shows its like count, and this takes precedence over the owner's
     * review-status display.
     */
    public boolean showLikes = false;
    /**
     * Text for the empty view; a null or empty value falls back to a default message.
     */
    public final String emptyText;

    /**
     * Leaves showLikes false and type null, so taps on type-0 works always open the video player.
     */
    public VideoAdapter(List<VideoBean> list, String emptyText, String userId) {
        super(list, R.layout.item_baby_show_video_);
        this.userId = userId;
        this.emptyText = emptyText;
    }

    public VideoAdapter(List<VideoBean> list, String emptyText, String userId, boolean showLikes, String type) {
        super(list, R.layout.item_baby_show_video_);
        this.emptyText = emptyText;
        this.userId = userId;
        this.showLikes = showLikes;
        this.type = type;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    @Override
    public int getItemCount() {
        // Every non-empty case has one extra row, the footer, and an empty list collapses to a
        // single row for the empty or draft cell. Example: 5 items with showHeader and one draft
        // give 7 rows: the draft at 0, items 0 to 4 at rows 1 to 5, and the footer at 6.
        if (items.size() == 0) {
            return 1;
        } else if (showHeader) {
            if (draftVideos != null && draftVideos.size() > 0) {
                return items.size() + 2;
            } else {
                return items.size() + 1;
            }
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no items, the lone row is the draft cell (type 0) when one can be shown, otherwise
        // type -1 for the empty view.
        if (items.size() == 0) {
            if (showHeader && draftVideos != null && draftVideos.size() > 0) {
                return 0;
            } else {
                return -1;
            }
        } else {
            // The last position is always the footer; every other position, including a draft cell
            // at 0, uses the normal item layout.
            return (position == getItemCount() - 1) ? footerViewType : 0;
        }
    }

    @Override
    public void bindItem(@NonNull BaseHolder holder, final int position) {
        VideoBean bean = null;
        int currentPosition;
        // Maps the adapter position to an index in items: with a draft cell every row shifts down
        // by one, and position 0 leaves bean null, which selects the draft branch below.
        if (showHeader) {
            if (draftVideos != null && draftVideos.size() > 0) {
                if (position == 0) {
                    currentPosition = position - 1;
                } else {
                    currentPosition = position - 1;
                    bean = items.get(currentPosition);
                }
            } else {
                currentPosition = position;
                bean = items.get(currentPosition);
            }
        } else {
            currentPosition = position;
            bean = items.get(currentPosition);
        }

        LinearLayout zanLayout = holder.findView(R.id.linearLayout_zan);
        LinearLayout messageLayout = holder.findView(R.id.linearLayout_message);
        LinearLayout playLayout = holder.findView(R.id.linearLayout_play);
        LinearLayout failLayout = holder.findView(R.id.ll_check_fail);
        ImageView imageview = holder.findView(R.id.imageView);
        TextView textView = holder.findView(R.id.textView_checking);
        TextView tvDesc = holder.findView(R.id.tv_desc);
        TextView countView;
        if (bean != null) {
            // Holders are recycled, so all three count layouts are hidden first and only the one
            // the case below needs is shown again.
            zanLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.GONE);
            playLayout.setVisibility(View.GONE);
            // The draft row reuses this label, so its layout text and (absent) background are
            // set back here.
            textView.setText("审核中");
            textView.setBackground(null);

            countView = holder.findView(R.id.textView_zan);
            TextView playCountView = holder.findView(R.id.textView_play);
            ImageLoader2.loadPlaceholder(context, imageview, bean.getResourceUrl());
            // Starts as the play count; both like branches overwrite it with the like count.
            countView.setText(StringFormatUtils.formatCount(bean.getPlayNum()));

            // Three cases: showLikes forces likes; viewers looking at their own profile (both ids
            // non-empty and equal) see review status and play count; anyone else sees likes.
            if (showLikes) {
                zanLayout.setVisibility(View.VISIBLE);
                countView.setText(StringFormatUtils.formatCount(bean.getLikes()));
            } else if (!TextUtils.isEmpty(UserSession.getUserId()) && !TextUtils.isEmpty(userId) && UserSession.getUserId().equals(userId)) {
                // Status 0 shows the checking label, 2 shows the failure layout with the refusal
                // reason, and any other value hides both.
                if (bean.getWorksStatus() == 0) {//审核中
                    textView.setVisibility(View.VISIBLE);
                    failLayout.setVisibility(View.GONE);
                } else if (bean.getWorksStatus() == 2) {//审核未通过
                    textView.setVisibility(View.GONE);
                    failLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(bean.refuseReason)) {
                        tvDesc.setText("原因：无");
                    } else {
                        tvDesc.setText("原因：" + bean.refuseReason);
                    }
                } else {
                    textView.setVisibility(View.GONE);
                    failLayout.setVisibility(View.GONE);
                }

                playLayout.setVisibility(View.VISIBLE);
                playCountView.setText(StringFormatUtils.formatCount(bean.getPlayNum()));
            } else {
                zanLayout.setVisibility(View.VISIBLE);
                countView.setText(StringFormatUtils.formatCount(bean.getLikes()));
            }

            // Final copies for the lambda; realPosition is the index in items, not the adapter
            // position, so with a draft cell a tap on row 3 passes index 2.
            final VideoBean videoBean = bean;
            final int realPosition = currentPosition;
            holder.itemView.setOnClickListener(view -> {
                onItemClick(videoBean, realPosition, view);
            });
        } else {
            zanLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.GONE);
            playLayout.setVisibility(View.GONE);

            // Draft cell: the checking label is reused as the draft-box label with its own
            // background, which is why the item branch resets both.
            countView = textView;
            countView.setText("草稿箱");
            countView.setBackgroundResource(R.drawable.selector_dark_mine_6dp);
            countView.setVisibility(View.VISIBLE);
            // Uses the first draft's resource URL as the cover, center-cropped, with the grid
            // background shown as placeholder and on error.
            Glide.with(context).load(draftVideos.get(0).getResourceUrl())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.babyshow_item_bg)
                            .error(R.drawable.babyshow_item_bg))
                    .into(imageview);
            holder.itemView.setOnClickListener(view -> {
                onPlaceholderClick(view);
            });
        }
    }

    public static void onPlaceholderClick(View view) {
    }

    private void onItemClick(VideoBean videoBean, int realPosition, View view) {
        // The ids of every loaded item go to the video player so it can page through the whole
        // list, starting at realPosition.
        ArrayList<String> ids = new ArrayList<>();
        for (VideoBean item : items) {
            ids.add(item.getId());
        }
        // Type-0 works open either a dubbing detail page, chosen by dub stage 1 versus any other
        // stage, or the video player; other types are handled as music works.
        if (videoBean.getType() == 0) {
            if (TextUtils.equals("dub", type)) {//配音
                if (videoBean.getDubStage() == 1) {
                    ARouter.getInstance().build("/videoDub/wroksDetail")
                            .withString("worksId", videoBean.getWorksId())
                            .withString("dubDemoId", String.valueOf(videoBean.getDubDemoId()))
                            .navigation();
                } else {
                    ARouter.getInstance().build("/videoDub2/wroksDetail")
                            .withString("worksId", videoBean.getWorksId())
                            .withString("dubDemoId", String.valueOf(videoBean.getDubDemoId()))
                            .navigation();
                }
            } else {
                ARouter.getInstance().build("/babyshow/babyShowVideo")
                        .withStringArrayList("list", ids)
                        .withInt("position", realPosition)
                        .withString("groupId", videoBean.getGroupId())
                        .withString("actId", videoBean.getActId())
                        .withBoolean("isDemoShow", false)
                        .navigation();
            }
        } else {
            // Copies the work's music fields into a MusicBean; only its resource URL is checked,
            // and an empty URL falls back to the same video player route.
            MusicBean musicBean = new MusicBean();
            musicBean.setMusicAuthor(videoBean.getMusicAuthor());
            musicBean.setMusicId(videoBean.getMusicId());
            musicBean.setMusicName(videoBean.getMusicName());
            musicBean.setMusicThumbnail(videoBean.getMusicThumbnail());
            musicBean.setAlyResUrl(videoBean.getMusicAlyUrl());
            if (TextUtils.isEmpty(musicBean.getAlyResUrl())) {
                ARouter.getInstance().build("/babyshow/babyShowVideo")
                        .withStringArrayList("list", ids)
                        .withInt("position", realPosition)
                        .withString("groupId", videoBean.getGroupId())
                        .withString("actId", videoBean.getActId())
                        .withBoolean("isDemoShow", false)
                        .navigation();
            } else {
                showDownloadFailed(musicBean, ids, realPosition, videoBean.getGroupId(), videoBean.getActId());
            }

        }
    }

    /**
     * The casts require the adapter's context to be an Activity, otherwise a ClassCastException is
     * thrown; the only visible result is a short toast.
     */
    public final void showDownloadFailed(final MusicBean musicBean, final ArrayList<String> ids, final int position, final String groupId, final String actId) {
        final ProgressDialog progressDialog = new ProgressDialog((Activity) context);
        Toast.makeText((Activity) context, "下载失败", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    @Override
    public BaseHolder createEmptyHolder(@NonNull ViewGroup parent, int viewType) {
        // Fills the whole parent with centered 17sp text: white for a supplied emptyText, dark
        // gray for the default message.
        TextView emptyView = new TextView(this.context);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(Color.WHITE);
        emptyView.setTextSize(17);
        if (!TextUtils.isEmpty(emptyText)) {
            emptyView.setText(emptyText);
        } else {
            emptyView.setText("没有数据哦");
            emptyView.setTextColor(Color.parseColor("#333333"));
        }
        return new BaseHolder(emptyView);
    }

}
