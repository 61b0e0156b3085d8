package com.aliyun.qupai.import_core;

import android.content.Context;

import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Stand-in for the Aliyun short-video SDK's edit project builder (the SDK is not served). It
 * writes the project as a JSON file in the cache folder "project": the output settings and the
 * clips (file, start, end). Only the editor engine, which is not rebuilt, reads projects.
 */
public final class AliyunImportCreator {
    private AliyunImportCreator() {
    }

    public static AliyunIImport getImportInstance(final Context context) {
        return new AliyunIImport() {
            private final JSONObject project = new JSONObject();
            private final JSONArray clips = new JSONArray();

            @Override
            public void setVideoParam(AliyunVideoParam param) {
                try {
                    project.put("frameRate", param.getFrameRate()).put("gop", param.getGop())
                            .put("bitrate", param.getBitrate()).put("outputWidth", param.getOutputWidth())
                            .put("outputHeight", param.getOutputHeight())
                            .put("videoQuality", String.valueOf(param.getVideoQuality()))
                            .put("scaleMode", String.valueOf(param.getScaleMode()));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            @Override
            public void addVideo(String path, long startTime, long endTime, long overlapDuration, int transition,
                                 int rotation, AliyunDisplayMode displayMode) {
                try {
                    clips.put(new JSONObject().put("path", path).put("startTime", startTime).put("endTime", endTime));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            @Override
            public String generateProjectConfigure() {
                File dir = new File(context.getCacheDir(), "project");
                dir.mkdirs();
                File file = new File(dir, System.currentTimeMillis() + ".json");
                try (FileWriter writer = new FileWriter(file)) {
                    project.put("clips", clips);
                    writer.write(project.toString());
                    return file.getAbsolutePath();
                } catch (IOException | JSONException e) {
                    return null;
                }
            }
        };
    }
}
