/*
 * Holds one CommonApi service from the default client and one FeedbackApi service from the Go
 * client, both created when the class loads.
 */
package network;

public class ApiServices {

    public static final CommonApi apiService = HttpClients.getDefaultService(CommonApi.class);
    public static final FeedbackApi feedbackService = HttpClients.getService(ServerTarget.Go,FeedbackApi.class);


    public static CommonApi getApiService() {
        return apiService;
    }

    public static FeedbackApi getFeedbackService() {
        return feedbackService;
    }
}
