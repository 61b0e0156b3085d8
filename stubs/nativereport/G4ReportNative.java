// Stand-in for the app packer's native instruction-set test reporter (nativereport.G4ReportNative:
// JNI calls into the packer's shell library, which no registry serves). No packer shell runs here:
// nothing is recorded, so no G4 result is ever popped ("").
package nativereport;

import android.content.Context;

public final class G4ReportNative {

    private G4ReportNative() {
    }

    public static void init(Context context) {
    }

    public static void handleG4Result(String g4Result) {
    }

    public static void reportInstSetTimes(long g4, long ajm, long o4, String g4Result) {
    }

    public static String popG4Result() {
        return "";
    }
}
