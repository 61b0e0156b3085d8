// Stand-in for the app packer's shell type com.cyvenor.j.report.JiaGuErrorInfoImpl (not served):
// one start-up error report, written out as JSON under its field names.
package com.cyvenor.j.report;

import org.json.JSONException;
import org.json.JSONObject;

public class JiaGuErrorInfoImpl {

    private String subErrorCode;
    private String jiaguStep;
    private String errMsg;
    private String errorExtra;

    public void setSubErrorCode(String subErrorCode) {
        this.subErrorCode = subErrorCode;
    }

    public void setJiaguStep(String jiaguStep) {
        this.jiaguStep = jiaguStep;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setErrorExtra(String errorExtra) {
        this.errorExtra = errorExtra;
    }

    public String toJsonString() {
        try {
            return new JSONObject()
                    .put("sub_error_code", subErrorCode)
                    .put("jiagu_step", jiaguStep)
                    .put("err_msg", errMsg)
                    .put("error_extra", errorExtra)
                    .toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
