package skin;

import android.view.View;

/**
 * Applies the current skin to view trees. No skin pack ships with the app and none is loaded, so
 * the default skin stands and the views keep the look their layouts give them.
 */
public class SkinManager {

    public static final SkinManager INSTANCE = new SkinManager();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void applySkin(View view) {
    }

    public void apply(View view) {
        applySkin(view);
    }

    public void attach(View view) {
        applySkin(view);
    }
}
