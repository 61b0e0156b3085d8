/*
 * Turns a menu code, or a numeric type with a URL, into a page launch. navigate maps a menu code
 * either to an ARouter path with one extra built from routeParam, or to an AppRouter call.
 * openByType chooses between an app route, the in-app web page and the system browser. isWebRoute
 * tells whether a menu code is the one that navigate sends to the web page. All methods are static
 * and keep no state.
 */
package app.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import app.router2.AppRouter;

import java.util.ArrayList;

/**
 * 路由统一管理
 */
public class RouteNavigator {

    public static void navigate(String menuCode,String routeParam){
        // A null or empty code returns at once, which also keeps the switch from running on null,
        // where a String switch would throw.
        if(TextUtils.isEmpty(menuCode))return;
        switch (menuCode){
            case "c418f99003314ecf82de8e4cf319f9b4"://资讯详情
                // Each case builds a fresh Postcard for a fixed path, adds routeParam under that
                // case's key and navigates. For example, the info-detail code with "42" opens
                // /information/infoHeadlineDetail with infoId = "42".
                Postcard infoDetail = ARouter.getInstance().build("/information/infoHeadlineDetail");
                infoDetail.withString("infoId", routeParam);
                infoDetail.navigation();
                break;
            case "d517786a36c74072a7b42ed8c1c120a3": // 资讯列表 （生活）
                // These four cases share /information/infoHome and differ only in the fixed
                // infoType they set. The generic list case below takes infoType from routeParam
                // instead.
                Postcard lifeInfoList = ARouter.getInstance().build("/information/infoHome");
                lifeInfoList.withString("infoType", "LIFE");
                lifeInfoList.navigation();
                break;
            case "0e08a0ee0e71497e94b1e77a7644e88c": // 资讯列表（教育）
                Postcard eduInfoList = ARouter.getInstance().build("/information/infoHome");
                eduInfoList.withString("infoType", "EDU");
                eduInfoList.navigation();
                break;
            case "2e00ae2bd9954d0c83bb9c597b145d9f": // 资讯列表（华人）
                Postcard chineseInfoList = ARouter.getInstance().build("/information/infoHome");
                chineseInfoList.withString("infoType", "CHI");
                chineseInfoList.navigation();
                break;
            case "adfcc35edeb04bff885ea1c542e62f8a": // 资讯列表（头条）
                Postcard topInfoList = ARouter.getInstance().build("/information/infoHome");
                topInfoList.withString("infoType", "MAGEE_TOP");
                topInfoList.navigation();
                break;
            case "356729aa550a4314a7437f2cb91bf88a": //资讯列表
                Postcard infoList = ARouter.getInstance().build("/information/infoHome");
                infoList.withString("infoType", routeParam);
                infoList.navigation();
                break;
            case "8b761d9f05584d9ebca72c84906dd333"://电视播放
                Postcard tvPlayer = ARouter.getInstance().build("/program/tvPlayer");
                tvPlayer.withString("videoId",routeParam);
                tvPlayer.navigation();
                break;
            case "bd46209836c44b419b1416140f77a88f": //聚星活动详情页
                Postcard activeHotDetail = ARouter.getInstance().build("/hotact/actDetail");
                activeHotDetail.withString("actId", routeParam);
                activeHotDetail.navigation();
                break;
            case "e7eba7f3ba3d440f93abe4aff7834754"://新版电视首页
            // Two codes fall through to the same TV home launch, with routeParam as tvId.
            case "17ceaabcbaf64858a3072fd1265355c1"://电视首页
                Postcard tv = ARouter.getInstance().build("/tv/tvHome");
                tv.withString("tvId",routeParam);
                tv.navigation();
                break;
            case "05ac969942354de59ab04f7b8d4ac93a": //进入聚星大厅
                // Cases that call AppRouter.route open a fixed path and ignore routeParam.
                AppRouter.route("/hotact/actHome");
                break;
            case "a623e64428094e5ba7dd42a330f51c04"://栏目列表
                AppRouter.route("/tv/actList");
                break;
            case "adf0d9fe7a724cb6a87fad426b009d61"://宝宝秀视频
                // The video page receives a one-element list holding routeParam, together with
                // position 0, the index of that single element.
                ArrayList<String> videoList = new ArrayList<>();
                videoList.add(routeParam);
                Postcard act = ARouter.getInstance().build("/babyshow/babyShowVideo");
                act.withInt("position", 0);
                act.withBoolean("isDemoShow", false);
                act.withStringArrayList("list", videoList);
                act.navigation();
                break;
            case "864b7feeb4a04163a4c2c5cae7fad63d"://宝宝秀活动详情
            case "0b49ef568a2249fb95b29a64a02b3df4"://宝宝秀活动详情
                Postcard newAct = ARouter.getInstance().build("/babyshow/actDetail");
                newAct.withString("actId", routeParam);
                newAct.navigation();
                break;
            case "e63ab3bfa10b4a8cb745c69c0c0c836f"://线上演出
                AppRouter.route("/onlinemain/onlineHome");
                break;
            case "5a278eda9b1d4dfbbbcda00b81f0492d"://url路由
                // routeParam here is a whole route string and is handed unchanged to
                // AppRouter.routeWithUrlParams.
                AppRouter.routeWithUrlParams(routeParam);
                break;
            case "35142b38e6624609a746280796838ff9"://宝宝秀个人中心
                Postcard userHome = ARouter.getInstance().build("/babyshow/userHome");
                userHome.withString("userId", routeParam);
                userHome.navigation();
                break;
            case "35eb8339f34b4531b7238a23b55f0418"://web 跳转
                Postcard web = ARouter.getInstance().build("/web/web");
                web.withString("webUrl", routeParam);
                web.navigation();
                break;
            case "ef737b1f30ee49ce9c338a296481c803"://视频配音
                Postcard dubStart = ARouter.getInstance().build("/videoDub/dubStart");
                dubStart.withString("id", routeParam);
                dubStart.navigation();
                break;
            case "1d82936a4e37470b829635b110d7b137"://视频配音首页
                AppRouter.route("/videoDub/home");
                break;
            case "71b5fe70f17943f99d1e8c9f94a66655": // 饭圈百科详情
                Postcard fanSchoolDetail = ARouter.getInstance().build("/fanschool/detail");
                fanSchoolDetail.withString("knowledgeId", routeParam);
                fanSchoolDetail.navigation();
                break;
            case "a7fd8b67e7434f8a969246cf4d3d8bf9": // 饭圈百科a-z
                // Same detail path as the case above, but routeParam goes under itemId instead of
                // knowledgeId.
                Postcard fanSchoolAZ = ARouter.getInstance().build("/fanschool/detail");
                fanSchoolAZ.withString("itemId", routeParam);
                fanSchoolAZ.navigation();
                break;
            case "d999a4fa606b4921a716a5ff1367e150"://商城店铺
                // Both mall codes go to the web mall with a page key and routeParam as the id,
                // matching what MallInterceptor does for the two mall route paths.
                AppRouter.openNewMallWeb("shopHomeAddr", routeParam);
                break;
            case "70444a3cf2674b0ebe1a250d399cfd7c"://商城商品详情
                AppRouter.openNewMallWeb("goodsDetailAddr", routeParam);
                break;
            case "64cdae494b7141f1a85b767923d47550": // 进入我的
                Postcard my = ARouter.getInstance().build("/app/newHome");
                // Opens the new home page with position 3 and ignores routeParam.
                my.withInt("position", 3);
                my.navigation();
                break;
            case "4d70d1581e694db5a8c9e626518d1b0b": // 选秀专题
            // These codes match a case but launch nothing.
            case "3dfdc3751e414204939cd38adc74ef28": // 选秀
                break;
            case "":
                break;
            default:
                break;
        }
    }

