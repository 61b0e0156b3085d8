/*
 * Binds the introduction entry of an institution detail list: the logo, loaded to fit inside 300
 * by 300 with a placeholder drawable, and the description text. Tapping anywhere on the row logs
 * an analytics click for the organisation and opens its introduction screen. Unlike the other
 * providers here, it is typed on OrgIntroItem directly, so convert needs no instanceof check.
 */
package art.institution.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.image.ImageLoader2;
import app.util2.AnalyticsEvent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.ui.ins.InsIntroductionActivity;
import com.telvario.magic.art.entity.InstitutionDetailItem;

import artitem.OrgIntroItem;

import mvvm.base.SimpleItemProvider;

public class InstitutionIntroAdapter extends SimpleItemProvider<OrgIntroItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return InstitutionDetailItem.TYPE_INTRODUCTION;
    }

    @Override
    public int layout() {
        return R.layout.art_item_ins_detail_introduction;
    }

    /**
     * Logs the click under the organisation's page first, then starts the introduction screen for
     * the same org id.
     */
    private void openIntroduction(OrgIntroItem introductionItem, View view) {
        AnalyticsEvent.create().setPage("steam_org_" + introductionItem.getOrgId()).setTarget("机构介绍").sendClick();
        InsIntroductionActivity.start(mContext, introductionItem.getOrgId());
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrgIntroItem data, int position) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        ImageLoader2.loadFitInside(ivLogo.getContext(), ivLogo, data.getLogo(), 300, 300
                , R.drawable.placeholder);
        helper.setText(R.id.tv_desc, data.getDesc());

        // The listener captures the item bound here, so each rebind replaces it with one for the
        // new item.
        helper.itemView.setOnClickListener((view) -> openIntroduction(data, view));
    }
}
