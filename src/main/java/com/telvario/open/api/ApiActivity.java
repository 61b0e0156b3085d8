/*
 * Runs one pending Weibo or QQ share or login from a short-lived Activity and closes itself when
 * the SDK answers. onCreate takes the request from OpenSdk, sets up the matching platform's
 * callbacks, then calls a share or login method chosen by the request's action. The SDK answers
 * through onActivityResult, which passes the result to the stored callbacks, and each callback
 * path ends in finish(). shareData, weiboApi and the listener fields are shared by all these
 * steps, so the init methods must run before the share, login and result paths read them.
 * Successful logins go to the request's own listener, while share attempts are reported to OpenSdk
 * before the SDK is called.
 */
package com.telvario.open.api;

import com.telvario.open.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.config.StoragePaths;
import app.image.ImageLoader2;
import app.share.OpenRequest;
import app.share.OpenResponse;
import app.share.OpenSdk;
import app.share2.QqShareManager;

/**
 * Bridge screen that reads the pending OpenRequest from OpenSdk and runs one Weibo or QQ share
 * or login. Every SDK callback path ends in finish().
 */
public class ApiActivity extends Activity {
  /**
   * Set once in onCreate; every later branch and callback reads platform, action, share type,
   * content and listener from it.
   */
  public OpenRequest shareData;

  // 微博分享callback
  public WbShareCallback weiboShareCallback;
  /**
   * Forwards a token only when its session is valid; every outcome finishes the screen.
   */
  public WbAuthListener weiboAuthListener;
  // 微博API
  public IWBAPI weiboApi;

  // QQ分享callback
  public IUiListener qqListener;

