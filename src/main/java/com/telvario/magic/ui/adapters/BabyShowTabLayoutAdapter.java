/*
 * Shows a row of text tabs from a string array and tracks one selected index. onBindViewHolder
 * styles the selected tab with a short scale-up, a highlight color and bold text, and every other
 * tab with a theme-dependent color and normal text. A tap stores the new index, rebinds all tabs
 * so the previous selection loses its styling, and then reports the index to the registered
 * OnItemClickListener.
 */
package com.telvario.magic.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import listener.DebouncedClickListener;
import listener.OnItemClickListener;
import skin.SkinManager;

public class BabyShowTabLayoutAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts at 0, so the first tab is highlighted before any tap.
     */
    private int selectedPosition=0;
    /**
     * Only affects unselected tabs: true gives color_333333, false gives color_999999.
     */
    private boolean isDarkTheme=false;
    private String[] tabTitles;
    private OnItemClickListener clickListener;

    public BabyShowTabLayoutAdapter(String[] tabTitles, boolean isDarkTheme) {
        this.tabTitles = tabTitles;
        this.isDarkTheme = isDarkTheme;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Context is taken on attach rather than in the constructor; onCreateViewHolder and
        // onBindViewHolder depend on it, and RecyclerView attaches an adapter before asking it for
        // views.
        context=recyclerView.getContext();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.holder_babyshow_tab_item,parent,false);
        SkinManager.getInstance().applySkin(view);
        return new TabHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TabHolder tabHolder=(TabHolder) holder;
        tabHolder.labelView.setText(tabTitles[position]);
        if (selectedPosition==position){
            // Scales the label from 1.0 to 1.2 on both axes around its own center, over 100 ms.
            ScaleAnimation animation=new ScaleAnimation(1.0f,1.2f,1.0f,1.2f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            animation.setDuration(100);
            // Keeps the label at the enlarged size after the animation ends instead of snapping
            // back.
            animation.setFillAfter(true);
            animation.setRepeatCount(0);
            tabHolder.labelView.startAnimation(animation);
            tabHolder.labelView.setTextColor(context.getResources().getColor(R.color.color_2ed1c3));
            tabHolder.labelView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            // Clearing the animation drops the kept 1.2 scale on a recycled or previously selected
            // label.
            tabHolder.labelView.clearAnimation();
            if (isDarkTheme){
                tabHolder.labelView.setTextColor(context.getResources().getColor(R.color.color_333333));
            }else {
                tabHolder.labelView.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
            tabHolder.labelView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        tabHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Example: with tab 0 selected, tapping tab 2 sets selectedPosition to 2, and
                // notifyDataSetChanged rebinds both, so tab 0 returns to normal and tab 2 scales
                // up before the listener receives 2.
                selectedPosition=position;
                notifyDataSetChanged();
                if (clickListener!=null){
                    clickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null title array gives no tabs.
        return tabTitles==null ? 0 : tabTitles.length;
    }

    class TabHolder extends RecyclerView.ViewHolder{
        TextView labelView;
        public TabHolder(@NonNull View itemView) {
            super(itemView);
            labelView=itemView.findViewById(R.id.tv_name);
        }
    }

    public void setOnAdapterItemClickListener(OnItemClickListener listener){
        clickListener=listener;
    }
}
