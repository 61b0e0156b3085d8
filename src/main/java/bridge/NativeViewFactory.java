package bridge;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.GsonUtils;
import com.telvario.magic.adv.view.ExpressAdView;
import com.telvario.magic.fl.entity.FlutterADInfo;

import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import listener.AdActionListener;

/**
 * Makes the native view that a Flutter page embeds as "MJTVNativeView": an advert card built from
 * the page's {@link FlutterADInfo} arguments. The page hears how it went through the broadcasts
 * that MJTVFlutterActivity hands on: loaded (action.notify.fl.event.ad.ok) and closed
 * (action.notify.fl.event.ad.close), each with the advert id and its place (adId, adIndex). An
 * advert that is not had is not reported, as in the app's other advert slots.
 */
public class NativeViewFactory extends PlatformViewFactory {

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        final ExpressAdView adView = new ExpressAdView(context);
        final FlutterADInfo info = GsonUtils.fromJson(GsonUtils.toJson(args), FlutterADInfo.class);
        if (info != null && info.datas != null && info.datas.advParam != null) {
            adView.loadAd(info.getAdvData(), new AdActionListener() {
                @Override
                public void onSuccess() {
                    notifyPage(context, "action.notify.fl.event.ad.ok", info.datas);
                }

                @Override
                public void onClose() {
                    notifyPage(context, "action.notify.fl.event.ad.close", info.datas);
                }

                @Override
                public void onFailure() {
                }
            });
        }
        return new PlatformView() {
            @Override
            public View getView() {
                return adView;
            }

            @Override
            public void dispose() {
                adView.removeAllViews();
            }
        };
    }

    private static void notifyPage(Context context, String action, FlutterADInfo.DatasDTO datas) {
        Intent intent = new Intent(action);
        intent.putExtra("adId", datas.adId);
        intent.putExtra("adIndex", datas.locationIndex);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
