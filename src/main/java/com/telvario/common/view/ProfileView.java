package com.telvario.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The backdrop behind the member centre's profile block: MemberCenterActivity sizes it to the
 * height of the info block it lies under; the layout gives its colour.
 */
public class ProfileView extends View {

    public ProfileView(Context context) {
        super(context);
    }

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
