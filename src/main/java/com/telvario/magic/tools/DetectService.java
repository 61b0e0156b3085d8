/*
 * Accessibility service that, for each window-state-change event, takes the package name of the
 * window and turns it into a string. It keeps no state and does nothing on interrupt.
 */
package com.telvario.magic.tools;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public class DetectService extends AccessibilityService{
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            CharSequence packageName = event.getPackageName();
            packageName.toString();
        }
    }

    @Override
    public void onInterrupt() {

    }
}
