/*
 * Binds the cute-star section of an institution detail list when the entry is a KidsShowItem. On
 * each bind the row's root view is emptied and one child view is inflated per star, then filled by
 * bindStarItem. viewType and layout tell the multi-type list which entries and which row layout
 * this provider handles. The child for the last star hides its divider, so the section has no
 * trailing separator.
 */
package art.institution.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InsDetailCuteStar;
import com.telvario.magic.art.entity.InstitutionDetailItem;

import artitem.KidsShowItem;

import mvvm.base.SimpleItemProvider;

import java.util.List;

public class CuteStarAdapter extends SimpleItemProvider<InstitutionDetailItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return InstitutionDetailItem.TYPE_CUTE_STAR;
    }

    @Override
    public int layout() {
        return R.layout.art_item_ins_detail_cute_star;
    }

    @Override
    public void onItemLongClick(BaseViewHolder helper) {
        super.onItemLongClick(helper);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InstitutionDetailItem data, int position) {
        if (data instanceof KidsShowItem) {
            final KidsShowItem cuteStarItem = (KidsShowItem) data;
            helper.itemView.setTag(Integer.MAX_VALUE);
            // Children are rebuilt on every bind
            View itemView = helper.itemView;
            // Only a ViewGroup root can host the star children; any other root keeps the row
            // exactly as it was inflated from layout().
            if (itemView instanceof ViewGroup) {
                ViewGroup parentViewGp = ((ViewGroup) itemView);
                // Clearing first stops a recycled row from keeping the stars of the item it last
                // showed, which would otherwise pile up on every rebind.
                parentViewGp.removeAllViews();
                List<InsDetailCuteStar> datas = cuteStarItem.getStars();
                // lastIndex marks the final star. For example, three stars give lastIndex 2, so
                // only the third child gets isLast true; an empty list gives -1 and adds no
                // children.
                int lastIndex = datas.size() - 1;
                View childView;
                InsDetailCuteStar async;
                for (int i = 0; i < datas.size(); i++) {
                    async = datas.get(i);
                    // Inflating with attachToRoot false applies the parent's layout params but
                    // leaves the actual attach to the addView call below.
                    childView = LayoutInflater.from(mContext)
                            .inflate(R.layout.art_item_ins_detail_cute_star_child, parentViewGp, false);
                    bindStarItem(childView, async, lastIndex == i);
                    parentViewGp.addView(childView);
                }
            }
        }
    }

    /**
     * Fills one star child with title and description text, loads the cover through Glide with the
     * same drawable as placeholder and error fallback, hides the divider when isLast, and sets a
     * click handler on the player card.
     */
    public final void bindStarItem(View itemView, InsDetailCuteStar data, boolean isLast) {
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        CardView cvVideoPlayer = itemView.findViewById(R.id.cv_player);
        TextView tvDesc = itemView.findViewById(R.id.tv_star_desc);
        itemView.findViewById(R.id.fl_cover);
        ImageView ivCover = itemView.findViewById(R.id.iv_video_cover);
        final View vSplit = itemView.findViewById(R.id.v_split);
        vSplit.setVisibility(isLast ? View.GONE : View.VISIBLE);
        tvTitle.setText(data.title);
        tvDesc.setText(data.describe);
        Glide.with(ivCover)
                .load(data.url)
                .placeholder(R.drawable.image_player_placeholer_nnt)
                .error(R.drawable.image_player_placeholer_nnt)
                .into(ivCover);
        cvVideoPlayer.setOnClickListener(view -> onStarCoverClick(view));
    }

    public static void onStarCoverClick(View view) {

    }

}
