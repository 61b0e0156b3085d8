/*
 * Binds the header of an institution detail list for OrgHeaderItem entries: an image banner, name,
 * direction, comment text, address, area, tags and score, plus tap actions for search, phone, map
 * navigation, comments and claiming the institution. The provider keeps the last bound banner view
 * and its adapter in public fields, so onShow and onHide can reach them outside a bind; each
 * convert replaces them. A long press on the row hands the banner's current page to its adapter.
 * The phone dialog needs mContext to be a SupportActivity, and the map sheet needs a
 * FragmentActivity.
 */
package art.institution.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.telvario.common.view.CallPhoneDialog;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InstitutionDetailItem;
import com.telvario.magic.art.ui.home.SearchActivity;
import com.telvario.magic.art.ui.ins.InstitutionSettleActivity;
import com.telvario.magic.art.utils.ArtTopBannerAdapter;
import com.telvario.map.dialog.MapNavSelectionSheet;
import com.yc.cn.ycbannerlib.banner.view.BannerView;

import app.util2.AnalyticsEvent;
import app.util2.ToastUtil;

import artitem.OrgHeaderItem;

import listener.DebouncedClickListener;

import mvvm.base.SimpleItemProvider;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class InsHeaderAdapter extends SimpleItemProvider<InstitutionDetailItem, BaseViewHolder> {

    /**
     * Last banner view bound by convert; it is null until the first header bind.
     */
    public BannerView bannerView;
    /**
     * Adapter created for bannerView on the last bind; onShow and onHide do nothing while it is
     * null.
     */
    public ArtTopBannerAdapter bannerAdapter;

    @Override
    public int viewType() {
        return InstitutionDetailItem.TYPE_HEADER;
    }

    @Override
    public int layout() {
        return R.layout.art_item_ins_detail_header;
    }

    /**
     * Runs when the section becomes visible; before any bind there is no adapter, so nothing
     * happens.
     */
    @Override
    public void onShow() {
        if (bannerAdapter != null) {
            bannerAdapter.resetState();
        }
    }

    @Override
    public void onHide() {
        if (bannerView != null && bannerAdapter != null) {
            bannerView.getViewPager().getCurrentItem();
        }
    }

    /**
     * Reads the banner from the pressed row rather than from the bannerView field, and acts only
     * when that banner's adapter is an ArtTopBannerAdapter, passing it the pager's current
     * position.
     */
    @Override
    public void onItemLongClick(BaseViewHolder helper) {
        super.onItemLongClick(helper);
        BannerView bv = helper.getView(R.id.banner);
        if (bv != null && bv.getAdapter() instanceof ArtTopBannerAdapter) {
            ((ArtTopBannerAdapter) bv.getAdapter()).onPageChanged(bv.getViewPager().getCurrentItem());
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InstitutionDetailItem data, int position) {
        if (data instanceof OrgHeaderItem) {
            final OrgHeaderItem headerItem = (OrgHeaderItem) data;
            bannerView = helper.getView(R.id.banner);
            // A new adapter is built from the item's banners on every bind and stored in the
            // field, replacing the previous one.
            bannerAdapter = new ArtTopBannerAdapter(bannerView, headerItem.getBanners());
            bannerView.setAdapter(bannerAdapter);
            // Page changes are forwarded to refreshAdjacentPages on the same adapter instance.
            bannerView.setOnPageListener(bannerAdapter::refreshAdjacentPages);
            // An empty banner list hides the whole banner; getBanners must return a non-null list
            // here.
            if (headerItem.getBanners().isEmpty()) {
                bannerView.setVisibility(View.GONE);
            } else {
                bannerView.setVisibility(View.VISIBLE);
            }
            // tv_hint is cleared and hidden on each bind, yet bindHeaderActions still gives it the
            // navigation listener.
            helper.setText(R.id.tv_name, headerItem.name)
                    .setText(R.id.tv_direction, headerItem.getDirection()).setText(R.id.tv_comment, headerItem.getCommentText())
                    .setText(R.id.tv_address, headerItem.getAddress())
                    .setText(R.id.tv_hint, "")
                    .setVisible(R.id.tv_hint, false)
                    .setText(R.id.tv_area, headerItem.getArea());
            // Area and direction both open the search screen with the header's search direction
            // and search city, passing null as the second argument.
            helper.getView(R.id.tv_area).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    SearchActivity.startWithCity(mContext, null, headerItem.getSearchDirection(), headerItem.getSearchCity());
                }
            });
            helper.getView(R.id.tv_direction).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    SearchActivity.startWithCity(mContext, null, headerItem.getSearchDirection(), headerItem.getSearchCity());
                }
            });

            bindTags(helper.getView(R.id.fbl_tag), headerItem.getTags());
            RatingBar ratingBar = helper.getView(R.id.rb_score);
            // The rating is set before the visibility check, so a score of zero or less leaves the
            // bar at that value but hidden.
            ratingBar.setRating(headerItem.getScore());
            if (headerItem.getScore() > 0) {
                helper.setText(R.id.tv_score, headerItem.getScoreText());
                ratingBar.setVisibility(View.VISIBLE);
            } else {
                helper.setText(R.id.tv_score, R.string.art_no_ratings_yet);
                ratingBar.setVisibility(View.GONE);
            }
            bindHeaderActions(helper, headerItem, position);
        }
    }

    /**
     * Shows the tag row only when CollectionUtils.isNotEmpty accepts the list. Each string becomes one inflated tag
     * view added to the layout.
     */
    public final void bindTags(FlexboxLayout layout, List<String> data) {
        // Clearing before the emptiness check means a null or empty list leaves only a hidden
        // layout, with no stale tags from an earlier bind.
        layout.removeAllViews();
        if (CollectionUtils.isNotEmpty(data)) {
            layout.setVisibility(View.VISIBLE);
            TextView tagView;
            LayoutInflater inflater = LayoutInflater.from(layout.getContext());
            for (String text : data) {
                // The tag layout's root must be a TextView or the cast fails; each tag is inflated
                // unattached and then added in list order.
                tagView = (TextView) inflater.inflate(R.layout.art_item_ins_detail_header_tag, layout, false);
                tagView.setText(text);
                layout.addView(tagView);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches debounced click listeners to the header's action views. The phone icon and phone
     * label share one listener, as do the address and the hint. Each listener captures headerItem,
     * so it acts on the item from this row's latest bind.
     */
    public final void bindHeaderActions(BaseViewHolder helper, OrgHeaderItem headerItem, int position) {
        DebouncedClickListener callPhoneListener = new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The analytics click is sent under a page named from the organisation id, before
                // the phone check, so taps with no number are still logged.
                AnalyticsEvent.create().setPage("steam_org_" + headerItem.getOrgId()).setTarget("电话").sendClick();
                String phone = headerItem.getPhone();
                // The call dialog opens only when a phone number exists and mContext is a
                // SupportActivity; otherwise the tap does nothing beyond the analytics event.
                if (!TextUtils.isEmpty(phone)) {
                    if (mContext instanceof SupportActivity) {
                        CallPhoneDialog.newInstance().setPhoneNumber(phone)
                                .showIfNotShown(((SupportActivity) mContext).getSupportFragmentManager());
                    }
                }
            }
        };
        helper.getView(R.id.iv_call_phone).setOnClickListener(callPhoneListener);
        helper.getView(R.id.tv_call_phone).setOnClickListener(callPhoneListener);
        DebouncedClickListener navigationListener = new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                showMapNavigation(headerItem);
            }
        };
        helper.getView(R.id.tv_address).setOnClickListener(navigationListener);
        helper.getView(R.id.tv_hint).setOnClickListener(navigationListener);
        helper.getView(R.id.tv_comment).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                ARouter.getInstance().build("/art/commentList").withString("orgId", headerItem.getOrgId()).navigation();
            }
        });
        helper.getView(R.id.tv_ins_claim).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                InstitutionSettleActivity.start(mContext);
            }
        });
    }

    /**
     * Opens the map navigation sheet with the header's latitude, longitude and location name when
     * the header is non-null and mContext is a FragmentActivity; in every other case a toast
     * message is shown instead.
     */
    public final void showMapNavigation(OrgHeaderItem header) {
        if (header != null && mContext instanceof FragmentActivity) {
            MapNavSelectionSheet.Companion.newInstance(header.getLatitude(), header.getLongitude(), header.getLocationName())
                    .showIfNotShowing(((FragmentActivity) mContext).getSupportFragmentManager());
        } else {
            ToastUtil.showTextToastWithContext(mContext, "未获取到机构位置");
        }
    }
}
