/*
 * Factory contract for building a custom ad view for a given AdvSource.
 */
package landeto;

import android.content.Context;

import com.telvario.lib_player.adv.BaseAdvView;
import com.telvario.lib_player.source.AdvSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 自定义广告view工厂
 */
public interface AdvViewFactory {


    /**
     * Null means no custom view is available for this ad.
     */
    @Nullable
    BaseAdvView createView(@NotNull Context context, @NotNull AdvSource advInfo);

}
