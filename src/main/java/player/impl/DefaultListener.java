/*
 * Provides one shared Listener instance; the class declares no members of its own.
 */
package player.impl;

import callback.Listener;

public final class DefaultListener implements Listener {
    public static final DefaultListener INSTANCE = new DefaultListener();
}