  /**
   * OpenSdk must already hold the pending request; otherwise onCreate finishes at once.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, ApiActivity.class);
    context.startActivity(starter);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_share_weibo);

    // Null means start() ran while OpenSdk held no request, so there is nothing to do.
    shareData = OpenSdk.getPendingRequest();
    if (shareData == null) {
      // 不合法的分享参数
      finish();
      return;
    }

    // Init runs before the action so the listener fields exist by the time the SDK calls back into
    // them.
    if (shareData.getPlatform() == OpenRequest.WEIBO) {
      // 初始化微博
      initWeibo();
      if (shareData.getAction() == OpenRequest.ACTION_SHARE) {
        shareToWeibo();
      } else if (shareData.getAction() == OpenRequest.ACTION_AUTH) {
        loginWeibo();
      }
    } else if (shareData.getPlatform() == OpenRequest.QQ) {
      // 初始化qq
      initQqListener();
      if (shareData.getAction() == OpenRequest.ACTION_SHARE) {
        shareToQq();
      } else if (shareData.getAction() == OpenRequest.ACTION_AUTH) {
        loginQq();
      }
    }
  }

  public final void initQqListener() {
    // One listener serves QQ share and login alike; a response counts as success only when both
    // access_token and openid are non-empty, and that success is always labelled ACTION_AUTH.
    qqListener =
        new IUiListener() {
          @Override
          public void onComplete(Object response) {
            // API返回结果
            JSONObject successJson = (JSONObject) response;
            try {
              // getString throws JSONException when the key is absent, which skips the report and
              // goes to the catch.
              String accessToken = successJson.getString("access_token");
              String openId = successJson.getString("openid");

              if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)) {
                // qq：分享、登录回调成功
                OpenResponse shareResult = new OpenResponse();
                shareResult.platform = OpenRequest.QQ;
                shareResult.action = OpenRequest.ACTION_AUTH;
                shareResult.result = 1;
                shareResult.accessToken = accessToken;
                shareResult.openId = openId;

                // 将分享数据回传给主程序，同时结束activity
                if (shareData.getPlatformActionListener() != null) {
                  shareData.getPlatformActionListener().onComplete(shareResult);
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
              finish();
            }
            // Runs whether or not a result was reported, so every completion closes the screen.
            finish();
          }

          @Override
          public void onError(UiError e) {
            // Errors, cancels and warnings report nothing to the request listener; they only close
            // the screen.
            finish();
          }

          @Override
          public void onCancel() {
            finish();
          }

          @Override
          public void onWarning(int code) {
            finish();
          }
        };
  }

  public final void initWeibo() {
    // Carries the app key, the redirect address and the scope list that authorize asks for.
    AuthInfo authInfo =
        new AuthInfo(
            ApiActivity.this,
            "YOUR_WEIBO_APP_KEY",
            "https://api.weibo.com/oauth2/default.html",
            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
    // Created and registered here, before loginWeibo, isWeiboInstalled or shareToWeibo use
    // weiboApi.
    weiboApi = WBAPIFactory.createWBAPI(ApiActivity.this);
    // 应用启动时，建议第一时间注册到微博客户端
    weiboApi.registerApp(ApiActivity.this, authInfo);
    weiboApi.setLoggerEnable(true);

    // Share outcomes are not reported, because shareToWeibo has already sent a success response
    // before the SDK ran; each outcome only closes the screen.
    weiboShareCallback =
        new WbShareCallback() {
          @Override
          public void onComplete() {
            finish();
          }

          @Override
          public void onError(com.sina.weibo.sdk.common.UiError error) {
            finish();
          }

          @Override
          public void onCancel() {
            finish();
          }
        };
    weiboAuthListener =
        new WbAuthListener() {
          @Override
          public void onComplete(Oauth2AccessToken token) {
            if (token.isSessionValid()) {
              // 微博登录回调成功，回传token和uid
              OpenResponse shareResult = new OpenResponse();
              shareResult.platform = OpenRequest.WEIBO;
              shareResult.action = OpenRequest.ACTION_AUTH;
              shareResult.result = 1;
              shareResult.accessToken = token.getAccessToken();
              shareResult.uid = token.getUid();
              if (shareData.getPlatformActionListener() != null) {
                shareData.getPlatformActionListener().onComplete(shareResult);
              }
            }
            finish();
          }

          @Override
          public void onError(com.sina.weibo.sdk.common.UiError e) {
            finish();
          }

          @Override
          public void onCancel() {
            finish();
          }
        };
  }

  /** 微博是否安装 */
  public final boolean isWeiboInstalled() {
    // Reads weiboApi, so initWeibo must have run first.
    return weiboApi.isWBAppInstalled();
  }

  /** 微博登录 */
  public final void loginWeibo() {
    // The result comes back through onActivityResult, which calls authorizeCallback, and that in
    // turn calls weiboAuthListener.
    weiboApi.authorize(weiboAuthListener);
  }

  /** 微博只分享文本 */
  public final void shareWeiboText(String shareText) {
    WeiboMultiMessage msg = new WeiboMultiMessage();
    TextObject textObject = new TextObject();
    textObject.text = shareText;
    msg.textObject = textObject;
    // The outcome comes back through onActivityResult and doResultIntent to weiboShareCallback.
    weiboApi.shareMessage(msg, true);
  }

  /** 微博只分享图片 */
  public final void shareWeiboImage(Bitmap bitmap) {
    WeiboMultiMessage msg = new WeiboMultiMessage();
    ImageObject imageObject = new ImageObject();
    imageObject.setImageData(bitmap);
    msg.imageObject = imageObject;
    weiboApi.shareMessage(msg, true);
  }

  /** 微博只分享网页 */
  public final void shareWeiboWebpage(
      String shareUrl, String shareTitle, String shareDesc, Bitmap bitmap) {
    WeiboMultiMessage msg = new WeiboMultiMessage();
    WebpageObject mediaObject = new WebpageObject();
    // A random UUID gives each webpage message its own identify value.
    mediaObject.identify = UUID.randomUUID().toString();
    mediaObject.title = shareTitle;
    mediaObject.description = shareDesc;
    mediaObject.actionUrl = shareUrl;
    mediaObject.defaultText = shareDesc;
    // The thumbnail is re-encoded at lower quality until it fits in 32 * 1024 = 32768 bytes.
    mediaObject.thumbData = ImageUtils.compressByQuality(bitmap, 32 * 1024L);
    msg.mediaObject = mediaObject;
    weiboApi.shareMessage(msg, true);
  }

