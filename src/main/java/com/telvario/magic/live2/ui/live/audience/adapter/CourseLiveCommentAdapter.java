/*
 * Binds each live comment to one text row: the user name and a full-width colon in grey, then the
 * comment text in white, all in a single spannable string.
 */
package com.telvario.magic.live2.ui.live.audience.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvario.magic.live2.R;
import com.telvario.magic.live2.entity.LiveCommentBean;

public class CourseLiveCommentAdapter extends BaseQuickAdapter<LiveCommentBean, BaseViewHolder> {
    public CourseLiveCommentAdapter() {
        super(R.layout.live2_item_course_live_conment_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveCommentBean item) {
        TextView textView = helper.getView(R.id.tv_comment);
        int nameColor = Color.parseColor("#B2B2B2");
        int conmentColor = Color.parseColor("#FFFFFF");
        // With an empty or null name the prefix is empty, so the grey span covers 0..0 and the
        // whole row takes the content colour.
        String tempStr = TextUtils.isEmpty(item.userName) ? "" : item.userName + "：";
        String showStr = tempStr + (item.content == null ? "" : item.content);
        SpannableString ssb = new SpannableString(showStr);
        // For example, name "Ann" and content "hi" give the text "Ann：hi", with grey over 0–4 and
        // white over 4–6.
        ssb.setSpan(new ForegroundColorSpan(nameColor), 0, tempStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (!TextUtils.isEmpty(item.content))
            ssb.setSpan(new ForegroundColorSpan(conmentColor), tempStr.length(), showStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ssb);
    }
}
