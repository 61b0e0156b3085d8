/*
 * Builds a shareable poster of poem excerpts: at start it requests the template list and the works
 * info, then fills the card background, page background, QR code, share title and excerpt text.
 * Three bottom panels (templates, excerpt picker, share) are swapped through setPanelVisibility,
 * and each panel's listener moves the user to the next one or back. The user can pick a template
 * or their own photo through PictureSelector, then choose which excerpts appear. Sharing renders
 * contentCard to a JPEG in the album and hands its path to OpenSdk before closing. excerptItems is
 * the shared state: works info fills it, the excerpt panel shows it, and confirming writes
 * selection flags back into it.
 */
package com.telvario.open.share.poetry;

import com.telvario.open.R;
import com.telvario.open.entity.PoetryExcerptsItem;
import com.telvario.open.entity.PoetryTemplateItem;
import com.telvario.open.entity.PoetryWorksInfo;
import com.telvario.open.widget.PoetryExcerptsShareView;
import com.telvario.open.widget.PoetryExcerptsView;
import com.telvario.open.widget.PoetryTemplateView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.image.ImageLoader2;
import dialog.ActionSheetDialog;
import listener.OnViewClickListener;
import com.luck.picture.lib.PictureSelector;
import mediapath.MediaPathResolver;
import engine.GlideEngine;
import app.share.OpenRequest;
import app.share.OpenSdk;
import api.ApiClient;
import network.ErrorAwareObserver;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 古诗词名句分享海报
 */
@Route(path = "/shiciShare/juPoster")
public class PoetryExcerptsActivity extends BaseViewActivity {

    /**
     * Filled by the ARouter injector from the "id" extra and used as the query key for both
     * requests in initData.
     */
    @Autowired(name = "id")
    public String worksId;

    public TextView titleView, shareTitleView;
    public ImageView pageBgView, qrCodeView, bgImageView;
    public TextView contentView;
    public CardView contentCard;
    public PoetryTemplateView templateView;
    public PoetryExcerptsView excerptsView;
    public PoetryExcerptsShareView shareView;

    /**
     * Master excerpt list that every panel and listener reads through this one reference; it is
     * replaced on each works-info load and its isSelected flags are updated on confirm.
     */
    public final List<PoetryExcerptsItem> excerptItems = new ArrayList<>();

    /**
     * Stays null until a works-info request succeeds.
     */
    public PoetryWorksInfo worksInfo;
    /**
     * Only defaulted in initView; a later works-info load overwrites the shown title with
     * info.shareTitle without changing this field.
     */
    public String shareTip;

    @Override
    public void initStatusBar() {
        // Pads titleView below the transparent status bar, so titleView must already be assigned
        // when this runs.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(titleView).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.open_dialog_poetry_excerpts_sheet;
    }

