package com.telvario.magic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telvario.magic.services.entity.ShareBean;

/**
 * An empty activity that adds nothing to Activity.
 */
public class ShareActivity extends Activity {

    /** Opens the share screen for a page's Weibo share, with what to share. */
    public static void start(Context context, ShareBean shareBean) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("shareBean", shareBean);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
