package app.target;

public abstract class SourceBackedTarget<T, U> extends ic.h_2<U> {
    /**
     * Set once in the constructor, and subclasses read it directly.
     */
    public final ic.k_2<T> source;

    public SourceBackedTarget(ic.k_2<T> source) { this.source = source; }
}
