/*
 * Creates the MallApi service once at class load and shares it.
 */
package app.mall.api;

import network.HttpClients;

public class MallApiHolder {

    public static final MallApi api = HttpClients.getDefaultService(MallApi.class);


    public static MallApi getApi() {
        return api;
    }
}
