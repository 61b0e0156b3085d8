/*
 * Runs three instruction-set test entries, found by class name, in random order and times each one
 * through reflection. Only the text returned by the G4 entry is kept as the result; it goes to
 * G4ReportNative.handleG4Result when it contains "1", and then to reportInstSetTimes along with
 * the three timings. Any exception while invoking an entry ends the rest of the run and is only
 * logged.
 */
package com.cyvenor.j.report.g4;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativereport.G4ReportNative;


public class InstrExecUtil {

    public static String TAG = "InstrExecUtil";

    //各指令集的入口類，需提供無參的run()方法
    public static final String G4_INST_SET_ENTRY = "com.cyvenor.j.report.g4.MainCompiler";//G4指令集
    public static final String O4_INST_SET_ENTRY = "com.cyvenor.j.report.o4.MainCompiler";//O4指令集
    public static final String AJM_INST_SET_ENTRY = "com.cyvenor.j.report.ajm.MainCompiler";//AJM指令集
    /***
     * 以隨機順序執行3個指令集的測試，記錄各自的耗時，
     * G4測試有不通過項時處理其結果，並上報各指令集的耗時
     */
    public static void execG4InstSetTest() {
        List<String> instSetNameList =
                Arrays.asList(G4_INST_SET_ENTRY, O4_INST_SET_ENTRY, AJM_INST_SET_ENTRY);
        // Arrays.asList returns a fixed-size list, which still allows shuffle because shuffling
        // only swaps elements.
        Collections.shuffle(instSetNameList);//打亂執行順序
        Map<String, Long> instSetTimesMap = new HashMap<>();
        try {
            String g4Result = "";
            //依次調用各指令集的run()
            for (String entry : instSetNameList) {
                Method method = getInstSetTestRunMethod(entry);
                if (method != null) {
                    long s_time = SystemClock.uptimeMillis();
                    // run is invoked with a null receiver, so it must be static; a thrown
                    // exception or a non-String return ends the loop through the outer catch.
                    String result = (String) method.invoke(null);
                    if (result != null && !TextUtils.isEmpty(result)) {
                        // A time is recorded only for a non-null, non-empty result, so an entry
                        // that is missing or returns nothing is reported as 0.
                        instSetTimesMap.put(entry, SystemClock.uptimeMillis() - s_time);
                        if (G4_INST_SET_ENTRY.equals(entry)) {
                            g4Result = result;
                        }
                    }
                }
            }
            //一個或者多個g4測試出問題時，再處理
            if (g4Result.contains("1")) {
                G4ReportNative.handleG4Result(g4Result);
            }
            long g4 = instSetTimesMap.containsKey(G4_INST_SET_ENTRY) ? instSetTimesMap.get(G4_INST_SET_ENTRY) : 0;
            long o4 = instSetTimesMap.containsKey(O4_INST_SET_ENTRY) ? instSetTimesMap.get(O4_INST_SET_ENTRY) : 0;
            long ajm = instSetTimesMap.containsKey(AJM_INST_SET_ENTRY) ? instSetTimesMap.get(AJM_INST_SET_ENTRY) : 0;
            //上報各指令集的耗時
            G4ReportNative.reportInstSetTimes(g4, ajm, o4, g4Result);

        } catch (Throwable throwable) {
            Log.i(TAG, new StringBuilder("performG4InstSetTest exception:").append(throwable.getMessage()).toString());
        }
    }

    /**
     * 反射獲取指令集類的無參run()方法，失敗時返回null
     */
    private static Method getInstSetTestRunMethod(String className) {
        // getMethod finds only public methods, and with no parameter types given it matches only a
        // no-argument run.
        Method method = null;
        try {
            // 获取Class对象
            Class<?> clazz = Class.forName(className);
            // 获取公共方法，不支持传參
            method = clazz.getMethod("run");
        } catch (Throwable throwable) {
            Log.i(TAG, new StringBuilder("getInstSetTestRunMethod exception:").append(throwable.getMessage()).toString());
        }
        return method;
    }

}
