// Stand-in for the app packer's shell type com.cyvenor.j.report.JiaGuErrorType (not served): the
// kind of a start-up error, by the step that failed, with the code sent to the native reporter.
package com.cyvenor.j.report;

public enum JiaGuErrorType {
    ATTACH_ERROR(1),
    DEX_DECRYPT_ERROR(2),
    DEX_LOAD_ERROR(3);

    private final int value;

    JiaGuErrorType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
