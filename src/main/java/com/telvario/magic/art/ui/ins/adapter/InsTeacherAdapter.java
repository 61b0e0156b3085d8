/*
 * Binds InsDetailTeacher entries into the shared user-cell layout, one cell per teacher. convert
 * loads the avatar URL into iv_avatar through ImageLoader2 with a placeholder and writes the name
 * into tv_name. InsStudentAdapter uses the same layout and view ids, so changes to either adapter
 * must keep those ids in step.
 */
package com.telvario.magic.art.ui.ins.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.art.R;
import com.telvario.magic.art.entity.InsDetailTeacher;

import app.image.ImageLoader2;

/**
 * <p> 名师资
 */
public class InsTeacherAdapter extends BaseQuickAdapter<InsDetailTeacher, BaseViewHolder> {

    public InsTeacherAdapter() {
        super(R.layout.art_item_ins_detail_item_user);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InsDetailTeacher item) {
        ImageView iv = helper.getView(R.id.iv_avatar);
        ImageLoader2.loadPlaceholder(iv.getContext(), iv, item.avatar);
        helper.setText(R.id.tv_name, item.name);
    }

}
