/*
 * Turns the text buffers popped from ReportNative and G4ReportNative into JSON strings for upload.
 * popBusinessEventList splits the business-event text into lines, groups them by their first
 * tab-separated field with splitBusinessInfo, and folds each group into one JiaGuBusinessEventInfo
 * with parseBusinessInfo. A non-empty G4 result adds one more record, built by
 * parseG4BusinessInfo. popErrorEvent parses one newline-separated error record into a
 * JiaGuErrorInfoImpl. The separator constants define the text formats these parsers share, and
 * every business or G4 record also carries the device instruction set from getCurrentInstruction.
 */
package com.cyvenor.j.report;

import android.text.TextUtils;
import android.util.Log;

import jiagu.InternalsUtils;
import jiagu.ParseUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import nativereport.G4ReportNative;
import nativereport.ReportNative;


/**
 * 解析上报的JiaGuBusinessEventInfo，解析上报JiaGuErrorInfoImpl
 */
public class JiaGuReportStackImpl {

    private static final String APM_EVENT_NAME = "JIAGU_APP_RESULT";
    private static final String APM_G4_EVENT_NAME = "JIAGU_APP_G4_RESULT";//G4指令集测试

    public static final String EVENT_ID_JIAGU_APP_START = "1";
    public static final String EVENT_DEX_DECRYPT = "2";
    public static final String EVENT_DEX_LOADED = "3";
    public static final String EVENT_JIAGU_APP_RESULT = "4";
    public static final String EVENT_SPLIT_SYMBOL = "\n";//APM上报事件之间的分隔符号
    public static final String EVENT_FIELD_SPLIT_SYMBOL = "\t";//APM上报字段之间的分隔符号
    public static final String ERROR_FIELD_SPLIT_SYMBOL = "\n";//G4及错误信息字段之间的分隔符号
    public static final String G4_ITEM_RES_SPLIT_SYMBOL = "|";//G4指令测试每个字段之间的分隔符
    public static final String G4_RES_SPLIT_SYMBOL = ",";//G4上报结果字段之间的分隔符
    public static final String G4_RES_ERROR_STATUS = "1";//G4上报结果某项指令测试不通过
    public static final String G4_RES_SUCCESS_STATUS = "0";//G4上报结果某项指令测试通过

    public String TestInfo = "aeb4696c-1744-41d7-8d82-6d1d05295159\tcom.mgtv.jiagu\t1\t0\t0\t0\n" +
            "    aeb4696c-1744-41d7-8d82-6d1d05295159\tcom.mgtv.jiagu\t2\t0\t6\t0\n" +
            "    aeb4696c-1744-41d7-8d82-6d1d05295159\tcom.mgtv.jiagu\t3\t0\t17\t0\n" +
            "    aeb4696c-1744-41d7-8d82-6d1d05295159\tcom.mgtv.jiagu\t4\t0\t80\t16383";

    /**
     * Step names appended to the element state for the start, decrypt and loaded events; the
     * result event instead appends the name ReportNative.getStepName returns for its sub-step.
     */
    private static final String STEP_JIAGU_APP_START = "start";
    private static final String STEP_JIAGU_DEX_DECRYPT = "decrypt";
    private static final String STEP_JIAGU_DEX_LOADED = "loaded";

