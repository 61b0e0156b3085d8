// Stand-in for the app packer's shell class jiagu.InternalsUtils (not served): the runtime's
// current instruction set, asked of Android's runtime (dalvik.system.VMRuntime); where there is
// none, the call throws.
package jiagu;

public final class InternalsUtils {

    private InternalsUtils() {
    }

    public static String getCurrentInstructionSet() throws Exception {
        Class<?> runtime = Class.forName("dalvik.system.VMRuntime");
        return (String) runtime.getMethod("getCurrentInstructionSet").invoke(null);
    }
}
