/*
 * Carries one request's settings as public fields with getters and setters: URL, parameter string,
 * data, file and path, method code, timeouts and headers. Both constructors add a JSON
 * Content-type header. The method is kept as an int code that getType turns into a verb name.
 */
package net.jalvovia;

import java.io.File;
import java.util.HashMap;

public class HttpParam {
    public String url = null;// 访问的Api地址
    public String param = null;// 服务器要的参数
    public String filePath = null; // 下载或上传的文件路径
    public String data = null;
    public File file = null; // 上传的文件
    public int requestType = 1; // 请求方法类型
    /**
     * Both timeouts default to 60 * 1000 = 60000.
     */
    public int timeOut = 60 * 1000; // 超时时间
    public int readTimeOut = 60 * 1000; // 超时时间
    public HashMap<String, String> headers = new HashMap<>(); // 请求头

    public File getFile() {
        return file;
    }

    public String getData() {
        return this.data;
    }

    public String getFilePath() {
        return filePath;
    }

    public HashMap<String, String> getHeaders() {
        // Returns null rather than an empty map, so callers must null-check; because of the
        // constructor's Content-type entry, this happens only if the map is cleared or replaced.
        if (headers != null && headers.size() > 0) {
            return headers;
        }
        return null;
    }

    public String getParam() {
        return param;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Maps 1 to GET, 2 to POST and 3 to PUT; any other code falls back to GET, which is possible
     * because requestType is public, so requestType = 7 yields "GET".
     */
    public String getType() {
        String type = "GET";
        switch (requestType) {
            case 1:
                type = "GET";
                break;
            case 2:
                type = "POST";
                break;
            case 3:
                type = "PUT";
                break;
        }
        return type;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Ignores codes outside 1 to 3 and keeps the previous value, so setRequestType(5) leaves the
     * current code in place.
     */
    public void setRequestType(int type) {
        if (type >= 1 && type <= 3) {
            this.requestType = type;
        }
    }

    public HttpParam() {
        this.headers.put("Content-type", "application/json");//添加头
    }

    public HttpParam(String url) {
        this.url = url;
        this.headers.put("Content-type", "application/json");//添加头
    }

    /**
     * Leaves out data, file and readTimeOut, and shows the method as its verb name through
     * getType.
     */
    @Override
    public String toString() {
        return "HttpParam{" +
                "url='" + url + '\'' +
                ", param='" + param + '\'' +
                ", filePath='" + filePath + '\'' +
                ", requestType=" + getType() +
                ", timeOut=" + timeOut +
                ", requestHeader=" + headers +
                '}';
    }
}
