package status;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvario.lib_player.R;

/**
 * A status over the whole player, added straight to the PlayerView rather than through its layer
 * manager. Hidden until a status is shown; the only one is "forbidden" (no right to play).
 */
public final class StatusLayer {

    private TextView statusText;

    public View createView(ViewGroup parent) {
        statusText = new TextView(parent.getContext());
        statusText.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        statusText.setGravity(Gravity.CENTER);
        statusText.setBackgroundColor(Color.BLACK);
        statusText.setTextColor(Color.WHITE);
        statusText.setVisibility(View.GONE);
        return statusText;
    }

    /** Shows the forbidden status above everything else in the player. */
    public void showForbidden() {
        if (statusText != null) {
            statusText.setText(R.string.player_forbidden);
            statusText.setVisibility(View.VISIBLE);
            statusText.bringToFront();
        }
    }
}
