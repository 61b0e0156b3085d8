package app.base;

import io.reactivex.Observable;
import call.ResultObserver;

/**
 * Adds no members; it joins AbstractResultObserver with the ResultObserver interface under one
 * type.
 */
public abstract class AbstractPageLoader<T> extends Observable<T>
        implements ResultObserver<T> {
}
