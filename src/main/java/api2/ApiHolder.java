package api2;

import network.HttpClients;
import network.ServerTarget;

public class ApiHolder {

    public static final ArtService artService;
    public static final GoService goService;

    static {
        // Created once when the class loads; artService uses the default target, goService uses
        // ServerTarget.Go.
        artService = HttpClients.getDefaultService(ArtService.class);
        goService = HttpClients.getService(ServerTarget.Go, GoService.class);
    }

    public static ArtService getArtService() {
        return artService;
    }
}
