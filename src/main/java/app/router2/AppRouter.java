/*
 * Turns route strings into ARouter navigations. Each of the four route methods first asks the
 * registered interceptors, then swaps the path through ROUTE_MAPPING (for route, the whole URL is
 * the lookup key), then copies parameters onto a Postcard as string extras and navigates.
 * ROUTE_MAPPING is filled once, by the static block, from the RouteMapping.json asset.
 * routeWithUrlParams splits the URL query itself and may send some paths to the home screen
 * through loadTab instead of opening them directly. Every open helper except openShop fixes a path
 * and one or two keys and delegates to routeWithParams.
 */
package app.router2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvario.base.BaseApplication;

import app.util.Logger;
import app.util.Md5Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面路由代理类
 */
public class AppRouter {

    /**
     * Checked by isIntercepted before any routing; a HashSet has no fixed iteration order, so the
     * order in which interceptors are asked is not defined.
     */
    public static final HashSet<RouteInterceptor> INTERCEPTORS = new HashSet<>();
    /**
     * Maps a raw path to its replacement. Only entries with a non-empty value are stored, so
     * resolvePath can treat a missing key and a blank value the same way.
     */
    public static final HashMap<String,String> ROUTE_MAPPING;
    static{
        ROUTE_MAPPING=new HashMap<>();

        //加载路由映射表
        JSONObject tempJson ;
        try {
            // readRouteMapping returns "{}" when the asset cannot be read, which leaves the table
            // empty. Any parse error is swallowed below, so the table may hold only the entries
            // read before the failure.
            tempJson = new JSONObject(readRouteMapping());
            //遍历
            Iterator<String> it = tempJson.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = tempJson.getString(key);
                //添加映射表中映射值
                if(!TextUtils.isEmpty(value)){
                    // A key that appears again replaces the earlier value, although a JSON object
                    // normally has unique keys.
                    ROUTE_MAPPING.put(key,value);
                }

            }
        } catch (Exception ignored){
        }

    }

    /**
     * 解析query字段，此方法可处理多层级url
     * @param url url
     * @return 参数map
     */
    public static Map<String,String> parseQuery(String url){
        // Returned empty for empty input, so callers never receive null.
        Map<String,String> queryMap=new HashMap<>();
        if(TextUtils.isEmpty(url)){
            return queryMap;
        }
        Uri uri=Uri.parse(url);
        if(uri==null){
            return queryMap;
        }
        String queryString=uri.getEncodedQuery();
        if(!TextUtils.isEmpty(queryString)){
            String[] kvArray=queryString.split("&");
            for (String kv:kvArray){
                String[] temp=kv.split("=");
                // Example: "k=v%20x" gives {k="v x"}. If decoding throws, the key is still stored
                // with the value "".
                if(temp.length==2){//正常情况下temp长度为2，即键值对数量是2，否则认为出错
                    String value="";
                    try {
                        value=URLDecoder.decode(temp[1],"utf-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
                    }
                    // If the same key appears twice, the later pair overwrites the earlier one.
                    queryMap.put(temp[0],value);
                }else{//这种情况是：参数值中带有等号，如 abs=/xxx/obj/18?abc=ssss
                    // This branch covers both extra '=' and none. For "k=a=b", the parts
                    // ["k","a","b"] are rejoined to "a=b". For "k=" or "k", there is only one
                    // part, so nothing is appended and the key is dropped. Values rejoined here
                    // are not URL-decoded.
                    StringBuilder sb=new StringBuilder();
                    //重组带有等号的value值
                    for (int i = 1; i < temp.length; i++) {
                        sb.append(temp[i]).append("=");
                    }
                    if(sb.length()>1){
                        // After the loop, sb ends with one '=' too many; the length check above
                        // makes sure at least one part was appended before it is removed.
                        sb.deleteCharAt(sb.length()-1);//重组后要去掉多出来的一个等号
                        queryMap.put(temp[0],sb.toString());
                    }

                }

            }
        }
        return queryMap;

    }

    /**
     * 获取路径2
     * @param url url
     * @return 路径
     */
    public static String getEncodedPath2(String url) {
        if(TextUtils.isEmpty(url)){
            return "";
        }
        Uri uri=Uri.parse(url);
        if(uri==null){
            return "";
        }
        return uri.getEncodedPath();
    }

    /**
     * url是否被拦截
     * @param url url
     * @return 是否被拦截
     */
    public static boolean isIntercepted(String url) {
        // The first interceptor that returns true stops the loop; with no interceptors every URL
        // passes.
        if(!INTERCEPTORS.isEmpty()){
            for (RouteInterceptor interceptor:INTERCEPTORS){
                if(interceptor.intercept(url)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 跳转到指定的tab
     * @param path 路径
     * @param bundle 携带参数
     * @param url url
     * @return 是否成功
     */
    public static boolean loadTab(String path,Bundle bundle,String url){
        String tabSign="";
        String tabShow="";
        if(bundle!=null){
            tabShow=bundle.getString("tabShow");
        }

        // Only these tab paths, or the web path with the extra tabShow="1", count as tabs. Any
        // other path leaves tabSign empty and returns false, so the caller navigates normally.
        if("/art/mainTab".equals(path)//艺术
                ||"/vip/mainTab".equals(path)//超级会员
                ||"/mall/mainTab".equals(path)//商城
                ||"/mine/mainTab".equals(path)//我的
                ||("/web/web".equals(path)&&"1".equals(tabShow))
        ){
            // The tag is derived from the full original URL, so the same URL always yields the
            // same tab tag.
            tabSign= Md5Utils.md5(url);
        }
        if(TextUtils.isEmpty(tabSign)){
            return false;
        }else{
            // Tab targets are not opened directly; the home screen is opened with all the extras
            // copied across plus the tag.
            Postcard postcard= ARouter.getInstance().build("/app/newHome");
            if(bundle!=null){
                Set<String> keys=bundle.keySet();
                for (String key:keys){
                    // The source bundle is read with getString, so only string extras carry over;
                    // routeWithUrlParams only ever puts strings.
                    postcard.withString(key,bundle.getString(key));
                }
            }

            postcard.withString("tabTag", tabSign).navigation();
            return true;
        }
    }

    /**
     * 是否是首页路径
     * @param path 路径
     * @return 是否
     */
    public static boolean isHomePath(String path){
        // Any query is ignored: "/app/newHome?x=1" counts as home, but "/app/other" does not.
        if(!TextUtils.isEmpty(path)){
            String encodedPath=Uri.parse(path).getEncodedPath();
            return TextUtils.equals(encodedPath,"/app/newHome");
        }
        return false;
    }

    /**
     * 解析映射路径
     * @param rawPath 原始路径
     * @return 映射路径
     */
    public static String resolvePath(String rawPath){
        // Example: with the mapping {"/old/page":"/new/page"}, "/old/page" resolves to
        // "/new/page", while an unmapped path is returned unchanged.
        String target=ROUTE_MAPPING.get(rawPath);
        //映射路径为空的时候，使用原始路径
        if(!TextUtils.isEmpty(target)){
            rawPath=target;
        }
        return rawPath;
    }

    /**
     * Reads the whole asset into one buffer sized from available() and decodes it as UTF-8; the
     * static block depends on getting either JSON or "{}".
     */
    public static String readRouteMapping(){
        InputStream is;
        String result = "";
        try {
            is = BaseApplication.Companion.getInstance().getAssets().open("RouteMapping.json");
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            is.close(); //关闭文件流
            result  = new String(buffer, "utf-8");

        } catch (IOException e) {
            e.printStackTrace();
            // The fallback "{}" lets the static block parse successfully and leave the mapping
            // empty.
            result = "{}";
        }
        return result;
    }

    /**
     * 通过url路由
     *
     * @param url url
     */
    public static void route(String url) {
        if (!TextUtils.isEmpty(url)) {

            // Interceptors see the raw URL, before the mapping is applied.
            if(isIntercepted(url)){
                return;
            }
            // The whole URL, query included, is the mapping key here, so only an exact full-string
            // match is replaced.
            Uri uri = Uri.parse(resolvePath(url));
            ARouter.getInstance().build(uri).navigation();
        }
    }

    /**
     * 通过path和json参数路由
     *
     * @param path 路径
     * @param json 参数列表(json格式)
     */
    public static void routeWithJsonParams(String path, String json) {
        Logger.info("ArouterUtils routeWithJsonParams path："+path+" param："+json);
        if (!TextUtils.isEmpty(path)) {

            // The check runs on the unmapped path, the same order as in route.
            if(isIntercepted(path)){
                return;
            }

            //替换路径
            path=resolvePath(path);

            // 1.应用内简单的跳转
            Postcard postcard = ARouter.getInstance().build(path);
            //2.跳转并携带参数
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    Iterator<String> it = jsonObj.keys();
                    //遍历
                    while (it.hasNext()) {
                        String key = it.next();
                        // getString turns a non-string JSON value such as 5 into the text "5", so
                        // every extra is a string.
                        String value = jsonObj.getString(key);
                        postcard.withString(key, value);
                    }
                } catch (JSONException e) {
                    // Extras added before the error are kept and navigation still happens below.
                    e.printStackTrace();
                }
            }
            postcard.navigation();
        }
    }

    /**
     * 通过path和map参数跳转
     *
     * @param path 路径
     * @param param 参数
     */
    public static void routeWithParams(String path, Map<String, String> param) {
      // param is iterated without a null check, so callers must pass a map; the open helpers
      // always do.
      if (!TextUtils.isEmpty(path)) {
          if(isIntercepted(path)){
              return;
          }
          //替换路径
          path=resolvePath(path);

          // 1.应用内简单的跳转
          Postcard postcard = ARouter.getInstance().build(path);
          //2.跳转并携带参数
          for (Map.Entry<String, String> entry : param.entrySet()) {
              // Each entry becomes a string extra under its own key.
              postcard.withString(entry.getKey(), entry.getValue());

          }
          postcard.navigation();
      }
    }

    /**
     * 通过path和参数跳转
     *
     * @param uri uri
     */
    public static void routeWithUrlParams(String uri) {
      // Used for full URLs: the path picks the target, and the query becomes the extras.
      Logger.info("ArouterUtils routeWithUrlParams url："+uri);
      if (!TextUtils.isEmpty(uri)) {
          if(isIntercepted(uri)){
              return;
          }
          Uri uriFromString = Uri.parse(uri);
          //获取路径
          String path = uriFromString.getEncodedPath();
          if(!TextUtils.isEmpty(path)){
              //替换路径
              path=resolvePath(path);
              Postcard postcard = ARouter.getInstance().build(path);
              //遍历查询参数，添加到路由中
              String queryStr = uriFromString.getEncodedQuery();
              if (!TextUtils.isEmpty(queryStr)) {
                  String[] params = queryStr.split("&");
                  for (String param : params) {
                      // This query split matches parseQuery, except for a decode failure: here the
                      // route is abandoned, while parseQuery falls back to "".
                      String[] split = param.split("=");
                      if (split.length==2) {//正常情况下split长度为2，即键值对数量是2，否则认为出错
                          String value;
                          try {
                              value = URLDecoder.decode(split[1], "utf-8");
                          } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                              //这一步封装的参数，只用于跳转到原来的页面使用，如果编码都出错，就说明此路由可能后续出错，干脆不跳转
                              e.printStackTrace();
                              return;
                          }
                          postcard.withString(split[0], value);
                      }else{
                          //这种情况是：参数值中带有等号，如 abs=/xxx/obj/18?abc=ssss
                          StringBuilder sb=new StringBuilder();
                          //重组带有等号的value值
                          for (int i = 1; i < split.length; i++) {
                              sb.append(split[i]).append("=");
                          }
                          if(sb.length()>1){
                              sb.deleteCharAt(sb.length()-1);//重组后要去掉多出来的一个等号
                              postcard.withString(split[0], sb.toString());
                          }
                      }
                  }
              }
              // loadTab receives the mapped path but the original URL, so the tab tag stays stable
              // even if the mapping changes the target. When loadTab handles it, the postcard
              // built here is never navigated.
              if(!loadTab(path,postcard.getExtras(),uri)){
                  postcard.navigation();
              }
          }
      }
    }

  /**
   * 打开活动详情页
   *
   * @param id id
   */
  public static void openActDetail(String id) {
    // Like the other open helpers, this goes through routeWithParams, so interceptors and the
    // mapping table both apply.
    HashMap<String, String> map = new HashMap<>();
    map.put("actId", id);
    routeWithParams("/hotact/actDetail", map);
  }

  /**
   * 跳转资讯详情页
   *
   * @param infoId 资讯id
   */
  public static void openInfoDetail(String infoId) {
    HashMap<String, String> param = new HashMap<>();
    param.put("infoId", infoId);
    AppRouter.routeWithParams("/information/infoHeadlineDetail", param);
  }

  /**
   * 打开知识详情页
   *
   * @param knowledgeId id
   */
  public static void openKnowledgeDetail(String knowledgeId) {
    HashMap<String, String> param = new HashMap<>();
    param.put("knowledgeId", knowledgeId);
    AppRouter.routeWithParams("/fanschool/detail", param);
  }

  /**
   * 打开商品详情页
   *
   * @param goodsId id
   */
  public static void openGoodsDetail(String goodsId) {
    HashMap<String, String> param = new HashMap<>();
    param.put("goodsId", goodsId);
    routeWithParams("/mall/goodsDetail", param);
  }

  /**
   * 打开商铺首页
   *
   * @param shopId 商铺id
   */
  public static void openShop(String shopId) {
    // Builds the postcard directly, so interceptors and the mapping table are not consulted for
    // this route.
    Postcard postcard = ARouter.getInstance().build("/mall/shop");
    postcard.withString("chantId", shopId);
    postcard.navigation();
  }

  /**
   * 打开订单列表
   * @param tabIndex 列表项索引
   */
  public static void openOrderList(int tabIndex) {
    Map<String,String> map = new HashMap<>();
    // The index is passed as text, for example 2 becomes "2", because every route extra is a
    // string.
    map.put("orderType",String.valueOf(tabIndex));
    routeWithParams("/mall/orderList",map);
  }

  /**
   * 打开web
   *
   * @param url 地址
   */
  public static void openWeb(String url) {
    HashMap<String, String> param = new HashMap<>();
    param.put("webUrl", url);
    AppRouter.routeWithParams("/web/web", param);
  }

  /**
   * 打开新商城的web
   *
   * @param urlId url类型
   * @param id id
   */
  public static void openNewMallWeb(String urlId, String id) {
    HashMap<String, String> param = new HashMap<>();
    // The two values go out as the extras "key" and "id" on the mapped "/newMall/web" route.
    param.put("key", urlId);
    param.put("id", id);
    AppRouter.routeWithParams("/newMall/web", param);
  }

  /**
   * The body is empty, so calling it has no effect on routing or on ROUTE_MAPPING.
   */
  public static void onRoutesLoaded(ArrayList<String> res) {
  }

  /**
   * 打开精彩节目播放详情页
   *
   * @param videoId video id
   */
  public static void openTvPlayer(String videoId) {
    HashMap<String,String> param = new HashMap<>();
    param.put("videoId",videoId);
    routeWithParams("/program/tvPlayer",param);
  }
}
