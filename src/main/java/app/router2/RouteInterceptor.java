package app.router2;

/**
 * Registered in AppRouter.INTERCEPTORS; returning true stops the navigation to the url.
 */
public interface RouteInterceptor {
    boolean intercept(String url);
}
