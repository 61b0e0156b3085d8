/*
 * Declares an empty abstract RxJava type that is both an Observable and an Observer of T.
 */
package app.base;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class AbstractPageLoader<T> extends Observable<T>
        implements Observer<T> {
}
