// Stand-in for the panel switcher library's PanelView, written from this app's callers: a panel
// under an input bar, hidden until the button named by its app:panel_trigger attribute opens it
// (PanelSwitchHelper does the switching). Its content is its children in the layout.
package com.telvario.common.module.panel.view.panel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout implements PanelComponent {

    private final int triggerViewId;

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int attr = context.getResources().getIdentifier("panel_trigger", "attr", context.getPackageName());
        int trigger = View.NO_ID;
        if (attr != 0 && attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attr});
            trigger = array.getResourceId(0, View.NO_ID);
            array.recycle();
        }
        triggerViewId = trigger;
    }

    @Override
    public int getTriggerViewId() {
        return triggerViewId;
    }
}
