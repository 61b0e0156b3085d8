package event;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Message bus of one player: hands each sent message to its listeners on the bus's looper and
 * keeps one spare message per class for the next obtain.
 */
public final class PlayerEvents {

    public interface EventListener {
        void onEvent(@NotNull PlayerEvent event);
    }

    private final Handler handler;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, PlayerEvent> spare = new HashMap<>();
    private boolean released;

    public PlayerEvents(@NotNull Looper looper) {
        this.handler = new Handler(looper);
    }

    @NotNull
    public synchronized <T extends PlayerEvent> T obtain(@NotNull Class<T> type) {
        PlayerEvent message = spare.remove(type);
        if (message == null) {
            try {
                message = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + type.getName(), e);
            }
        }
        message.owner = this;
        return type.cast(message);
    }

    /**
     * Delivers at once on the bus's looper thread, else posts the delivery to it. A released bus
     * drops the message.
     */
    void send(@NotNull PlayerEvent message) {
        if (Looper.myLooper() == handler.getLooper()) {
            deliver(message);
        } else {
            handler.post(() -> deliver(message));
        }
    }

    private void deliver(PlayerEvent message) {
        if (!released) {
            dispatch(message);
        }
        synchronized (this) {
            message.reset();
            message.owner = null;
            spare.put(message.getClass(), message);
        }
    }

    /**
     * Hands a message (possibly another bus's) to this bus's listeners, in the order they were added.
     */
    public void dispatch(@NotNull PlayerEvent message) {
        for (EventListener listener : listeners) {
            listener.onEvent(message);
        }
    }

    public void addListener(@Nullable EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable EventListener listener) {
        listeners.remove(listener);
    }

    public void register(@Nullable EventListener listener) {
        addListener(listener);
    }

    public void unregister(@Nullable EventListener listener) {
        removeListener(listener);
    }

    public void release() {
        released = true;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
