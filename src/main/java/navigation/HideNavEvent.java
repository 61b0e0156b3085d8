package navigation;

/**
 * Hides (or shows again) the main screen's bottom navigation, as a full-screen page asks.
 */
public class HideNavEvent {

    public final boolean hidden;

    public HideNavEvent(boolean hidden) {
        this.hidden = hidden;
    }
}
