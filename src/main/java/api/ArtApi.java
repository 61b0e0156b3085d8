package api;

/**
 * Entry used by the art tab: hands out the art API.
 */
public class ArtApi {

    public static ArtApiService getApiService() {
        return ArtApiService.getInstance();
    }
}
