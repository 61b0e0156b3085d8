/*
 * Shows a poetry card for a routed id and shares it as an image. setupView binds the views and
 * listeners, and loadData fetches the card templates and the work info for that id to fill the
 * poster, background, title, author, QR code and word list. Picking a template swaps the poster
 * and background. The add action opens a gallery or camera picker whose single cropped image comes
 * back through MediaSelectCallback to showSelectedImage. The next action renders containerView to
 * a PNG saved in the album and shares that file through OpenRequest.
 */
package com.telvario.open.share.poetry;

import app.image.ImageLoader2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ImageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.telvario.base.network.RxSchedulers;
import com.telvario.common.base.BaseViewActivity;
import com.telvario.open.R;
import com.telvario.open.entity.PoetryTemplateItem;
import com.telvario.open.entity.PoetryWorksInfo;
import com.telvario.open.share.poetry.adapter.WordListAdapter;
import com.telvario.open.widget.PoetryTemplateView;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import dialog.ActionSheetDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.PictureSelector;

import mediapath.MediaPathResolver;

import engine.GlideEngine;

import app.share.OpenRequest;

import api.ApiClient;

import network.ErrorAwareObserver;

/**
 * @desc 古诗词卡片分享页面
 */
@Route(path = "/shiciShare/allShici")
public class CardActivity extends BaseViewActivity {
    /**
     * Filled by the generated injector and passed unchanged to both requests, so a missing extra
     * sends null to the server.
     */
    @Autowired(name = "id")
    public String id;
    public TextView titleView;
    public TextView pageTitleView;
    public ImageView bgImageView;
    public TextView authorView;
    public TextView hintView;
    public ImageView posterView;
    public ImageView qrCodeView;
    public CardView containerView;
    public PoetryTemplateView templateView;
    public RecyclerView wordListView;
    public WordListAdapter wordListAdapter;

