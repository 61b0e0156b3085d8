package banner.hint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.yc.cn.ycbannerlib.banner.hintview.ShapeHintView;

import app.util.DensityUtils;

/**
 * 点
 */
@SuppressLint("ViewConstructor")
public class DotHintView extends ShapeHintView {


    public int focusColor;
    public int normalColor;
    public int size;

    /**
     * The default size is 8 dp converted through DensityUtils.dp2px.
     */
    public DotHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        size = DensityUtils.dp2px(8);
    }

    /**
     * Here size is stored as given, without dp2px conversion. The inherited fields spacing and
     * margin are also set as given.
     */
    public DotHintView(Context context, int focusColor, int normalColor, int spacing, int margin, int size) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        this.spacing = spacing;
        this.margin = margin;
        this.size = size;
    }


    /**
     * Uses focusColor; makeNormalDrawable() is identical except that it uses normalColor. The 4 dp
     * radius is half the default 8 dp size, so the default shape is a full circle. A custom size
     * changes that ratio.
     */
    @Override
    public Drawable makeFocusDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(focusColor);//设置颜色
        drawable.setCornerRadius(DensityUtils.dp2px(4));//设置圆角
        drawable.setSize(size, size);//设置宽高
        return drawable;
    }

    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(normalColor);//设置颜色
        drawable.setCornerRadius(DensityUtils.dp2px(4));//设置圆角
        drawable.setSize(size, size);//设置宽高
        return drawable;
    }

}
