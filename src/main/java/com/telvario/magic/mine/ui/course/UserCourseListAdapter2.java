/*
 * Fills the shared item_user_course layout from CourseItemInfo through BaseQuickAdapter, which
 * calls convert for each row it binds. Title, description and a ¥-prefixed price come from the
 * item. A row tap opens the knowledge detail page keyed by the item's businessKey.
 */
package com.telvario.magic.mine.ui.course;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.entity.CourseItemInfo;

import app.router2.AppRouter;

public class UserCourseListAdapter2 extends BaseQuickAdapter<CourseItemInfo, BaseViewHolder> {
    public UserCourseListAdapter2() {
        super(R.layout.item_user_course);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CourseItemInfo item) {
        // The status view is only recolored here; its text and visibility come from the layout.
        holder.setText(R.id.textView_title, item.title)
                .setTextColor(R.id.textView_status, Color.parseColor("#ff3955"))
                .setText(R.id.textView_content, item.descript)
                .setText(R.id.textView_price, "¥" + item.price);
        holder.itemView.setOnClickListener(v -> openCourseDetail(item, v));
    }

    public static void openCourseDetail(CourseItemInfo item, View view) {
        AppRouter.openKnowledgeDetail(item.businessKey);
    }
}
