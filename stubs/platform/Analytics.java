// Stand-in for the analytics SDK's event call (no analytics service is rebuilt): events named by
// id are not recorded or sent anywhere.
package platform;

public class Analytics {

    public static void onEvent(String eventId) {
    }
}
