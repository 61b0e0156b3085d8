/*
 * Draws the bottom navigation bar with one cell per tab from BottomTabHelper. Each cell shows the
 * focus icon and colour when it is the selected tab and the default ones otherwise. Taps go
 * through onItemClicked, which may first require a verify dialog, decides whether the tap moves
 * the selection, and then notifies the item listener. selectedPosition is the shared state, and
 * every change to it redraws all cells with notifyDataSetChanged. In layout mode 1 the third tab's
 * icon is drawn into an icon view outside the list.
 */
package com.telvario.magic.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.telvario.common.module.quaneRa.dialog.QuaneRaVerifyDialog;
import com.telvario.common.view.GrayImageView;
import com.telvario.magic.MagicApplication;
import com.telvario.magic.R;
import com.telvario.magic.bean.UserSkinItemBean;

import app.router2.AppRouter;
import app.skin.BottomTabHelper;
import com.bumptech.glide.Glide;

import listener.OnItemClickListener;
import listener.DebouncedClickListener;

import quanera.QuaneRaPrefs;

import user.UserSession;

import skin.SkinManager;

public class MainNavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Icon view supplied by the caller; only layout mode 1 draws into it.
     */
    private final GrayImageView iconView;
    private int selectedPosition = 0;

    private int layoutMode = 0;
    private OnItemClickListener adapterItemClickListener;
    private final View anchorView;
    private RecyclerView recyclerView;      // attachTo 后赋值

    public void setGrayEnabled(boolean grayEnabled) {
        this.grayEnabled = grayEnabled;
    }

    /**
     * Public field, also set through setGrayEnabled; it is read on every bind.
     */
    public boolean grayEnabled = false;

    public void attachTo(RecyclerView rv) {
        this.recyclerView = rv;
        rv.setItemAnimator(null);
        rv.setHasFixedSize(true);
        // The span count equals the tab count, so all tabs share one row; five tabs give five
        // equal columns.
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), BottomTabHelper.getBottomTabs().size()));
        rv.setAdapter(this);
    }

    public MainNavigationAdapter(@NonNull GrayImageView refreshIconView, @NonNull View anchorView) {
        this.iconView = refreshIconView;
        this.anchorView = anchorView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation, parent, false);
        SkinManager.getInstance().applySkin(view);
        return new NavViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NavViewHolder iconHolder = (NavViewHolder) holder;
        // Selection is compared by adapter position against selectedPosition.
        final boolean selected = position == selectedPosition;
        final UserSkinItemBean.BottomIconBean bean = BottomTabHelper.getBottomTabs().get(position);

        iconHolder.labelView.setTextColor(selected ? BottomTabHelper.getFocusedColor() : BottomTabHelper.getUnfocusedColor());

        final String url = selected ? bean.iconFocus : bean.iconDefault;

        // Position 2 is the third tab (zero-based). The cell's own icon is cleared so that this
        // tab's icon shows only in the outside view.
        if (position == 2 && layoutMode == 1) {
            // 第 3 项的图标改为加载到外部传入的 iconView 上
            iconHolder.iconView.setImageDrawable(null);

            // Using the view's current drawable as the placeholder, with no animation, keeps the
            // old icon visible until the new one is ready, so switching between focus and default
            // icons does not blank the view.
            Glide.with(this.iconView)
                    .load(url)
                    .placeholder(this.iconView.getDrawable())
                    .priority(Priority.IMMEDIATE)
                    .dontAnimate()
                    .dontTransform()
                    .into(this.iconView);
        } else {
            Glide.with(iconHolder.iconView)
                    .load(url)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(iconHolder.iconView.getDrawable())
                    .dontAnimate()
                    .dontTransform()
                    .into(iconHolder.iconView);
        }

        iconHolder.labelView.setText(bean.iconTitle);

        iconHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Uses the position captured when this cell was last bound.
                onItemClicked(position);
            }
        });

        // Gray mode reaches every cell's icon, but only while the first tab is selected; selecting
        // any other tab turns it off on the next redraw.
        if (grayEnabled && selectedPosition == 0) {
            iconHolder.iconView.setGrayMode(true);
        } else {
            iconHolder.iconView.setGrayMode(false);
        }

    }

    /**
     * Needs attachTo to have run before a tap on tab index 3 that passes the login and QuaneRa
     * checks, because that branch reads the attached RecyclerView's context.
     */
    private void onItemClicked(int position) {
        // When this branch is taken, selection and the listener call happen only inside
        // onVerifySuccess, and the early return skips the normal path.
        if (position == 3 && UserSession.isLogin() && QuaneRaPrefs.isQuaneRaOpen(MagicApplication.getContext()) && recyclerView.getContext() instanceof FragmentActivity) {
            QuaneRaVerifyDialog.newInstanceWithListener(3, position, new QuaneRaVerifyDialog.VerifySuccessListener() {
                @Override
                public void onVerifySuccess(int gate, String token) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (adapterItemClickListener != null) {
                        adapterItemClickListener.onItemClick(position);
                    }
                }
            }).showVerifyDialog(((FragmentActivity) recyclerView.getContext())
                    .getSupportFragmentManager());
            return;
        }

        final String encodedPath = AppRouter.getEncodedPath2(BottomTabHelper.getBottomTabs().get(position).jumpPage);
        // The selection moves unless the tab's route is /newBabyShow/mainTab, or the route is
        // /activity/web without tabShow=1 in its query. For example, a web tab with tabShow=1
        // becomes selected, while one without it leaves the old tab highlighted.
        if (!"/newBabyShow/mainTab".equals(encodedPath) && (!"/activity/web".equals(encodedPath) || "1".equals(AppRouter.parseQuery(BottomTabHelper.getBottomTabs().get(position).jumpPage).get("tabShow")))) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        // The listener hears every tap that reaches here, even when the selection did not move.
        if (adapterItemClickListener != null) {
            adapterItemClickListener.onItemClick(position);
        }

    }

    public void selectPosition(int position) {

        // Out-of-range positions are ignored; with five tabs, 5 or -1 changes nothing.
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selectedPosition;
    }

    /** Mode 1 loads the third tab's icon into the raised icon view given to the constructor. */
    public void setThemeMode(int themeMode) {
        layoutMode = themeMode;
    }

    /**
     * Rebinding re-reads colours and icons from BottomTabHelper for every cell.
     */
    public void refreshTheme() {
        notifyDataSetChanged();
    }

    public boolean nightMode;

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    @Override
    public int getItemCount() {
        // The count and each bind read BottomTabHelper's list on every call, but the grid's span
        // count is fixed when attachTo runs.
        return BottomTabHelper.getBottomTabs().size();
    }

    public class NavViewHolder extends RecyclerView.ViewHolder {
        GrayImageView iconView;
        TextView labelView;

        public NavViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_tab_icon);
            labelView = itemView.findViewById(R.id.tv_tab_label);
        }
    }

    public void setOnAdapterItemClickListener(OnItemClickListener listener) {
        this.adapterItemClickListener = listener;
    }

}
