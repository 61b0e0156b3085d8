/*
 * Shows the page from the intent's "url" extra in a WebView, with a title bar, a back button and
 * an optional share button. Sharing opens a ShareDialogFragment, builds a ShareBean from the URL,
 * the page title and the intent's share text and image, picks a channel from the tapped view id,
 * and hands the bean to ShareHelper. Share results come back through BaseActivity's EventBus
 * handler and are shown as a toast. getWXSDKInstance returns null, so the Weex forwarding in
 * BaseActivity is skipped for this activity.
 */
package com.telvario.magic.control;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvario.magic.R;
import app.util.Logger;
import com.telvario.magic.util.ShareHelper;
import com.telvario.magic.utils.StatusBarHelper;
import com.telvario.magic.services.entity.Message;
import com.telvario.magic.services.entity.ShareBean;
import com.telvario.magic.services.entity.ShareResult;
import com.telvario.magic.view.ShareDialogFragment;

public class CommonWebViewActivity extends BaseActivity {

    private ShareHelper shareHelper;
    /**
     * Filled from the intent extras "url", "shareImg", "shareTxt" and "shareFlag"; each is null
     * when its extra is absent.
     */
    private String url, shareImage, shareText, shareFlag;
    ImageView backButton;
    ImageView shareButton;
    TextView titleView;
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        setupWindow();
        url = getIntent().getStringExtra("url");
        shareImage = getIntent().getStringExtra("shareImg");
        shareText = getIntent().getStringExtra("shareTxt");
        shareFlag = getIntent().getStringExtra("shareFlag");

        backButton = findViewById(R.id.img_back);
        shareButton = findViewById(R.id.img_share);
        titleView = findViewById(R.id.tx_title);
        webView = findViewById(R.id.webView);

        shareHelper = new ShareHelper(this);

        backButton.setOnClickListener(view -> finish() );

        shareButton.setOnClickListener(view -> {
            ShareDialogFragment dialog = new ShareDialogFragment();
            // objects[0] carries the id of the tapped view. An id outside the four cases leaves
            // the share type unset, but the bean is still passed to ShareHelper.
            dialog.setOnShareClickListener(objects -> {

                ShareBean bean = new ShareBean();
                bean.setJumpUrl(url);
                // The title is read when the share is tapped, so it matches the page loaded at
                // that moment.
                bean.setTitle(webView.getTitle());
                bean.setDesc(shareText);
                bean.setImageUrl(shareImage);
                bean.setShareType(5);

                // 根据 View 的 id 执行分享操作
                switch ((int)objects[0]) {
                    case R.id.ll_friends:
                        bean.setType("wxFriends");
                        break;
                    case R.id.ll_wechat:
                        bean.setType("wx");
                        break;
                    case R.id.ll_qq:
                        bean.setType("qq");
                        break;
                    case R.id.ll_weibo:
                        bean.setType("weibo");
                        break;
                }
                shareHelper.share(bean);
            });
            dialog.showDialog(getSupportFragmentManager());
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8"); // 设置字符编码
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                titleView.setText(webView.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                titleView.setText("加载中...");
            }
        });
        webView.loadUrl(url);

        Logger.log("shareFlag:" + shareFlag);
        // Only the exact value "0" hides sharing; a missing flag or any other value leaves the
        // button visible.
        if ("0".equals(shareFlag)) shareButton.setVisibility(View.GONE);

    }

    public void setupWindow() {
        StatusBarHelper.fitStatusBar(this);
        StatusBarHelper.updateStatusBarLayout(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BaseActivity's version runs first but does nothing here because there is no Weex
        // instance; ShareHelper then handles the result of the share screen it started.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getMsg(Message msg) {
        // super still handles EXIT_APP and the log lines, then a share result is also shown to the
        // user as its retMsg.
        super.getMsg(msg);
        if (Message.MsgId.SHARE_RESULT.equals(msg.getMsg_id())){
            ShareResult resultBean = (ShareResult) msg.getData();
            Toast.makeText(this, resultBean.getRetMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Nullable
    @Override
    public com.taobao.weex.WXSDKInstance getWXSDKInstance() {
        return null;
    }
}
