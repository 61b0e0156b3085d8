/*
 * Lazily created singleton that fills an event's parameter map with the fields every report
 * shares. Each report method skips a null map, writes the event type under "ev", and then writes
 * device id, "Android" as os, app version, user id and channel before calling addCommonParams. The
 * device values come from AppInfo's static fields at call time, so they are null until
 * AppInfo.init has run. The methods differ only in the "ev" value and in whether they also write
 * "pj" or, for open page, "pg".
 */
package app.util2;

import java.util.Map;

import app.common.AppInfo;
import network.EventService;
import network.HttpClients;
import network.ServerTarget;
import user.UserSession;

public class AnalyticsTracker {

    /**
     * Service for the ServerTarget.Stat host, built once in the constructor through HttpClients.
     */
    public EventService eventService;

    public static AnalyticsTracker instance = null;

    public AnalyticsTracker(){
        if (eventService == null) {
            eventService = HttpClients.getService(ServerTarget.Stat, EventService.class);
        }
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    public final void addCommonParams(Map<String, String> paramsMap) {
        // No common parameters are added.
    }

    /**
     * Writes both a fixed page value and the project key, replacing any "pg" or "pj" the caller
     * set.
     */
    public void reportOpenPage(Map<String, String> paramsMap) {
        if (null != paramsMap) {
            // Every put below replaces a caller value under the same key; keys the tracker never
            // writes, such as "ar", "tg" and "vl", pass through unchanged.
            paramsMap.put("ev", "open");
            paramsMap.put("pg", "source_jump_openPage");
            paramsMap.put("did", AppInfo.deviceId);
            paramsMap.put("os", "Android");
            paramsMap.put("pj", "YOUR_PROJECT_ID");
            paramsMap.put("pjv", AppInfo.appVersion);
            // The user id is read on each call, so a change of user shows up in the next event.
            paramsMap.put("uid", UserSession.getUserId());
            paramsMap.put("ch", AppInfo.channel);
            // 公共参数
            addCommonParams(paramsMap);
        }
    }
    

    /**
     * Full click report: it writes "pj", which reportClickLite leaves out.
     */
    public void reportClick(Map<String, String> paramsMap) {
        if (null != paramsMap) {
            paramsMap.put("ev", "click"); // 事件类型
            paramsMap.put("did", AppInfo.deviceId);
            paramsMap.put("os", "Android");
            paramsMap.put("pj", "YOUR_PROJECT_ID");
            paramsMap.put("pjv", AppInfo.appVersion);
            paramsMap.put("uid", UserSession.getUserId());
            paramsMap.put("ch", AppInfo.channel);
            // 公共参数
            addCommonParams(paramsMap);
        }
    }

    /**
     * Leaves "pj" untouched, so a project set by the caller is kept. reportViewWithPackage sends
     * the same event with "pj" written.
     */
    public void reportView(Map<String, String> paramsMap) {
        if (null != paramsMap) {
            paramsMap.put("ev", "view");
            paramsMap.put("did", AppInfo.deviceId);
            paramsMap.put("os", "Android");
            paramsMap.put("pjv", AppInfo.appVersion);
            paramsMap.put("uid", UserSession.getUserId());
            paramsMap.put("ch", AppInfo.channel);
            // 公共参数
            addCommonParams(paramsMap);
        }
    }

    /**
     * Like reportView, this keeps any "pj" the caller set.
     */
    public void reportShare(Map<String, String> paramsMap) {
        if (null != paramsMap) {
            paramsMap.put("ev", "share");
            paramsMap.put("did", AppInfo.deviceId);
            paramsMap.put("os", "Android");
            paramsMap.put("pjv", AppInfo.appVersion);
            paramsMap.put("uid", UserSession.getUserId());
            paramsMap.put("ch", AppInfo.channel);
            // 公共参数
            addCommonParams(paramsMap);
        }
    }

    /**
     * Writes "videoerror" as the type, plus the shared fields and "pj".
     */
    public void reportVideoError(Map<String, String> paramsMap) {
        if (null != paramsMap) {
            paramsMap.put("ev", "videoerror");
            paramsMap.put("did", AppInfo.deviceId);
            paramsMap.put("os", "Android");
            paramsMap.put("pj", "YOUR_PROJECT_ID");
            paramsMap.put("pjv", AppInfo.appVersion);
            paramsMap.put("uid", UserSession.getUserId());
            paramsMap.put("ch", AppInfo.channel);
            // 公共参数
            addCommonParams(paramsMap);
        }
    }

    /**
     * Writes "videostatus" as the type, plus the shared fields and "pj".
     */
    public void reportVideoStatus(Map<String, String> paramsMap) {
        if (null != paramsMap) {
            paramsMap.put("ev", "videostatus");
            paramsMap.put("did", AppInfo.deviceId);
            paramsMap.put("os", "Android");
            paramsMap.put("pj", "YOUR_PROJECT_ID");
            paramsMap.put("pjv", AppInfo.appVersion);
            paramsMap.put("uid", UserSession.getUserId());
            paramsMap.put("ch", AppInfo.channel);
            // 公共参数
            addCommonParams(paramsMap);
        }
    }

    /**
     * Writes "pj"; reportExitLite sends the same "exit" type without it.
     */
    public void reportExit(Map<String, String> paramsMap) {
        if (null != paramsMap) {
            paramsMap.put("ev", "exit");
            paramsMap.put("did", AppInfo.deviceId);
            paramsMap.put("os", "Android");
            paramsMap.put("pj", "YOUR_PROJECT_ID");
            paramsMap.put("pjv", AppInfo.appVersion);
            paramsMap.put("uid", UserSession.getUserId());
            paramsMap.put("ch", AppInfo.channel);
            // 公共参数
            addCommonParams(paramsMap);
        }
    }

    /**
     * Same "view" type as reportView; the only difference is the "pj" entry.
     */
    public void reportViewWithPackage(Map<String, String> paramsMap) {
        if (null != paramsMap) {
            paramsMap.put("ev", "view");
            paramsMap.put("did", AppInfo.deviceId);
            paramsMap.put("os", "Android");
            paramsMap.put("pj", "YOUR_PROJECT_ID");
            paramsMap.put("pjv", AppInfo.appVersion);
            paramsMap.put("uid", UserSession.getUserId());
            paramsMap.put("ch", AppInfo.channel);
            // 公共参数
            addCommonParams(paramsMap);
        }
    }

    /**
     * Lite exit: same "exit" type, but a "pj" set by the caller is kept.
     */
    public void reportExitLite(Map<String, String> paramsMap) {
        if (null != paramsMap) {
            paramsMap.put("ev", "exit");
            paramsMap.put("did", AppInfo.deviceId);
            paramsMap.put("os", "Android");
            paramsMap.put("pjv", AppInfo.appVersion);
            paramsMap.put("uid", UserSession.getUserId());
            paramsMap.put("ch", AppInfo.channel);
            // 公共参数
            addCommonParams(paramsMap);
        }
    }

    /**
     * Lite click: same "click" type, but a "pj" set by the caller is kept.
     */
    public void reportClickLite(Map<String, String> paramsMap) {
        if (null != paramsMap) {
            paramsMap.put("ev", "click"); // 事件类型
            paramsMap.put("did", AppInfo.deviceId);
            paramsMap.put("os", "Android");
            paramsMap.put("pjv", AppInfo.appVersion);
            paramsMap.put("uid", UserSession.getUserId());
            paramsMap.put("ch", AppInfo.channel);
            // 公共参数
            addCommonParams(paramsMap);
        }
    }

}
