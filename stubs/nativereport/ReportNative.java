// Stand-in for the app packer's native start-up reporter (nativereport.ReportNative: JNI calls
// into the packer's shell library, which the packer adds to a release build and no registry
// serves). No packer shell runs here: it records no step, event or error, so each pop answers ""
// and a step has no name but its number.
package nativereport;

import android.content.Context;

public final class ReportNative {

    private ReportNative() {
    }

    public static void init(Context context) {
    }

    public static void updateStep(int state, boolean success) {
    }

    public static void onAttachStart() {
    }

    public static void onDexDecryptStart() {
    }

    public static void onDexDecryptResult(int result) {
    }

    public static void onDexLoadedStart() {
    }

    public static void onDexLoadedResult(int result) {
    }

    public static void reportError(int errorType, String errExtraInfo) {
    }

    public static void reportResultStatus(int result) {
    }

    public static String getStepName(int step) {
        return String.valueOf(step);
    }

    public static String popBusinessEvents() {
        return "";
    }

    public static String popErrorInfo() {
        return "";
    }
}