    /**
     * 通过类型进行跳转
     * @param type 跳转类型  0:无动作 1:APP路由 2:WEB跳转 3:系统浏览器
     * @param goUrl 跳转地址，若为路由，地址加参数
     * @param objectId 对象ID
     */
    public static void openByType(Context context, int type, String goUrl, String objectId) {
        // Type 0, and any value outside 1 to 3, does nothing. Each launching case first checks its
        // inputs and returns silently when a needed string is empty.
        switch (type) {
            case 0:
                //无动作
                break;
            case 1:
                //APP路由
                if (TextUtils.isEmpty(objectId)) return;
                if (TextUtils.isEmpty(goUrl)) return;
                if (TextUtils.indexOf(goUrl, "play") != -1) {//播放
                    Postcard play = ARouter.getInstance().build("/program/tvPlayer");
                    play.withString("videoId", objectId);
                    play.navigation();
                } else {
                    AppRouter.routeWithUrlParams(goUrl);
                }
                break;
            case 2:
                //App Web跳转
                if (TextUtils.isEmpty(goUrl)) return;
                Postcard web = ARouter.getInstance().build("/web/web");
                web.withString("webUrl", goUrl);
                web.navigation();
                break;
            case 3:
                //系统浏览器
                if (TextUtils.isEmpty(goUrl)) return;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is set because the context may not be an Activity, and starting an
                // activity from a non-Activity context without it throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(goUrl));
                context.startActivity(intent);
                break;
        }
    }

    /**
     * 是否为WEB路由
     */
    public static boolean isWebRoute(String menuCode) {
        // True only for the code that navigate sends to the /web/web page; TextUtils.equals
        // returns false for null instead of throwing.
        if (TextUtils.equals(menuCode, "35eb8339f34b4531b7238a23b55f0418")) {
            return true;
        }
        return false;
    }

}
