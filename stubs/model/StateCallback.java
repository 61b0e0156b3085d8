package model;

/**
 * Stand-in type of the third-party SDK behind sdk.SdkFacade (see core.SdkManager): a state
 * listener the SDK keeps once a binding is made.
 */
public interface StateCallback {
}
