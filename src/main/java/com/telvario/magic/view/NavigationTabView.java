/*
 * Builds a horizontal bottom tab bar from a JSON config and tracks which tab is highlighted.
 * initTabs reads the items, background and indicator colour. It inflates one equal-width tab per
 * item and records each tab's image and indicator views in two lists with matching indexes. A tap
 * asks the listener, and only a true answer moves the highlight through setColorLing. Items
 * without a pressed image draw their icon as the background of the supplied task-center button
 * instead.
 */
package com.telvario.magic.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvario.magic.R;
import com.telvario.magic.drawable.TabImageDrawable;
import app.util.Logger;
import util.ScreenUtil;

import java.util.ArrayList;

/**
 * 描述：底部导航
 */
public class NavigationTabView extends LinearLayout {

    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private ArrayList<View> indicatorViews = new ArrayList<>();

    private Context context;
    public OnItemClickListener itemClickListener;
    private int screenWidth;

    /**
     * Index of the highlighted tab, 0 until another tab is selected.
     */
    private int curSelect = 0;

    public NavigationTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is cast to Activity, so this view must be inflated with an Activity context.
        DisplayMetrics metrics = ScreenUtil.getDisplayMetrics((Activity) context);
        screenWidth = metrics.widthPixels;
    }

    public NavigationTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        boolean onItemClick(int index);
    }

    /**
     * Color.parseColor parses this on every selection and throws IllegalArgumentException for a
     * format it does not accept.
     */
    private String indicatorColor;

    public void initTabs(Context context, JSONObject dataJSON, ImageButton taskCenter) {
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        JSONArray items = dataJSON.getJSONArray("tabItems");
        String tabBarBackground = dataJSON.getString("tabBarBackground");
        indicatorColor = dataJSON.getString("tabIndicatorColor");
        // dp is converted with system metrics, for example 30dp to 90px at density 3, and 49dp to
        // 147px.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, Resources.getSystem().getDisplayMetrics());
        int taskCenterIconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49, Resources.getSystem().getDisplayMetrics());
        // Integer division, for example 1080/4 gives 270 and 1080/5 gives 216. An empty items
        // array throws ArithmeticException here.
        int tabWidth = screenWidth / items.size();
        for (int i = 0; i < items.size(); i++) {
            JSONObject jsonObject = items.getJSONObject(i);
            View tabView = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
            tabView.setBackgroundColor(Color.parseColor(tabBarBackground));
            ImageView tabImg = tabView.findViewById(R.id.tab_img);
            TextView tabText = tabView.findViewById(R.id.tab);
            TabImageDrawable tabImageDrawable = new TabImageDrawable();
            String pressedImg = jsonObject.getString("pressedImg");
            String normalImg = jsonObject.getString("normalImg").replace("assets://", "file:///android_asset/");
            // With a pressed image the drawable switches between two icons in the tab. Without
            // one, the icon goes on the task-center button.
            if (!TextUtils.isEmpty(pressedImg)) {
                tabImg.setImageDrawable(tabImageDrawable);
                pressedImg = pressedImg.replace("assets://", "file:///android_asset/");
                tabImageDrawable.load(context, Uri.parse(normalImg), Uri.parse(pressedImg), iconSize, iconSize);
            } else {
                ViewCompat.setBackground(taskCenter, tabImageDrawable);
                tabImageDrawable.load(context, Uri.parse(normalImg), taskCenterIconSize, taskCenterIconSize);
            }
            tabText.setText(jsonObject.getString("text"));
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set below holds the tab's index. When the listener returns false or
                    // is missing, the highlight stays where it is.
                    int position = (int) v.getTag();
                    if (itemClickListener != null) {
                        if (itemClickListener.onItemClick(position)) {
                            setColorLing(position);
                        }
                    }
                }
            });
            View indicator = tabView.findViewById(R.id.tab_indicator);
            tabView.setTag(i);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = 1;
            Logger.info("getMeasuredHeight ==> " + getMeasuredHeight());
            addView(tabView, layoutParams);
            // Both lists follow the order tabs were added, so index i is the same tab in each.
            indicatorViews.add(indicator);
            imageViews.add(tabImg);
        }
        // The first tab starts highlighted.
        setColorLing(0);
    }

    /**
     * Clears every tab, then highlights the one at position. An index out of range leaves nothing
     * highlighted and curSelect unchanged.
     */
    public void setColorLing(int position) {
        clearSelection();
        for (int i = 0; i < imageViews.size(); i++) {
            if (position == i) {
                curSelect = i;
                imageViews.get(i).setSelected(true);
                imageViews.get(i).setPressed(true);
                indicatorViews.get(i).setBackgroundColor(Color.parseColor(indicatorColor));
            }
        }
    }

    public void clearSelection() {
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setPressed(false);
            imageViews.get(i).setSelected(false);
            // A transparent colour hides the indicator.
            indicatorViews.get(i).setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public int getCurSelect() {
        return curSelect;
    }

}
