/*
 * Shows a horizontal strip of watch-history items with a "more" entry that opens the full history
 * page. initView builds the list with a horizontal LinearLayoutManager, a spacing decoration and a
 * WatchHistoryAdapter, which is kept in a public field for callers. A tap on the "more" text or
 * arrow opens the history page when the user is logged in, and the tap is reported to the listener
 * either way.
 */
package com.telvario.magic.mine.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.telvario.magic.mine.R;
import com.telvario.magic.mine.ui.history.MyHistoryActivity;
import com.telvario.magic.mine.ui.view.adapter.WatchHistoryAdapter;

import app.listener3.ActionListener;
import user.UserSession;

public class WatchHistoryView extends ConstraintLayout implements View.OnClickListener {
    public Context context;
    public WatchHistoryAdapter adapter;

    public WatchHistoryView(Context context) {
        super(context);
        initView(context);
    }

    public WatchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WatchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.mine_view_watch_history, this);
        findViewById(R.id.tv_history_more).setOnClickListener(this);
        findViewById(R.id.iv_history_arrow).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_history);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        adapter = new WatchHistoryAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Both the text and the arrow land here. The page opens only if checkLogin(true) passes,
        // but the click is reported whether or not it did.
        if (UserSession.checkLogin(true))
            MyHistoryActivity.startActivity(context, false);

        if (listener != null)
            listener.onSuccess2("click", "videoWatchHistoryMore", "");

    }

    /**
     * Null until setOnChildViewClickListener is called; onClick checks it before use.
     */
    public ActionListener listener;

    public void setOnChildViewClickListener(ActionListener listener) {
        this.listener = listener;
    }


    /**
     * Gives the first item 7dp on the left and every item 7dp on the right. Items are then 7dp
     * apart, and the strip has 7dp at both ends.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public SpacingItemDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the item at layout position 0 gets the leading inset.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = SizeUtils.dp2px(7f);
            }
            outRect.right = SizeUtils.dp2px(7f);
        }
    }

}
