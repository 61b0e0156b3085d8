package app.base;

import call.AbstractResultObserver;
import call.ResultObserver;

/**
 * Adds no members; it joins AbstractResultObserver with the ResultObserver interface under one
 * type.
 */
public abstract class AbstractPageLoader<T> extends AbstractResultObserver<T>
        implements ResultObserver<T> {
}
