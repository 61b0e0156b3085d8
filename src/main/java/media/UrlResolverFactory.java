package media;

import com.telvario.base.network.ServerConfig;

import io.datasource.UrlResolver;

/**
 * The app's media address resolver: remote addresses follow the server setting (ServerConfig).
 */
public final class UrlResolverFactory {

    private UrlResolverFactory() {
    }

    public static UrlResolver create() {
        return ServerConfig::resolve;
    }
}
