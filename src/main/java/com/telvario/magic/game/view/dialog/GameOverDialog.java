/*
 * Shows the end-of-game result in a full-screen, transparent DialogFragment: a score line and a
 * three-column grid of material icons loaded from png files. Callers build it with newInstance and
 * the chained setScore, setMaterials and setWebUrl, then call showIfNotShowing. onCreateView sets
 * up the window, and initViews reads the stored values. The back button routes to a web page with
 * webUrl and closes the dialog. MaterialAdapter reads the dialog's materials field directly.
 */
package com.telvario.magic.game.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvario.magic.game.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import app.game.GameResourceManager;
import app.router2.AppRouter;

public class GameOverDialog extends DialogFragment {
    
    public View rootView;
    public TextView scoreText;
    public RecyclerView materialList;
    /**
     * Read once by initViews, so setScore must be called before the view is created to affect the
     * text.
     */
    public int score = 0;
    /**
     * Material ids; null is allowed and shows an empty grid.
     */
    public List<String> materials;
    public String webUrl;
    public MaterialAdapter adapter;
    
    public static GameOverDialog newInstance() {
        return new GameOverDialog();
    }
    
    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
    
    /**
     * Skips when this dialog is visible or when a fragment is already added under the tag
     * "GameOverDialog".
     */
    public void showIfNotShowing(FragmentManager manager) {
        String tag = getClass().getSimpleName();
        Fragment newInstance = manager.findFragmentByTag(tag);
        if (!isDialogShowing()) {
            if (newInstance == null || !newInstance.isAdded())
                show(manager, tag);
        }
    }
    
    @Override
    public @Nullable View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.dialog_game_over, container, false);
        Dialog dialog = getDialog();
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // This works here because the fragment's view is not yet the dialog's content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        initViews();
        return rootView;
    }
    
    @SuppressLint("SetTextI18n")
    public final void initViews() {
        scoreText = rootView.findViewById(R.id.tv_score);
        materialList = rootView.findViewById(R.id.rlv_material);
        // For example, score 85 gives the text "85" followed by the unit suffix.
        scoreText.setText(score + "分");
        
        //返回按钮
        rootView.findViewById(R.id.iv_back).setOnClickListener(this::openWeb);
        
        //素材列表
        materialList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // With no item animator, rebinding items does not run the default change animations.
        materialList.setItemAnimator(null);
        adapter = new MaterialAdapter();
        materialList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    
    public GameOverDialog setScore(int score) {
        this.score = score;
        return this;
    }
    
    public GameOverDialog setMaterials(List<String> materials) {
        this.materials = materials;
        return this;
    }
    
    public GameOverDialog setWebUrl(String url) {
        this.webUrl = url;
        return this;
    }
    
    private void openWeb(View view) {
        HashMap<String, String> map = new HashMap<>();
        // The url goes under the key "webUrl". A null webUrl is stored as a null value, since
        // HashMap accepts one.
        map.put("webUrl", webUrl);
        AppRouter.routeWithParams("/web/web", map);
        dismiss();
    }
    
    /**
     * An inner class rather than a static one, so it reads the dialog's materials field at bind
     * time. Changing that list after creation needs a notify call to show up.
     */
    public class MaterialAdapter extends RecyclerView.Adapter<MaterialViewHolder> {
        @Override
        public void onBindViewHolder(
                @NonNull MaterialViewHolder holder,
                int position
        ) {
            String id = materials.get(position);
            // The icon path is the material path with ".png" appended. When no such file exists,
            // the image view is left as it is.
            File file = new File(GameResourceManager.getMaterialPath(id) + ".png");
            if (file.exists()) {
                holder.icon.setImageURI(Uri.fromFile(file));
            }
        }
        
        @NonNull
        @Override
        public MaterialViewHolder onCreateViewHolder(
                @NonNull ViewGroup parent,
                int viewType
        ) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material, parent, false);
            return new MaterialViewHolder(itemView);
        }
        
        @Override
        public int getItemCount() {
            // A null list counts as zero items. For example, 7 ids fill three grid rows of 3, 3
            // and 1.
            return materials == null ? 0 : materials.size();
        }
    }
    
    public class MaterialViewHolder extends RecyclerView.ViewHolder {
    
        public ImageView icon;
        
        public MaterialViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_material_icon);
        }
    }
}
