// Stand-in for the panel switcher library's panel type (an input bar's extra panel, e.g. emotions),
// written from this app's callers: what PanelSwitchHelper's listeners hand over.
package com.telvario.common.module.panel.view.panel;

public interface PanelComponent {

    /** The view id of the button that opens this panel (View.NO_ID when none). */
    int getTriggerViewId();
}