    /**
     * Backing list handed to the adapter in initViews; loadWorkInfo later replaces the adapter
     * data with the server's text array.
     */
    public List<String> words = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_card;
    }

    @Override
    public void loadData() {
        //查询模板
        loadTemplates(id);
        //作品
        loadWorkInfo(id);
    }

    @Override
    public void setupView(Bundle bundle) {
        initViews();
        bindListeners();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(pageTitleView)
                .init();
    }

    /**
     * Asks for templates of kind "shicikapian" for the work id and preselects the first one. An
     * empty or null list, or a failed request, leaves the screen as it is.
     */
    public final void loadTemplates(String id) {
        addCallback(ApiClient.getGoService()
                .getPoetryTemplates(id, "shicikapian")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ErrorAwareObserver<List<PoetryTemplateItem>>() {
                    @Override
                    public void onSuccess(@Nullable List<PoetryTemplateItem> model, @Nullable String message) {
                        if (model != null && model.size() > 0) {
                            ImageLoader2.loadDefault(CardActivity.this, posterView, model.get(0).image);
                            // An empty bgImage keeps whatever background is already shown instead
                            // of clearing it.
                            if (!TextUtils.isEmpty(model.get(0).bgImage)) {
                                ImageLoader2.loadDefault(CardActivity.this, bgImageView, model.get(0).bgImage);
                            }
                            // The whole list, including the preselected first item, goes to the
                            // template strip for later clicks.
                            templateView.addTemplates(model);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable String errorCode, @Nullable String message) {

                    }
                })
        );
    }

    /**
     * Fills the text parts of the card from the work info; on failure or a null body nothing
     * changes.
     */
    public final void loadWorkInfo(String id) {
        addCallback(ApiClient.getGoService()
                .getPoetryWorksInfo(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ErrorAwareObserver<PoetryWorksInfo>() {
                    @Override
                    public void onSuccess(@Nullable PoetryWorksInfo model, @Nullable String message) {
                        if(model!=null){
                            // Title and share title are set even when null, while author, QR code
                            // and words are only replaced when the server sends a non-empty value.
                            titleView.setText(model.title);
                            hintView.setText(model.shareTitle);
                            if (!TextUtils.isEmpty(model.userName)) {
                                authorView.setText(model.userName);
                            }
                            if (!TextUtils.isEmpty(model.qrcode)) {
                                ImageLoader2.loadDefault(CardActivity.this,qrCodeView, model.qrcode);
                            }
                            if (model.textArray != null && model.textArray.size() > 0) {
                                wordListAdapter.setNewData(model.textArray);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@Nullable String errorCode, @Nullable String message) {

                    }
                })
        );
    }

    public final void bindListeners() {
        findViewById(R.id.back).setOnClickListener(this::onBackClick);
        // Template clicks, the next button and the add button of the strip all route back into
        // this activity.
        templateView.setOnPoetryTemplateListener(new PoetryTemplateView.TemplateListener() {
            @Override
            public void onTemplateClick(PoetryTemplateItem template) {
                //模板被选中
                ImageLoader2.loadDefault(CardActivity.this,posterView, template.image);
                if (!TextUtils.isEmpty(template.bgImage)) {
                    ImageLoader2.loadDefault(CardActivity.this,bgImageView, template.bgImage);
                }
            }

            @Override
            public void onNextClick() {
                sharePoster();
            }

            @Override
            public void onAddClick() {
                showImageSourceDialog();
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * These lookups must run before any load callback fires, because those callbacks write
     * straight into the fields set here.
     */
    public final void initViews() {
        setTitle("诗词卡片");
        setStatusBarColor(Color.WHITE);
        setBackIconRes(R.drawable.back_white_icon);
        setNavigationBarColor(Color.TRANSPARENT);

        titleView = findViewById(R.id.title);
        pageTitleView = findViewById(R.id.page_title);
        bgImageView = findViewById(R.id.page_bg);
        authorView = findViewById(R.id.author);
        wordListView = findViewById(R.id.word_list);
        hintView = findViewById(R.id.hint);
        templateView = findViewById(R.id.template_view);
        qrCodeView = findViewById(R.id.qc_code);
        posterView = findViewById(R.id.poster_view);
        containerView = findViewById(R.id.container_view);

        wordListView.setLayoutManager(new LinearLayoutManager(this));
        wordListAdapter = new WordListAdapter(words);
        wordListView.setAdapter(wordListAdapter);
    }

    /**
     * The template selection is cleared first and only restored by resetSelection after the file
     * decodes. On an IOException, such as a missing file, the selection stays cleared and the old
     * poster remains. A file that opens but fails to decode gives a null bitmap, which empties the
     * poster.
     */
    public final void showSelectedImage(LocalMedia localMedia) {
        templateView.clearSelection();
        // 图片路径
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(MediaPathResolver.resolvePath(localMedia)));
            Bitmap bm = BitmapFactory.decodeStream(bis);
            bis.close();
            posterView.setImageBitmap(bm);
            templateView.resetSelection();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成卡片图片并分享
     */
    public final void sharePoster() {
        // Captures the card exactly as drawn, so the chosen poster, background, text and QR code
        // all end up in the shared image.
        Bitmap bitmap = ImageUtils.view2Bitmap(containerView);
        File saveFile = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
        // save2Album returns null when the image could not be written, which leads to the error
        // toast instead of a share.
        if (saveFile != null) {
            OpenRequest shareRequest = new OpenRequest();
            shareRequest.setShareType(OpenRequest.TYPE_LOCALIMAGE);
            shareRequest.setLocalImagePath(saveFile.getAbsolutePath());
            shareRequest.share(this);
        } else {
            Toast.makeText(this, "生成图片错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Item order matters: openMediaPicker treats index 1 as the camera and any other index as the
     * gallery.
     */
    public final void showImageSourceDialog() {
        new ActionSheetDialog(this, 1)
                .setItems(new String[]{"从手机相册选择", "拍照"}, which -> openMediaPicker(which))
                .showDialog();
    }

    /**
     * Limits the picker to one image, cropped to 16:9 and compressed, and hands the result to
     * MediaSelectCallback for this activity.
     */
    private void openMediaPicker(int which) {
        PictureSelector picker = PictureSelector.create(this);
        (which == 1 ? picker.openCamera(PictureMimeType.ofImage()) : picker.openGallery(PictureMimeType.ofImage()))
                .imageEngine(GlideEngine.createGlideEngine())
                .isEnableCrop(true)
                .withAspectRatio(16, 9)
                .circleDimmedLayer(false)
                .showCropGrid(true)
                .maxSelectNum(1)
                .isCompress(true)
                .forResult(new MediaSelectCallback(this));
    }
}
