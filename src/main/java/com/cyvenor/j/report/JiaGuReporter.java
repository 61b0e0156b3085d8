/*
 * Holds process-wide reporting state and forwards load-progress, error and final-result events to
 * ReportNative. A lazily created singleton keeps the last reported step and the total dex size,
 * and JiaGuReportStackImpl reads that size through getDexFileTotalSize when it builds business
 * records. Success flags are mapped to 0 for success and 1 for failure before they are passed on.
 */
package com.cyvenor.j.report;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import nativereport.G4ReportNative;
import nativereport.ReportNative;


public class JiaGuReporter {

    public static final String TAG = "JiaGu.Report";

    private static JiaGuReporter sJiaGuReporter;

    private JiaGuApmEventState mJiaGuCurStatus = JiaGuApmEventState.JIAGU_APP_ATTACH_START;

    private long mRecordPointTime = 0;
    private long mDexFileTotalSize = 0;

    public static JiaGuReporter getInstance() {
        if (sJiaGuReporter == null) {
            synchronized (JiaGuReporter.class) {
                if (sJiaGuReporter == null) {
                    sJiaGuReporter = new JiaGuReporter();
                }
            }
        }
        return sJiaGuReporter;
    }

    /**
     * Prints the stack trace of the given throwable and then of each cause in turn into one
     * string; a null argument throws NullPointerException at the first print.
     */
    public static String getThrowableString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        do {
            throwable.printStackTrace(printer);
            throwable = throwable.getCause();
        } while (throwable != null);
        printer.close();
        return writer.toString();
    }

    public long getDexFileTotalSize() {
        return mDexFileTotalSize;
    }

    public void init(Context context) {
        ReportNative.init(context);
        G4ReportNative.init(context);
    }

    /**
     * Must be called before business events are popped for the size to appear in ext_param1; until
     * then 0 is reported.
     */
    public void recordDexFileTotalSize(long dexFileTotalSize) {
        mDexFileTotalSize = dexFileTotalSize;
    }

    public void recordPointTime() {
        mRecordPointTime = SystemClock.elapsedRealtime();
    }


    /**
     * Forwards the state's getState value with the raw boolean, unlike reportJiaGuApmEvent, which
     * converts success to 0 or 1.
     */
    public void updateJiaGuStepEvent(JiaGuApmEventState jiaguState, boolean success) {
        Log.i(TAG, new StringBuilder("report event ").append(jiaguState.getSubStep()).append(" state = ").append(jiaguState.getState()).toString());
        mJiaGuCurStatus = jiaguState;

        ReportNative.updateStep(jiaguState.getState(), success);
    }

    public void reportJiaGuApmEvent(JiaGuApmEventState jiaguState, boolean success) {
        Log.i(TAG, new StringBuilder("report event ").append(jiaguState.getSubStep()).append(" state = ").append(jiaguState.getState()).append(" : ").append(success).toString());
        mJiaGuCurStatus = jiaguState;

        final int SUCCESS = 0;
        final int FAILED = 1;
        int result = success ? SUCCESS : FAILED;

        // Only five states reach native code, and the two start states ignore the success flag;
        // any other state only updates the current status.
        switch (jiaguState) {
            case JIAGU_APP_ATTACH_START:
                ReportNative.onAttachStart();
                break;
            case DEX_DECRYPT_START:
                ReportNative.onDexDecryptStart();
                break;
            case DEX_DECRYPT_OK:
                ReportNative.onDexDecryptResult(result);
                break;
            case DEX_LOADED_START:
                ReportNative.onDexLoadedStart();
                break;
            case DEX_LOADED_OK:
                ReportNative.onDexLoadedResult(result);
                break;
            default:
                break;
        }
    }

    public void reportJiaGuErrorEvent(JiaGuErrorType jiaguErrorType, String errExtraInfo) {
        // An empty or null extra text is replaced by a fixed placeholder, so native code always
        // receives a non-empty string.
        if (TextUtils.isEmpty(errExtraInfo)) {
            errExtraInfo = "errExtraInfo=null";
        }
        Log.i(TAG, "report event reportJiaGuError errorType  " + jiaguErrorType + " " + errExtraInfo);
        ReportNative.reportError(jiaguErrorType.getValue(), errExtraInfo);
    }


    public void reportJiaGuResultStatus(boolean success) {
        Log.i(TAG, "report event jiaguEnd succeed  " + success);
        final int SUCCESS = 0;
        final int FAILED = 1;
        int result = success ? SUCCESS : FAILED;
        ReportNative.reportResultStatus(result);
    }

}
