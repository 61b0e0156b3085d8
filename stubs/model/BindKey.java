package model;

/**
 * Stand-in type of the third-party SDK behind sdk.SdkFacade (see core.SdkManager): the key a
 * binding is made for.
 */
public class BindKey {
}
