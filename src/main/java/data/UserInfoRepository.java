package data;

import android.text.TextUtils;

import com.telvario.magic.im.entity.IMUserInfo;

import user.UserSession;

/**
 * The chat participants the message rows show, by sender id: the signed-in user (their avatar);
 * the other side is not known here, so its rows show the default avatar.
 */
public final class UserInfoRepository {

    public static final UserInfoRepository INSTANCE = new UserInfoRepository();

    private UserInfoRepository() {
    }

    public IMUserInfo getUserInfo(String sender) {
        if (!TextUtils.isEmpty(sender) && TextUtils.equals(sender, UserSession.getUserId())) {
            return new IMUserInfo(UserSession.getUserIcon());
        }
        return null;
    }
}
