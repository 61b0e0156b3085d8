/*
 * Receives the lifecycle key whose owner has been destroyed.
 */
package lifecycle;

public abstract class DestroyCallback {
    public abstract void onDestroy(LifecycleKey key);
}
