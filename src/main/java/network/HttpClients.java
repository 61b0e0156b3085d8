/*
 * Builds the app's five HTTP clients once, when the class loads. Each client has its own base URL
 * passed through ServerConfig.resolve, and each uses 8 for its connect, read and write timeouts.
 * Four of the clients share one HeaderInterceptor instance, while the statistics client adds only
 * ChannelInterceptor. getService maps a ServerTarget to the matching client's service, and
 * getDefaultService uses the Java client. Callers such as ApiServices reach a client only after
 * this static block has run.
 */
package network;

import com.telvario.base.network.HttpClientBuilder;
import com.telvario.base.network.ServerConfig;

public class HttpClients {

    public static final HttpClientBuilder javaClient;
    public static final HttpClientBuilder goClient;
    public static final HttpClientBuilder webh5Client;
    public static final HttpClientBuilder paymentClient;
    public static final HttpClientBuilder statClient;

    static {
        // One interceptor instance serves four clients; it has no fields, so sharing it needs no
        // per-client setup.
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        javaClient = new HttpClientBuilder()
                .setBaseUrl(ServerConfig.resolve("https://api.video.example"))
                .setConnectTimeout(8)
                .setReadTimeout(8)
                .setWriteTimeout(8)
                .addInterceptor(headerInterceptor)
                .build();

        goClient = new HttpClientBuilder()
                .setBaseUrl(getPassportUrl())
                .setConnectTimeout(8)
                .setReadTimeout(8)
                .setWriteTimeout(8)
                .addInterceptor(headerInterceptor)
                .build();

        webh5Client = new HttpClientBuilder()
                .setBaseUrl(getChannelUrl())
                .setConnectTimeout(8)
                .setReadTimeout(8)
                .setWriteTimeout(8)
                .addInterceptor(headerInterceptor)
                .build();

        paymentClient = new HttpClientBuilder()
                .setBaseUrl(getPaymentUrl())
                .setConnectTimeout(8)
                .setReadTimeout(8)
                .setWriteTimeout(8)
                .addInterceptor(headerInterceptor)
                .build();

        // Only this client sends the channel header instead of the identity headers.
        statClient = new HttpClientBuilder()
                .setBaseUrl(ServerConfig.resolve("https://log.video.example/"))
                .setConnectTimeout(8)
                .setReadTimeout(8)
                .setWriteTimeout(8)
                .addInterceptor(new ChannelInterceptor())
                .build();

    }

    /**
     * Stat, and any value not matched above, fall through to the statistics client. Because the
     * checks use ==, this includes null.
     */
    public static <T> T getService(ServerTarget target, Class<T> serviceClass) {
        if (target == ServerTarget.Java) {
            return javaClient.getApiService(serviceClass);
        } else if (target == ServerTarget.Go) {
            return goClient.getApiService(serviceClass);
        } else if (target == ServerTarget.webh5) {
            return webh5Client.getApiService(serviceClass);
        } else if (target == ServerTarget.Payment) {
            return paymentClient.getApiService(serviceClass);
        }
        return statClient.getApiService(serviceClass);
    }

    /**
     * Gives the same result as getService(ServerTarget.Java, serviceClass).
     */
    public static <T> T getDefaultService(Class<T> serviceClass) {
        return javaClient.getApiService(serviceClass);
    }

    public static String getPassportUrl() {
        return ServerConfig.resolve("https://passport.video.example");
    }
    public static String getPaymentUrl() {
        return ServerConfig.resolve("https://payment.video.example");
    }
    public static String getChannelUrl() {
        return ServerConfig.resolve("https://channel.video.example");
    }
}
