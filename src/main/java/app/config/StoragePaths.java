/*
 * Builds the app's storage locations once, in a static initializer. The comment, dub and H5
 * recording folders all sit under the app files directory, and the DCIM path comes from the shared
 * public storage.
 */
package app.config;

import android.os.Environment;

import com.telvario.common.utils.FileUtils;

public class StoragePaths {
    public static final String appDir;//files目录
    public static final String dcimDir;//系统image
    public static String commentDir;//评论文件夹
    public static String commentAudioPath;//评论音频
    public static String dubRecordDir;//配音录音文件
    public static String commentRecordDir;//评论录音文件
    public static String h5RecordDir;//H5录音文件
    public static String appKey;//应用key
    public static boolean enabled = false;
    static {
        appDir = FileUtils.getAppFilesDir("").getAbsolutePath();
        dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        commentDir = appDir + "/magicdownload/comment/";
        commentAudioPath = appDir + "/magicdownload/comment/record/audioComment.mp3";
        dubRecordDir = appDir + "/magicdownload/dub/record/";
        commentRecordDir = appDir + "/magicdownload/comment/record/";
        h5RecordDir = appDir + "/magic/h5/record/";
        appKey = "YOUR_APP_KEY";
    }
}
