package adv;

import android.content.Context;

import com.telvario.lib_player.adv.BaseAdvView;
import com.telvario.lib_player.adv.SelfAdvView;
import com.telvario.lib_player.source.AdvSource;
import com.telvario.play.ui.adv.PauseAdvView;
import com.telvario.play.ui.adv.ThirdAdvView;

import landeto.AdvViewFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The player's advert views: pause adverts in PauseAdvView (an express advert of the advert
 * provider), the app's own adverts in SelfAdvView, other platforms' video adverts in ThirdAdvView.
 */
public class AdvertisementFactory implements AdvViewFactory {

    @Nullable
    @Override
    public BaseAdvView createView(@NotNull Context context, @NotNull AdvSource advInfo) {
        if (advInfo.getAdvType() == AdvSource.AdvType.Pause) {
            return new PauseAdvView(context);
        }
        if (advInfo.getPlatform() == AdvSource.PLATFORM_SELF) {
            return new SelfAdvView(context);
        }
        return new ThirdAdvView(context);
    }
}
