// Stand-in for the app packer's shell type com.cyvenor.j.report.JiaGuApmEventState (not served):
// the start-up steps that the packer's shell reports, each with its state code and step name.
package com.cyvenor.j.report;

public enum JiaGuApmEventState {
    JIAGU_APP_ATTACH_START(1, "attach_start"),
    DEX_DECRYPT_START(2, "dex_decrypt_start"),
    DEX_DECRYPT_OK(3, "dex_decrypt_ok"),
    DEX_LOADED_START(4, "dex_loaded_start"),
    DEX_LOADED_OK(5, "dex_loaded_ok");

    private final int state;
    private final String subStep;

    JiaGuApmEventState(int state, String subStep) {
        this.state = state;
        this.subStep = subStep;
    }

    public int getState() {
        return state;
    }

    public String getSubStep() {
        return subStep;
    }
}
