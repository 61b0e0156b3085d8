package setting;

/**
 * Stand-in type of the third-party SDK behind sdk.SdkFacade (see core.SdkManager).
 */
public class Settings {
}
