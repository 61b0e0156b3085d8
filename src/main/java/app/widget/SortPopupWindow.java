/*
 * A full-width popup that lists the items in a RecyclerView through StoreGoodsSheetAdapter. A tap
 * on an item dismisses the popup and reports its position to the SortListener. showAtAnchor uses
 * computePosition to place the popup below the anchor, or above it when there is too little room
 * below, with its right edge at the screen's right edge, and then applies the caller's offsets.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.R;
import com.telvario.magic.ui.adapters.StoreGoodsSheetAdapter;

import app.util.ScreenUtils;
import listener.OnItemClickListener;

public class SortPopupWindow extends PopupWindow {

    public RecyclerView recyclerView;
    public StoreGoodsSheetAdapter adapter;
    public Context context;
    public View contentView;
    public String[] items;
    public SortListener sortListener;

    public SortPopupWindow(Context context, String[] items) {
        super(context);
        this.context = context;
        this.items = items;
        contentView = LayoutInflater.from(context).inflate(R.layout.store_sheet, null, false);

        // 设置弹窗的背景颜色为透明，并允许点击外部区域关闭弹窗
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setTouchable(true);
        // 设置弹窗的内容视图
        setContentView(contentView);
        // 设置弹窗的宽度为 MATCH_PARENT，高度为 WRAP_CONTENT
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must run after contentView is inflated, because it looks up the RecyclerView inside it.
        initViews();
    }

    /**
     * For example, with a screen height of 2000, an anchor top of 1700 and an anchor height of
     * 100, there are 200 px below. A 300 px popup then goes above, at y = 1700 - 300 = 1400.
     */
    public final int[] computePosition(View reference, View popUpView) {
        int[] position = new int[2];
        int[] referenceLocation = new int[2];
        reference.getLocationOnScreen(referenceLocation);
        int referenceHeight = reference.getHeight();
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Passing UNSPECIFIED as the whole spec means size 0 in unspecified mode, which gives the
        // content's natural size before it is shown.
        popUpView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popUpHeight = popUpView.getMeasuredHeight();
        int popUpWidth = popUpView.getMeasuredWidth();
        boolean showAbove = (screenHeight - referenceLocation[1] - referenceHeight) < popUpHeight;
        if (showAbove) {
            // x = screenWidth - popUpWidth puts the popup's right edge at the screen's right edge
            // in both branches.
            position[0] = screenWidth - popUpWidth;
            position[1] = referenceLocation[1] - popUpHeight;
        } else {
            position[0] = screenWidth - popUpWidth;
            position[1] = referenceLocation[1] + referenceHeight;
        }
        return position;
    }

    public final void initViews() {
        recyclerView = contentView.findViewById(R.id.store_sort_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new StoreGoodsSheetAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnAdapterItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The popup is dismissed before the listener runs, so the listener sees it already
                // closed.
                dismiss();
                if (sortListener != null) {
                    sortListener.onItemSelected(position);
                }
            }
        });
    }

    public void showAtAnchor(View anchor, int offsetX, int offsetY) {
        int[] position = computePosition(anchor, contentView);
        // The offsets are subtracted, so a positive offsetX moves the popup left and a positive
        // offsetY moves it up.
        position[0] -= offsetX;
        position[1] -= offsetY;
        // START|TOP gravity makes x and y offsets from the screen's top-left, which matches the
        // screen coordinates from getLocationOnScreen.
        showAtLocation(anchor, Gravity.START | Gravity.TOP, position[0], position[1]);
    }

    public void setOnSortSelectedListener(SortListener listener) {
        this.sortListener = listener;
    }

    public interface SortListener {
        void onItemSelected(int index);
    }


}
