/*
 * Binds the list of member-page sections to a RecyclerView, choosing a holder class from each
 * section's typeId; MemberLayoutMapper maps the same type to a layout. Every holder gets the same
 * click listener, and the two channel holder kinds each share one recycled view pool, so their
 * nested lists reuse item views across rows. Banner holders are resumed on attach and paused on
 * detach. Horizontal channel rows save their first visible position and offset into their section
 * when they leave the window. attachRecyclerView must run before any channel row detaches, because
 * that path uses the stored RecyclerView.
 */
package com.telvario.magic.vip.ui.main;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import member.ui.MemberLayoutMapper;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvario.magic.vip.entity.MemberIndexChildren;
import com.telvario.magic.vip.ui.main.holder.ActivitiesViewHolder;
import com.telvario.magic.vip.ui.main.holder.BannerAdvViewHolder;
import com.telvario.magic.vip.ui.main.holder.BannerViewHolder;
import com.telvario.magic.vip.ui.main.holder.ChannelHorViewHolder;
import com.telvario.magic.vip.ui.main.holder.ChannelViewHolder;
import com.telvario.magic.vip.ui.main.holder.DiscountPurchaseViewHolder;
import com.telvario.magic.vip.ui.main.holder.MemberInfoViewHolder;
import com.telvario.magic.vip.ui.main.holder.MemberViewHolder;
import com.telvario.magic.vip.ui.main.holder.NoneViewHolder;
import com.telvario.magic.vip.ui.main.holder.PrivilegeViewHolder;

import callback.ChildrenClickListener;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberViewHolder> {

    /**
     * Each holder gets this value when it is created. Holders created before
     * setOnChildrenClickListener keep the old listener, which may be null.
     */
    public ChildrenClickListener childrenClickListener;
    /**
     * There is one pool per nested row type, shared by all holders of that type.
     */
    public final RecyclerView.RecycledViewPool channelPool = new RecyclerView.RecycledViewPool();
    public final RecyclerView.RecycledViewPool channelHorPool = new RecyclerView.RecycledViewPool();
    public final List<MemberIndexChildren> items = new ArrayList<>();
    /**
     * Created from the first parent's context and reused for every later holder.
     */
    public LayoutInflater inflater;

    public RecyclerView recyclerView;

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        // The position indexes the items list directly, since getData returns that same list.
        holder.bind(getData().get(position));
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // The layout comes from the view type before the holder class is chosen. An unknown type,
        // including -1 for a null section, gets NoneViewHolder.
        View view = inflater.inflate(MemberLayoutMapper.getItemLayout(viewType), parent, false);
        MemberViewHolder holder;
        if (viewType == 1) {
            holder = new BannerViewHolder(view);
        } else if (viewType == 61) {
            holder = new MemberInfoViewHolder(view);
        } else if (viewType == 14) {
            ChannelViewHolder channelHolder = new ChannelViewHolder(view);
            channelHolder.setRecycledViewPool(channelPool);
            holder = channelHolder;
        } else if (viewType == 62) {
            ChannelHorViewHolder channelHorViewHolder = new ChannelHorViewHolder(view);
            channelHorViewHolder.setRecycledViewPool(channelHorPool);
            holder = channelHorViewHolder;
        } else if (viewType == 64) {
            holder = new PrivilegeViewHolder(view);
        } else if (viewType == 66) {
            holder = new ActivitiesViewHolder(view);
        } else if (viewType == 67) {
            holder = new DiscountPurchaseViewHolder(view);
        } else if (viewType == 1115) {
            holder = new BannerAdvViewHolder(view);
        } else {
            holder = new NoneViewHolder(view);
        }

        holder.setOnChildrenClickListener(childrenClickListener);
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MemberViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).resume();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MemberViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).pause();
        } else if (holder instanceof ChannelHorViewHolder) {
            ChannelHorViewHolder channelHolder = (ChannelHorViewHolder) holder;

            // The adapter position is looked up through the RecyclerView. NO_POSITION, which
            // RecyclerView uses for a removed item, is skipped, and the size check keeps a stale
            // position from indexing past the end of the list.
            int currentPosition = recyclerView.getChildAdapterPosition(holder.itemView);
            if (currentPosition != RecyclerView.NO_POSITION && currentPosition < getData().size()) {
                MemberIndexChildren data = getData().get(currentPosition);
                //获取滚动的position
                Pair<Integer,Integer> firstVisibleItemInfo = channelHolder.getFirstVisibleItemInfo();
                // A null section skips the save; otherwise the pair's first value becomes
                // scrollPosition and its second becomes scrollOffset.
                if (data != null) {

                    data.scrollPosition = firstVisibleItemInfo.first;
                    data.scrollOffset = firstVisibleItemInfo.second;
                }
            }
        }
    }

    /**
     * Returns the live list. Changes made through it reach RecyclerView only if the caller also
     * notifies the adapter.
     */
    public List<MemberIndexChildren> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry yields view type -1.
        MemberIndexChildren item = items.get(position);
        if (item != null) {
            return item.typeId;
        }
        return -1;
    }

    public void setNewData(List<MemberIndexChildren> list) {
        // Items are always cleared, and the new list is added only when CollectionUtils.isNotEmpty(list) is true, so
        // the adapter can end up empty. Later changes to the passed list are not seen.
        items.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            items.addAll(list);
        }
        // Every row is rebound without item animations, whether the new list is empty or not.
        notifyDataSetChanged();
    }

    public void setOnChildrenClickListener(ChildrenClickListener listener) {
        this.childrenClickListener = listener;
    }
}
