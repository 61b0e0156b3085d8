package preload;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.telvario.base.network.RxSchedulers;
import com.telvario.magic.adv.entity.AdCardsBean;
import com.telvario.magic.network.RetrofitClient;

import network.ErrorAwareObserver;
import network.ServerTarget;

/**
 * Fetches the home page's pop-up advert ahead and puts its picture in Glide's cache, so the advert
 * dialog shows it at once.
 */
public final class AdPreloader {

    /** The advert position of the home page's pop-up advert. */
    public static final String HOME_FLOAT_POSITION = "NEW_APP_CARTOON_PAGE";

    private static final AdPreloader INSTANCE = new AdPreloader();

    private AdPreloader() {
    }

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    public void preload() {
        RetrofitClient.getInstance().getApiService(ServerTarget.Go)
                .getFloatAdvInfo(HOME_FLOAT_POSITION)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorAwareObserver<AdCardsBean>() {
                    @Override
                    public void onSuccess(AdCardsBean data, String extra) {
                        if (data != null && !TextUtils.isEmpty(data.image)) {
                            Glide.with(Utils.getApp()).load(data.image).preload();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                    }
                });
    }
}