  /** 微博分享 */
  public final void shareToWeibo() {
    if (!isWeiboInstalled()) {
      Toast.makeText(ApiActivity.this, "您未安装微博客户端", Toast.LENGTH_SHORT).show();
      finish();
      return;
    }

    // 第一次发起分享肯定是成功
    OpenResponse shareResult = new OpenResponse();
    shareResult.platform = OpenRequest.WEIBO;
    shareResult.action = OpenRequest.ACTION_SHARE;
    shareResult.result = 1;

    // 将分享数据回传给主程序
    OpenSdk.dispatchResponse(shareResult);

    int type = shareData.getShareType();

    // Text shares use the description as the body, URL images are downloaded first, local images
    // are decoded from disk, and webpages fetch a thumbnail; any other type shows a toast and
    // finishes.
    if (type == OpenRequest.TYPE_TEXT) {
      shareWeiboText(shareData.getDesc());
    } else if (type == OpenRequest.TYPE_URLIMAGE) {
      ImageLoader2.loadBitmap(ApiActivity.this, shareData.getImageUrl(),
          new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                @Nullable Transition<? super Bitmap> transition) {
              shareWeiboImage(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {
              Toast.makeText(ApiActivity.this, "无法完成分享", Toast.LENGTH_SHORT).show();
              finish();
            }

            // No reference to the bitmap is kept past onResourceReady, so there is nothing to
            // release here.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
          });
    } else if (type == OpenRequest.TYPE_LOCALIMAGE) {
      FileInputStream fis = null;
      try {
        // A missing file shows a toast and finishes before anything is sent to Weibo.
        fis = new FileInputStream(shareData.getLocalImagePath());
      } catch (FileNotFoundException e) {
        e.printStackTrace();
        Toast.makeText(ApiActivity.this, "无法完成分享", Toast.LENGTH_SHORT).show();
        finish();
        return;
      }
      Bitmap bitmap = BitmapFactory.decodeStream(fis);
      // The stream is closed after decoding and before sharing; a failure to close is only logged.
      try {
        fis.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      shareWeiboImage(bitmap);
    } else if (type == OpenRequest.TYPE_WEBPAGE) {
          ImageLoader2.loadBitmap(ApiActivity.this, shareData.getImageUrl(),
              new CustomTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap resource,
                    @Nullable Transition<? super Bitmap> transition) {
                  shareWeiboWebpage(
                      shareData.getUrl(),
                      shareData.getTitle(),
                      shareData.getDesc(),
                      resource);
                }

                // A failed thumbnail download does not stop the share: the bundled ic_share
                // drawable is decoded and used instead.
                @Override
                public void onLoadFailed(@Nullable Drawable placeholder) {
                  // 加载图片失败用本地的bitmap
                  Bitmap bitmap =
                      BitmapFactory.decodeResource(
                          ApiActivity.this.getResources(), R.drawable.ic_share);
                  shareWeiboWebpage(
                      shareData.getUrl(),
                      shareData.getTitle(),
                      shareData.getDesc(),
                      bitmap);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
              });
    } else {
      Toast.makeText(ApiActivity.this, "无法完成分享", Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  /**
   * QQ登录
   */
  public final void loginQq() {
    // Login needs the QQ client; without it the screen shows a toast and closes at once.
    if (QqShareManager.getInstance().isQqInstalled()) {
      // qq登录
      QqShareManager.getInstance().login(this, qqListener);
    } else {
      Toast.makeText(ApiActivity.this, "您未安装QQ客户端", Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  /**
   * QQ分享
   */
  public final void shareToQq() {
    // QqShareManager is a singleton, and this check runs before any response is dispatched.
    boolean installed = QqShareManager.getInstance().isQqInstalled();
    if (!installed) {
      Toast.makeText(ApiActivity.this, "您未安装QQ客户端", Toast.LENGTH_SHORT).show();
      finish();
      return;
    }

    // 第一次发起分享肯定是成功
    OpenResponse shareResult = new OpenResponse();
    shareResult.platform = OpenRequest.QQ;
    shareResult.action = OpenRequest.ACTION_SHARE;
    shareResult.result = 1;

    // 将分享数据回传给主程序
    OpenSdk.dispatchResponse(shareResult);

    int type = shareData.getShareType();

    // QQ handles a different set of types than Weibo: audio goes through shareImageText, webpage
    // through shareWebpage, and both image kinds end in shareLocalImage with a file path; text
    // falls to the final else.
    if (type == OpenRequest.TYPE_AUDIO) {
      QqShareManager.getInstance().shareImageText(ApiActivity.this, shareData, qqListener);
    } else if (type == OpenRequest.TYPE_WEBPAGE) {
      QqShareManager.getInstance().shareWebpage(ApiActivity.this, shareData, qqListener);
    } else if (type == OpenRequest.TYPE_URLIMAGE) {
      ImageLoader2.loadBitmap(ApiActivity.this,
          shareData.getImageUrl(),
          new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                @Nullable Transition<? super Bitmap> transition) {
              // 将bitmap保存成本地文件
              String baseDir = StoragePaths.dcimDir;
              // shareLocalImage takes a path rather than a Bitmap, so the downloaded image is
              // first written under the Camera folder inside StoragePaths.dcimDir.
              String savedDir = baseDir + File.separator + "Camera";
              File dir = new File(savedDir);
              if (!dir.exists()) {
                dir.mkdirs();
              }
              // The file name is the current epoch milliseconds plus .png; a file already at that
              // path is deleted first.
              String imageName = savedDir + File.separator + System.currentTimeMillis() + ".png";
              File file = new File(imageName);
              // 如果文件已存在，先删除
              if (file.exists()) {
                file.delete();
              }
              // 将bitmap写入文件
              FileOutputStream out = null;
              try {
                out = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect.
                resource.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
              } catch (Exception e) {
                e.printStackTrace();
                if (out != null) {
                  try {
                    out.close();
                  } catch (Exception ignored) {
                  }
                }
                Toast.makeText(ApiActivity.this, "无法完成分享", Toast.LENGTH_SHORT).show();
                finish();
                return;
              }
              QqShareManager.getInstance()
                  .shareLocalImage(ApiActivity.this,
                      imageName,
                      qqListener);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {
              Toast.makeText(ApiActivity.this, "无法完成分享", Toast.LENGTH_SHORT).show();
              finish();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
          });
    } else if (type == OpenRequest.TYPE_LOCALIMAGE) {
      // The caller's path is passed on unchanged, with no existence check made here.
      QqShareManager.getInstance()
          .shareLocalImage(ApiActivity.this,
              shareData.getLocalImagePath(),
              qqListener);
    } else {
      Toast.makeText(ApiActivity.this, "无法完成分享", Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Weibo share results go to doResultIntent, Weibo auth results to authorizeCallback, and QQ
    // results to QqShareManager with the same qqListener. shareData is read again here, so it must
    // still hold the request set in onCreate.
    super.onActivityResult(requestCode, resultCode, intent);

    if (shareData.getPlatform() == OpenRequest.WEIBO) {
      if (shareData.getAction() == OpenRequest.ACTION_SHARE) {
        weiboApi.doResultIntent(intent, weiboShareCallback);
      } else if (shareData.getAction() == OpenRequest.ACTION_AUTH) {
        weiboApi.authorizeCallback(requestCode, resultCode, intent);
      }
    } else if (shareData.getPlatform() == OpenRequest.QQ) {
      QqShareManager.getInstance()
          .onActivityResult(requestCode, resultCode, intent, qqListener);
    }
  }
}
