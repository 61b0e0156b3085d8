/*
 * Shows the member header card with an avatar, a name, a status line and a notice image, or hides
 * the whole row when the block has no user info. The name is the user's baby name while logged in,
 * and a fixed prompt string otherwise. Tapping the notice image routes to its jump URL when one is
 * present, and tapping the card body is reported to the click listener.
 */
package com.telvario.magic.vip.ui.main.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.telvario.magic.vip.R;
import com.telvario.magic.vip.entity.MemberIndexChildren;

import de.hdodenhof.circleimageview.CircleImageView;

import app.image.ImageLoader2;
import app.router2.AppRouter;

import listener.DebouncedClickListener;

import user.UserSession;

public class MemberInfoViewHolder extends MemberViewHolder {
    public final ConstraintLayout container;
    public final CircleImageView avatarView;
    public final TextView nameView;
    public final TextView hintView;
    public final ImageView infoView;

    public MemberInfoViewHolder(@NonNull View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.cl_container);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        nameView = itemView.findViewById(R.id.tv_name);
        hintView = itemView.findViewById(R.id.tv_hint);
        infoView = itemView.findViewById(R.id.iv_info);
    }

    @Override
    public void bind(MemberIndexChildren children) {
        // Visibility is set in both branches because a recycled holder may have been hidden by an
        // earlier bind.
        if (children.mesPageUserInfo != null) {
            itemView.setVisibility(View.VISIBLE);
            // The default head drawable is shown while the image loads and when the load fails, so
            // a bad userIcon still leaves an avatar in place.
            Glide.with(avatarView).load(children.mesPageUserInfo.userIcon).error(R.drawable.default_head_new).placeholder(R.drawable.default_head_new).into(avatarView);
            ImageLoader2.loadPlaceholder(infoView.getContext(), infoView, children.mesPageUserInfo.notice);
            hintView.setText(children.mesPageUserInfo.isVipMessage);
            if (UserSession.isLogin()) {
                nameView.setText(children.mesPageUserInfo.babyName);
            } else {
                nameView.setText("点击登录");
            }
            // A new listener replaces the previous one on every bind. It reads
            // children.mesPageUserInfo when tapped, not when bound.
            infoView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    String noticeJumpUrl = children.mesPageUserInfo.noticeJumpUrl;
                    // A null or empty URL makes the tap do nothing.
                    if (!TextUtils.isEmpty(noticeJumpUrl)) {
                        AppRouter.routeWithUrlParams(noticeJumpUrl);
                    }
                }
            });
            container.setOnClickListener(view -> onContainerClicked(children, view));
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * The tap is dropped if no listener has been set.
     */
    private void onContainerClicked(MemberIndexChildren children, View view) {
        if (listener != null) {
            listener.onMemberInfoClick(children);
        }
    }
}
