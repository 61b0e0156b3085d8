/*
 * Background service that runs video and image uploads requested over EventBus and reports their
 * progress and outcome back over EventBus. getMsg runs on the main thread and routes each Message
 * by its id. A video upload gets its own VOD upload client, kept in uploaders under the entity id;
 * later pause, resume, cancel and token-refresh messages look the client up by that id. Image
 * uploads go file by file through an OSS client on an io thread. Each report is a Message with id
 * UPLOAD_RESULT carrying an UploadResult whose retCode names the event.
 */
package com.telvario.magic.services;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.telvario.magic.utils.FilePathUtils;
import app.util.Logger;
import com.telvario.magic.services.entity.Message;
import com.telvario.magic.services.entity.UploadEntity;
import com.telvario.common.entity.UploadResult;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadService extends Service{
    /**
     * Video upload clients keyed by UploadEntity id. An entry exists from the end of startUpload
     * until success, failure or cancel releases and removes it.
     */
    private Map<String,VODSVideoUploadClient> uploaders = new HashMap<>();
     /**
      * Rebuilt by initOssClient on every image upload request, so the latest request's credentials
      * replace earlier ones.
      */
     private OSS ossClient;

    // 开始上传
    private void startUpload(final UploadEntity entity) {

        // Duplicate id: a request for an id still in the map is refused with a toast, and no
        // second client is started.
        if (uploaders.containsKey(entity.getId())) {
            Toast.makeText(UploadService.this, "下载已存在", Toast.LENGTH_LONG).show();
            return;
        }
        // A fresh client per upload, initialised before use and released when the upload ends or
        // is cancelled.
        final VODSVideoUploadClient uploader = new VODSVideoUploadClientImpl(getApplicationContext());
        uploader.init();


        // Zero retries with 5-second (5*1000 ms) connect and socket timeouts, so the VOD client
        // does not retry a failed request itself.
        VodHttpClientConfig config = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(0)
                .setConnectionTimeout(5*1000)
                .setSocketTimeout(5*1000).build();

        SvideoInfo info = new SvideoInfo();
        info.setTitle(entity.getTitle());
        info.setDesc(entity.getDesc());
        // Every upload uses category id 1, whatever the entity holds.
        info.setCateId(1);

        // The session carries both file paths and the entity's STS credentials, with no request id
        // and transcoding off. A later REFRESH_TOKEN message can replace these credentials on this
        // same client.
        VodSessionCreateInfo uploadAuthAndAddress = new VodSessionCreateInfo.Builder().setImagePath(entity.getImgPath())
                .setVideoPath(entity.getVideoPath())
                .setAccessKeyId(entity.getAccessKeyId())
                .setAccessKeySecret(entity.getAccessKeySecret())
                .setSecurityToken(entity.getSecurityToken())
                .setRequestID(null)
                .setExpriedTime(entity.getExpriedTime())
                .setIsTranscode(false)
                .setVodHttpClientConfig(config)
                .setSvideoInfo(info).build();
        // The callback closes over entity, so every event is tagged with the entity's id through
        // setUpLoadId, letting listeners tell concurrent uploads apart.
        uploader.uploadWithVideoAndImg(uploadAuthAndAddress,new VODSVideoUploadCallback() {  //设置上传监听
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                    UploadResult result = new UploadResult();
                    result.setRetCode("success");
                    result.setVideoId(videoId);
                    result.setImageUrl(imageUrl);
                    result.setUpLoadId(entity.getId());
                    EventBus.getDefault().post(new Message()
                            .setMsg_id(Message.MsgId.UPLOAD_RESULT).setData(result));
                Logger.info("vid is:"+videoId);
                // Releasing and removing the entry frees the id for a new upload. This expects the
                // put at the end of startUpload to have run before the callback fires.
                uploaders.get(entity.getId()).release();
                   uploaders.remove(entity.getId());

            }

            @Override
            public void onUploadFailed(String code, String msg) {
                Log.e("MyUploadService", "onUploadFailed code=>"+code+" message=>"+msg);
                UploadResult result = new UploadResult();
                result.setRetCode("failed");
                result.setCode(code);
                result.setMsg(msg);
                result.setUpLoadId(entity.getId());
                EventBus.getDefault().post(new Message()
                        .setMsg_id(Message.MsgId.UPLOAD_RESULT).setData(result));
                uploaders.get(entity.getId()).release();

                uploaders.remove(entity.getId());
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // Sizes are sent as strings. For example, 1048576 of 4194304 bytes becomes
                // uploadedSize "1048576" and totalSize "4194304". The map entry stays in place.
                Log.i("MyUploadService", "onUploadProgress uploadSize=>"+ uploadedSize +" totalSize=>"+totalSize);
                UploadResult result = new UploadResult();
                result.setRetCode("uploadProcess");
                result.setUploadedSize(uploadedSize+"");
                result.setTotalSize(totalSize+"");
                result.setUpLoadId(entity.getId());
                EventBus.getDefault().post(new Message()
                        .setMsg_id(Message.MsgId.UPLOAD_RESULT).setData(result));
            }

            @Override
            public void onSTSTokenExpried() {

                 // Token expiry is only reported. The client stays in the map so that a
                 // REFRESH_TOKEN message carrying new credentials for the same id can continue it.
                 UploadResult result = new UploadResult();
                result.setRetCode("stsTokenExpried");
                result.setUpLoadId(entity.getId());
                result.setMsg("token过期");
                EventBus.getDefault().post(new Message()
                        .setMsg_id(Message.MsgId.UPLOAD_RESULT).setData(result));
            }

        });
        // This entry is what later CANCEL, PAUSE, RESUME and REFRESH_TOKEN messages find by id.
        uploaders.put(entity.getId(),uploader);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so callers reach it only through EventBus.
        return null;
    }

    private void clearVideoCache(){
        Logger.debug("MyUploadService","clearVideoCache");
        // Triggered by a CANCEL_EDIT_VIDEO message.
        FilePathUtils.clearVideoCache();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("启动文件上传服务:onCreate");
        // Registering here starts delivery to getMsg. onDestroy unregisters so EventBus stops
        // holding the destroyed service.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("销毁文件上传服务");
        EventBus.getDefault().unregister(this);
        // Any upload still in the map is released without posting a result.
        for(VODSVideoUploadClient uploader:uploaders.values()){
            uploader.release();
        }
    }

    /**
     * MAIN thread mode keeps getMsg and its map access on the main thread, which the toasts also
     * need. The payload type depends on the id: UPLOAD, REFRESH_TOKEN and UPLOAD_IMAGE carry an
     * UploadEntity, while CANCEL, PAUSE and RESUME carry the upload id as a String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(Message<?> message) {
        if (Message.MsgId.UPLOAD.equals(message.getMsg_id())) {
            Logger.info("上传");
            startUpload((UploadEntity) message.getData());
        } else if (Message.MsgId.CANCEL.equals(message.getMsg_id())) {
            Logger.info("取消id:"+(String)message.getData());
            // Cancel releases and removes the entry so the id is free again. Pause and resume keep
            // the entry.
            uploaders.get((String)message.getData()).cancel();
            uploaders.get((String)message.getData()).release();
            uploaders.remove((String)message.getData());
        }else if (Message.MsgId.PAUSE.equals(message.getMsg_id())) {
            Logger.info("暂停id:"+(String)message.getData());
            uploaders.get((String)message.getData()).pause();
        }else if (Message.MsgId.RESUME.equals(message.getMsg_id())) {
            Logger.info("恢复id:"+(String)message.getData());
            uploaders.get((String)message.getData()).resume();
        }else if (Message.MsgId.REFRESH_TOKEN.equals(message.getMsg_id())) {
            Logger.info("刷新token");
            UploadEntity data = (UploadEntity) message.getData();
            // A refresh applies only to an upload still in the map. Otherwise a toast is shown and
            // the new credentials are dropped.
            if(uploaders.containsKey(data.getId())){
                uploaders.get(data.getId()).refreshSTSToken(data.getAccessKeyId(),data.getAccessKeySecret(),data.getSecurityToken(),data.getExpriedTime());
            }else{
                Toast.makeText(UploadService.this, "不存在该上传任务", Toast.LENGTH_LONG).show();
            }
        } else if (Message.MsgId.UPLOAD_IMAGE.equals(message.getMsg_id())) {
           uploadImages((UploadEntity) message.getData());
        } else if(Message.MsgId.CANCEL_EDIT_VIDEO.equals(message.getMsg_id())){
            clearVideoCache();
        }
    }

    /**
     * Uploads the entity's image paths in order, one blocking putObject per file, and stops at the
     * first failure. It then posts a single UPLOAD_RESULT with the ETags and object keys of the
     * files that succeeded. The OSS client is rebuilt first from the entity's credentials. A null
     * image list posts nothing.
     */
    private void uploadImages(final UploadEntity entity) {
         initOssClient(entity);
        if(entity.getImages()!=null){
            // just plus subscribeOn(Schedulers.io()) runs the Consumer once on an io thread,
            // keeping network calls off the main thread. The emitted value is ignored.
            Observable.just("")
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                                String err="";
                            int status=0;
                            List<String> etags = new ArrayList<>();
                            List<String> keys = new ArrayList<>();
                            // 遇到第一个失败即停止上传
                            for (String imgPath:entity.getImages()){
                                 try {
                                     // "[.]" splits on literal dots, and the key is a dashless
                                     // UUID plus the last piece. For example, "/sdcard/a.b.jpg"
                                     // splits into "/sdcard/a", "b" and "jpg", giving a
                                     // 32-hex-digit name ending ".jpg".
                                     String[] split = imgPath.split("[.]");
                                     String objectKey = "";
                                     if(split.length>1){
                                         objectKey = UUID.randomUUID().toString().replace("-","")
                                                 +"."+split[split.length-1];
                                     }
                                     Uri uri = Uri.parse(imgPath);
                                     // The resolved content Uri is only logged. The put below
                                     // reads the file from uri.getPath(), the path of the parsed
                                     // input Uri.
                                     Logger.info("转换后:"+resolveFilePath(uri).getPath());
                                     PutObjectRequest put = new PutObjectRequest(entity.getBucketName(), objectKey,
                                             uri.getPath());
                                     PutObjectResult res = ossClient.putObject(put);
                                     Logger.info("PutObject:UploadSuccess");
                                     Logger.info("ETag:" + res.getETag());
                                     // An ETag and a key are added together only after a
                                     // successful put, so the two lists stay aligned index by
                                     // index.
                                     etags.add(res.getETag());
                                     keys.add(objectKey);
                                     Logger.info("RequestId:" + res.getRequestId());
                                 } catch (ClientException clientException) {
                                     // A client-side failure sets a fixed error text and stops the
                                     // loop. Files uploaded before it stay in the lists.
                                     status=-1;
                                     clientException.printStackTrace();
                                     err = "网络异常";
                                     break;
                                 } catch (ServiceException serviceException) {
                                     // 服务异常
                                     status=-1;
                                     Logger.info("RequestId:" + serviceException.getRequestId());
                                     Logger.info("ErrorCode:" + serviceException.getErrorCode());
                                     Logger.info("HostId" + serviceException.getHostId());
                                     Logger.info("RawMessage" + serviceException.getRawMessage());
                                     // A server-side failure uses the service's raw message as the
                                     // error text.
                                     err=serviceException.getRawMessage();
                                     break;
                                 }
                             }

                                UploadResult result = new UploadResult();
                                // status is set to -1 only in the catch blocks, and err stays empty
                                // on success.
                                if(status==0){
                                    result.setRetCode("success");
                                }else{
                                    result.setRetCode("failed");
                                }
                                result.setMsg(err);
                            result.seteTags(etags);
                            result.setObjectKeys(keys);
                                result.setUpLoadId(entity.getId());
                                // One result per request. On failure, its lists still hold the
                                // images uploaded before the failing one.
                                EventBus.getDefault().post(new Message()
                                        .setMsg_id(Message.MsgId.UPLOAD_RESULT).setData(result));

                        }
                    });
        }

    }

    /**
     * Builds an OSS client authenticated with the entity's STS token. It uses 15-second connect
     * and socket timeouts, at most 5 concurrent requests and 2 retries per failed request. SDK
     * debug logging is switched on globally on every call.
     */
    private void initOssClient(UploadEntity entity) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                entity.getAccessKeyId(), entity.getAccessKeySecret(),
                entity.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 全局最大失败重试次数
        OSSLog.enableLog(); // 开启SDK Debug log
        String endPoint = "https://oss-cn-shenzhen.aliyuncs.com";
        // Replaces any previous client. The endpoint is fixed in code and does not come from the
        // entity.
        ossClient = new OSSClient(getApplicationContext(), endPoint, credentialProvider);

    }

    // 将file类型的Uri转换为媒体库中的content Uri
    private Uri resolveFilePath(Uri uri) {
            // Only file-scheme Uris are looked up. Any other scheme, or a path the media store has
            // no row for, returns the input unchanged.
            if ("file".equals(uri.getScheme())) {
                String path = uri.getEncodedPath();
                if (path != null) {
                    path = Uri.decode(path);
                    ContentResolver resolver = getContentResolver();
                    StringBuffer buff = new StringBuffer();
                    // Builds the selection "(_data=?)" with the decoded path as its argument, so
                    // the path is bound rather than spliced into the query text.
                    buff.append("(")
                            .append(MediaStore.Images.ImageColumns.DATA).append("=")
                            .append("?").append(")");
                    Cursor cur = resolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[] { MediaStore.Images.ImageColumns._ID },
                            buff.toString(), new String[] { path }, null);
                    int index = 0;
                    // index first holds the column position and is then overwritten with the row's
                    // id. When several rows match, the last row's id wins.
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                        index = cur.getInt(index);
                    }
                    cur.close();
                    // An id of 0 counts as no match. For example, id 42 is appended to the
                    // external images media path to form the content Uri.
                    if (index != 0) {
                        Uri contentUri = Uri.parse("content://media/external/images/media/" + index);
                        if (contentUri != null) {
                            return contentUri;
                        }
                    }
                }
            }
        return uri;
    }


}
