package com.telvario.magic.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvario.magic.R;
import com.telvario.magic.services.entity.VideoBean;
import com.telvario.magic.view.AliyunVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the video feed (VideoRecyclerView): one full-screen video each, with its cover, its
 * author, text and music, and the like, follow, comment, share, same-style, new-voice and
 * musical-note buttons, whose taps go to the action listener. A like flips the video's liked state
 * (and its count) before the listener hears it.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    public interface OnVideoItemActionListener {
        void onZan(int position, VideoBean videoBean);

        void onFollow(int position, VideoBean videoBean);

        void onComment(int position, VideoBean videoBean);

        void onShare(int position, VideoBean videoBean);

        void onAvatarClick(int position, VideoBean videoBean);

        void onRecordSameStyle(int position, VideoBean videoBean);

        void onNewVoiceLogo(int position, VideoBean videoBean);

        void onGiveMusicalNote(int position, VideoBean videoBean);
    }

    private final Context context;
    private final List<VideoBean> videos = new ArrayList<>();
    private OnVideoItemActionListener actionListener;
    private int canGiveMusicalNoteNum;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemActionListener(OnVideoItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setVideos(List<VideoBean> list) {
        videos.clear();
        videos.addAll(list);
        notifyDataSetChanged();
    }

    public List<VideoBean> getVideos() {
        return videos;
    }

    /** How many musical notes the user may still give. */
    public int getCanGiveMusicalNoteNum() {
        return canGiveMusicalNoteNum;
    }

    /** Takes the new number of notes the user may give and shows it on the page at position. */
    public void updateMusicalNoteNum(int canGiveMusicalNoteNum, int position) {
        this.canGiveMusicalNoteNum = canGiveMusicalNoteNum;
        if (position >= 0 && position < videos.size()) {
            videos.get(position).setCanGiveMusicalNoteNum(canGiveMusicalNoteNum);
            notifyItemChanged(position);
        }
    }

    public void updateItem(int position, VideoBean videoBean) {
        videos.set(position, videoBean);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        VideoBean video = videos.get(position);
        holder.videoView.setPlaySource(video);
        Glide.with(holder.coverView).load(video.getImg()).into(holder.coverView);
        Glide.with(holder.avatarView).load(video.getAvatorUrl()).into(holder.avatarView);
        holder.userNameText.setText(video.getUserName());
        holder.detailText.setText(video.getVideoDetail());
        holder.musicText.setText(video.hasMusic() ? video.getMusicName() : "");
        holder.zanText.setText(video.getZanNum());
        holder.zanText.setSelected(video.isZan());
        holder.commentText.setText(video.getCommentsNum());
        holder.shareText.setText(video.getShareNum());
        holder.followText.setVisibility(video.isFollow() ? View.GONE : View.VISIBLE);
        holder.noteText.setText(String.valueOf(video.getNote()));
        holder.noteText.setEnabled(video.getCanGiveMusicalNoteNum() > 0);

        holder.zanText.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            VideoBean bean = videos.get(at);
            bean.setZanNum(countAfter(bean.getZanNum(), bean.isZan() ? -1 : 1));
            bean.setZan(!bean.isZan());
            notifyItemChanged(at);
            if (actionListener != null) {
                actionListener.onZan(at, bean);
            }
        });
        holder.followText.setOnClickListener(v -> act(holder, 0));
        holder.commentText.setOnClickListener(v -> act(holder, 1));
        holder.shareText.setOnClickListener(v -> act(holder, 2));
        holder.avatarView.setOnClickListener(v -> act(holder, 3));
        holder.sameStyleText.setOnClickListener(v -> act(holder, 4));
        holder.newVoiceView.setOnClickListener(v -> act(holder, 5));
        holder.noteText.setOnClickListener(v -> act(holder, 6));
    }

    private void act(VideoViewHolder holder, int action) {
        int at = holder.getAdapterPosition();
        if (actionListener == null || at == RecyclerView.NO_POSITION) {
            return;
        }
        VideoBean bean = videos.get(at);
        switch (action) {
            case 0: actionListener.onFollow(at, bean); break;
            case 1: actionListener.onComment(at, bean); break;
            case 2: actionListener.onShare(at, bean); break;
            case 3: actionListener.onAvatarClick(at, bean); break;
            case 4: actionListener.onRecordSameStyle(at, bean); break;
            case 5: actionListener.onNewVoiceLogo(at, bean); break;
            default: actionListener.onGiveMusicalNote(at, bean); break;
        }
    }

    /** A count kept as text, moved by delta; text that is no number stays as it is. */
    private static String countAfter(String count, int delta) {
        try {
            return String.valueOf(Math.max(0, Integer.parseInt(count) + delta));
        } catch (NumberFormatException e) {
            return count;
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public final AliyunVideoView videoView;
        public final ImageView coverView;
        public final View playIcon;
        public final View animView;
        final ImageView avatarView;
        final View newVoiceView;
        final TextView userNameText, detailText, musicText, zanText, commentText, shareText, followText, noteText, sameStyleText;

        VideoViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_view);
            coverView = itemView.findViewById(R.id.img_cover);
            playIcon = itemView.findViewById(R.id.img_play);
            animView = itemView.findViewById(R.id.img_music);
            avatarView = itemView.findViewById(R.id.img_avatar);
            newVoiceView = itemView.findViewById(R.id.img_new_voice);
            userNameText = itemView.findViewById(R.id.tv_user_name);
            detailText = itemView.findViewById(R.id.tv_video_detail);
            musicText = itemView.findViewById(R.id.tv_music_name);
            zanText = itemView.findViewById(R.id.tv_zan);
            commentText = itemView.findViewById(R.id.tv_comment);
            shareText = itemView.findViewById(R.id.tv_share);
            followText = itemView.findViewById(R.id.tv_follow);
            noteText = itemView.findViewById(R.id.tv_note);
            sameStyleText = itemView.findViewById(R.id.tv_same_style);
        }
    }
}