    /**
     * 获取当前设备的指令集，获取失败时返回空字符串
     */
    public static String getCurrentInstruction() {
        String insSet = "";
        // Only Exception is caught, so an Error thrown from InternalsUtils still reaches the
        // caller.
        try {
            insSet = InternalsUtils.getCurrentInstructionSet();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return insSet;
    }

    /**
     * Folds all event lines that share one ID into a single record; a line is read as ID, tab
     * name, event ID, state, time and sub-step, separated by tabs, and lines with fewer than six
     * fields are skipped. Each recognised event ID fills its own fields and calls
     * append_$element_state once, in line order, while unknown event IDs are ignored.
     */
    private JiaGuBusinessEventInfo parseBusinessInfo(List<String> info) {
        JiaGuBusinessEventInfo businessEventInfo = new JiaGuBusinessEventInfo();
        for (String event : info) {
            String[] fieldArray = event.split(EVENT_FIELD_SPLIT_SYMBOL);
            // Example: the line u\tpkg\t2\t0\t6\t0 splits into six fields, so event ID "2" stores
            // state 0 as ext_num1 and time 6 as fst_d and appends decrypt.
            if (fieldArray != null && fieldArray.length > 5) {
                String eventId = fieldArray[2];
                String state = fieldArray[3];
                String time = fieldArray[4];
                // Only the start event sets the event name, ID and tab name, so a group with no
                // event-ID-1 line never calls these setters.
                if (EVENT_ID_JIAGU_APP_START.equals(eventId)) {
                    String suuid = fieldArray[0];
                    String tabName = fieldArray[1];
                    businessEventInfo.set$event_name(APM_EVENT_NAME);
                    businessEventInfo.setSuuid(suuid);
                    businessEventInfo.setTab_name(tabName);
                    businessEventInfo.append_$element_state(STEP_JIAGU_APP_START);
                } else {
                    if (EVENT_DEX_DECRYPT.equals(eventId)) {
                        businessEventInfo.setExt_num1(ParseUtils.parseInt(state));
                        businessEventInfo.setFst_d(ParseUtils.parseLong(time, 0));
                        businessEventInfo.append_$element_state(STEP_JIAGU_DEX_DECRYPT);
                    } else if (EVENT_DEX_LOADED.equals(eventId)) {
                        businessEventInfo.setExt_num2(ParseUtils.parseInt(state));
                        businessEventInfo.setSec_d(ParseUtils.parseLong(time, 0));
                        businessEventInfo.append_$element_state(STEP_JIAGU_DEX_LOADED);
                    } else if (EVENT_JIAGU_APP_RESULT.equals(eventId)) {
                        businessEventInfo.setState(ParseUtils.parseInt(state));
                        int subStep = ParseUtils.parseInt(fieldArray[5]);
                        String subStepName = ReportNative.getStepName(subStep);
                        businessEventInfo.append_$element_state(subStepName);
                        businessEventInfo.setEvent_duration(ParseUtils.parseLong(time, 0));
                    }
                }
            }
            // These three setters run once per line, skipped lines included, with the same values
            // each time, and not at all for an empty list; the dex size is whatever
            // recordDexFileTotalSize last stored on the JiaGuReporter singleton, 0 if it was never
            // called.
            businessEventInfo.setBiz_version("1.1.6");
            businessEventInfo.setExt_param1(JiaGuReporter.getInstance().getDexFileTotalSize() + "");
            businessEventInfo.setCpu(getCurrentInstruction());
        }
        Log.d(JiaGuReporter.TAG, new StringBuilder("businessEvent:").append(businessEventInfo.toString()).toString());
        return businessEventInfo;
    }

    /**
     * 解析G4指令測試結果，字段依次爲：tab_name、g4耗時、fst_d、sec_d、各測試項結果（以","分隔）
     * <p>
     * 上報的cpu取的是當前手機的指令集
     */
    private JiaGuBusinessEventInfo parseG4BusinessInfo(String info) {
        // Each G4 record gets a fresh random ID, unrelated to any business-event ID.
        String suuid = UUID.randomUUID().toString();
        JiaGuBusinessEventInfo businessEventInfo = new JiaGuBusinessEventInfo();
        businessEventInfo.set$event_name(APM_G4_EVENT_NAME);
        businessEventInfo.setSuuid(suuid);

        // With two fields or fewer nothing is read, so state stays "0" and the tab name stays
        // empty.
        String[] processStackFiledArr = info.split(ERROR_FIELD_SPLIT_SYMBOL);
        String state = G4_RES_SUCCESS_STATUS;
        String tabName = "";
        String g4TimeCost = "";
        String fstFixmeTime = "";
        String secFixmeTime = "";
        String g4SucItem = "";
        if (processStackFiledArr != null && processStackFiledArr.length > 2) {
            tabName = processStackFiledArr[0];
            g4TimeCost = processStackFiledArr[1];
            fstFixmeTime = processStackFiledArr[2];
            secFixmeTime = processStackFiledArr.length > 3 ? processStackFiledArr[3] : "";
            String resultStatus = processStackFiledArr.length > 4 ? processStackFiledArr[4] : "";
            // Once at least three fields exist, state defaults to failed and is cleared only by a
            // non-empty result field; e.g. tab\n120\n5 has no result field and reports state 1.
            state = G4_RES_ERROR_STATUS;
            if (!TextUtils.isEmpty(resultStatus)) {
                // Failure is found by substring: for the result field x|0,y|1 the field contains
                // "1", so state is "1", and only y|1 is collected, giving y|1, with a trailing
                // comma.
                state = resultStatus.contains(G4_RES_ERROR_STATUS) ? G4_RES_ERROR_STATUS : G4_RES_SUCCESS_STATUS;
                String[] resultStatusArr = resultStatus.split(G4_RES_SPLIT_SYMBOL);
                if (resultStatusArr != null && resultStatusArr.length > 0) {
                    for (String item : resultStatusArr) {
                        if (item.contains(G4_RES_ERROR_STATUS)) {
                            //依次取各個不通過的g4測試項
                            g4SucItem += item + G4_RES_SPLIT_SYMBOL;
                        }
                    }
                }
            }
        }
        //有測試項不通過或結果爲空時爲1，否則爲0
        businessEventInfo.setState(ParseUtils.parseInt(state));
        //不通過的測試項，沒有時上報0
        businessEventInfo.append_$element_state(TextUtils.isEmpty(g4SucItem) ? G4_RES_SUCCESS_STATUS : g4SucItem);

        businessEventInfo.setTab_name(tabName);
        businessEventInfo.setEvent_duration(ParseUtils.parseLong(g4TimeCost, 0));
        businessEventInfo.setBiz_version("1.1.6");

        //取當前手機的指令集
        businessEventInfo.setCpu(getCurrentInstruction());
        // G4 records carry no dex size or step results, so ext_param1 and both ext numbers are
        // fixed at zero.
        businessEventInfo.setExt_param1("0");
        businessEventInfo.setExt_num1(0);
        businessEventInfo.setExt_num2(0);
        businessEventInfo.setFst_d(ParseUtils.parseLong(fstFixmeTime, 0));
        businessEventInfo.setSec_d(ParseUtils.parseLong(secFixmeTime, 0));

        Log.d(JiaGuReporter.TAG, "g4BusinessEvent:" + businessEventInfo.toString());
        return businessEventInfo;
    }

    /**
     * @return key為UUID，value為該UUID的事件行集合
     */
    private Map<String, List<String>> splitBusinessInfo(String eventInfo) {
        // Groups lines by their first tab-separated field, keeping each group's lines in input
        // order, while the HashMap gives no order between groups. A line without a tab becomes a
        // key in full, empty lines are dropped, and null or empty input yields an empty map.
        Map<String, List<String>> info = new HashMap<>();

        if (!TextUtils.isEmpty(eventInfo)) {

            String[] eventList = eventInfo.split(EVENT_SPLIT_SYMBOL);

            if (eventList != null && eventList.length > 0) {
                for (String event : eventList) {

                    if (!TextUtils.isEmpty(event)) {
                        String[] fieldArray = event.split(EVENT_FIELD_SPLIT_SYMBOL);
                        if (fieldArray != null && fieldArray.length > 0) {
                            String uuid = fieldArray[0];
                            if (info.containsKey(uuid)) {
                                info.get(uuid).add(event);
                            } else {
                                List<String> singleInfo = new ArrayList<>();
                                singleInfo.add(event);
                                info.put(uuid, singleInfo);
                            }
                        }
                    }

                }

            }


        }

        return info;
    }

    /**
     * 解析需要上報的加固過程的事件
     */
    public List<String> popBusinessEventList() {
        // Business records come out in HashMap iteration order, which is not stable; the G4
        // record, when present, is always last.
        List<String> businessEventInfoList = new ArrayList<>();
        String apmOriginStr = ReportNative.popBusinessEvents();

        Map<String, List<String>> bizEventMap = splitBusinessInfo(apmOriginStr);
        if (!bizEventMap.isEmpty()) {

            for (String uuid : bizEventMap.keySet()) {

                JiaGuBusinessEventInfo eventInfo = parseBusinessInfo(bizEventMap.get(uuid));
                businessEventInfoList.add(eventInfo.toJsonString());
            }

        }

        //g4指令測試結果
        String g4OriginStr = G4ReportNative.popG4Result();
        if (!TextUtils.isEmpty(g4OriginStr)) {

            JiaGuBusinessEventInfo g4EventInfo = parseG4BusinessInfo(g4OriginStr);
            businessEventInfoList.add(g4EventInfo.toJsonString());
        }

        return businessEventInfoList;
    }

    /**
     * 解析需要上報的Error Info.
     * return empty string if there is no error.
     */
    public String popErrorEvent() {

        // Error records are newline-separated: process name, numeric step, sub-step, then message
        // lines. Empty input or fewer than four fields leaves errorInfo null, so the empty string
        // is returned.
        String error = ReportNative.popErrorInfo();
        JiaGuErrorInfoImpl errorInfo = null;
        if (!TextUtils.isEmpty(error)) {
            String[] processStackFiledArr = error.split(ERROR_FIELD_SPLIT_SYMBOL);
            if (processStackFiledArr != null && processStackFiledArr.length > 3) {
                //proc_name
                //step
                //subStep
                //throwable
                errorInfo = new JiaGuErrorInfoImpl();
                // Only the process name goes into the extra text, as proc_name= followed by the
                // name.
                StringBuilder extraSt = new StringBuilder("proc_name=" + processStackFiledArr[0]);
                // getSubErrorCode()為subStep，數字
                errorInfo.setSubErrorCode(processStackFiledArr[2]);
                int step = ParseUtils.parseInt(processStackFiledArr[1]);
                String stepName = ReportNative.getStepName(step);
                // getJiaguStep()爲step名稱
                errorInfo.setJiaguStep(stepName);
                //異常信息出現多行時連起來上報
                String errMsg = processStackFiledArr.length > 4 ? String.join("", Arrays.copyOfRange(processStackFiledArr, 3, processStackFiledArr.length)) : processStackFiledArr[3];
                errorInfo.setErrMsg(errMsg);
                errorInfo.setErrorExtra(extraSt.toString());
            } else {
                Log.i(JiaGuReporter.TAG, "fieldArray.length <= 3");
            }
        }
        String jsonStr = "";
        if (errorInfo != null) {
            jsonStr = errorInfo.toJsonString();
            Log.d(JiaGuReporter.TAG, "errEvent:" + jsonStr);
        }

        return jsonStr;
    }
}
