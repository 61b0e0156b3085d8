/*
 * Shows a bottom sheet of works, three per row, sized to fill the screen below a 16:9 player area,
 * with a quality picker. initViews builds the adapter over worksList and shows the current
 * quality. The quality row lazily creates one QualityListFragment in the child fragment manager,
 * and its selection updates quality and the label. An item tap blocks entries whose boolAttrs is
 * 16 for users without VIP; otherwise it requests play info for that item through loadVideo. The
 * shown flag, set in onStart, guards dismiss and onDismiss.
 */
package com.telvario.play.ui.program;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.ErrorAwareObserver;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telvario.common.view.MGBottomSheetDialog;
import com.telvario.lib_player.source.MediaSource;
import com.telvario.lib_player.source.Quality;
import com.telvario.play.R;
import com.telvario.play.adapter.CacheListAdapter;
import com.telvario.play.entity.PlayInfoData;
import com.telvario.play.entity.SelectWorksData;

import api.VideoApi;

import app.util.StatusBarUtils;

import app.util2.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import user.UserSession;

public class CacheListFragment extends BottomSheetDialogFragment {

    public RecyclerView recyclerView;
    public TextView qualityText;

    /**
     * onItemClicked reads this list by the clicked position, so it must hold the same items, in
     * the same order, as the adapter shows.
     */
    public List<SelectWorksData> worksList = new ArrayList<>();
    public CacheListAdapter adapter;

    /**
     * Created on the first tap of the quality row and reused afterwards, so the picker keeps its
     * listener and its shown flag.
     */
    public QualityListFragment qualityDialog;

    /**
     * Default quality, shown until onQualitySelected replaces it.
     */
    public Quality quality = new Quality(540, "标清");

    /**
     * Created lazily by addDisposable and disposed in onDestroyView.
     */
    public CompositeDisposable disposables;

    // Guards against showing or dismissing the dialog more than once
    public boolean shown = false;

    public BottomSheetBehavior<FrameLayout> sheetBehavior;

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Calls through only while shown is true, so repeated close taps reach super.dismiss once.
        if (shown) {
            super.dismiss();
            shown = false;
        }
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    // Screen height minus a 16:9 player area and the status bar
    public final int getSheetHeight() {
        int width = ScreenUtils.getScreenWidth();
        // Integer division truncates; a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607. With a
        // 2340 screen height and an 80 status bar, that leaves 2340 - 607 - 80 = 1653.
        int height = width * 9 / 16;
        return ScreenUtils.getScreenHeight() - height - StatusBarUtils.getStatusBarHeight();
    }


    /**
     * Requests play info for videoId. When data arrives, it builds a MediaSource from its vid,
     * cover, token and title, and sets the audio or video media type from isAudioOnly. A failure
     * is ignored.
     */
    public final void loadVideo(String videoId, boolean isAudioOnly) {
        addDisposable(VideoApi.getPlayInfo(videoId, new ErrorAwareObserver<PlayInfoData>() {
            @Override
            public void onSuccess(@Nullable PlayInfoData data, @Nullable String message) {
                if (data != null) {
                    MediaSource source = new MediaSource.Builder().setId(videoId)
                            .setVideoId(data.vid).setCover(data.cover)
                            .setAuthToken(data.playAuthToken).setTitle(data.title).buildVidSource();
                    if (isAudioOnly) {
                        source.setMediaType(MediaSource.MEDIA_TYPE_AUDIO);
                    }else{
                        source.setMediaType(MediaSource.MEDIA_TYPE_VIDEO);
                    }
                }
            }

            @Override
            public void onFailure(@Nullable String errorCode, @Nullable String errorMessage) {

            }
        }));
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        // The sheet height is computed each time the dialog is created, so it follows the current
        // screen size.
        return new MGBottomSheetDialog(getContext(), R.style.BottomSheetStyle, getSheetHeight());
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cache_list, container, false);
        Dialog dialog = getDialog();
        // Requested before the dialog's content view is set, as the window feature requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // initViews creates the adapter that bindClickListeners then attaches its item listener
        // to.
        initViews(root);
        bindClickListeners(root);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (shown) {
            super.onDismiss(dialog);
            shown = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The only place shown becomes true in this class. It runs on every start, so the guards
        // in dismiss and onDismiss work again after the fragment is restarted.
        shown = true;
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Anchors the window at the bottom so the reduced-height sheet sits under the player area.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // Finds the sheet container and forces it fully expanded rather than at its peek height.
        FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate()
                .findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            sheetBehavior = BottomSheetBehavior.from(bottomSheet);
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public final void bindClickListeners(View root) {
        root.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        root.findViewById(R.id.ll_quality_text).setOnClickListener(this::onQualityTextClicked);
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    private void onQualityTextClicked(View view) {
        // Built once with onQualitySelected as its listener; later taps only show it again through
        // its own showDialog guard.
        if (qualityDialog == null) {
            qualityDialog = QualityListFragment.newInstance().setOnQualitySelectedListener(this::onQualitySelected);
        }
        // Uses the child fragment manager, so the picker's tag lookup and lifecycle are tied to
        // this dialog fragment.
        qualityDialog.showDialog(getChildFragmentManager());
    }

    private void onQualitySelected(Quality quality) {
        // Updates the label and the stored quality together, so a rebuilt view shows the same
        // value from initViews.
        qualityText.setText(quality.getQualityDesc());
        this.quality = quality;
    }

    public final void initViews(View root) {
        recyclerView = root.findViewById(R.id.rlv_cache_list);
        qualityText = root.findViewById(R.id.tv_quality);

        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new CacheListAdapter(worksList);
        recyclerView.setAdapter(adapter);

        qualityText.setText(quality.getQualityDesc());
    }

    private void onItemClicked(int position) {
        SelectWorksData data = worksList.get(position);
        // Items with boolAttrs equal to 16 need VIP; other users get a toast and no request.
        if (data.boolAttrs == 16 && !UserSession.isVip()) {
            ToastUtil.showTextToast(getContext(),0, "请您开通会员");
            return;
        }

        loadVideo(data.id, data.audioOnly);
    }


}