    @Override
    public void initData() {
        // The two requests are independent and their results can arrive in either order.
        loadTemplates();
        loadWorksInfo();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
        titleView = findViewById(R.id.title);
        shareTitleView = findViewById(R.id.shareTitle);
        pageBgView = findViewById(R.id.page_bg);
        contentView = findViewById(R.id.content);
        contentCard = findViewById(R.id.cardContent);
        bgImageView = findViewById(R.id.ivBg);
        templateView = findViewById(R.id.poetryTemplate);
        excerptsView = findViewById(R.id.poetryExcerpts);
        qrCodeView = findViewById(R.id.qrCode);
        shareView = findViewById(R.id.shareView);
        if (TextUtils.isEmpty(shareTip)) {
            shareTip = "长按识别二维码\n登录星河视频了解更多精彩内容";
        }
        shareTitleView.setText(shareTip);
        // Tapping the poster text opens the excerpt panel, the same as the template panel's next
        // button.
        contentView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                onExcerptPanelRequested(PoetryExcerptsActivity.this);
            }
        });
        templateView.setOnPoetryTemplateListener(new PoetryTemplateView.TemplateListener() {
            @Override
            public void onTemplateClick(PoetryTemplateItem item) {
                onTemplateSelected(PoetryExcerptsActivity.this, item);
            }

            @Override
            public void onNextClick() {
                onExcerptPanelRequested(PoetryExcerptsActivity.this);
            }

            @Override
            public void onAddClick() {
                onImageSourceRequested(PoetryExcerptsActivity.this);
            }
        });
        excerptsView.setOnPoetryExcerptsListener(new PoetryExcerptsView.ExcerptsListener() {
            @Override
            public void onConfirm(List<PoetryExcerptsItem> excerpts) {
                // indexOf matches by PoetryExcerptsItem.equals; confirmed items with no match in
                // excerptItems are skipped, but they still reach onExcerptsChosen below.
                for (PoetryExcerptsItem item : excerpts) {
                    int idx = excerptItems.indexOf(item);
                    if (idx != -1) {
                        excerptItems.get(idx).isSelected = item.isSelected;
                    }
                }
                onExcerptsChosen(PoetryExcerptsActivity.this, excerpts);
                // After confirming, only the share panel stays visible.
                onPanelVisibilityRequested(PoetryExcerptsActivity.this, false, false, true);
            }

            @Override
            public void onCancel() {
                // Cancelling excerpt selection goes back to the template panel.
                onPanelVisibilityRequested(PoetryExcerptsActivity.this, true, false, false);
            }
        });
        shareView.setOnExcerptsShareListener(new PoetryExcerptsShareView.ShareListener() {
            @Override
            public void onSave() {
                // The card is rendered as shown on screen and saved as a JPEG; a null file means
                // the save failed, and then no toast appears.
                File file = ImageUtils.save2Album(ImageUtils.view2Bitmap(contentCard), Bitmap.CompressFormat.JPEG);
                if (file != null) {
                    ToastUtils.showShort("保存成功");
                }
            }

            @Override
            public void onPlatformClick(View view) {
                // Each platform tap saves a new copy of the card, and that file's absolute path is
                // what gets shared.
                File file = ImageUtils.save2Album(ImageUtils.view2Bitmap(contentCard), Bitmap.CompressFormat.JPEG);
                if (file != null) {
                    onShareRequested(PoetryExcerptsActivity.this, view, file.getAbsolutePath());
                } else {
                    ToastUtils.showShort("图片保存错误，请稍后再试");
                }
            }

            @Override
            public void onCancel() {
                // Cancelling the share panel goes back to the excerpt panel, not the templates.
                onPanelVisibilityRequested(PoetryExcerptsActivity.this, false, true, false);
            }
        });
    }

    /**
     * Each static on* method forwards to a single instance method on target; the listeners and
     * MediaPickResultListener call through them.
     */
    public static void onShareRequested(PoetryExcerptsActivity target, View view, String localImagePath) {
        target.shareToPlatform(view, localImagePath);
    }

    public static void onExcerptPanelRequested(PoetryExcerptsActivity target) {
        target.showExcerptPanel();
    }

    public static void onTemplateSelected(PoetryExcerptsActivity target, PoetryTemplateItem item) {
        target.applyTemplate(item);
    }

    public static void onExcerptsChosen(PoetryExcerptsActivity target, List<PoetryExcerptsItem> excerpts) {
        target.showExcerptText(excerpts);
    }

    public static void onImageSourceRequested(PoetryExcerptsActivity target) {
        target.showImageSourceDialog();
    }

    public static void onMediaPicked(PoetryExcerptsActivity target, LocalMedia media) {
        target.loadPickedImage(media);
    }

    /**
     * Arguments are in panel order: template, excerpt, share.
     */
    public static void onPanelVisibilityRequested(PoetryExcerptsActivity target, boolean templateVisible, boolean excerptVisible, boolean shareVisible) {
        target.setPanelVisibility(templateVisible, excerptVisible, shareVisible);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Requests the templates for worksId under the "mingjuhaibao" type; the subscription is passed
     * to addCallback, and failures are ignored, leaving the layout defaults.
     */
    public final void loadTemplates() {
        addCallback(ApiClient.getGoService().getPoetryTemplates(worksId, "mingjuhaibao")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ErrorAwareObserver<List<PoetryTemplateItem>>() {
                    @Override
                    public void onSuccess(@Nullable List<PoetryTemplateItem> data, @Nullable String msg) {
                        // For a list of three templates, template 0 sets the card image and all
                        // three go to the template view; the page background changes only when
                        // template 0 has a non-empty bgImage.
                        if (data != null && data.size() > 0) {
                            ImageLoader2.loadDefault(PoetryExcerptsActivity.this, bgImageView, data.get(0).image);
                            if (!TextUtils.isEmpty(data.get(0).bgImage)) {
                                ImageLoader2.loadDefault(PoetryExcerptsActivity.this, pageBgView, data.get(0).bgImage);
                            }
                            templateView.addTemplates(data);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable String code, @Nullable String msg) {
                    }
                }));
    }

    /**
     * On success this replaces the excerpt list, loads the QR code, sets the share title and
     * renders the default excerpts; on failure nothing changes.
     */
    public final void loadWorksInfo() {
        addCallback(ApiClient.getGoService().getPoetryWorksInfo(worksId)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ErrorAwareObserver<PoetryWorksInfo>() {
                    @Override
                    public void onSuccess(@Nullable PoetryWorksInfo info, @Nullable String msg) {
                        if (info != null) {
                            worksInfo = info;
                            // Clearing first keeps a repeated load from duplicating excerpts.
                            excerptItems.clear();
                            excerptItems.addAll(worksInfo.getWrapContent());
                            ImageLoader2.loadDefault(PoetryExcerptsActivity.this, qrCodeView, info.qrcode);
                            shareTitleView.setText(info.shareTitle);
                            // Shows the subset from getDefWrapContent, not the full list that the
                            // excerpt panel offers.
                            onExcerptsChosen(PoetryExcerptsActivity.this, info.getDefWrapContent());
                        }
                    }

                    @Override
                    public void onFailure(@Nullable String code, @Nullable String msg) {
                    }
                }));
    }

    /**
     * Clears the template selection first so no template looks chosen while the user's own image
     * is the background.
     */
    public final void loadPickedImage(LocalMedia media) {
        templateView.clearSelection();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(MediaPathResolver.resolvePath(media));
            BufferedInputStream bis = new BufferedInputStream(fis);
            // decodeStream returns null for data it cannot decode, in which case the card image is
            // cleared.
            Bitmap bitmap = BitmapFactory.decodeStream(bis);
            // Closing the buffered stream also closes the underlying FileInputStream.
            bis.close();
            bgImageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            // If the file cannot be opened, only the stack trace is printed and the background
            // keeps its previous image.
            e.printStackTrace();
        }
    }

    public final void showExcerptPanel() {
        setPanelVisibility(false, true, false);
        // The panel gets the shared excerptItems list itself, so selection state persists between
        // openings.
        excerptsView.setExcerpts(excerptItems);
    }

    /**
     * Item 0 is the gallery and item 1 the camera; the tapped position goes straight to
     * openPictureSelector.
     */
    public final void showImageSourceDialog() {
        new ActionSheetDialog(this, 1)
                .setItems(new String[]{"从手机相册选择", "拍照"},
                        position -> openPictureSelector(position)).show();
    }

    /**
     * Hidden panels use GONE, so they take no layout space; passing all false hides every panel.
     */
    public final void setPanelVisibility(boolean templateVisible, boolean excerptVisible, boolean shareVisible) {
        templateView.setVisibility(templateVisible ? View.VISIBLE : View.GONE);
        excerptsView.setVisibility(excerptVisible ? View.VISIBLE : View.GONE);
        shareView.setVisibility(shareVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Position 1 opens the camera and any other position the gallery; either way the image is
     * cropped to 9:16 and the result is delivered to MediaPickResultListener.
     */
    private void openPictureSelector(int position) {
        PictureSelector picker = PictureSelector.create(this);
        (position == 1 ? picker.openCamera(PictureMimeType.ofImage()) : picker.openGallery(PictureMimeType.ofImage()))
                .imageEngine(GlideEngine.createGlideEngine())
                .isEnableCrop(true)
                .withAspectRatio(9, 16)
                .circleDimmedLayer(false)
                .isOpenClickSound(true)
                .synOrAsy(true)
                .forResult(new MediaPickResultListener(PoetryExcerptsActivity.this));
    }

    public final void shareToPlatform(View view, String path) {
        OpenRequest shareRequest = new OpenRequest();
        // A view id matching none of the share buttons below leaves the platform unset.
        shareRequest.setShareType(OpenRequest.TYPE_LOCALIMAGE);
        shareRequest.setLocalImagePath(path);
        // Each share button's id maps to one OpenRequest platform constant.
        int viewId = view.getId();
        if (viewId == R.id.layout_weixin) {
            shareRequest.setPlatform(OpenRequest.WX);
        } else if (viewId == R.id.layout_moments) {
            shareRequest.setPlatform(OpenRequest.FRIENDS);
        } else if (viewId == R.id.layout_qq) {
            shareRequest.setPlatform(OpenRequest.QQ);
        } else if (viewId == R.id.layout_weibo) {
            shareRequest.setPlatform(OpenRequest.WEIBO);
        }
        OpenSdk.share(PoetryExcerptsActivity.this, shareRequest);
        // The activity closes as soon as the share is handed to OpenSdk.
        finish();
    }

    /**
     * Repeats the first-template logic of loadTemplates: the card image is always replaced, while
     * the page background keeps its current image when bgImage is empty.
     */
    public final void applyTemplate(PoetryTemplateItem item) {

        ImageLoader2.loadDefault(PoetryExcerptsActivity.this, bgImageView, item.image);
        if (!TextUtils.isEmpty(item.bgImage)) {
            ImageLoader2.loadDefault(PoetryExcerptsActivity.this, pageBgView, item.bgImage);
        }
    }

    /**
     * Rebuilds the poster text from scratch, in list order, with a newline after each excerpt.
     */
    public final void showExcerptText(List<PoetryExcerptsItem> excerpts) {
        contentView.setVisibility(View.VISIBLE);
        SpanUtils build = SpanUtils.with(contentView);
        for (PoetryExcerptsItem title : excerpts) {
            build.append(title.content)
                    .setForegroundColor(Color.BLACK)
                    .setFontSize(title.canSelected ? 10 : 12, true)
                    .append("\n");
        }
        // create() sets the built spans as contentView's text, replacing what was shown before.
        build.create();
    }

}
