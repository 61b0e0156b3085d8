/*
 * Builds a deep link from a fixed scheme and host plus the path, adding a slash when needed: "a/b"
 * gets one, "/a/b" does not.
 */
package app.router2;

import android.text.TextUtils;

/**
 * 深链接构造器
 */
public class DeepLinkBuilder {
    /**
     * 创建深链接
     * @param path 深链路径
     * @return 深链接
     */
    public static String build(String path){
        StringBuilder builder=new StringBuilder();
        builder.append("mjtv").append("://").append("app.example");
        if(!TextUtils.isEmpty(path)&&!path.startsWith("/")){
            builder.append("/");
        }
        builder.append(path);
        return builder.toString();
    }
}
