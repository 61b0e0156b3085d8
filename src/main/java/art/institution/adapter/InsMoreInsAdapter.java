/*
 * Renders the list of other institutions in the institution detail list. For an OtherOrgItem,
 * convert clears the container and inflates one child row per InsDetailIns, filling logo, name and
 * score. It then calls addTags and addOrgLabels to fill that child's two flexbox rows. Each child
 * opens the org detail route through ARouter with its own orgId, and other subtypes with this view
 * type are not bound.
 */
package art.institution.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InsDetailIns;
import com.telvario.magic.art.entity.InstitutionDetailItem;

import app.image.ImageLoader2;
import artitem.OtherOrgItem;
import listener.DebouncedClickListener;
import mvvm.base.SimpleItemProvider;

public class InsMoreInsAdapter extends SimpleItemProvider<InstitutionDetailItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return InstitutionDetailItem.TYPE_MORE_INS;
    }

    @Override
    public int layout() {
        return R.layout.art_item_ins_detail_more_ins;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NonNull BaseViewHolder helper, InstitutionDetailItem data, int position) {
        if (data instanceof OtherOrgItem) {
            OtherOrgItem item = (OtherOrgItem) data;
            LinearLayout llChild = helper.getView(R.id.ll_more_ins);
            // The holder is recycled, so old child rows are removed first; otherwise each bind
            // would add another copy of the list. An empty insList leaves the container empty.
            llChild.removeAllViews();
            for (InsDetailIns ins : item.getInsList()) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View inflate = inflater.inflate(R.layout.art_item_ins_detail_more_ins_child, llChild, false);
                ImageView imageView = inflate.findViewById(R.id.iv_avatar);
                TextView titleView = inflate.findViewById(R.id.tv_title);
                RatingBar ratingBar = inflate.findViewById(R.id.rb_score);
                TextView tvScoreView = inflate.findViewById(R.id.tv_score);

                // The logo is loaded to fit inside 150 by 150, with a placeholder drawable.
                ImageLoader2.loadFitInside(imageView.getContext(), imageView, ins.orgLogo, 150, 150, R.drawable.placeholder);
                titleView.setText(ins.orgName);
                // A positive score shows the rating bar and the score followed by 分; for example,
                // a score of 4 gives four stars. A zero or negative score resets the rating, hides
                // the bar with GONE and shows the no-ratings string instead.
                if (ins.orgScore > 0) {
                    ratingBar.setRating(ins.orgScore);
                    ratingBar.setVisibility(View.VISIBLE);
                    tvScoreView.setText(ins.orgScore + "分");
                } else {
                    ratingBar.setRating(0);
                    ratingBar.setVisibility(View.GONE);
                    tvScoreView.setText(R.string.art_no_ratings_yet);
                }

                FlexboxLayout tagLayout = inflate.findViewById(R.id.fbl_tag);
                FlexboxLayout labelLayout = inflate.findViewById(R.id.fbl_tag2);
                // Both flexbox layouts belong to the freshly inflated child, so they start empty
                // and need no clearing before tags are added.
                addTags(inflater, tagLayout, ins, position);
                addOrgLabels(inflater, labelLayout, ins, position);

                // ins is this iteration's loop variable, so each child's listener captures its own
                // organization's orgId.
                inflate.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        ARouter.getInstance().build("/art/orgDetail").withString("id", ins.orgId).navigation();
                    }
                });
                llChild.addView(inflate);
            }
        }
    }

    /**
     * Adds up to two tags in a fixed order, category name then distance, and skips null or empty
     * strings. With neither present the layout becomes INVISIBLE, which keeps its space so that
     * child rows keep a uniform height.
     */
    public final void addTags(LayoutInflater inflater, FlexboxLayout flexboxLayout, InsDetailIns ins, int position) {
        if (!TextUtils.isEmpty(ins.categorySecondName)) {
            TextView categoryName = (TextView) inflater.inflate(R.layout.art_item_ins_detail_header_tag, flexboxLayout, false);
            categoryName.setText(ins.categorySecondName);
            flexboxLayout.addView(categoryName);
        }
        if (!TextUtils.isEmpty(ins.distance)) {
            TextView distance = (TextView) inflater.inflate(R.layout.art_item_ins_detail_header_tag, flexboxLayout, false);
            distance.setText(ins.distance);
            flexboxLayout.addView(distance);
        }

        flexboxLayout.setVisibility(flexboxLayout.getChildCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Adds one label view per string in orgLabelList. A null or empty list makes the row INVISIBLE
     * rather than GONE, so its space stays reserved.
     */
    public final void addOrgLabels(LayoutInflater inflater, FlexboxLayout flexboxLayout, InsDetailIns ins, int position) {
        if (CollectionUtils.isNotEmpty(ins.orgLabelList)) {
            flexboxLayout.setVisibility(View.VISIBLE);
            for (String orgLabel : ins.orgLabelList) {
                TextView label = (TextView) inflater.inflate(R.layout.art_item_ins_detail_tag_2, flexboxLayout, false);
                label.setText(orgLabel);
                flexboxLayout.addView(label);
            }
        } else {
            flexboxLayout.setVisibility(View.INVISIBLE);
        }
    }
}
