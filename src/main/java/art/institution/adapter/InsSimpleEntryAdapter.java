/*
 * Binds the simple entry rows of the institution detail list, where OrgFooterItem and
 * OrgBottomItem share one icon-and-title layout. The footer opens InstitutionErrorActivity for its
 * orgId, and the bottom item opens InstitutionSettleActivity. Both navigate only when
 * UserSession.checkLogin(true) returns true.
 */
package art.institution.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InstitutionDetailItem;
import com.telvario.magic.art.ui.ins.InstitutionErrorActivity;
import com.telvario.magic.art.ui.ins.InstitutionSettleActivity;

import artitem.OrgFooterItem;
import artitem.OrgBottomItem;
import listener.DebouncedClickListener;
import mvvm.base.SimpleItemProvider;
import user.UserSession;

/**
 * 简单入口
 */
public class InsSimpleEntryAdapter extends SimpleItemProvider<InstitutionDetailItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return InstitutionDetailItem.TYPE_SIMPLE;
    }

    @Override
    public int layout() {
        return R.layout.art_item_ins_detail_simple;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InstitutionDetailItem data, int position) {
        // Any other subtype with this view type is left unbound and keeps the views and listener
        // from its previous use.
        if (data instanceof OrgFooterItem) {
            OrgFooterItem item = (OrgFooterItem) data;
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            TextView tv_title = helper.getView(R.id.tv_title);
            iv_icon.setImageResource(item.getIconRes());
            tv_title.setText(item.getTitle());
            // The click listener is replaced on every bind, so a recycled holder never keeps the
            // other subtype's target or an earlier item's orgId.
            helper.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // The if has no braces, so only the start call depends on the login check.
                    if (UserSession.checkLogin(true))
                        InstitutionErrorActivity.start(mContext, item.getOrgId());
                }
            });
        } else if (data instanceof OrgBottomItem) {
            OrgBottomItem item = (OrgBottomItem) data;
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            TextView tv_title = helper.getView(R.id.tv_title);
            iv_icon.setImageResource(item.getIconRes());
            tv_title.setText(item.getTitle());
            helper.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View view) {
                    if (UserSession.checkLogin(true))
                        InstitutionSettleActivity.start(mContext);
                }
            });
        }


    }
}
