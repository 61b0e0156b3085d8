/*
 * Lists qualities from QualityListAdapter in a vertical bottom-sheet list and reports the tapped
 * one. A tap forwards the Quality to the listener set through setOnQualitySelectedListener and
 * then dismisses. showDialog, dismiss and onDismiss share the shown flag so the sheet opens and
 * closes at most once per cycle. The skin manager is applied to the inflated layout before the
 * views are looked up.
 */
package com.telvario.play.ui.program;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telvario.lib_player.source.Quality;
import com.telvario.play.R;
import com.telvario.play.adapter.QualityListAdapter;

import skin.SkinManager;

public class QualityListFragment extends BottomSheetDialogFragment {

    public RecyclerView recyclerView;

    public QualityListAdapter adapter;

    /**
     * May stay null; onQualitySelected then only dismisses.
     */
    public QualityListAdapter.OnQualitySelectedListener listener;

    // Guards against showing or dismissing the dialog more than once
    public boolean shown = false;

    public BottomSheetBehavior<FrameLayout> sheetBehavior;

    /**
     * Takes no arguments; callers attach the listener afterwards through the chained setter.
     */
    public static QualityListFragment newInstance() {
        return new QualityListFragment();
    }

    @Override
    public void dismiss() {
        // Calls through only while shown is true, so a tap after an outside-tap close does not
        // dismiss twice.
        if (shown) {
            super.dismiss();
            shown = false;
        }
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        // Falls back to the default dialog when there is no context; otherwise it builds a
        // BottomSheetDialog with the bottom sheet style.
        return new BottomSheetDialog(getContext(), R.style.BottomSheetStyle);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_quality_list, container, false);
        SkinManager.getInstance().apply(root);
        Dialog dialog = getDialog();
        // Requested before DialogFragment sets the content view, which happens after onCreateView
        // returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // initViews creates the adapter that bindListeners then registers on.
        initViews(root);
        bindListeners();
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also reached on back or an outside tap; resetting shown lets showDialog open the picker
        // again.
        if (shown) {
            super.onDismiss(dialog);
            shown = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // Finds the sheet container and forces it fully expanded rather than at its peek height.
        FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate()
                .findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            sheetBehavior = BottomSheetBehavior.from(bottomSheet);
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public final void bindListeners() {
        adapter.setOnItemClickListener(this::onQualitySelected);
    }

    private void onQualitySelected(Quality quality) {
        // The listener runs before dismiss, so the caller gets the choice even though the sheet
        // closes right after.
        if (listener != null) {
            listener.onQualitySelected(quality);
        }
        dismiss();
    }

    public final void initViews(View root) {
        recyclerView = root.findViewById(R.id.rlv_quality_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QualityListAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns this so it can be chained onto newInstance when the picker is created.
     */
    public QualityListFragment setOnQualitySelectedListener(QualityListAdapter.OnQualitySelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public void showDialog(FragmentManager manager) {
        String tag = this.getClass().getSimpleName();
        Fragment fragment = manager.findFragmentByTag(tag);
        // Shows only when this instance is not marked shown and no added fragment holds the
        // class-name tag. shown is set at once because show commits its transaction later.
        if (!shown && (fragment == null || !fragment.isAdded())) {
            this.show(manager, tag);
            shown = true;
        }
    }
}
