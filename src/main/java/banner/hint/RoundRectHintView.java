package banner.hint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.yc.cn.ycbannerlib.banner.hintview.ShapeHintView;

import app.util.DensityUtils;

/**
 * 圆角矩形
 */
@SuppressLint("ViewConstructor")
public class RoundRectHintView extends ShapeHintView {


    public int focusColor;
    public int normalColor;

    public RoundRectHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    /**
     * The inherited fields spacing and margin are stored as given.
     */
    public RoundRectHintView(Context context, int focusColor, int normalColor, int spacing, int margin) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        this.spacing = spacing;
        this.margin = margin;
    }

    /**
     * Uses focusColor. The drawable is 10 dp wide by 5 dp high, twice the width of the normalColor
     * drawable from makeNormalDrawable().
     */
    @Override
    public Drawable makeFocusDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(focusColor);//设置颜色
        drawable.setCornerRadius(DensityUtils.dp2px(10));//设置圆角
        drawable.setSize(DensityUtils.dp2px(10), DensityUtils.dp2px(5));//设置宽高
        return drawable;
    }

    /**
     * This drawable is 5 by 5 dp with a 2.5 dp radius, which is half of each side, so it draws as
     * a circle.
     */
    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(normalColor);//设置颜色
        drawable.setCornerRadius(DensityUtils.dp2px(2.5f));//设置圆角
        drawable.setSize(DensityUtils.dp2px(5), DensityUtils.dp2px(5));//设置宽高
        return drawable;
    }

}
