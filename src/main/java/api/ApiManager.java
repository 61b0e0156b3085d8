package api;

import imapi.ImApiService;

import network.HttpClients;
import network.ServerTarget;

/**
 * The chat service on the default (Java) client and on the Go client.
 */
public final class ApiManager {

    private ApiManager() {
    }

    public static ImApiService getApiService() {
        return ImApiService.getInstance();
    }

    public static ImApiService getGoApiService() {
        return HttpClients.getService(ServerTarget.Go, ImApiService.class);
    }
}
