/*
 * Builds title-bar views in code, sized from the base_title_bar_height dimension: a text label and
 * a square icon.
 */
package app.util2;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.SizeUtils;
import com.telvario.common.R;

public class ViewFactory {

    public static TextView createTitleView(Context context, String text, int textColor) {
        TextView titleView = new TextView(context);
        // getDimension returns pixels as a float, and the cast drops the fraction; for example,
        // 48.5 becomes 48.
        int height = (int) context.getResources().getDimension(R.dimen.base_title_bar_height);
        ViewGroup.LayoutParams layParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        titleView.setLayoutParams(layParam);
        titleView.setText(text);
        titleView.setPadding(0, 0, SizeUtils.dp2px(12), 0);
        titleView.setGravity(Gravity.CENTER);
        // A minimum width equal to the bar height keeps short labels at least as wide as the
        // square icon views from createIconView.
        titleView.setMinWidth(height);
        titleView.setTextColor(textColor);
        titleView.setGravity(Gravity.CENTER);
        return titleView;
    }

    public static ImageView createIconView(Context context, @DrawableRes int iconRes) {
        ImageView iconView = new ImageView(context);
        // CENTER does not scale the image: it is centred in the square at its own size and clipped
        // if larger.
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        int height = (int) context.getResources().getDimension(R.dimen.base_title_bar_height);
        ViewGroup.LayoutParams layParam = new ViewGroup.LayoutParams(height, height);
        iconView.setLayoutParams(layParam);
        iconView.setImageResource(iconRes);
        return iconView;
    }
}
