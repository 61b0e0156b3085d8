/*
 * Builds two shared service proxies once, at class load: an ArtService for the default target and
 * an MgtvApi bound to ServerTarget.Go.
 */
package api2;

import network.HttpClients;
import network.ServerTarget;

import api.MgtvApi;

public class ApiHolder {

    public static final ArtService artService;
    public static final MgtvApi goService;

    static {
        artService = HttpClients.getDefaultService(ArtService.class);
        goService = HttpClients.getService(ServerTarget.Go, MgtvApi.class);
    }

    public static ArtService getArtService() {
        return artService;
    }
}
