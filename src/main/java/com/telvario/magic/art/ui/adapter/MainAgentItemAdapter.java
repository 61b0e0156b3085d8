/*
 * Shows recommended organizations as RecyclerView cards and opens an organization's detail page on
 * tap. onCreateViewHolder keeps the parent's context in a shared field, which the holder's click
 * listener later uses to start InstitutionDetailsActivity. onBindViewHolder fills logo, name,
 * rating, distance and score, and stores the organization id as the item view's tag. The click
 * reads that tag back, so the id matches the row last bound to that view.
 */
package com.telvario.magic.art.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.RecommendAgentBean;
import com.telvario.magic.art.ui.ins.InstitutionDetailsActivity;

import app.image.ImageLoader2;

import java.util.List;

import listener.DebouncedClickListener;

import app.util3.DistanceFormatter;

public class MainAgentItemAdapter extends RecyclerView.Adapter<MainAgentItemAdapter.ItemHolder> {

    /**
     * Set by onCreateViewHolder and used both in binding and in item clicks, so it stays null
     * until the first holder is created.
     */
    private Context context;
    private List<RecommendAgentBean.AgentBean> agentList;

    public MainAgentItemAdapter(List<RecommendAgentBean.AgentBean> agentList) {
        this.agentList = agentList;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.art_main_class_item, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        RecommendAgentBean.AgentBean agent = agentList.get(position);
        if (!TextUtils.isEmpty(agent.orgLogo)) {
            ImageLoader2.loadPlaceholder(context, holder.logoView, agent.orgLogo);
        }
        holder.titleView.setText(agent.orgName);

        // scoreValid guards parseFloat: "4.5" gives 4.5 stars, while empty, "0" or unparsable text
        // gives 0.
        holder.ratingBar.setRating(agent.scoreValid() ? Float.parseFloat(agent.orgScore) : 0F);
        holder.distanceView.setText(DistanceFormatter.formatDistance(agent.distance));
        // The text shows orgScore as it is, even when the rating bar fell back to 0.
        holder.scoreView.setText(context.getString(R.string.agent_score_text, agent.orgScore));

        holder.itemView.setTag(agent.orgId);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return agentList == null ? 0 : agentList.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView logoView;
        private TextView distanceView;
        private TextView titleView;
        private TextView scoreView;// 得分
        private RatingBar ratingBar;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_class_image);
            distanceView = itemView.findViewById(R.id.tv_distance);
            titleView = itemView.findViewById(R.id.tv_class_title);
            scoreView = itemView.findViewById(R.id.tv_score);
            ratingBar = itemView.findViewById(R.id.rating_bar);
            // A debounced click; the tag it reads is the orgId set during bind.
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    String id = (String) itemView.getTag();
                    InstitutionDetailsActivity.start(context, id);
                }
            });
        }
    }
}
