package com.telvario.common.entity.event;

/**
 * Posted on EventBus when a dialog over the home tab opens ("open") or closes ("close"), so the
 * home page pauses and resumes its web item meanwhile.
 */
public class DialogAction {

    public final String action;

    public DialogAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
