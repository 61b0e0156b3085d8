package lifecycle;

/**
 * A login-state callback registered through UserSession.observeLogin. It is called with the new
 * login state; returning true unregisters it.
 */
public interface LifecycleKey {
    boolean matches(boolean isLogin);
}
