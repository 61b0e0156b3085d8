/*
 * A vertical list that closes the attached input panel whenever it receives a touch event, so
 * touching the message list gets the panel out of the way. The helper has to be supplied through
 * setPanelSwitchHelper; until then, touches behave like those on a plain RecyclerView.
 */
package com.telvario.magic.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.common.module.panel.PanelSwitchHelper;

public class AutoHidePanelRecyclerView extends RecyclerView {

    public PanelSwitchHelper panelSwitchHelper;

    public AutoHidePanelRecyclerView(Context context) {
        this(context, null);
    }

    public AutoHidePanelRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoHidePanelRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every constructor path ends here, so each instance gets a vertical LinearLayoutManager
        // whether it is made in code or inflated from XML.
        this.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // any touch on the list hides the open panel
        if (panelSwitchHelper != null) {
            panelSwitchHelper.hidePanel();
        }
        // Calling super after hiding keeps normal scrolling and flinging working.
        return super.onTouchEvent(e);
    }

    public void setPanelSwitchHelper(PanelSwitchHelper panelSwitchHelper) {
        this.panelSwitchHelper = panelSwitchHelper;
    }
}
