/*
 * Binds InsDetailStudent entries into the shared user-cell layout, one cell per student. convert
 * loads the avatar URL into iv_avatar through ImageLoader2 with a placeholder and writes the name
 * into tv_name. InsTeacherAdapter uses the same layout and view ids, so changes to either adapter
 * must keep those ids in step.
 */
package com.telvario.magic.art.ui.ins.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InsDetailStudent;

import app.image.ImageLoader2;

/**
 * <p> 名学员
 */
public class InsStudentAdapter extends BaseQuickAdapter<InsDetailStudent, BaseViewHolder> {

    public InsStudentAdapter() {
        super(R.layout.art_item_ins_detail_item_user);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InsDetailStudent item) {
        ImageView iv = helper.getView(R.id.iv_avatar);
        ImageLoader2.loadPlaceholder(iv.getContext(), iv, item.avatar);
        helper.setText(R.id.tv_name, item.name);
    }

}
