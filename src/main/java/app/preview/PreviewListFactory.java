/*
 * Turns a list of strings into PreviewInfo entries, each tagged with the JPEG mime type. A null or
 * empty list returns an empty list rather than null.
 */
package app.preview;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvario.magee.preview.PreviewInfo;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.ArrayList;
import java.util.List;

public class PreviewListFactory {

    public static ArrayList<PreviewInfo> buildPreviewList(List<String> videoList) {
        ArrayList<PreviewInfo> previewInfos = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(videoList)) {
            for (String item : videoList) {
                // Every entry gets the JPEG type, whatever the string points to.
                previewInfos.add(new PreviewInfo(PictureMimeType.ofJPEG(), item));
            }
        }
        return previewInfos;
    }

}
