/*
 * Base for RxJava Observables of U that keep their upstream source of T in a final field.
 */
package app.target;

public abstract class SourceBackedTarget<T, U> extends io.reactivex.Observable<U> {
    public final io.reactivex.ObservableSource<T> source;

    public SourceBackedTarget(io.reactivex.ObservableSource<T> source) { this.source = source; }
}
