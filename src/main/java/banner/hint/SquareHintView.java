package banner.hint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.yc.cn.ycbannerlib.banner.hintview.ShapeHintView;

import app.util.DensityUtils;

@SuppressLint("ViewConstructor")
public class SquareHintView extends ShapeHintView {

    public int focusColor;
    public int normalColor;

    /**
     * No constructor here sets spacing or margin, so both keep whatever ShapeHintView gives them.
     */
    public SquareHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }


    /**
     * Uses focusColor. No corner radius is set, so this is a 6 by 6 dp square. It matches
     * makeNormalDrawable() except for the color.
     */
    @Override
    public Drawable makeFocusDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(focusColor);//设置颜色
        drawable.setSize(DensityUtils.dp2px(6), DensityUtils.dp2px(6));//设置宽高

        return drawable;
    }

    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(normalColor);//设置颜色
        drawable.setSize(DensityUtils.dp2px(6), DensityUtils.dp2px(6));//设置宽高
        return drawable;
    }

}
