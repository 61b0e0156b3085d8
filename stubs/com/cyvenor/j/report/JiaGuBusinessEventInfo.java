// Stand-in for the app packer's shell type com.cyvenor.j.report.JiaGuBusinessEventInfo (not
// served): one start-up report event, written out as JSON under its field names; the steps
// appended to $element_state are joined with ",".
package com.cyvenor.j.report;

import org.json.JSONException;
import org.json.JSONObject;

public class JiaGuBusinessEventInfo {

    private String eventName;
    private String suuid;
    private String tabName;
    private final StringBuilder elementState = new StringBuilder();
    private int extNum1;
    private int extNum2;
    private long fstD;
    private long secD;
    private int state;
    private long eventDuration;
    private String bizVersion;
    private String extParam1;
    private String cpu;

    public void set$event_name(String eventName) {
        this.eventName = eventName;
    }

    public void setSuuid(String suuid) {
        this.suuid = suuid;
    }

    public void setTab_name(String tabName) {
        this.tabName = tabName;
    }

    public void append_$element_state(String step) {
        if (elementState.length() > 0) {
            elementState.append(',');
        }
        elementState.append(step);
    }

    public void setExt_num1(int extNum1) {
        this.extNum1 = extNum1;
    }

    public void setExt_num2(int extNum2) {
        this.extNum2 = extNum2;
    }

    public void setFst_d(long fstD) {
        this.fstD = fstD;
    }

    public void setSec_d(long secD) {
        this.secD = secD;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setEvent_duration(long eventDuration) {
        this.eventDuration = eventDuration;
    }

    public void setBiz_version(String bizVersion) {
        this.bizVersion = bizVersion;
    }

    public void setExt_param1(String extParam1) {
        this.extParam1 = extParam1;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public String toJsonString() {
        try {
            return new JSONObject()
                    .put("$event_name", eventName)
                    .put("suuid", suuid)
                    .put("tab_name", tabName)
                    .put("$element_state", elementState.toString())
                    .put("ext_num1", extNum1)
                    .put("ext_num2", extNum2)
                    .put("fst_d", fstD)
                    .put("sec_d", secD)
                    .put("state", state)
                    .put("event_duration", eventDuration)
                    .put("biz_version", bizVersion)
                    .put("ext_param1", extParam1)
                    .put("cpu", cpu)
                    .toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
