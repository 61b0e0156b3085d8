/*
 * Binds the institution title block for an InsIntroTitleItem: logo, an optional tag, name and
 * address. A tap on the address opens a map navigation sheet through showOrgMap. The sheet needs a
 * FragmentActivity context to reach its support fragment manager.
 */
package art.institution.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InsIntroductionItem;
import com.telvario.map.dialog.MapNavSelectionSheet;

import app.image.ImageLoader2;
import app.util2.ToastUtil;
import artitem.InsIntroTitleItem;
import mvvm.base.SimpleItemProvider;

/**
 * 机构信息
 */
public class InsOrgInfoAdapter extends SimpleItemProvider<InsIntroductionItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return InsIntroductionItem.TYPE_TITLE;
    }

    @Override
    public int layout() {
        return R.layout.art_item_ins_introduction_tilte;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InsIntroductionItem data, int position) {
        if (data instanceof InsIntroTitleItem) {
            InsIntroTitleItem item = (InsIntroTitleItem) data;

            ImageView iv_org_logo = helper.getView(R.id.iv_org_logo);
            // The logo is fitted inside 300 by 300, with a placeholder drawable.
            ImageLoader2.loadFitInside(mContext, iv_org_logo, item.logoUrl, 300, 300, R.drawable.placeholder);

            // setGone's boolean means visible here: false hides tv_tag when the tag is null or
            // empty, and true shows it with the tag text.
            if (TextUtils.isEmpty(item.tag)) {
                helper.setGone(R.id.tv_tag, false);
            } else {
                helper.setGone(R.id.tv_tag, true);
                helper.setText(R.id.tv_tag, item.tag);
            }

            helper.setText(R.id.tv_org_name, item.orgName);
            helper.setText(R.id.tv_org_address, item.address);

            // The listener is replaced on every bind, so a recycled row always acts on the current
            // item.
            helper.getView(R.id.tv_org_address).setOnClickListener(view -> onAddressClick(item, view));
        }
    }

    private void onAddressClick(InsIntroTitleItem item, View view) {
        showOrgMap(item);
    }

    /**
     * 跳转到地图展示页面
     */
    public final void showOrgMap(InsIntroTitleItem item) {
        // A null item, or a context that is not a FragmentActivity, cannot show the sheet, so only
        // a toast is shown. Latitude and longitude are passed on without any check.
        if (item == null || !(mContext instanceof FragmentActivity)) {
            ToastUtil.showTextToastWithContext(mContext, "未获取到机构位置");
            return;
        }
        MapNavSelectionSheet.Companion.newInstance(item.latitude, item.longitude, item.orgName).showIfNotShowing(((FragmentActivity) mContext).getSupportFragmentManager());
    }
}
